// Stand-in for the Unity engine's UnityPlayer: prints each message sent to the game.
package com.unity3d.player;

public class UnityPlayer {
    /**
     * Unity invokes the named method on that GameObject in the running game, but this stub only
     * prints the call.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}

// Stand-in for the Unity engine's UnityPlayerActivity: a plain activity with no game view.
package com.unity3d.player;

public class UnityPlayerActivity extends android.app.Activity {
}

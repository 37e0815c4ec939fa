/*
 * Starts the app under Robolectric the way a device and the engine would. start() builds an
 * activity from an intent, runs it through setup and then pumps the main looper. run() picks the
 * first intent, taps the consent dialog's agree button if one is showing, follows at most one
 * activity started after that, and calls initSDK() and login() on the result. idle() runs the main
 * looper's queued tasks again and again for a fixed wall time, so callbacks posted by background
 * HTTP work get delivered.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.core.Interface.ISDK;
import com.pelradex.sdk.GameActivity;
import com.yjml.qg.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program as its host would: the launcher activity (or GameActivity with
 * -Dlaunch=game), agree on the consent dialog, the game activity that the splash asks for, then
 * initSDK() and login() as the Unity engine calls them. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {
    @Test
    public void run() throws Exception {
        // With -Dlaunch=game the game activity starts directly. Otherwise the package manager's
        // launch intent is used; it is null if no launcher activity is declared, and start() would
        // then fail on getComponent().
        Intent intent = "game".equals(System.getProperty("launch"))
                ? new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                : RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(intent);
        // The latest dialog may be one left over from earlier, so it is clicked only while it is
        // still showing.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("host: tapping agree on the consent dialog");
            consent.findViewById(R.id.gameuipracy_agree).performClick();
        }
        // Only one hop is followed: if the second activity starts a third, the cast below still
        // applies to the second.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = start(next);
        }
        // Throws ClassCastException if the final activity does not implement ISDK.
        ISDK game = (ISDK) activity;
        System.out.println("unity: initSDK()");
        game.initSDK();
        System.out.println("unity: login()");
        game.login();
        // Leaves two seconds for the login's HTTP replies to be processed before the run ends.
        idle(2000);
    }

    private static Activity start(Intent intent) throws Exception {
        System.out.println("host: starting " + intent.getComponent().getClassName());
        // The class is loaded by name from the intent's component, so the intent must be explicit.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible. The one-second idle after
        // it lets the work posted during those steps run.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(1000);
        return activity;
    }

    /** Runs the main thread's work while the HTTP replies come in. */
    private static void idle(long millis) throws InterruptedException {
        // Polls every 50 ms: each pass drains what is queued on the main looper, then sleeps. The
        // deadline is checked before each pass, so a task posted after the last check is not run.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

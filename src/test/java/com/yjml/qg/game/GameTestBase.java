/*
 * Common harness for the game tests. Before each test it resets the static state the app keeps
 * between launches, starts a SdkStubServer and points CommonData.BaseUrl at it, and captures
 * stdout. After each test it restores stdout and stops the server. Subclasses start activities,
 * alternate actions with draining the main looper (idle, waitFor), and read results from logcat
 * tags, from captured stdout, or from dialogs found by their text.
 */
package com.yjml.qg.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dalmeza.common.CommonData;
import com.dalmeza.impl.UserManagerImpl;
import com.dalmeza.impl.YYApplication;
import com.dalmeza.main.YYWMain;
import com.dalmeza.sdk.main.AgentApp;
import com.dalmeza.sdk.main.DgameSdk;
import com.dalmeza.utils.DeviceUtil;
import com.dalmeza.utils.ViewConstants;
import com.lidroid.jxutils.http.Jxutilsinit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.SdkStubServer;

/**
 * Runs the app under Robolectric against the stub server on 127.0.0.1, with the Unity messages
 * read from what the Unity stand-in prints.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected Application app;
    protected SdkStubServer server;
    /** CommonData.BaseUrl as the application's start read it from the settings. */
    protected String settingsBaseUrl;
    /**
     * Collects all that is printed during one test. JUnit makes a new test instance per method, so
     * each test starts with an empty buffer.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Statics outlive a test in Robolectric's sandbox: start each test as a new process would.
        DeviceUtil.appid = "";
        DeviceUtil.gameInfo = null;
        YYApplication.channel = "";
        UserManagerImpl.isAlreadyShown = false;
        AgentApp.mUser = null;
        YYWMain.mRole = null;
        Jxutilsinit.oaid = "";
        DgameSdk.setPaidForTest(false);
        DgameSdk.setLoginErrorForTest(0);
        TTRewardVideoAd.setRewardValidForTest(true);
        // Cleared so that a channel set by one test never reaches the next.
        System.clearProperty("hume.channel");
        settingsBaseUrl = CommonData.BaseUrl;
        server = new SdkStubServer(0, Paths.get("stubs/server/channels.txt"));
        CommonData.BaseUrl = "http://127.0.0.1:" + server.port() + "/";
        ViewConstants.errmsgurl = CommonData.BaseUrl + "data/errmsg/";
        stdout = System.out;
        // Autoflush makes each println reach out at once, so printed() already sees it.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void stopServer() {
        // stdout is restored first, so it is back in place even if stopping the server throws.
        System.setOut(stdout);
        server.stop();
    }

    /**
     * setup() runs create, start and resume. idle() then runs the tasks queued during startup, so
     * tests look at the state after them.
     */
    protected <T extends Activity> T start(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper whose time has come.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's work until the condition holds, for at most five seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition first, then fails if five seconds have passed, runs the looper, and
        // sleeps 20 ms. The sleep gives background HTTP threads time to finish and post back. A
        // condition that holds after three rounds costs about 60 ms.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** What the app printed to stdout so far. */
    protected String printed() {
        return out.toString();
    }

    /** The messages sent to Unity so far, as "Method message". */
    protected List<String> unity() {
        List<String> messages = new ArrayList<>();
        // Only lines that start exactly with the prefix count. trim() drops trailing spaces and
        // any '\r'; for example, "UnitySendMessage Main.OnExitFinish " gives "OnExitFinish".
        for (String line : printed().split("\n")) {
            if (line.startsWith("UnitySendMessage Main.")) {
                messages.add(line.substring("UnitySendMessage Main.".length()).trim());
            }
        }
        return messages;
    }

    /**
     * The messages logged under this tag in this test, in the order they were logged.
     */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Clicks the view in the dialog whose text is this. */
    protected static void click(Dialog dialog, String text) {
        // Searches the dialog's whole window view tree, so the match does not depend on the
        // layout. A missing text fails the test with "no" followed by the text.
        View view = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no " + text, view != null);
        view.performClick();
        // Runs the work the click handler posted before the test checks its effects.
        idle();
    }

    /**
     * Depth-first search in child order that returns the first TextView (buttons included) whose
     * whole text equals the text given, or null when none does.
     */
    protected static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Robolectric tests of VerticalSplashAdActivity: a shown splash ad holds the screen until the user
 * closes it, and a failed load ends it at once. Either way the script gets splashFinish, which the
 * tests read through AdTest.lastScript.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.MimoSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The splash ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String SPLASH_FINISH = "window.nativeToJs('splashFinish')";

    @Test
    public void shownAdHoldsBackUntilDismissedThenTellsTheScript() {
        RuntimeEnvironment.getApplication().getSharedPreferences("set", 0).edit()
                .putBoolean("isAgreePolicy", true).commit();
        // With consent stored, the launch runs jumpSplash, which starts the ad SDK and the splash.
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Built from the intent AppActivity started, as a real launch would be.
        ActivityController<VerticalSplashAdActivity> controller = Robolectric.buildActivity(
                VerticalSplashAdActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        VerticalSplashAdActivity splash = controller.get();
        ViewGroup container = splash.findViewById(R.id.splash_ad_level_vertical_container_id);
        assertEquals(1, container.getChildCount());
        // Back is consumed, and two seconds later the splash is still open.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(splash.isFinishing());

        // Clicking the placeholder dismisses the ad, which finishes the splash.
        container.getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
        controller.destroy();
        assertEquals(SPLASH_FINISH, AdTest.lastScript());
    }

    @Test
    public void failedLoadEndsTheSplashAtOnce() throws Exception {
        // The first test may have left started true in this JVM, so it is cleared here. With no
        // stored consent, the launch does not start the SDK again, and the splash's load fails at
        // once.
        AdTest.setStatic(MimoSdk.class, "started", false);
        Robolectric.buildActivity(AppActivity.class).setup();
        ActivityController<VerticalSplashAdActivity> controller =
                Robolectric.buildActivity(VerticalSplashAdActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        // The script is checked only after destroy, so it may be sent at finish or at destroy.
        controller.destroy();
        assertEquals(SPLASH_FINISH, AdTest.lastScript());
    }
}

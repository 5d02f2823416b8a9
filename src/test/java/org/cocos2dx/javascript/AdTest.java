/*
 * Robolectric tests of AdXmManager's ads and of the ad SDK start, on the Mimo path and, with
 * hx.ad.open set, on the HX path. Each test clears the manager singleton and MimoSdk.started, then
 * launches AppActivity with the consent flag it needs. The main looper is driven by hand, so load
 * answers posted to it arrive only at loadsAnswer.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The ad SDK's start and AdXmManager's ads, on both paths. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.javascript") // so that its clock follows the looper's
public class AdTest {
    /**
     * Each test gets a manager of its own, taken only after INSTANCE is cleared.
     */
    private AdXmManager ads;

    /** Statics outlive a test in Robolectric's sandbox; a new process starts with them unset. */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed because MimoSdk.started, for one, is package-private in another package.
        field.setAccessible(true);
        field.set(null, value);
    }

    static String lastScript() {
        // Runs queued main-looper tasks first, since Cocos2dxActivity.runOnGLThread posts its work
        // there.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
        // The newest log under the bridge's tag is the latest script; null when none was
        // evaluated.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Before
    public void newProcess() throws Exception {
        // Both resets come before getInstance; with MimoSdk.started false, every Mimo ad load
        // fails until the launch starts the SDK again.
        setStatic(AdXmManager.class, "INSTANCE", null);
        setStatic(MimoSdk.class, "started", false);
        ads = AdXmManager.getInstance();
    }

    @After
    public void closeTheNetworkSwitch() {
        // System properties live for the whole JVM, so a switch left on would send later tests
        // down the HX path.
        System.clearProperty("hx.ad.open");
    }

    private Dialog start(boolean agreed) {
        RuntimeEnvironment.getApplication().getSharedPreferences("set", 0).edit()
                .putBoolean("isAgreePolicy", agreed).commit();
        Robolectric.buildActivity(AppActivity.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    private void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void loadsAnswer() {
        // Runs posted tasks now, which is where BannerAd and NativeAd deliver their load success.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View adIn(Dialog dialog) {
        // Goes from the content frame to the FrameLayout that AdPlaceholder.dialog sets as
        // content, then to the ad block inside it.
        return ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void sdkStartsAndPreloadsARewardOnceTheUserAgrees() {
        Dialog consent = start(false);
        // Nothing is preloaded while the dialog waits; only the agree click may trigger it.
        assertFalse(ads.isPreloadRewarded);
        consent.findViewById(R.id.btn_yes).performClick();
        assertTrue(ads.isPreloadRewarded);
    }

    @Test
    public void bannerShowsAtTheBottomAndWaits30sAfterTheUserClosedIt() {
        start(true);
        ads.showBanner();
        // Called twice before the load answers, yet one child is expected, so a repeated call must
        // not add a second ad.
        ads.showBanner();
        loadsAnswer();
        FrameLayout layout = ads.bannerLayout;
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity);
        assertEquals(1, layout.getChildCount());

        // A click on the placeholder removes it and reports onAdDismiss, the same as the user
        // closing it.
        layout.getChildAt(0).performClick();
        // 29 seconds after the close, a show adds nothing; at 30 seconds it loads again into the
        // same layout.
        waitSeconds(29);
        ads.showBanner();
        assertEquals(0, layout.getChildCount());
        waitSeconds(1);
        ads.showBanner();
        loadsAnswer();
        assertSame(layout, ads.bannerLayout);
        assertEquals(1, layout.getChildCount());

        ads.hideBanner();
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(0, layout.getChildCount());

        // Hidden before its load answers: it stays hidden.
        ads.showBanner();
        ads.hideBanner();
        loadsAnswer();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void interstitialWaits30sAfterTheUserClosedIt() {
        start(true);
        ads.showInner();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        adIn(ad).performClick();
        assertFalse(ad.isShowing());
        waitSeconds(29);
        ads.showInner();
        assertSame(ad, ShadowDialog.getLatestDialog());
        waitSeconds(1);
        ads.showInner();
        assertNotSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rewardReachesTheScriptOnceAndThenAskForANewLoad() {
        start(true);
        ads.showReward("onReward");
        assertEquals("window.onReward(3)", lastScript());

        ads.showReward("onReward");
        // The first show used up the loaded reward, so the second shows the not-loaded toast and
        // asks for a new load.
        assertEquals("广告还没加载好", ShadowToast.getTextOfLatestToast());
        assertTrue(ads.isPreloadRewarded);
    }

    @Test
    public void nativeAdIsRegisteredInItsContainerAndHidden() {
        start(true);
        ads.showNative();
        loadsAnswer();
        assertEquals(1, ads.nativeLayout.getChildCount());
        ads.hideNative();
        assertEquals(View.GONE, ads.nativeLayout.getVisibility());
        assertEquals(0, ads.nativeLayout.getChildCount());

        // Hidden before its load answers: nothing is registered.
        ads.showNative();
        ads.hideNative();
        loadsAnswer();
        assertEquals(0, ads.nativeLayout.getChildCount());
    }

    @Test
    public void withTheNetworkSwitchOnEveryAdGoesThroughTheHxNetwork() throws Exception {
        start(true);
        // started is cleared after the launch set it, so any ad that appears cannot come from a
        // Mimo load.
        setStatic(MimoSdk.class, "started", false);
        System.setProperty("hx.ad.open", "true");

        ads.showBanner();
        assertEquals(1, ads.bannerLayout.getChildCount());
        ads.showInner();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ads.showReward("onHxReward");
        assertEquals("window.onHxReward(3)", lastScript());
        // AdPlaceholder.show converts the dp width with the density, so at density 1 the pixel
        // width read back equals the dp value.
        ads.showNative();
        // 80% of the 320 dp wide screen, at density 1.
        assertEquals(256, ads.nativeLayout.getChildAt(0).getLayoutParams().width);
    }
}

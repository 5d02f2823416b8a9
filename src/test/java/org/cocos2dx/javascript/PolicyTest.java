/*
 * Robolectric tests of the consent flow from AppActivity's launch: the dialog, its agree and
 * disagree buttons, and the two links in its text that open PrivacyActivity. Results are read from
 * the saved preferences, the intents the activity started, ShadowProcess and the logs. Each test
 * starts with empty preferences, so the dialog shows.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The consent dialog, agree, disagree and the two policy pages. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    /**
     * Set by start; startedActivity reads the intents it started.
     */
    private AppActivity activity;

    private Dialog start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        return ShadowDialog.getLatestDialog();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("set", 0);
    }

    private Class<?> startedActivity() {
        // getNextStartedActivity consumes the intent, so each call sees the next one, and null
        // after the last.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    @Test
    public void firstStartShowsTheDialogAndALaterStartGoesStraightOn() {
        Dialog dialog = start();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back or an outside tap cannot skip the choice.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(startedActivity());

        prefs().edit().putBoolean("isAgreePolicy", true).commit();
        // Clears the remembered dialog, so a null from start proves the second launch built none.
        ShadowDialog.reset();
        assertNull(start());
        assertEquals(VerticalSplashAdActivity.class, startedActivity());
    }

    @Test
    public void agreeSavesTheChoiceAndGoesOnToTheSplash() {
        Dialog dialog = start();
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(prefs().getBoolean("isAgreePolicy", false));
        assertEquals(VerticalSplashAdActivity.class, startedActivity());
        // One MiCommplatform log means requestPermission ran exactly once on agree.
        assertEquals(1, ShadowLog.getLogsForTag("MiCommplatform").size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disagreeEndsTheProcessAndSavesNothing() {
        Dialog dialog = start();
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        // Disagree kills the app's own process rather than only closing the dialog.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Checked with contains, not getBoolean, so even a stored false would fail the test.
        assertFalse(prefs().contains("isAgreePolicy"));
        assertNull(startedActivity());
    }

    @Test
    public void eachLinkOpensItsDocument() {
        TextView content = start().findViewById(R.id.tv_policy_content);
        Spanned text = (Spanned) content.getText();
        // The test relies on getSpans giving the agreement link first and the privacy link second.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] expected = {{"《用户协议》", "yhxy"}, {"《隐私政策》", "yszc"}};
        int[] documents = {R.string.yhxy, R.string.yszc};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // A link click is expected to set Config.policyType and start PrivacyActivity, which
            // reads that value when it is built below.
            links[i].onClick(content);
            assertEquals(expected[i][1], Config.policyType);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivacyActivity.class, shadowOf(intent).getIntentClass());
            // Built with the very intent the link started, so the page shows what that click
            // chose.
            PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(page.getString(documents[i]), ((TextView) scroll.getChildAt(0)).getText().toString());
        }
    }
}

/*
 * Routes the launch by the saved consent flag: with it, onCreate goes straight to jumpSplash;
 * without it, onCreate only builds the consent dialog, so onCreate itself reaches the ad SDK start
 * and the rewarded preload only on the consented path.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. Until the user has agreed to the policies (prefs "set", key
 * isAgreePolicy) it shows AgreePolicyDialog; afterwards it goes straight on to the splash.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Null until the first onCreate, then overwritten by each new instance.
     */
    public static AppActivity appActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
        if (getSharedPreferences("set", MODE_PRIVATE).getBoolean("isAgreePolicy", false)) {
            jumpSplash();
        } else {
            new AgreePolicyDialog(this);
        }
    }

    /**
     * Starts the ad SDK only once the user has agreed, preloads a rewarded ad, then shows the
     * splash.
     */
    public void jumpSplash() {
        AdXmManager.getInstance().initSDK(this);
        AdXmManager.getInstance().preloadReward();
        startActivity(new Intent(this, VerticalSplashAdActivity.class));
    }
}

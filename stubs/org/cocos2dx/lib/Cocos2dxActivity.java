package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos2d-x engine's activity. The engine, its GL view and the game's scripts are
 * not rebuilt; the main looper stands for the GL thread.
 */
public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        // Posts to the main looper, whereas Cocos2d-x's runOnGLThread queues the task on its GL
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

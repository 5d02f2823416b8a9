package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's script bridge. The script engine is not rebuilt: it logs the
 * script it was given.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        // Only logs the script; Cocos2d-x's evalString runs it in the JavaScript engine.
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}

// Stand-in for the Cocos2d-x engine's JS bridge; the engine is not rebuilt here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    // There is no JS engine here: the script goes to the log, where runs and tests read it.
    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}

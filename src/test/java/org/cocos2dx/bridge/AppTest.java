/*
 * Base for the bridge tests: each test gets an AppActivity taken through Robolectric's full
 * create-to-resume setup, plus helpers to read the JS calls and to answer activities started for a
 * result.
 */
package org.cocos2dx.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Starts the app from its manifest, as Android does, and reads what the JS was sent. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AppActivity activity;

    @Before
    public void startApp() {
        // Log lines also go to standard output, so a failing test shows them.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    protected static String js() {
        StringBuilder all = new StringBuilder();
        // Each call sent to the JS is one log line under the bridge's tag; joining them with
        // newlines gives the text the tests compare.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    protected ShadowActivity.IntentForResult nextForResult() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    protected void answer(ShadowActivity.IntentForResult started, int resultCode, Intent data) {
        // Delivers the result as if the started activity had finished, which runs the activity's
        // onActivityResult.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }
}

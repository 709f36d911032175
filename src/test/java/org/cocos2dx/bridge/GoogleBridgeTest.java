/*
 * Tests GoogleBridge's analytics events and sign-in outcomes, read back from the Firebase stub's
 * log line and from the JS callbacks.
 */
package org.cocos2dx.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GoogleBridgeTest extends AppTest {

    @Test
    public void logEventSendsPrimitiveParameters() throws JSONException {
        // Values keep their JSON type (3 as Integer, 1.5 as Double, true as Boolean), and the
        // nested object is left out of the event.
        GoogleBridge.logEvent("level_up", "{\"level\":3,\"name\":\"cave\",\"score\":1.5,\"ok\":true,\"extra\":{\"a\":1}}");
        String line = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(line.startsWith("level_up "));
        for (String param : new String[] {"level=3:Integer", "name=cave:String", "score=1.5:Double", "ok=true:Boolean"}) {
            assertTrue(line, line.contains(param));
        }
        assertFalse(line.contains("extra"));
        // Bad JSON throws before anything is logged, so the log still holds only the first event.
        try {
            GoogleBridge.logEvent("bad", "{");
            throw new AssertionError("no JSONException");
        } catch (JSONException expected) {
            assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        }
    }

    @Test
    public void loginReportsEachOutcome() {
        // The sign-in stub reads the answer: an ID token succeeds, no data cancels, and a status
        // code fails with code and message joined as "7: network".
        GoogleBridge.login();
        answer(nextForResult(), Activity.RESULT_OK, new Intent().putExtra("idToken", "tok1"));
        GoogleBridge.login();
        answer(nextForResult(), Activity.RESULT_CANCELED, null);
        GoogleBridge.login();
        answer(nextForResult(), Activity.RESULT_OK, new Intent().putExtra("statusCode", 7).putExtra("statusMessage", "network"));
        assertEquals("cc.ni.onJavaCallback('google_login_success','tok1')\n"
                + "cc.ni.onJavaCallback('google_login_cancel')\n"
                + "cc.ni.onJavaCallback('google_login_error','7: network')\n", js());
    }
}

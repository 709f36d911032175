/*
 * Robolectric tests of the launcher activity and of NativeBridge's device-level calls, each run on
 * an activity that AppTest has just started. They check what the calls change on the activity
 * (orientation, vibration, started intents, finishing), what lands in shared preferences and the
 * FreshchatConfig fields, and which callbacks reach the JS, read back as logged lines.
 */
package org.cocos2dx.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

import org.cocos2dx.javascript.AppContextHolder;
import org.jalnetor.BuzzApplication;
import org.jalnetor.config.FreshchatConfig;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

public class AppActivityTest extends AppTest {

    @Test
    public void startsFromManifestAndJoinsBridges() {
        // Robolectric creates the application class named in the manifest; the first Freshchat log
        // line must be the stub's init message built from the three config fields.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BuzzApplication);
        assertEquals("init " + FreshchatConfig.freshchatAppId + " " + FreshchatConfig.freshchatAppKey + " "
                + FreshchatConfig.freshchatDomain, ShadowLog.getLogsForTag("Freshchat").get(0).msg);
        assertSame(activity, AppContextHolder.getInstance().getContext());
        // Back is handed to the JS as a callback and must leave the activity running.
        activity.onBackPressed();
        assertEquals("cc.ni.onJavaCallback('back_btn_pressed')\n", js());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deviceJobs() {
        // 1 asks for sensor landscape and 0 for sensor portrait.
        NativeBridge.setOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        NativeBridge.setOrientation(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        // ShadowVibrator records the duration of the last vibration, here 300 ms.
        NativeBridge.triggerVibration(300);
        assertEquals(300, ((ShadowVibrator) shadowOf(activity.getSystemService(android.os.Vibrator.class))).getMilliseconds());

        // Sharing starts a chooser that wraps the plain-text send intent, so the send intent is
        // read from the chooser's EXTRA_INTENT.
        NativeBridge.allShare("Subj", "Text");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Subj", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", send.getStringExtra(Intent.EXTRA_TEXT));

        // The device ID must be non-empty and the same on a second call.
        String id = NativeBridge.getDeviceId();
        assertFalse(id.isEmpty());
        assertEquals(id, NativeBridge.getDeviceId());
        assertEquals(12, NativeBridge.getNativeVersion());
        assertEquals("buzzf", NativeBridge.getPackageChannel());

        // Unlike the back key, exitApplication finishes the activity.
        NativeBridge.exitApplication();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveNativeConfigReplacesPreferencesAndReloads() {
        // Mode 0 is MODE_PRIVATE; the name must match the preferences that saveNativeConfig
        // writes.
        SharedPreferences pref = activity.getSharedPreferences("gameNativeConfig", 0);
        pref.edit().putString("old", "x").apply();
        NativeBridge.saveNativeConfig("{\"uploadFileUrl\":\"http://127.0.0.1:1/u\",\"freshchatAppId\":\"id2\"}");
        // Two keys remain, not three: saving replaces the whole preferences set, dropping "old",
        // and the new values reach FreshchatConfig at once.
        assertEquals(2, pref.getAll().size());
        assertEquals("http://127.0.0.1:1/u", FreshchatConfig.uploadFileUrl);
        assertEquals("id2", FreshchatConfig.freshchatAppId);

        // Truncated JSON must leave the stored preferences and their values as they were.
        NativeBridge.saveNativeConfig("{\"freshchatAppId\":");
        assertEquals(2, pref.getAll().size());
        assertEquals("id2", pref.getString("freshchatAppId", null));
    }

    @Test
    public void paymentResultGoesToJs() {
        // Request code 201 with no data and request code 202 send nothing to the JS; only 201 with
        // a response extra does, with its quote escaped for the JS string, so a'b arrives as a\'b.
        shadowOf(activity).callOnActivityResult(201, Activity.RESULT_OK, null);
        shadowOf(activity).callOnActivityResult(202, Activity.RESULT_OK, new Intent().putExtra("response", "x"));
        assertEquals("", js());
        shadowOf(activity).callOnActivityResult(201, Activity.RESULT_OK, new Intent().putExtra("response", "a'b"));
        assertEquals("cc.ni.onJavaCallback('recharge_response','a\\'b')\n", js());
    }
}

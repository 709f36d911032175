package org.jalnetor.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FreshchatConfig {


    public static String freshchatAppId = "YOUR_FRESHCHAT_APP_ID";
    public static String freshchatAppKey = "YOUR_FRESHCHAT_APP_KEY";

    public static String freshchatDomain = "msdk.freshchat.com";
    public static String uploadFileUrl = "https://files.example:20040/img/upload";

    // Overrides the defaults with values stored in the "gameNativeConfig" preferences.
    public static void loadConfig(Context con) {
        // A missing key keeps the field's current value, not necessarily the initial default.
        SharedPreferences pref = con.getSharedPreferences("gameNativeConfig", Context.MODE_PRIVATE);
        freshchatAppId = pref.getString("freshchatAppId", freshchatAppId);
        freshchatAppKey = pref.getString("freshchatAppKey", freshchatAppKey);
        freshchatDomain = pref.getString("freshchatDomain", freshchatDomain);
        uploadFileUrl = pref.getString("uploadFileUrl", uploadFileUrl);

    }

    // Replaces the stored preferences with the JSON object's entries, then reloads them.
    public static void saveConfig(Context con, String bundledJsonString) throws JSONException{
        SharedPreferences pref = con.getSharedPreferences("gameNativeConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // A JSONException stops the save before apply, so stored preferences stay unchanged.
        JSONObject json = new JSONObject(bundledJsonString);
        // Clearing drops keys absent from the new JSON, but the reload then keeps those fields'
        // current values.
        edit.clear();
        Iterator<String> it = json.keys();
        while(it.hasNext()){
            String key = it.next();
            // Non-string JSON values are stored as their text form.
            edit.putString(key, json.getString(key));
        }
        edit.apply();
        // apply updates the in-memory preferences at once, so this reload sees the new values.
        loadConfig(con);
    }
}

/*
 * Turns a flat JSON object string into an Android Bundle, choosing each entry's put method from
 * the type of the parsed value.
 */
package org.jalnetor.util;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleParser {
	
	// Copies the JSON object's primitive values into a Bundle; other value types are skipped.
	public static Bundle parseBundle(String bundledJsonString) throws JSONException {
		Bundle bundle = new Bundle();
		JSONObject json = new JSONObject(bundledJsonString);
		Iterator<String> it = json.keys();
		while(it.hasNext()) {
			String key = it.next();
			// Parsed numbers come back as Integer, Long or Double by size and form, so
			// {"a":1,"b":3000000000,"c":1.5} gives an int, a long and a double; nested objects,
			// arrays and null match no branch and are left out.
			Object resVal = json.get(key);
			if(resVal instanceof String) {
				bundle.putString(key, (String)resVal);
			}else if(resVal instanceof Integer) {
				bundle.putInt(key, (Integer)resVal);
			}else if(resVal instanceof Long) {
				bundle.putLong(key, (Long)resVal);
			}else if(resVal instanceof Float) {
				bundle.putFloat(key, (Float)resVal);
			}else if(resVal instanceof Double) {
				bundle.putDouble(key, (Double)resVal);
			}else if(resVal instanceof Boolean) {
				bundle.putBoolean(key, (Boolean)resVal);
			}
		}
		return bundle;
	}

}

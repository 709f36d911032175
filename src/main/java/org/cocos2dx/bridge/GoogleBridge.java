/*
 * Connects Google sign-in and Firebase Analytics to the game's script layer. login opens the
 * sign-in screen from the current activity using RC_SIGN_IN. onHandleLoginResult splits the
 * returned intent into success, cancel or error and reports each to script through
 * NativeBridge.evalJsString, keyed 'google_login_success', 'google_login_cancel' or
 * 'google_login_error'. init must run before logEvent, which uses the analytics instance that init
 * stores.
 */
package org.cocos2dx.bridge;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import org.cocos2dx.javascript.AppContextHolder;
import org.json.JSONException;
import org.jalnetor.util.BundleParser;

public class GoogleBridge {

    private static final String TAG = GoogleBridge.class.getName();

    // AppActivity hands the result of this request to onHandleLoginResult.
    public static final int RC_SIGN_IN = 9001;

    /**
     * Stays null until init runs; logEvent dereferences it, so calling logEvent first throws
     * NullPointerException.
     */
    private static FirebaseAnalytics analytics;

    public static void init(Activity activity) {
        analytics = FirebaseAnalytics.getInstance(AppContextHolder.getInstance().getContext());
    }

    public static void login() {
        // The holder's context is cast to Activity because startActivityForResult needs one; any
        // other kind of context would throw ClassCastException here.
        Activity activity = (Activity) AppContextHolder.getInstance().getContext();
        Intent intent = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent();
        activity.startActivityForResult(intent, RC_SIGN_IN);
    }

    public static void onHandleLoginResult(Intent data) {
        try {
            // getResult throws ApiException when no account results, so every failure takes the
            // catch path. On success, the account's ID token is forwarded to script.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            onLoginSuccess(account.getIdToken());
        } catch (ApiException e) {
            // Cancellation is split from every other status code, so script gets a separate cancel
            // callback with no payload, while other failures carry the exception message.
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                onLoginCancel();
            } else {
                onLoginError(e.getMessage());
            }
        }
    }

    private static void onLoginSuccess(String token) {
        Log.w(TAG, "Login success return token");

        NativeBridge.evalJsString(
                String.format(
                        Locale.getDefault(),
                        "cc.ni.onJavaCallback('%s','%s')",
                        "google_login_success",
                        token
                )
        );
    }

    private static void onLoginCancel() {
        Log.w(TAG, "Login cancel");

        NativeBridge.evalJsString(
                String.format(
                        Locale.getDefault(),
                        "cc.ni.onJavaCallback('%s')",
                        "google_login_cancel"
                )
        );
    }

    private static void onLoginError(String msg) {
        Log.w(TAG, "Login failed: " + msg);

        NativeBridge.evalJsString(
                String.format(
                        Locale.getDefault(),
                        "cc.ni.onJavaCallback('%s','%s')",
                        "google_login_error",
                        msg
                )
        );
    }

    public static void logEvent(String eventName, String bundle) throws JSONException {
        // The event name is passed through as given, and the bundle string is converted by
        // BundleParser.parseBundle. A JSONException from parsing reaches the caller before any
        // event is logged.
        analytics.logEvent(eventName, BundleParser.parseBundle(bundle));
    }

}

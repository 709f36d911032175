// Stand-in for Google sign-in, a service not rebuilt here. Whoever plays the account picker answers
// its intent: extra "idToken" signs in; extras "statusCode" and "statusMessage" fail; no data cancels.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return new Task<>(null, new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, "cancelled"));
        }
        if (data.hasExtra("statusCode")) {
            return new Task<>(null, new ApiException(data.getIntExtra("statusCode", 0), data.getStringExtra("statusMessage")));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra("idToken")), null);
    }
}

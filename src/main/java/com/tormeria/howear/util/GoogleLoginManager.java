package com.tormeria.howear.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in for the login screen: initGoogle opens Google's account picker for the app's
 * client id, and the screen hands the picker's result back to onActivityResult, which reads the
 * account's id token.
 */
public class GoogleLoginManager {

    public interface OnLoginSuccessListener {
        void onGoogleLoginSuccess(String token);

        void onGoogleLoginFail(String errorMsg);
    }

    public static void initGoogle(Activity activity, String clientId, int requestCode) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .requestProfile()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        activity.startActivityForResult(client.getSignInIntent(), requestCode);
    }

    public static void onActivityResult(Intent data, OnLoginSuccessListener listener) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            listener.onGoogleLoginSuccess(account.getIdToken());
        } catch (ApiException e) {
            listener.onGoogleLoginFail("code = " + e.getStatusCode() + "    " + e.getMessage());
        }
    }
}

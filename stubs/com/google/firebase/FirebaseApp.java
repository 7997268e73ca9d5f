// Stand-in for Firebase Cloud Messaging (com.google.firebase, not served in a version this build can
// use): push services are not rebuilt, so no token is given and no message arrives.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}

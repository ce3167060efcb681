/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry serves here. Holds only
 * what this app calls: the installation id. See README, "Stand-ins".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.UUID;

/** Gives this installation one id, made on first use and kept in the app's default SharedPreferences. */
public final class FirebaseAnalytics {
    private static final String KEY_INSTANCE_ID = "firebase_instance_id";
    private static FirebaseAnalytics instance;

    private final SharedPreferences preferences;

    private FirebaseAnalytics(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics(context);
        return instance;
    }

    public synchronized String getFirebaseInstanceId() {
        String id = preferences.getString(KEY_INSTANCE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_INSTANCE_ID, id).apply();
        }
        return id;
    }
}

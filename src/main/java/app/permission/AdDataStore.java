package app.permission;

import android.content.Context;

/**
 * Keeps the payload of the last ad that came (in the app's preferences).
 */
public class AdDataStore {
    private static final String PREFS = "dx_ad_data";
    private static final String KEY_PAYLOAD = "payload";
    private static final AdDataStore INSTANCE = new AdDataStore();

    public static AdDataStore getInstance() {
        return INSTANCE;
    }

    public void save(Context context, String payload) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PAYLOAD, payload).apply();
    }
}

package jiguang.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The chat's own settings file. */
public class SharePreferenceManager {
    private static final String KEY_CACHED_AVATAR_PATH = "jchat_cached_avatar_path";
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The signed-in user's avatar file on this phone; null: none. */
    public static void setCachedAvatarPath(String path) {
        if (sp != null) {
            sp.edit().putString(KEY_CACHED_AVATAR_PATH, path).apply();
        }
    }
}

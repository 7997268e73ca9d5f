/*
 * Returns a per-install random identifier stored in the private "device_info" SharedPreferences,
 * creating and saving it on first use. Both public getters delegate to one routine, which returns
 * either the bare 32-character hex id or the id followed by an underscore and its creation time in
 * Unix seconds.
 */
package com.tormeria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tormeria.common.log.LogUtils;

import java.util.UUID;

public class DeviceIdUtils {

    private static final String SP_NAME = "device_info";
    private static final String SP_KEY_DEVICE_ID = "device_id";
    private static final String SP_KEY_DEVICE_ID_TIMESTAMP = "device_id_timestamp";

    private static final String TAG = "DeviceIdUtils";

    /**
     * Get app uuid
     *
     * @param context context
     * @return uuid
     */
    public static String getUUID(Context context) {
        return getUUIDBoth(context, false);
    }

    /**
     * Get app uuid with creation timestamp suffix
     *
     * @param context context
     * @return uuid with timestamp
     */
    public static String getUUIDWithTimestamp(Context context) {
        return getUUIDBoth(context, true);
    }

    private static String getUUIDBoth(Context context,boolean withTimestamp) {
        String uuid;
        String uuid_timestamp;
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        uuid = sp.getString(SP_KEY_DEVICE_ID, "");
        uuid_timestamp = sp.getString(SP_KEY_DEVICE_ID_TIMESTAMP, "");
        // A stored id is returned at once; the timestamped form is returned only when it was also
        // stored, otherwise the bare id.
        if (!TextUtils.isEmpty(uuid)) {
            if (withTimestamp && !TextUtils.isEmpty(uuid_timestamp)) {
                return uuid_timestamp;
            }
            return uuid;
        }
        if (TextUtils.isEmpty(uuid)) {
            // Dashes are stripped, leaving 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
        }
        // The suffix records the creation time in seconds; later calls return this stored string
        // instead of rebuilding it.
        uuid_timestamp = uuid + "_" + System.currentTimeMillis() / 1000;
        // apply writes to disk in the background, but the in-memory preferences update at once, so
        // the next call in this process sees the id.
        sp.edit().putString(SP_KEY_DEVICE_ID, uuid).apply();
        sp.edit().putString(SP_KEY_DEVICE_ID_TIMESTAMP, uuid_timestamp).apply();
        LogUtils.i(TAG, "用户UUID = " + uuid + " with stamp = "+uuid_timestamp);
        if(withTimestamp){
            return uuid_timestamp;
        }
        return uuid;
    }
}

// Stand-in for the Sifli watchface SDK's com.sifli.watchfacelibrary.SifliWatchfaceService (a
// vendor SDK no registry here serves), which pushes a watchface file to a Sifli watch over BLE.
// The watch is a device: this plain stand-in takes the file in place of the watch and reports
// back as the SDK does, through local broadcasts (progress, then state 0 when the file could be
// read, 1 when it could not).
package com.sifli.watchfacelibrary;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

public class SifliWatchfaceService {
    public static final String BROADCAST_PROGRESS = "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS";
    public static final String BROADCAST_WATCHFACE_STATE = "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE";
    public static final String EXTRA_WATCHFACE_PROGRESS = "Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS";
    public static final String EXTRA_WATCHFACE_STATE = "Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE";
    public static final String EXTRA_WATCHFACE_RESPONSE = "Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_RESPONSE";

    private static boolean updateFromPhone;

    public static void setUpdateFromPhone(boolean fromPhone) {
        updateFromPhone = fromPhone;
    }

    /**
     * Sends the watchface at {@code path} to the watch {@code address}; {@code type} is the kind of
     * file (0 watchface, 3 screensaver).
     */
    public static void startActionWatchface(Context context, String path, String address, int type) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        File file = path == null ? null : new File(path);
        boolean readable = file != null && file.isFile() && file.canRead();
        if (readable) {
            manager.sendBroadcast(new Intent(BROADCAST_PROGRESS).putExtra(EXTRA_WATCHFACE_PROGRESS, 100));
        }
        manager.sendBroadcast(new Intent(BROADCAST_WATCHFACE_STATE)
                .putExtra(EXTRA_WATCHFACE_STATE, readable ? 0 : 1)
                .putExtra(EXTRA_WATCHFACE_RESPONSE, 0));
    }

    public static void stopActionWatchface(Context context) {
    }
}

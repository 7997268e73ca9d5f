// Stand-in for the Sifli watch SDK (com.sifli, a vendor SDK no registry here serves). The watch is a
// device and is not rebuilt: no device answers, so every exchange reports failure the way the SDK
// reports it. Written from the app's calls.
package com.sifli.siflidfu;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

/** Watch updates: no watch answers, so each update ends at once with a failed result. */
public class SifliDFUService {
    public static final String BROADCAST_DFU_STATE = "com.sifli.siflidfu.BROADCAST_DFU_STATE";
    public static final String EXTRA_DFU_STATE = "com.sifli.siflidfu.EXTRA_DFU_STATE";
    public static final String EXTRA_DFU_STATE_RESULT = "com.sifli.siflidfu.EXTRA_DFU_STATE_RESULT";
    /** The state that ends an update. */
    public static final int DFU_SERVICE_EXIT = 100;
    /** The result of an update no device took. */
    public static final int RESULT_NO_DEVICE = 1;

    public static void startActionDFUNor(Context context, String address, ArrayList<DFUImagePath> images, int mode, int flag) {
        fail(context);
    }

    public static void startActionDFUNorExt(Context context, String address, ArrayList<DFUImagePath> images, int mode, int flag) {
        fail(context);
    }

    public static void startActionDFUNand(Context context, String address, ArrayList<DFUImagePath> images, int mode, int flag) {
        fail(context);
    }

    private static void fail(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() -> LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent(BROADCAST_DFU_STATE)
                        .putExtra(EXTRA_DFU_STATE, DFU_SERVICE_EXIT)
                        .putExtra(EXTRA_DFU_STATE_RESULT, RESULT_NO_DEVICE)));
    }
}

// Stand-in for the Sifli watch SDK (com.sifli, a vendor SDK no registry here serves). The watch is a
// device and is not rebuilt: no device answers, so every exchange reports failure the way the SDK
// reports it. Written from the app's calls.
package com.sifli.siflireadersdk.reader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sifli.siflireadersdk.error.SFError;
import com.sifli.siflireadersdk.result.SFReaderResult;

/** Reads log files off a watch: no watch answers, so each request completes unsuccessfully. */
public class SFReaderManager {
    /** The request that asks which files the watch holds. */
    public static final int COMMAND_ASSET_OPTION = 19;
    /** The request that reads the files. */
    public static final int COMMAND_READ_ASSET = 17;

    private static final SFReaderManager INSTANCE = new SFReaderManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private SFReaderManagerCallback callback;

    public static SFReaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setManagerCallback(SFReaderManagerCallback callback) {
        this.callback = callback;
    }

    public void assetOptionRequest(boolean all, String mac) {
        fail(COMMAND_ASSET_OPTION);
    }

    public void readAssetRequest(String dir, String mac) {
        fail(COMMAND_READ_ASSET);
    }

    private void fail(int command) {
        final SFReaderManagerCallback c = callback;
        if (c != null) {
            main.post(() -> c.onComplete(false, new SFReaderResult(command), new SFError("no device")));
        }
    }
}

// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): push services are not
// rebuilt, so push is unsupported and no id arrives; written from the app's calls.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** The code every action ends with here: the device has no vivo push. */
    public static final int NOT_SUPPORTED = 101;
    private static final PushClient INSTANCE = new PushClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        throw new VivoPushException("vivo push is not supported here");
    }

    public void turnOnPush(IPushActionListener listener) {
        main.post(() -> listener.onStateChanged(NOT_SUPPORTED));
    }

    public void getRegId(IPushQueryActionListener listener) {
        main.post(() -> listener.onFail(NOT_SUPPORTED));
    }
}

// Stand-in for the Sifli watch SDK (com.sifli, a vendor SDK no registry here serves). The watch is a
// device and is not rebuilt: no device answers, so every exchange reports failure the way the SDK
// reports it. Written from the app's calls.
package com.sifli.watchfacelibrary;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/** The file push service: no watch connects, so connecting and sending fail. */
public class SifliWFService extends Service {
    /** The state reported for a watch that does not connect or a file that is not sent. */
    public static final int STATE_FAILED = 1;

    private final WFBinder binder = new WFBinder();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnWFListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnWFListener(OnWFListener listener) {
        this.listener = listener;
    }

    public class WFBinder extends Binder {
        public SifliWFService getService() {
            return SifliWFService.this;
        }

        public void connectDevice(String mac) {
            main.post(() -> {
                if (listener != null) {
                    listener.onConnectionState(STATE_FAILED);
                }
            });
        }

        public void sendFile(String path, String extra, int type, int index) {
            main.post(() -> {
                if (listener != null) {
                    listener.onFileSend(STATE_FAILED);
                }
            });
        }

        public void disconnectDevice() {
        }
    }
}

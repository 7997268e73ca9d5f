// Stand-in for the leo.work.support library (not served by any registry): the resend countdown of a
// "send code" button, written from its caller.
package leo.work.support.support.common;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SmsSupport {
    private final int seconds;
    private final View button;
    private final OnSmsSupportCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int progress;
    private boolean walling;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            progress++;
            if (progress >= seconds) {
                reset();
                return;
            }
            callback.onWalling(seconds, progress, true);
            handler.postDelayed(this, 1000);
        }
    };

    /** button stays disabled while a code is being sent and for the seconds after it went out. */
    public SmsSupport(int seconds, View button, OnSmsSupportCallback callback) {
        this.seconds = seconds;
        this.button = button;
        this.callback = callback;
    }

    /** A send is under way: the button waits. */
    public void setLoading() {
        handler.removeCallbacks(tick);
        button.setEnabled(false);
    }

    /** The code went out: the countdown starts. */
    public void onSendSuccess() {
        handler.removeCallbacks(tick);
        progress = 0;
        walling = true;
        button.setEnabled(false);
        callback.onWalling(seconds, progress, true);
        handler.postDelayed(tick, 1000);
    }

    /** The send failed: the button is free again. */
    public void onSendFail() {
        reset();
    }

    /** Stops the countdown for good (the screen is closing). */
    public void die() {
        handler.removeCallbacks(tick);
    }

    private void reset() {
        handler.removeCallbacks(tick);
        walling = false;
        progress = 0;
        button.setEnabled(true);
        callback.onWalled();
    }

    public interface OnSmsSupportCallback {
        /** The wait is over. */
        void onWalled();

        /** progress of seconds have passed. */
        void onWalling(int s, int progress, boolean isWalling);
    }
}

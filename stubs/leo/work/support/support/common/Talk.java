// Stand-in for the leo.work.support library (not served by any registry): toast helper, written from its callers.
package leo.work.support.support.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import leo.work.support.base.application.BaseApplication;

public class Talk {
    private static Toast toast;

    /** Shows msg as a short toast on the main thread; the previous toast is replaced. */
    public static void showToast(final CharSequence msg) {
        if (msg == null || BaseApplication.getContext() == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}

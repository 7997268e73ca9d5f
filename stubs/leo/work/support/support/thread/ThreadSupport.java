// Stand-in for the leo.work.support library (not served by any registry): delayed work on the main
// thread, written from its callers.
package leo.work.support.support.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadSupport {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs runnable on the main thread after delayMillis. */
    public void handel(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}

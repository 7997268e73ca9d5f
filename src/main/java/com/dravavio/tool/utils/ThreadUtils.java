package com.dravavio.tool.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on one background thread.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();

    private ThreadUtils() {
    }

    /**
     * Runs at once when called on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Tasks run one after another, in the order given.
     */
    public static void executeBySingle(SimpleBackgroundTask task) {
        SINGLE.execute(task.runnable);
    }

    public static class SimpleBackgroundTask {
        private final Runnable runnable;

        public SimpleBackgroundTask(Runnable runnable) {
            this.runnable = runnable;
        }
    }
}

package com.dravavio.tool.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Watches the main thread: when a message posted to it has not run after five seconds, the
 * listener gets the main thread's stack.
 */
public final class ANRUtils {

    private static final long TIMEOUT_MILLIS = 5000;

    private ANRUtils() {
    }

    public static void init(ANRWatchDog.ANRListener listener) {
        ANRWatchDog watchDog = new ANRWatchDog(listener);
        watchDog.setDaemon(true);
        watchDog.start();
    }

    public static class ANRWatchDog extends Thread {
        private final ANRListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean ticked;

        ANRWatchDog(ANRListener listener) {
            super("ANRWatchDog");
            this.listener = listener;
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                ticked = false;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ticked = true;
                    }
                });
                try {
                    Thread.sleep(TIMEOUT_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
                if (!ticked) {
                    listener.onAppNotResponding(new ANRError(Looper.getMainLooper().getThread().getStackTrace()));
                }
            }
        }

        public interface ANRListener {
            void onAppNotResponding(ANRError error);
        }
    }

    public static class ANRError extends Error {
        ANRError(StackTraceElement[] mainStack) {
            super("Application Not Responding");
            setStackTrace(mainStack);
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(super.toString());
            for (StackTraceElement element : getStackTrace()) {
                text.append("\n\tat ").append(element);
            }
            return text.toString();
        }
    }
}

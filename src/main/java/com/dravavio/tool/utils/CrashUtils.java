package com.dravavio.tool.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Tells a listener of every uncaught exception, then lets the handler that was there before
 * handle it.
 */
public final class CrashUtils {

    private CrashUtils() {
    }

    public static void init(final OnCrashListener listener) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                listener.onCrash(new CrashInfo(thread, throwable));
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public interface OnCrashListener {
        void onCrash(CrashInfo crashInfo);
    }

    public static final class CrashInfo {
        private final Thread thread;
        private final Throwable throwable;

        CrashInfo(Thread thread, Throwable throwable) {
            this.thread = thread;
            this.throwable = throwable;
        }

        @Override
        public String toString() {
            StringWriter stack = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stack));
            return "Thread: " + thread.getName() + "\n" + stack;
        }
    }
}

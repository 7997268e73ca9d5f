package com.dravavio.tool.utils.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors HttpUtils runs its calls on.
 */
class ExecutorFactory {

    private static final ExecutorService WORK_EXECUTOR = Executors.newCachedThreadPool();

    static ExecutorService getDefaultWorkExecutor() {
        return WORK_EXECUTOR;
    }

    static Executor getDefaultMainExecutor() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}

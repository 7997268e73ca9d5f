package com.dravavio.comm.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The voice SDK's thread pool for its long audio tasks (reading the recorder, writing files):
 * each task runs on a thread of its own while it lasts; a task not yet started can be removed.
 */
public class ThreadFactory {
    private static ThreadPoolExecutor sNormalPool;

    public static synchronized ThreadPoolExecutor getNormaPool() {
        if (sNormalPool == null) {
            sNormalPool = new ThreadPoolExecutor(16, 16, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            sNormalPool.allowCoreThreadTimeOut(true);
        }
        return sNormalPool;
    }
}

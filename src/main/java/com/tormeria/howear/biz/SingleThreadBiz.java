package com.tormeria.howear.biz;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread that runs the jobs handed to it one after another, in the order given
 * (the watch's readings are stored this way, so they never overlap).
 */
public class SingleThreadBiz {
    private static SingleThreadBiz instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized SingleThreadBiz getInstance() {
        if (instance == null) {
            instance = new SingleThreadBiz();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

package com.dravavio.tool.threadknife.getting;

import java.util.concurrent.CountDownLatch;

/**
 * Turns one piece of asynchronous work into a blocking call: get() starts onAsyncWork and waits
 * until the work calls complete with its result. A second complete is ignored.
 */
public abstract class Getting<T> {

    private final CountDownLatch countDownLatch = new CountDownLatch(1);
    private volatile T result;
    private boolean isFinish;

    public void complete(T result) {
        synchronized (countDownLatch) {
            if (countDownLatch.getCount() == 0) {
                return;
            }
            this.result = result;
            countDownLatch.countDown();
        }
    }

    /**
     * Can be called once.
     */
    public T get() throws InterruptedException {
        if (isFinish) {
            throw new RuntimeException("Only can get by once");
        }
        isFinish = true;
        onAsyncWork();
        countDownLatch.await();
        return result;
    }

    public abstract void onAsyncWork();
}

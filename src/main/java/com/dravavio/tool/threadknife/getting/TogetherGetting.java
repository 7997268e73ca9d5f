/*
 * Collects one result per tag from worker threads into a tag-sorted TreeMap and lets one caller
 * block until a set number of distinct tags have reported. get first calls the subclass's
 * onAsyncWork, so work started there can report through complete, then waits on a CountDownLatch
 * that complete counts down once per new tag. After get returns or throws, the instance is
 * finished: later complete calls are logged and ignored, and a second get throws.
 */
package com.dravavio.tool.threadknife.getting;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 *
 * 告诉观察者，执行一个线程后返回Map
 * get的方法有两种：超时和无限等待
 *  第一种，在超时时间内等待，返回最新的Map，并且可以监听超时状态和结束等待方法
 *  第二种，无限等待的方法在正常得到结果后，可以监听被打断的事件
 *
 *
 */
public abstract  class TogetherGetting<T> {
    private static final String TAG = "TogetherGetting";
    private Map<String, T> map;
    private boolean isFinish;

    private CountDownLatch countDownLatch;

    public TogetherGetting(int total) {
        this.map = new TreeMap<>();
        // The count is the number of distinct tags get waits for; with zero, get returns at once
        // without calling onTimeOut.
        countDownLatch = new CountDownLatch(total);
    }

    /**
     * 该类允许不同线程之间完成的动作传递到给一个线程中
     * 每有一次观察者报告完成，就减少一次total
     *
     * @param tag
     * @param result
     */
    public synchronized void complete(String tag,T result) {
        if (isFinish) {
            Log.e(TAG,"Has been finish.Can't complete");
            return;
        }else {
            // Only the first result for a tag is kept and counted; a repeat is logged and dropped,
            // so one tag never counts down twice.
            if(map.containsKey(tag)){
                Log.e(TAG,tag + " Has been completed."+"Cur value is "+(map.get(tag)==null?"null":map.get(tag).toString()));
            }else {
                map.put(tag,result);
                countDownLatch.countDown();
            }
        }

    }

    /**
     * 无限等待观察者完成所有任务
     * 进行异步执行
     * 正常完成后，返回map
     * @return
     * @throws InterruptedException
     */
    public Map<String,T> get() throws InterruptedException {
        return get(null);
    }

    /**
     * 超时等待观察者完成任务
     * 会先进性异步线程后，得到结果
     * 若直接在没有调用complete方法执行的地方调用get，则会直接调用执行超时的方法
     * @param timeout
     * @return
     */
    public Map<String,T> get(Integer timeout) throws InterruptedException {
        if (isFinish) {
            throw new RuntimeException("Only can get by once");
        }else {
            onAsyncWork();
            try {
                if(timeout==null){
                    countDownLatch.await();
                }else {
                    // Waits at most timeout milliseconds; e.g. with total 3 and two tags
                    // completed, after 500 ms the count is 1, onTimeOut runs and the map holds
                    // those two entries.
                    countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
                }

                if (countDownLatch.getCount() >0) {
                    onTimeOut();
                }
            } catch (InterruptedException e) {
                // The hook runs before the exception is rethrown, and finally still marks the
                // instance finished.
                onInterrupted();
                throw e;
            }finally {
                isFinish = true;
            }
        }
        // The internal map itself is returned, holding only the tags that completed in time.
        return map;
    }

    public abstract   void onAsyncWork();
    public          void onTimeOut(){}
    public          void onInterrupted(){}
}

/*
 * Runs a PollingLife callback in a tight loop on one background thread until stopped. start
 * submits a task keyed by a random id and records it only when no task is recorded, so the map
 * holds at most one entry; the task calls onPolling while its id is still in the map and its
 * thread is not interrupted. stop removes the oldest entry and cancels its Future with
 * interruption, ending the loop at the next check.
 */
package com.dravavio.tool.threadknife.polling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 单线程的轮询器
 * <p>
 *     与定时器不同的是，轮询器在每次轮询结束后，会立即开始下一次轮询
 *     而定时器在每个间隔到来时，就准备下一次轮询
 */
public class Polling {

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final Map<String,Future> futureMap = new LinkedHashMap<>();
    private PollingLife pollingLife;

    public Polling(PollingLife pollingLife) {
        this.pollingLife = pollingLife;
    }

    /**
     * 开始循环，若有正在循环的任务则不执行
     */
    public void start(){
        synchronized (futureMap) {
        if(futureMap.isEmpty()){
            final String id = UUID.randomUUID().toString();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    pollingLife.onStart();
                    try {
                        // Thread.interrupted clears the interrupt flag as it tests it; isActive
                        // blocks until start has put the id, since start holds the lock across
                        // submit and put.
                        while (!Thread.interrupted()&&isActive(id)) {
                            pollingLife.onPolling();
                        }
                        // Thrown only to leave through the catch; finally calls onStop however the
                        // loop ends, including when onPolling throws.
                        throw new InterruptedException();
                    } catch (InterruptedException e) {
                        return;
                    }finally {
                        pollingLife.onStop();
                    }
                }
            };
            // A task started again after stop runs only once the previous one has finished onStop,
            // because the executor has a single thread.
            Future future = executorService.submit(task);
            futureMap.put(id, future);
        }
        }
    }

    private boolean isActive(String id){
        synchronized (futureMap) {
            return futureMap.containsKey(id);
        }
    }

    /**
     * 获取最早添加到轮询器的线程，移除并打断该线程
     */
    public void stop(){
        // Unlocked fast check; emptiness is tested again under the lock before removing.
        if(!futureMap.isEmpty()){
            Future future = null;
            synchronized (futureMap) {
                if(!futureMap.isEmpty()) {
                    future = futureMap.remove(getFirstEntry(futureMap).getKey());
                }
            }
            if(future!=null){
                // Interrupts the polling thread if the task is already running.
                future.cancel(true);
            }
        }
    }

    private <K,V> Map.Entry<K,V>  getFirstEntry(Map<K,V> map){
        if(map==null||map.isEmpty()){
            return null;
        }
        return new ArrayList<>(map.entrySet()).get(0);
    }

}

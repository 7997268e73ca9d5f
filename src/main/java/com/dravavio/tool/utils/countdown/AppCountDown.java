/*
 * Keeps named countdowns in a shared static map and drives them from one polling thread that wakes
 * every 500 ms. startCountDown must run first: it empties the map and starts the thread. For each
 * entry, the thread fires the listener at every interval boundary, then calls countDownEnd and
 * removes the entry once the intervals cover the total. Other threads add and remove entries while
 * the poller iterates.
 */
package com.dravavio.tool.utils.countdown;

import com.dravavio.tool.wrapper.Wrapper5;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 倒计时， 到时间了自动执行回调
 * timeT1 开始计时时间
 * timeT2 总的倒计时时间（秒）
 * timeT3 每多少秒回调一次
 * 如果countDownMap 中相同键值存在 则不会重新计算初始时间 以免重复开始倒计时
 */

public class AppCountDown {
    /**
     * Cleared by stopCountDown and checked once per polling pass, so the thread stops within about
     * one 500 ms sleep.
     */
    private static volatile boolean IsAppRun = true;
    /**
     * The polling thread started by the latest startCountDown call.
     */
    private static volatile Thread countDownThread;
    /**
     * Wrapper5 values in order: start time in epoch millis, total seconds, interval seconds,
     * milliseconds polled since the last callback, and the listener.
     */
    final static ConcurrentHashMap<String, Wrapper5<Long, Integer, Integer, Long, CountDownListener>> countDownMap = new ConcurrentHashMap<>();

    /**
     * Drops every pending entry and starts a polling thread; a thread from an earlier call exits at
     * its next check.
     */
    public static void startCountDown() {
        IsAppRun = true;
        countDownMap.clear();
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The identity test makes a thread from an earlier startCountDown exit once a
                // newer thread has been stored, so only one poller works on the map.
                while (IsAppRun && Thread.currentThread() == countDownThread) {
                    Iterator<ConcurrentHashMap.Entry<String, Wrapper5<Long, Integer, Integer, Long, CountDownListener>>> it = countDownMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Wrapper5<Long, Integer, Integer, Long, CountDownListener>> entry = it.next();
                        String key = entry.getKey();
                        Wrapper5<Long, Integer, Integer, Long, CountDownListener> value = entry.getValue();

                        // Adds one sleep period per pass, so a callback needs both the interval
                        // elapsed since the start and at least one interval of polling since the
                        // previous callback.
                        value.setT4(value.getT4() + 500);
                        long runTime = System.currentTimeMillis() - value.getT1();
                        long fixTime = value.getT3() * 1000;
                        if (runTime >= fixTime && value.getT4() >= fixTime) {
                            value.setT4(0L);
                            // runTime / fixTime is long division and already whole: runTime 25300
                            // with fixTime 10000 gives loopNum 2.
                            Long loopNum = (long) Math.ceil(runTime / fixTime);
                            // Seconds left after loopNum intervals, e.g. total 60, interval 10,
                            // loopNum 2 gives 40.
                            Long time = value.getT2() - loopNum * value.getT3();
                            value.getT5().countDown(key, value.getT1(), value.getT2(), value.getT3(), time);

                            // Ends once the elapsed intervals reach the total, at loopNum 6 for
                            // total 60 and interval 10; the ConcurrentHashMap iterator allows
                            // removal during the pass.
                            if (loopNum * value.getT3() >= value.getT2()) {
                                synchronized (countDownMap) {
                                    value.getT5().countDownEnd();
                                    it.remove();
                                }
                            }
                        }
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed, and the loop keeps running.
                        e.printStackTrace();
                    }
                }
            }
        });
        // Stored before start so the new thread's first identity check already sees itself.
        countDownThread = thread;
        thread.start();
    }

    public static void stopCountDown() {
        IsAppRun = false;
    }

    /**
     * @param timeKey  唯一标记
     * @param startTme 倒计时的开始时间
     * @param timeNum  需要倒计时间
     * @param timeFixNum  回调间隔时间
     * @param listener  回调
     * 不更新的 如果重复会直接跳过
     */
    public static void addCountDownList(String timeKey, Long startTme, Integer timeNum, Integer timeFixNum, CountDownListener listener) {
        Wrapper5<Long, Integer, Integer, Long, CountDownListener> value = new Wrapper5<Long, Integer, Integer, Long, CountDownListener>(startTme, timeNum, timeFixNum, 0L, listener);
        // Milliseconds until the end, with 1000L keeping the product long: a start 5000 ms ago
        // with 30 seconds total gives 25000.
        Long endTime = value.getT1() + value.getT2() * 1000L - System.currentTimeMillis();

        //判断结束时间大于当前时间
        if (endTime > 0) {
            // An existing key is kept as is, so re-adding never restarts its start time.
            if (!countDownMap.containsKey(timeKey)) {
                synchronized (countDownMap) {
                    countDownMap.put(timeKey, value);
                }
            }
        } else { //结束时间不大于当前时间，通知回调
            // Already expired: the listener gets one call with 0 remaining, no countDownEnd, and
            // nothing is stored.
            value.getT5().countDown(timeKey, value.getT1(), value.getT2(), value.getT3(), 0L);
        }
    }

    /**
     * @param timeKey
     * 删除相应项目
     */
    public static void removeCountDownList(String timeKey) {
        if (countDownMap.containsKey(timeKey)) {
            synchronized (countDownMap) {
                countDownMap.remove(timeKey);
            }
        }
    }

    /**
     * @param type
     * 删除键中包含 type 的项
     */
    public static void removeTypeCountDownList(String type) {
        if (countDownMap != null && countDownMap.size() > 0) {
            synchronized (countDownMap) {
                Iterator<Map.Entry<String, Wrapper5<Long, Integer, Integer, Long, CountDownListener>>> it = countDownMap.entrySet().iterator();
                while (it.hasNext()) {
                    String key = it.next().getKey();
                    // Substring match, so type "order" removes both "order_1" and "myorder".
                    if (key.contains(type)) {
                        it.remove();
                    }
                }
            }
        }
    }
    
    /**
     * 转为倒计时格式
     */
    public static String millisToStringShort(long countDown) {
        StringBuilder sb = new StringBuilder();
        if (sb.length() > 0) {
            sb.delete(0, sb.length() - 1);
        }
        // The divisors treat the argument as seconds: 3725 gives 1小时2分钟5秒, and 3605 skips the zero
        // minutes to give 1小时5秒.
        long hour = (countDown / 3600);
        if (hour > 0) {
            sb.append(hour);
            sb.append("小时");
            countDown = countDown % 3600;
        }
        long minute = (countDown / 60);
        if (minute > 0) {
            sb.append(minute);
            sb.append("分钟");
            countDown = countDown % 60;
        }
        sb.append(countDown);
        sb.append("秒");
        return sb.toString();
    }


    /**
     * countDown receives the key, start millis, total and interval seconds, and the seconds
     * remaining; in the poller, countDownEnd follows an entry's final countDown.
     */
    public interface CountDownListener {
        public void countDown(String timeKey, Long timeT1, Integer timeT2, Integer timeT3, Long period);
        public void countDownEnd();
    }
}

/*
 * A lazily created singleton watchdog: start stamps the time and launches a polling chain, setWake
 * pushes the deadline back, and cancel stops it. Once 3000 ms pass with no setWake, a
 * GetBleDataOver carrying the mac is posted on the default EventBus.
 */
package com.tormeria.howear.biz;

import com.tormeria.common.temp.event.GetBleDataOver;

import leo.work.support.support.thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

public class TimeOutBiz {

    private static TimeOutBiz instance;

    private Long timestamp ;
    private String mac;
    private int chain;
    private final long timeOutMillis;

    public TimeOutBiz() {
        timeOutMillis = 3*1000;
    }

    public static synchronized TimeOutBiz getInstance() {
        if (instance == null) {
            instance = new TimeOutBiz();
        }
        return instance;
    }

    /**
     * 开始计时
     *
     * @param mac
     */
    public void start(String mac) {
        timestamp = System.currentTimeMillis();
        this.mac = mac;
        // Incrementing chain before passing it makes every earlier chain see id != chain and stop,
        // so only the latest start can post.
        startTiming(++chain);
    }

    /**
     * Rechecks through ThreadSupport with 500. cancel sets timestamp to null, so the next check
     * ends the chain without posting, and a newer start ends the older chain.
     */
    private void startTiming(final int id) {
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (timestamp == null || id != chain) {
                    return;

                }
                if ((System.currentTimeMillis() - timestamp) >= timeOutMillis) {
                    // The chain posts at most once; this branch does not reschedule, so the chain
                    // ends here.
                    EventBus.getDefault().post(new GetBleDataOver(mac));
                } else {
                    startTiming(id);
                }
            }
        },500);
    }

    public void setWake() {
        timestamp = System.currentTimeMillis();
    }

    public void cancel() {
        this.timestamp =null;
    }
}

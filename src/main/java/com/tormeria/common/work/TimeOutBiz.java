/*
 * Detects when BLE data stops arriving for a device. start records the current time and polls
 * every 500 ms on the main looper. Once 3000 ms pass since the last start or setWake, it posts a
 * GetBleDataOver event carrying the mac through EventBus, and polling ends. setWake pushes that
 * deadline back, and cancel clears the timestamp so the next poll ends without posting.
 */
package com.tormeria.common.work;

import android.os.Handler;
import android.os.Looper;

import com.tormeria.common.temp.event.GetBleDataOver;

import org.greenrobot.eventbus.EventBus;

public class TimeOutBiz {
    private String mac;
    private Handler mHandler;
    private final long timeOutMillis = 3 * 1000;
    //所有的时间戳都是毫秒。
    private Long timestamp;
    private static TimeOutBiz instance = null;

    public synchronized static TimeOutBiz getInstance() {
        if (instance == null) {
            instance = new TimeOutBiz();
        }
        return instance;
    }

    public TimeOutBiz() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void start(String mac) {
        timestamp = System.currentTimeMillis();
        this.mac = mac;
        // Clearing pending polls first keeps a restart from running two poll chains side by side.
        mHandler.removeCallbacksAndMessages(null);
        startTiming();
    }

    private void startTiming() {
        mHandler.postDelayed(() -> {
                    if (timestamp == null) {
                        return;
                    }
                    // With a start at t, the poll at t+3000 sees exactly 3000 elapsed and posts. A
                    // setWake at t+2000 moves the post to the poll at about t+5000.
                    if ((System.currentTimeMillis() - timestamp) >= timeOutMillis) {
                        EventBus.getDefault().post(new GetBleDataOver(mac));
                        return;
                    }
                    startTiming();
                },
                500);
    }

    public void setWake() {
        timestamp = System.currentTimeMillis();
    }

    public void cancel() {
        timestamp = null;
    }

}

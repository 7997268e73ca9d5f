/*
 * Test helper that disconnects the device 10 seconds after each successful connection, but only in
 * debuggable builds. The constructor subscribes the instance to EventBus. Connection-result events
 * schedule or cancel one delayed Runnable on a Handler, and that Runnable posts a disconnect
 * BleEvent. release() cancels the pending Runnable and unsubscribes.
 */
package com.tormeria.howear.Biz;

import android.os.Handler;

import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.model.event.BleConnectResultEvent;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 方便测试，连接成功10秒后断开设备。
 */
public class AutoDisConnectBiz {
    private String TAG = "AutoDisConnectBiz";
    /**
     * Created during construction with the no-argument constructor, so callbacks run on the
     * constructing thread's Looper, which must exist.
     */
    private Handler handler = new Handler();
    private static AutoDisConnectBiz instance;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "断连");
            // Second guard besides the one in the event handler; a non-debuggable build never
            // posts the disconnect.
            if (!Is.isDebuggable()) {
                LogUtil.e(TAG, "正式版，想不开了？");
                return;
            }
            EventBus.getDefault().post(new BleEvent("断开连接设备"));
        }
    };

    public static synchronized AutoDisConnectBiz getInstance() {
        if (instance == null) {
            instance = new AutoDisConnectBiz();
        }
        return instance;
    }

    public AutoDisConnectBiz() {
        EventBus.getDefault().register(this);
        LogUtil.e(TAG, "开始");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (!Is.isDebuggable()) {
            LogUtil.e(TAG, "正式版，想不开了？");
            return;
        }
        LogUtil.e(TAG, "连接状态：" + event.getType());
        // Only these two types act; any other type is logged and ignored.
        switch (event.getType()) {
            case "连接成功":
                handler.postDelayed(runnable, 10 * 1000);
                LogUtil.e(TAG,"倒计时");
                break;
            case "连接断开":
                handler.removeCallbacks(runnable);
                LogUtil.e(TAG,"removeCallbacks");
                break;
        }
    }
    public void release() {
        LogUtil.e(TAG,"释放");

        // Afterwards handler and runnable are null, so the instance must receive no further
        // events; unregistering stops EventBus delivery.
        handler.removeCallbacks(runnable);
        handler = null;
        runnable = null;
        EventBus.getDefault().unregister(this);
    }
}

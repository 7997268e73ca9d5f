/*
 * In debuggable builds, drops each BLE connection 10 s after a connect-success event by posting a
 * disconnect BleEvent. The instance subscribes to EventBus when it is constructed and stays
 * subscribed until release().
 */
package com.tormeria.howear.biz.bluetooth;

import android.os.Handler;

import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.model.event.BleConnectResultEvent;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 调试版下，连接成功一段时间后自动断开连接
 */
public class AutoDisConnectBiz {
    private static AutoDisConnectBiz instance;
    private String TAG = "AutoDisConnectBiz";

    public synchronized static AutoDisConnectBiz getInstance() {
        if (instance == null) {
            instance = new AutoDisConnectBiz();
        }
        return instance;
    }

    public AutoDisConnectBiz() {
        // The handler and runnable field initializers run before this body, so both exist before
        // any event can arrive; the Handler is tied to the constructing thread's Looper.
        EventBus.getDefault().register(this);
        LogUtil.e(TAG, "开始");
    }

    /**
     * 连接成功后开始倒计时，连接断开时取消倒计时
     *
     * @param bleConnectResultEvent 连接结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent bleConnectResultEvent) {
        if (!Is.isDebuggable()) {
            LogUtil.e(TAG, "正式版，想不开了？");
            return;
        }
        LogUtil.e(TAG, "连接状态：" + bleConnectResultEvent.getType());
        switch (bleConnectResultEvent.getType()) {
            case "连接成功":
                // Each success posts one more pending copy, and removeCallbacks on disconnect
                // cancels every pending copy at once.
                handler.postDelayed(runnable, 10 * 1000);
                LogUtil.e(TAG, "倒计时");
                break;
            case "连接断开":
                handler.removeCallbacks(runnable);
                LogUtil.e(TAG, "removeCallbacks");
                break;
        }
    }

    public void release() {
        LogUtil.e(TAG, "释放");
        handler.removeCallbacks(runnable);
        handler = null;
        runnable = null;
        // After release, getInstance still returns this same object, but it no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "断连");
            if (!Is.isDebuggable()) {
                LogUtil.e(TAG, "正式版，想不开了？");
                return;
            }
            EventBus.getDefault().post(new BleEvent("断开连接设备"));
        }
    };
}

package com.tormeria.howear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.ble.Biz.BleOrderBiz;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.model.event.RefreshHomeEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * <功能描述> 监听时间变化的广播，按当前分钟数刷新首页或触发一键测量
 */
public class TimeChangedReceiver extends BroadcastReceiver {
    private SimpleDateFormat dateFormat;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("mm");
        String hhmm = dateFormat.format(new Date(System.currentTimeMillis()));
        switch (hhmm) {
            case "02":
                EventBus.getDefault().post(new RefreshHomeEvent());
                BleOrderBiz.setTimeSync();
                break;
            case "10":
            case "20":
            case "30":
            case "40":
            case "50":
                EventBus.getDefault().post(new BleEvent("一键测量"));
                BleOrderBiz.setTimeSync();//校准时间
                break;
        }
    }
}

/*
 * Forwards notifications posted by other apps to the connected wearable over BLE. For each
 * notification it reads the title and text and checks that a device is connected and that its
 * settings enable the master switch and the posting app. It then looks up that app's push type in
 * the per-device map, drops content already seen within 3 seconds, and sends "title:text" through
 * BleOrderBiz. isCreate reflects whether the service is currently alive.
 */
package com.tormeria.howear.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.example.ble.Biz.BleOrderBiz;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.model.entity.sql.AppMessageModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

public class MyNotificationListenerService extends NotificationListenerService {
    /**
     * True from onCreate until onDestroy.
     */
    public static boolean isCreate = false;
    public static String TAG = "MyNotificationListenerService";
    /**
     * MD5 of the content mapped to the last time in ms it was seen; the map is created lazily in
     * checkRepeat.
     */
    private Map<String, Long> mMap = null;
    /**
     * 3秒内重复的内容视为重复通知
     */
    private boolean checkRepeat(String content) {
        String md5 = CommonUtil.md5(content);
        // Each repeat refreshes the stored time, so content every 2.5 s is suppressed
        // indefinitely: seen at 0 it is stored, at 2500 the gap 2500 is at most 3000 so it returns
        // true, and at 5000 the gap is again 2500.
        if(mMap == null) mMap = new HashMap<>();
        if(mMap.containsKey(md5)) {
            Long aLong = mMap.get(md5);
            if(aLong != null) {
                long l = System.currentTimeMillis();
                if(l-aLong<=1000*3) {
                    mMap.put(md5,l);
                    return true;
                }
            }
        }
        // Reached on first sight or after a gap over 3000 ms; for example, seen at 0 and again at
        // 3001, it is sent and the stored time becomes 3001.
        mMap.put(md5,System.currentTimeMillis());
        return false;
    }
    /**
     * 创建
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "onCreate");
        isCreate = true;
    }

    /**
     * 连接
     */
    @Override
    public void onListenerConnected() {
        LogUtil.e(TAG, "onListenerConnected");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            //这里主要判断哪个app传过来的notification
            Notification mNotification = sbn.getNotification();
            String pgName = sbn.getPackageName();
            // 获取通知附加信息
            Bundle extras = mNotification.extras;
            // A missing title or text becomes the empty string, and either one being empty drops
            // the notification below.
            String title = extras.getCharSequence(Notification.EXTRA_TITLE) == null ? "" : extras.getCharSequence(Notification.EXTRA_TITLE).toString(); // 标题
            String text = extras.getCharSequence(Notification.EXTRA_TEXT) == null ? "" : extras.getCharSequence(Notification.EXTRA_TEXT).toString(); // 内容
            if(Is.isEmpty(title) || Is.isEmpty(text)) return;

            // The settings are those of the currently connected device, identified by its MAC.
            DeviceSettingModel mDeviceSettingModel = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
            if(!isOpen(pgName,mDeviceSettingModel)) return;//没打开不能推送

            // isOpen has already returned false for a null model, so getMac is reached only with
            // settings present.
            Map<String, Integer> map = DeviceDao.getAppNoticeMap(mDeviceSettingModel.getMac());//根据当前设备切换推送方案
            //在此判断是否该推送

            if(!map.containsKey(pgName)) {
                LogUtil.e(TAG,pgName+"     不在推送范围"+new Gson().toJson(map));
                return;
            }

            int type = map.get(pgName);
            String content = title+":"+text;
            // The duplicate check runs after the filters, so rejected notifications never enter
            // the time map.
            if(checkRepeat(content)) return;

            BleOrderBiz.setSmartWarnCarryContent(type,2,content);//推送通知
        }catch (Exception e) {
            LogUtil.e(TAG,"读取通知消息错误："+e.getMessage());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * 判断当前设备是否开启了该应用的消息推送
     */
    public boolean isOpen(String pg, DeviceSettingModel model) {
        // The checks run in order: device connected, settings present, master notice switch, then
        // the app's own entry in noticeJson.
        try {
            if (!DeviceService.isConnected()) {
                LogUtil.e(TAG, "没连接设备");
                return false;
            }
            if (model == null) {
                LogUtil.e(TAG, "没发现设置信息");
                return false;
            }
            //判断是否开启
            if (model != null && !model.isNoticeControl()) {
                LogUtil.e(TAG, "没有打开总开关");
                return false;
            }

            boolean flag = false;


            Gson mGson = new Gson();
            List<AppMessageModel> rateList = mGson.fromJson(model.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());

            // The first entry whose package matches decides; no match leaves flag false, and a
            // null noticeJson yields a null list whose iteration throws and is caught, so the
            // result is false.
            for (AppMessageModel mAppMessageModel : rateList) {
                if (mAppMessageModel.getPackageName().equals(pg)) {//判断是否开启应用通知
                    if (mAppMessageModel.isOpen()) {
                        flag = true;
                    }
                    break;
                }
            }
            if (!flag) {
                LogUtil.e(TAG, "没打开通知:" + pg);
            }
            return flag;
        } catch (Exception e) {
            LogUtil.e(TAG, "消息通知异常：" + e.getMessage());
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        // Cleared so other code reading isCreate sees the service as stopped.
        isCreate = false;
    }
}

/*
 * Keeps the on/off flags and last-shown times of several in-app tips in one JSON model under a
 * single key; each setter reads the model, changes one field and writes it all back. The canShow
 * checks compare a stored day start with today's and need a gap of 3*24*60*60 = 259200, the
 * seconds in three days, while the sport tip counts whole days between day starts.
 */
package com.tormeria.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.utils.DateUtil;

/**
 * 通知提示管理
 */
public class NotifyViewManager {
    private static final String NOTIFY_VIEW_KEY = "NOTIFY_VIEW_KEY";
    private static final Gson GSON = new Gson();

    /**
     * A fresh model carries these defaults: device, sport and step-permission tips on, keep-alive
     * tip off, every time 0.
     */
    private static class NotifyViewModel {
        /**
         * 是否开启设备提示，默认开启
         */
        public boolean isOpenDeviceTip = true;
        /**
         * 设备提示时间
         */
        public long deviceTipLastTime = 0;
        /**
         * 是否开启保活提示，默认不开启
         */
        public boolean isOpenKeepAliveTip = false;
        /**
         * 保活提示时间
         */
        public long keepAliveTipLastTime = 0;
        /**
         * 连接流程提示时间
         */
        public long connectedProcessTipLastTime = 0;
        /**
         * 运动提示
         */
        public boolean isOpenSportTip = true;
        /**
         * 上一次提示的时间戳，用于判定间隔时间
         */
        public long sportTipLastTime = 0;

        /**
         * 步数权限提示
         */
        public boolean isStepPermissionTip = true;
        /**
         * 步数权限提示时间
         */
        public long stepPermissionLastTime = 0;

    }

    public static void setKeepAliveTip(Boolean isOpenKeepAliveTip) {
        NotifyViewModel model = getModel();
        model.isOpenKeepAliveTip = isOpenKeepAliveTip;
        saveModel(model);
    }

    public static void closeDeviceTip() {
        NotifyViewModel model = getModel();
        model.isOpenDeviceTip = false;
        saveModel(model);
    }

    public static boolean canShowKeepAliveTip() {
        NotifyViewModel model = getModel();

        if (!model.isOpenKeepAliveTip) {
            return false;
        }
        long lastTime = model.keepAliveTipLastTime;
        long currentTime = DateUtil.getDayStartTime();
        long minInterval = 3 * 24 * 60 * 60;
        // Example, if day starts are in seconds: last shown at day start D and today D+172800
        // gives 172800, below 259200, so false; from D+259200 on it is true.
        return (currentTime - lastTime) >= minInterval;
    }

    public static boolean canShowDeiceTip() {
        // A closed device tip stays hidden until resetDeviceTip turns it back on and zeroes its
        // time.
        if (!isOpenDeviceTip()) {
            return false;
        }
        long lastTime = getModel().deviceTipLastTime;
        long currentTime = DateUtil.getDayStartTime();
        long minInterval = 3 * 24 * 60 * 60;
        return (currentTime - lastTime) >= minInterval;
    }

    public static void refreshDeviceTipLastTime() {
        NotifyViewModel model = getModel();
        model.deviceTipLastTime = DateUtil.getDayStartTime();
        saveModel(model);
    }

    /**
     * Reopens the device tip and sets its time to 0, so the next check compares today's day start
     * with 0.
     */
    public static void resetDeviceTip() {
        NotifyViewModel model = getModel();
        model.deviceTipLastTime = 0;
        model.isOpenDeviceTip = true;
        saveModel(model);
    }

    public static void refreshKeepAliveTipLastTime() {
        NotifyViewModel model = getModel();
        model.keepAliveTipLastTime = DateUtil.getDayStartTime();
        saveModel(model);
    }

    /**
     * Unlike the other checks there is no flag here; only the three-day gap decides.
     */
    public static boolean canShowConnectedProcessTip() {
        NotifyViewModel model = getModel();
        long lastTime = model.connectedProcessTipLastTime;
        long currentTime = DateUtil.getDayStartTime();
        long minInterval = 3 * 24 * 60 * 60;
        long currentPoor = currentTime - lastTime;
        LogUtils.d("NotifyViewManager", "canShowConnectedProcessTip lastTime: "+lastTime +
                ", current: "+currentTime + ", minInterval: "+minInterval + " canShow: "
                +(currentPoor >= minInterval));
        return currentPoor >= minInterval;
    }

    public static void refreshConnectedProcessTipLastTime() {
        NotifyViewModel model = getModel();
        model.connectedProcessTipLastTime = DateUtil.getDayStartTime();
        saveModel(model);
    }

    public static void refreshStepPermissionTipLastTime() {
        NotifyViewModel model = getModel();
        model.stepPermissionLastTime = DateUtil.getDayStartTime();
        saveModel(model);
    }

    private static boolean isOpenDeviceTip() {
        return getModel().isOpenDeviceTip;
    }

    public static boolean isOpenSportTip() {
        NotifyViewModel model = getModel();
        if(!model.isOpenSportTip){
            return false;
        }
        // Both the stored moment and now are cut to their day starts, so the time of day does not
        // matter; the tip returns once getTimeDifferenceDays reports 2 or more.
        long currentTime = System.currentTimeMillis()/1000;
        long lastTime = DateUtil.getDayStartTime(model.sportTipLastTime);
        long currentDayStart = DateUtil.getDayStartTime(currentTime);
        long days = DateUtil.getTimeDifferenceDays(lastTime,currentDayStart);
        return days >= 2;
    }

    public static boolean isOpenStepPermissionTip() {
        return getModel().isStepPermissionTip;
    }

    public static void closeSportTip() {
        NotifyViewModel model = getModel();
        model.isOpenSportTip = false;
        saveModel(model);
    }

    public static void closeTodaySportTip() {
        NotifyViewModel model = getModel();
        // The exact current second is stored, not a day start; isOpenSportTip normalizes it when
        // reading.
        model.sportTipLastTime = System.currentTimeMillis()/1000;
        saveModel(model);
    }

    public static void closeStepPermissionTip() {
        NotifyViewModel model = getModel();
        model.isStepPermissionTip = false;
        saveModel(model);
    }

    /**
     * With nothing stored a default model is written and returned, so the first read also creates
     * the cache entry.
     */
    private static NotifyViewModel getModel() {
        String json = CacheManager.INSTANCE.getString(NOTIFY_VIEW_KEY);
        if (TextUtils.isEmpty(json)) {
            NotifyViewModel notifyViewModel = new NotifyViewModel();
            saveModel(notifyViewModel);
            return notifyViewModel;
        }
        return GSON.fromJson(json, NotifyViewModel.class);
    }

    private static void saveModel(NotifyViewModel model) {
        CacheManager.INSTANCE.saveString(NOTIFY_VIEW_KEY, GSON.toJson(model));
    }
}

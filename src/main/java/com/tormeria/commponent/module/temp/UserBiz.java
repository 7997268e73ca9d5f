/*
 * Two static helpers for the signed-in user. canSignStatus decides from the user's stored app time
 * whether a sign-in is still open today. logout stops the device service and wipes the locally
 * stored user, device, cache, task and health data, then reports the logout to MiniSDKCompat with
 * whatever context is available.
 */
package com.tormeria.commponent.module.temp;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.storage.AppConfigManager;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.HealthWarningDao;
import com.tormeria.common.storage.HomeCardManager;
import com.tormeria.common.storage.HttpCacheManager;
import com.tormeria.common.storage.IntegralTaskDao;
import com.tormeria.common.storage.MenstrualManager;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.WpOnboardingBindHelper;
import com.tormeria.commponent.module.mini.MiniSDKCompat;

public class UserBiz {

    /**
     * 获取是否签到
     */
    public static boolean canSignStatus(UserModel userModel) {
        //获取数据为NULL 认为能签到
        if (userModel == null) {
            return true;
        }
        //为0 也认为能签到
        if (userModel.getAppTime() == 0) {
            return true;
        }
        //服务器保存时间是秒
        long date = userModel.getAppTime() * 1000L;
        // Both times are formatted to the same yyyy-MM-dd pattern, so the check is by calendar
        // day. Any stored time on the current day returns false, and a time on any other day
        // returns true.
        String sevenDay = DateUtil.toString(date, "yyyy-MM-dd");
        String currentDay = DateUtil.toString(System.currentTimeMillis(), "yyyy-MM-dd");
        // 如果时间不一致 就是没签到
        return !sevenDay.equals(currentDay);
    }



    public static void logout() {
        HomeCardManager.getInstance().clear();
        AppConfigManager.removeConfig();
        UserDao.removeUser();
        WpOnboardingBindHelper.INSTANCE.clearRegisterSession();

        // The device service is told to stop scanning and disconnect before the stored device
        // lists and last MAC are removed below.
        ServiceManager.getDeviceService().stopScanDevice();
        ServiceManager.getDeviceService().disconnectDevice();
        DeviceDao.removeAllDevice();
        DeviceDao.removeAllConnectedDevice();
        HttpCacheManager.removeAll();
        IntegralTaskDao.removeAll();
        HealthWarningDao.removeHealthWarning();
        DeviceDao.clearLastMac();
        CacheManager.INSTANCE.remove("TASK_QUERY_TIME");
        CacheManager.INSTANCE.remove("TASK_REFRESH_TIME");
        MenstrualManager.clear();
        // certification_status is written as false rather than removed, unlike the two task time
        // keys just above.
        CacheManager.INSTANCE.saveBoolean("certification_status", false);

        // The top activity is preferred as the context and the application context is the
        // fallback. If both are null, onLogout is skipped, but all the clearing above has already
        // run.
        Context loginContext = ActivityUtils.getTopActivity();
        if (loginContext == null) {
            loginContext = BaseApplication.getContext();
        }
        if (loginContext != null) {
            MiniSDKCompat.onLogout(loginContext);
        }
    }


}

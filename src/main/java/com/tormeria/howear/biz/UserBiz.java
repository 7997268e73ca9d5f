/*
 * Groups account-level helpers that read and write shared storage through DAOs and
 * PreferencesUtils. logout clears stored user data, device records and cached preferences.
 * canSignStatus decides whether today's check-in is still open, and canShowAd combines an ad
 * switch with VIP status. refreshWeight updates the cached home-screen weight chart. logout and
 * refreshWeight announce their changes over the default EventBus.
 */
package com.tormeria.howear.biz;

import com.example.ble.Model.Event.BleEvent;
import com.google.gson.Gson;
import com.tormeria.howear.dao.AppConfigDao;
import com.tormeria.howear.dao.BandSportDao;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.FamilyVerificationMessageDao;
import com.tormeria.howear.dao.HealthWarningDao;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.IntegralTaskDao;
import com.tormeria.howear.dao.SyncDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.health.WeightModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshHomeEvent;
import com.tormeria.howear.model.event.RefreshWeightEvent;
import com.tormeria.howear.info.DeviceKeyInfo;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;

import org.greenrobot.eventbus.EventBus;

public class UserBiz {


    /**
     * 退出登录
     */
    public static void logout() {
        AppConfigDao.removeConfig();
        AppConfigDao.init(false);
        UserDao.removeUser();
        EventBus.getDefault().post(new BleEvent("退出登录"));
        DeviceDao.removeAllDevice();
        FamilyVerificationMessageDao.removeAllMessage();

        SyncDao.removeAll();
        DeviceStepDao.removeAll();
        DeviceSleepDao.removeAll();
        DeviceOtherDataDao.removeAll();
        BandSportDao.removeAll();


        HttpDao.removeAll();
        IntegralTaskDao.removeAll();
        HealthWarningDao.removeHealthWarning();
        // Cached home-screen JSON, sync timestamps and the last connected device mac are cleared,
        // so the next account starts without them.
        PreferencesUtils.remove("last_connection_device_mac");
        PreferencesUtils.remove("home_weight_json_string");
        PreferencesUtils.remove("home_blood_glucose_json_string");
        PreferencesUtils.remove("home_motion_record_json_string");
        PreferencesUtils.remove("blood_glucose_highest");
        // The upload key comes from DeviceKeyInfo rather than a literal, so it is removed under
        // whatever name that method returns.
        PreferencesUtils.remove(DeviceKeyInfo.getUpDataKey());
        PreferencesUtils.remove("UPDATE_OSS_TIME");
        PreferencesUtils.remove("UPDATE_SERVER_TIME");
        PreferencesUtils.remove("user_level_time_str");
        PreferencesUtils.remove("user_vip_time_str");
        PreferencesUtils.remove("user_integrallist_time_str");
        PreferencesUtils.remove("user_integral_evenyday_time_str");

    }


    /**
     * 判断登录用户是否可以签到
     */
    public boolean canSignStatus(UserModel userModel) {
        if (userModel == null) {
            //未登录
            return true;
        }
        if (userModel.getAppTime() == 0) {
            //从未签到过
            return true;
        }
        // getAppTime is in seconds and is multiplied by 1000L into milliseconds; the long literal
        // makes the product a long. Both times are formatted as yyyy-MM-dd, so signing opens again
        // as soon as the calendar day changes, not 24 hours later.
        String signDay = DateSupport.toString(userModel.getAppTime() * 1000L, "yyyy-MM-dd");
        String today = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd");
        return !signDay.equals(today);
    }

    public static boolean canShowAd() {
        if (!PreferencesUtils.getBoolean(MyApp.getContext(), "isShowAd", false)) {
            //广告总开关没打开，返回false
            return false;
        }
        // With the ad switch on, only non-VIP users see ads.
        return !UserDao.isVip();
    }

    public static void refreshWeight(float weight) {
        try {
            String home_weight_json_string = PreferencesUtils.getString("home_weight_json_string");
            // Nothing is written when no weight JSON is cached yet, but the refresh events below
            // are still posted.
            if (!Is.isEmpty(home_weight_json_string)) {
                WeightModel weightModel = new Gson().fromJson(home_weight_json_string, WeightModel.class);
                List<WeightModel.ListBean> arrayList = weightModel.getList();
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
                // The new point gets an empty x, which the renumbering loop below overwrites.
                arrayList.add(new WeightModel.ListBean("", String.valueOf(weight)));
                // The chart keeps at most three points. For example, cached [a, b, c] plus new d
                // gives four, so a is dropped, leaving [b, c, d].
                if (arrayList.size() > 3) {
                    arrayList.remove(0);
                }
                // x is rewritten as 1, 2, 3 in list order, so after the removal above b, c and d
                // are relabelled 1, 2 and 3.
                int k = 0;
                for (WeightModel.ListBean listBean : arrayList) {
                    k++;
                    listBean.setX(String.valueOf(k));
                }
                weightModel.setList(arrayList);
                weightModel.setNowWeight(weight);
                PreferencesUtils.putString("home_weight_json_string", new Gson().toJson(weightModel));
            }
        } catch (Exception e) {

        }
        // These events are posted even when parsing or saving failed, because the catch above
        // absorbs any exception.
        EventBus.getDefault().post(new RefreshWeightEvent());
        EventBus.getDefault().post(new RefreshHomeEvent());
    }

}

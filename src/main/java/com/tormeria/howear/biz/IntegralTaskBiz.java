/*
 * Maps each integral-task id to the screen or action that completes it, records task progress, and
 * looks up sign-in scores and display names. jumpIntegralTask switches on the model id and usually
 * opens an activity through JumpUtil. For account-bound tasks it sends users who are not logged in
 * to LoginActivity instead. integralTaskDone reads the stored IntegralTaskModel, advances or
 * overwrites its current value, saves it back through IntegralTaskDao and posts
 * RefreshIntegralEvent so listeners reload; two task ids also upload a record to the server.
 * getSignIntegral and getTaskName only read, from IntegralTaskDao and StringDao.
 */
package com.tormeria.howear.biz;

import android.app.Activity;
import android.os.Bundle;

import com.clj.fastble.data.BleDevice;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.howear.dao.IntegralTaskDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.user.SaveBatchIntegralRecordModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.entity.sql.IntegralTaskModel;
import com.tormeria.howear.model.event.OpenAdvertEvent;
import com.tormeria.howear.model.event.RefreshIntegralEvent;
import com.tormeria.feature.friend.activity.FriendHomeActivity;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.app.AgentWebActivity;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.device.DialHotActivity;
import com.tormeria.howear.view.user.grade.UserGradeActivity;
import com.tormeria.howear.view.user.medal.MedalActivity;
import com.tormeria.howear.view.user.rank.RankActivity;
import com.tormeria.howear.view.user.user.BecomeVIPActivity;
import com.tormeria.howear.view.user.user.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;

import org.greenrobot.eventbus.EventBus;

/**
 * The TASK_ constants are the ids returned by IntegralTaskModel.getId(). Ids 1 to 16 are
 * consecutive and the ad-video task uses 30, so every switch below lists 30 explicitly.
 */
public class IntegralTaskBiz {

    //用户资料
    public static final int TASK_USER_INFO = 1;
    //首次绑定手表
    public static final int TASK_FIRST_BIND_DEVICE = 2;
    //首次转发分享内容
    public static final int TASK_FIRST_SHARE = 3;
    //首次观看课程
    public static final int TASK_FIRST_LEARN_COURSE = 4;
    //成为VIP
    public static final int TASK_VIP = 5;
    //每日行走3公里
    public static final int TASK_EVERYDAY_3KM = 6;
    //每日步数达成8000步
    public static final int TASK_EVERYDAY_8000_STEP = 7;
    //每日学习一个课程
    public static final int TASK_EVERYDAY_LEARN_COURSE = 8;
    //每日转发分享文章、视频
    public static final int TASK_EVERYDAY_SHARE = 9;
    //每日为3篇文章或视频点赞
    public static final int TASK_EVERYDAY_3LIKE = 10;
    //每日观看一次广告
    public static final int TASK_EVERYDAY_LOOK_AD = 11;
    //每日健康填写
    public static final int TASK_EVERYDAY_FAMILY_HEALTH = 12;
    //安装表盘
    public static final int TASK_OTHER_INSTALL_DIAL = 13;
    //VIP会员
    public static final int TASK_OTHER_VIP = 14;
    //荣誉勋章
    public static final int TASK_OTHER_MEDAL = 15;
    //用户等级
    public static final int TASK_OTHER_USER_GRADE = 16;
    //观看广告视频
    public static final int TASK_EVERYDAY_LOOK_AD_VIDEO = 30;


    //跳转到任务
    public static void jumpIntegralTask(Activity activity, IntegralTaskModel model) {
        // There is no default branch, so an id outside the seventeen constants does nothing. Cases
        // that lead to account screens first check UserDao.hasLogin() and open LoginActivity
        // instead when no user is logged in.
        switch (model.getId()) {
            case TASK_USER_INFO:
                //用户资料
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    JumpUtil.go(activity, UserInfoActivity.class);
                }
                break;
            case TASK_FIRST_BIND_DEVICE:
                //首次绑定手表
            {
                // Each MainActivity case declares its own bundle, so the braces give every case a
                // separate scope; without them the repeated declaration would not compile. The
                // three cases pass 3, 1 and 2 under the key "index".
                Bundle bundle = new Bundle();
                bundle.putInt("index", 3);
                JumpUtil.go(activity, MainActivity.class, bundle);
                break;
            }
            case TASK_FIRST_SHARE:
            case TASK_EVERYDAY_SHARE:
                //首次转发分享内容和每日转发分享文章、视频
            {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 1);
                JumpUtil.go(activity, MainActivity.class, bundle);
                break;
            }
            case TASK_FIRST_LEARN_COURSE:
            case TASK_EVERYDAY_LEARN_COURSE:
                //首次观看课程和每日学习一个课程
                integralTaskDone(TASK_FIRST_LEARN_COURSE);
                integralTaskDone(TASK_EVERYDAY_LEARN_COURSE);
                // getLanguage() returns "zh-tw" for Hong Kong, Taiwan and Macau locales, so only
                // other Chinese locales match "zh". Every other language, "zh-tw" included, gets
                // the second page.
                String language = LanguageBiz.getLanguage();
                AgentWebActivity.openByUrl(activity, StringDao.getString("tip_21_0426_11"),
                        language.equals("zh") ?
                                "https://school.example/course/index/" :
                                "https://school.example/course/index/index-en.html?lang=en");
                break;
            case TASK_VIP:
            case TASK_OTHER_VIP:
                //成为VIP
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    JumpUtil.go(activity, BecomeVIPActivity.class);
                }
                break;
            case TASK_EVERYDAY_3KM:
            case TASK_EVERYDAY_8000_STEP:
                //每日行走3公里和每日步数达成8000步
            {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                JumpUtil.go(activity, MainActivity.class, bundle);
                break;
            }
            case TASK_EVERYDAY_3LIKE:
                //每日为3篇文章或视频点赞
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    JumpUtil.go(activity, RankActivity.class);
                }
                break;
            case TASK_EVERYDAY_LOOK_AD:
            case TASK_EVERYDAY_LOOK_AD_VIDEO:
                //每日观看一次广告
                EventBus.getDefault().post(new OpenAdvertEvent());
                break;
            case TASK_EVERYDAY_FAMILY_HEALTH:
                //每日健康填写
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    JumpUtil.go(activity, FriendHomeActivity.class);
                }
                break;
            case TASK_OTHER_INSTALL_DIAL:
                //安装表盘
            {
                // A connected watch is required, and only this check shows a toast. A missing
                // DeviceModel or DeviceInfoModel for its MAC returns silently. Both models travel
                // to DialHotActivity as Serializable extras.
                BleDevice device = DeviceService.getConnectedDevice();
                if (device == null) {
                    Talk.showToast(StringDao.getString("tip_21_0204_01"));
                    return;
                }
                DeviceModel deviceModel = DeviceDao.getDevice(device.getMac());
                if (deviceModel == null) {
                    return;
                }
                DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());
                if (deviceInfoModel == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceModel", deviceModel);
                bundle.putSerializable("deviceInfoModel", deviceInfoModel);
                JumpUtil.go(activity, DialHotActivity.class, bundle);
                break;
            }
            case TASK_OTHER_MEDAL:
                //荣誉勋章
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    JumpUtil.go(activity, MedalActivity.class);
                }
                break;
            case TASK_OTHER_USER_GRADE:
                //用户等级
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    JumpUtil.go(activity, UserGradeActivity.class);
                }
                break;
        }
    }

    //完成任务
    public static void integralTaskDone(int id) {
        // Shortcut for one step of progress: adds 1 to the current value.
        integralTaskDone(id, 1, 0);
    }

    /**
     * With isTemp 0 the value is added to the current value; any other isTemp replaces the current
     * value with it. Nothing changes when the task is not stored, is marked over (isOver 1), or
     * already has currentValue >= comparingValue. The check runs before the update, so the result
     * can pass the target: comparing 3, current 2, add 5 gives 7.
     */
    public static void integralTaskDone(int id, float value, int isTemp) {
        IntegralTaskModel model = IntegralTaskDao.findTask(id);
        if (model == null) {
            return;
        }
        if (model.getIsOver() == 1) {
            return;
        }
        if (model.getCurrentValue() >= model.getComparingValue()) {
            return;
        }
        if (isTemp == 0) {
            model.addCurrentValue(value);
        } else {
            model.setCurrentValue(value);
        }
        // Saved before RefreshIntegralEvent is posted, so subscribers that reload from
        // IntegralTaskDao see the new value.
        IntegralTaskDao.setTask(model);
        EventBus.getDefault().post(new RefreshIntegralEvent());
        // Only these two ids are reported to the server, as a one-item batch. A failed upload is
        // ignored and the local progress stays saved.
        if (id == TASK_OTHER_VIP || id == TASK_OTHER_INSTALL_DIAL) {
            //成为VIP和安装表盘上传后台
            List<SaveBatchIntegralRecordModel> list = new ArrayList<>();
            // Dividing System.currentTimeMillis() by 1000 sends whole seconds, e.g. 12345 ms
            // becomes 12. The record also holds the task id and its score.
            list.add(new SaveBatchIntegralRecordModel(System.currentTimeMillis() / 1000, model.getId(), model.getTaskScore()));
            UserNet net = new UserNet();
            net.saveBatchIntegralRecord(list, new UserNet.OnSaveBatchIntegralRecordCallBack() {
                @Override
                public void onSuccess() {
                    // A second refresh is posted once the server accepts the record; the first one
                    // above already covered the local change.
                    EventBus.getDefault().post(new RefreshIntegralEvent());
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    //获得每日签到的积分
    public static int getSignIntegral(int index) {
        // Returns the score at the given position in the list from IntegralTaskDao.findTasks(4),
        // or 0 when that list is null or empty.
        List<IntegralTaskModel> list = IntegralTaskDao.findTasks(4);
        if (list == null || list.isEmpty()) {
            return 0;
        }
        // index is clamped into the list: with 7 entries, -2 reads entry 0 and 9 reads entry 6.
        if (index < 0) {
            index = 0;
        } else if (index + 1 > list.size()) {
            index = list.size() - 1;
        }
        return list.get(index).getTaskScore();
    }

    //获得任务名称
    public static String getTaskName(IntegralTaskModel model) {
        String name;
        // A null model gives an empty name. Known ids use strings from StringDao, and any other id
        // falls back to the name stored on the model.
        if (model == null) {
            return "";
        }
        switch (model.getId()) {
            case TASK_USER_INFO:
                //用户资料
                name = StringDao.getString("tip_21_0602_liu_4");
                break;
            case TASK_FIRST_BIND_DEVICE:
                //首次绑定手表
                name = StringDao.getString("tip_21_0602_liu_5");
                break;
            case TASK_FIRST_SHARE:
                //首次转发分享内容
                name = StringDao.getString("tip_21_0602_liu_6");
                break;
            case TASK_FIRST_LEARN_COURSE:
                //首次观看课程
                name = StringDao.getString("tip_21_0602_liu_7");
                break;
            case TASK_VIP:
                //成为VIP
                name = StringDao.getString("tip_21_0602_liu_8");
                break;
            case TASK_EVERYDAY_3KM:
                //每日行走3公里
                name = StringDao.getString("tip_21_0602_liu_9");
                break;
            case TASK_EVERYDAY_8000_STEP:
                //每日步数达成8000步
                name = StringDao.getString("tip_21_0602_liu_10");
                break;
            case TASK_EVERYDAY_LEARN_COURSE:
                //每日学习一个课程
                name = StringDao.getString("tip_21_0602_liu_11");
                break;
            case TASK_EVERYDAY_SHARE:
                //每日转发分享文章、视频
                name = StringDao.getString("tip_21_0602_liu_12");
                break;
            case TASK_EVERYDAY_3LIKE:
                //每日为3篇文章或视频点赞
                name = StringDao.getString("tip_21_0602_liu_13");
                break;
            case TASK_EVERYDAY_LOOK_AD:
            case TASK_EVERYDAY_LOOK_AD_VIDEO:
                //每日观看一次广告
                name = StringDao.getString("tip_21_0602_liu_14");
                break;
            case TASK_EVERYDAY_FAMILY_HEALTH:
                //每日健康填写
                name = StringDao.getString("tip_21_0602_liu_15");
                break;
            case TASK_OTHER_INSTALL_DIAL:
                //安装表盘
                name = StringDao.getString("tip_21_0602_liu_16");
                break;
            case TASK_OTHER_VIP:
                //VIP会员
                name = StringDao.getString("tip_21_0602_liu_17");
                break;
            case TASK_OTHER_MEDAL:
                //荣誉勋章
                name = StringDao.getString("tip_21_0602_liu_18");
                break;
            case TASK_OTHER_USER_GRADE:
                //用户等级
                name = StringDao.getString("tip_21_0602_liu_19");
                break;
            default:
                name = model.getTaskName();
                break;
        }
        // This runs after the switch, so id 30 gets its own string even though it shares the daily
        // ad task's case above.
        if(model.getId() == TASK_EVERYDAY_LOOK_AD_VIDEO){
            name = StringDao.getString("yg_21_0911_01");
        }
        return name;
    }
}

/*
 * Keeps the signed-in user as a UserModel row tagged with Constants.getDataBaseKey(), and derives
 * login state and profile values from it, with empty or zero defaults when no user is stored.
 * Writers either replace the row outright or copy one group of fields from a given model onto the
 * stored row and persist it. Depending on the group, they then post a RefreshUserInfoEvent and
 * send profile values through BleOrderBiz.sendUserInfo.
 */
package com.tormeria.howear.dao;

import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.howear.model.entity.sql.UserModel;
import com.tormeria.howear.model.entity.sql.UserModel_;
import com.tormeria.howear.model.event.RefreshUserInfoEvent;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.List;

import leo.work.support.support.common.Is;

import org.greenrobot.eventbus.EventBus;

public class UserDao {
    public static boolean hasLogin() {
        return getUser() != null;
    }

    /**
     * Only rows tagged with the current database key count; the first one wins, and null means no
     * user.
     */
    public static UserModel getUser() {
        List<UserModel> list = SQLiteUtil.checkEqual(UserModel.class, Constants.getDataBaseKey(), UserModel_.TAG);
        return list.isEmpty() ? null : list.get(0);
    }

    public static String getToken() {
        UserModel user = getUser();
        return user != null ? user.getToken() : "";
    }

    public static String getUid() {
        UserModel user = getUser();
        return user != null ? String.valueOf(user.getUid()) : "";
    }

    public static int getHeight() {
        UserModel user = getUser();
        return user != null ? user.getHeight() : 0;
    }

    /**
     * Only an isVip value of exactly 1 counts; any other number, or no user, gives false.
     */
    public static boolean isVip() {
        UserModel user = getUser();
        return user != null && user.getIsVip() == 1;
    }

    /**
     * Phone takes priority over email; with neither of them, or with no user, an empty string
     * comes back.
     */
    public static String getBind() {
        UserModel user = getUser();
        if (user == null) {
            return "";
        }
        if (!Is.isEmpty(user.getPhone())) {
            return user.getPhone();
        } else if (!Is.isEmpty(user.getEmail())) {
            return user.getEmail();
        } else {
            return "";
        }
    }

    /**
     * The tag is set first so that getUser can find the row. removeUser clears every UserModel
     * row, whatever its tag, before the save, so no other user row remains beside this one.
     */
    public static void saveUser(UserModel model) {
        model.setTAG(Constants.getDataBaseKey());
        removeUser();
        SQLiteUtil.save(model);
    }

    /**
     * Unlike saveUserByInfo, this also posts a RefreshUserInfoEvent before sending the profile
     * over BLE.
     */
    public static void editUser(UserModel model) {
        SQLiteUtil.edit(model);
        EventBus.getDefault().post(new RefreshUserInfoEvent(1));

        // The long literal makes the multiplication long, so a birthday of 946684800 becomes
        // 946684800000 without int overflow.
        BleOrderBiz.sendUserInfo(model.getUnit(), model.getTemperatureUnit(), 1000L * model.getBirthday(),
                model.getHeight(), model.getWeight(), model.getGoalNum(), model.getGender());
    }

    /**
     * Copies the profile, area and body fields onto the stored user, and leaves its token, tag,
     * VIP and integral fields unchanged; with no stored user it returns null and writes nothing.
     */
    public static UserModel saveUserByInfo(UserModel model) {
        UserModel user = getUser();
        if (user == null) {
            return null;
        }

        user.setActivityNum(model.getActivityNum());
        user.setAvatar(model.getAvatar());
        user.setDistance(model.getDistance());
        user.setFriendNum(model.getFriendNum());
        user.setLevelNum(model.getLevelNum());
        user.setMedalNum(model.getMedalNum());
        user.setNickname(model.getNickname());
        user.setStepNum(model.getStepNum());

        user.setAreaCid(model.getAreaCid());
        user.setAreaCname(model.getAreaCname());
        user.setAreaId(model.getAreaId());
        user.setAreaPid(model.getAreaPid());
        user.setAreaPname(model.getAreaPname());
        user.setBirthday(model.getBirthday());
        user.setGender(model.getGender());
        user.setGoalNum(model.getGoalNum());
        user.setHeight(model.getHeight());
        user.setInfo(model.getInfo());
        user.setUid(model.getUid());
        user.setWeight(model.getWeight());
        user.setUnit(model.getUnit());
        user.setHealthType(model.getHealthType());
        user.setListType(model.getListType());
        user.setLastDate(model.getLastDate());
        user.setIntervals(model.getIntervals());
        user.setLen(model.getLen());
        user.setPhone(model.getPhone());
        user.setEmail(model.getEmail());
        SQLiteUtil.edit(user);

        // The temperature unit is read from the stored row because it is not among the copied
        // fields; no RefreshUserInfoEvent is posted on this path.
        BleOrderBiz.sendUserInfo(user.getUnit(), user.getTemperatureUnit(), user.getBirthday() * 1000L, user.getHeight(), user.getWeight(), user.getGoalNum(), user.getGender());
        return user;
    }

    /**
     * Updates only the three VIP fields and notifies listeners; nothing is sent over BLE.
     */
    public static UserModel saveUserByVip(UserModel model) {
        UserModel user = getUser();
        if (user == null) {
            return null;
        }

        user.setDescInfo(model.getDescInfo());
        user.setDueTime(model.getDueTime());
        user.setIsVip(model.getIsVip());
        SQLiteUtil.edit(user);
        EventBus.getDefault().post(new RefreshUserInfoEvent(1));
        return user;
    }

    /**
     * Updates only the integral score, sign count and app time, then notifies listeners; returns
     * null without writing when no user is stored.
     */
    public static UserModel saveUserByIntegral(UserModel model) {
        UserModel user = getUser();
        if (user == null) {
            return null;
        }

        user.setIntegralScore(model.getIntegralScore());
        user.setSignCount(model.getSignCount());
        user.setAppTime(model.getAppTime());
        SQLiteUtil.edit(user);
        EventBus.getDefault().post(new RefreshUserInfoEvent(1));
        return user;
    }

    /**
     * Clears the whole UserModel box, including rows stored under any other database key.
     */
    public static void removeUser() {
        MyApp.getBoxStore().boxFor(UserModel.class).removeAll();
    }
}

/*
 * Keeps the logged-in user as one UserModel entry in CacheManager under CACHE_KEY, and the last
 * login account under a separate key. Each getter calls getUser, which reads the entry from the
 * cache on every call, and falls back to a fixed default when no user is stored. The partial
 * update methods load the stored model, copy selected fields from the incoming object onto it and
 * save it back under the same key, so fields they do not touch keep their cached values. When no
 * user is stored an update is skipped, and methods with a return value give null.
 */
package com.tormeria.common.storage;

import android.text.TextUtils;

import com.tormeria.common.network.entity.user.UserAiMemberResp;
import com.tormeria.common.network.entity.user.UserIntegralInfo;
import com.tormeria.common.storage.model.UserModel;

public class UserDao {
    private static final String CACHE_KEY = "cache_user";
    private static final String LAST_ACCOUNT_KEY = "last_login_account";

    public static boolean hasLogin() {
        // Login state depends only on whether the cache yields a UserModel; removeUser is what
        // makes this false.
        return getUser() != null;
    }

    public static UserModel getUser() {
        return CacheManager.INSTANCE.getData(CACHE_KEY, UserModel.class);
    }

    public static String getToken() {
        UserModel user = getUser();
        if (user != null) {
            return user.getToken();
        }
        // Gives an empty string, not null, when no user is stored, so callers can pass the result
        // on without a null check.
        return "";
    }

    public static String getUid() {
        UserModel user = getUser();
        if (user != null) {
            return String.valueOf(user.getUid());
        }
        return "";
    }

    public static String getOtherUid() {
        UserModel user = getUser();
        if (user != null) {
            return String.valueOf(user.getUserIdEncrypt());
        }
        return "";
    }

    public static int getHeight() {
        UserModel user = getUser();
        if (user != null) {
            return user.getHeight();
        }
        // Defaults when no user is stored: height 170 here, and weight 60f in getWeight below.
        return 170;
    }

    public static float getWeight() {
        UserModel user = getUser();
        if (user != null) {
            return user.getWeight();
        }
        return 60f;
    }

    public static boolean isVip() {
        UserModel user = getUser();
        // Only an isVip value of exactly 1 counts as membership; any other value, or no stored
        // user, gives false.
        return user != null && user.getIsVip() == 1;
    }

    /**
     * 是否是AI大模型会员
     *
     * @return true 是会员，false 不是会员
     */
    public static boolean isAIVip() {
        UserModel user = getUser();
        // AI membership holds for status 2 or 3 only; status 1 or 4, for example, returns false.
        return user != null && (user.getaIVipStatus() == 2 || user.getaIVipStatus() == 3);
    }

    public static int getMemberFreeStatus() {
        return getUser().member7dFreeActivityStatus;
    }

    public static void saveMemberFreeStatus(int status) {
        UserModel user = getUser();
        if (user == null) {
            return;
        }
        user.setMemberFreeStatus(status);
        CacheManager.INSTANCE.saveData(CACHE_KEY, user);
    }

    public static String getBind() {
        UserModel user = getUser();
        if (user == null) {
            return "";
        }
        // Returns the phone only when it is non-empty; a null or empty phone gives "", the same as
        // having no user.
        if (!TextUtils.isEmpty(user.getPhone())) {
            return user.getPhone();
        }
        return "";
    }

    public static int getUnit() {
        UserModel user = getUser();
        if (user == null) {
            // With no stored user the unit defaults to 1, and getTemperatureUnit below defaults to
            // 0.
            return 1;
        }
        return user.getUnit();
    }

    public static int getTemperatureUnit() {
        UserModel user = getUser();
        if (user == null) {
            return 0;
        }
        return user.getTemperatureUnit();
    }

    public static String getGenderStr() {
        UserModel user = getUser();
        if (user == null) {
            return "";
        }
        // Concatenating with "" turns the gender value into its string form, so a gender of 1
        // gives "1".
        return "" + user.getGender();
    }


    public static String getAgeStr() {
        UserModel user = getUser();
        if (user == null) {
            return "";
        }
        return "" + user.getAge();
    }

    public static void saveUser(UserModel userModel) {
        // Clearing the entry first means the new model replaces the stored one outright; editUser
        // below writes without that removal step.
        removeUser();
        CacheManager.INSTANCE.saveData(CACHE_KEY, userModel);
    }

    public static void editUser(UserModel userModel) {
        CacheManager.INSTANCE.saveData(CACHE_KEY, userModel);
    }

    public static void saveUserByInfo(UserModel model) {
        // Starts from the cached model rather than the argument, so fields not copied below, such
        // as the token and the membership data, are kept.
        UserModel user = getUser();
        if (user == null) {
            return;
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
        user.setCreateTime(model.getCreateTime());

        // Phone and email are overwritten only when the incoming value is non-empty, so a model
        // that lacks them keeps the cached contact details.
        if (!TextUtils.isEmpty(model.getPhone())) {
            user.setPhone(model.getPhone());
        }
        if (!TextUtils.isEmpty(model.getEmail())) {
            user.setEmail(model.getEmail());
        }
        user.setGoalActiveTime(model.getGoalActiveTime());
        user.setGoalIntensityTime(model.getGoalIntensityTime());
        user.setUserIdEncrypt(model.getUserIdEncrypt());
        user.setGoalExerciseTime(model.getGoalExerciseTime());
        user.setGoalActiveKcal(model.getGoalActiveKcal());
        user.setGoalExerciseCount(model.getGoalExerciseCount());
        CacheManager.INSTANCE.saveData(CACHE_KEY, user);
    }

    public static UserModel saveUserByVip(UserModel model) {
        UserModel user = getUser();
        // Returns the updated model so callers can use it without another cache read; null means
        // nothing was saved.
        if (user == null || model == null) {
            return null;
        }
        user.setDescInfo(model.getDescInfo());
        user.setDueTime(model.getDueTime());
        user.setIsVip(model.getIsVip());
        user.setMemberFreeStatus(model.getMemberFreeStatus());
        CacheManager.INSTANCE.saveData(CACHE_KEY, user);
        return user;
    }

    /**
     * 保存AI大模型会员信息
     *
     * @param userAiMemberResp 用户AI大模型会员信息
     */
    public static UserModel saveUserByAIVip(UserAiMemberResp userAiMemberResp) {
        UserModel user = getUser();
        if (user == null || userAiMemberResp == null) {
            return null;
        }
        // Only the four AI membership fields are replaced; isAIVip reads the status that is set
        // here.
        user.setAiDueTime(userAiMemberResp.getDueTime());
        user.setAiDueTimeStamp(userAiMemberResp.getDueTimeStamp());
        user.setaIVipStatus(userAiMemberResp.getAiMemberStatus());
        user.setaIVipDesc(userAiMemberResp.getDesc());
        CacheManager.INSTANCE.saveData(CACHE_KEY, user);
        return user;
    }

    public static void savePhone(String phone) {
        UserModel user = getUser();
        if (user == null) {
            return;
        }
        // Unlike saveUserByInfo, this writes the phone even when it is null or empty.
        user.setPhone(phone);
        CacheManager.INSTANCE.saveData(CACHE_KEY, user);
    }

    public static UserModel saveUserByIntegral(UserIntegralInfo model) {
        UserModel user = getUser();
        if (user == null) {
            return null;
        }
        // Copies integralScore, signCount and appTime onto the cached user and returns it, or
        // returns null when no user is stored.
        user.setIntegralScore(model.getIntegralScore());
        user.setSignCount(model.getSignCount());
        user.setAppTime(model.getAppTime());
        CacheManager.INSTANCE.saveData(CACHE_KEY, user);
        return user;
    }

    public static void removeUser() {
        CacheManager.INSTANCE.remove(CACHE_KEY);
    }

    /**
     * The last login account lives under its own key, so removeUser, which clears only CACHE_KEY,
     * leaves it in place.
     */
    public static void saveLastLoginAccount(String account) {
        CacheManager.INSTANCE.saveString(LAST_ACCOUNT_KEY, account);
    }
    
    public static String getLastLoginAccount() {
        return CacheManager.INSTANCE.getString(LAST_ACCOUNT_KEY, "");
    }
    
    public static void clearLastLoginAccount() {
        CacheManager.INSTANCE.remove(LAST_ACCOUNT_KEY);
    }
}

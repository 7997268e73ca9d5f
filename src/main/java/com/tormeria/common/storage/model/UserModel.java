/*
 * Holds one user's profile as a Serializable bean: login token and account, third-party login ids,
 * body data, units, daily goals, membership and AI-membership state, area ids and social counters,
 * each read and written through plain getters and setters. Beyond storage it derives a whole-year
 * age from the seconds-based birthday. It also builds three JSON request bodies. toString gives a
 * broad profile snapshot, toChangeString a profile update tagged with a UserInfoUpdateType code,
 * and changeRainbowTargetString only the three activity targets. Each serializer stamps the
 * current epoch seconds and returns another string if building the JSON fails.
 */
package com.tormeria.common.storage.model;

import android.text.TextUtils;
import android.util.Log;

import com.tormeria.common.utils.SystemUtils;

import java.io.Serializable;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it and previously serialized instances then fail to
 * deserialize.
 */
public class UserModel implements Serializable {
    /**
     * Log tag used only by the three JSON serializers when they fall back after a JSONException.
     */
    private static final String TAG = "UserModel";
    private String token;
    private String account;
    private String openId; // 第三方平台的ID
    private int platform; // 第三方平台类型

    public String getUserIdEncrypt() {
        return userIdEncrypt;
    }
    public void setUserIdEncrypt(String userIdEncrypt) {
        this.userIdEncrypt = userIdEncrypt;
    }

    /**
     * Sent only by toString; the change payloads leave it out.
     */
    private String userIdEncrypt;

    private int uid;

    private String nickname;

    private String avatar;

    /**
     * Epoch seconds, not milliseconds: getAge multiplies by 1000 before handing it to Calendar,
     * and 0 is read as "not set".
     */
    private long birthday;

    private int signCount;

    private int appTime;

    private long createTime;

    private int gender;
    private int healthType;
    private int unit;
    private int temperatureUnit;
    private int height;
    private float weight;
    private int goalNum;
    private int goalExerciseTime;
    private int goalExerciseCount;
    private int goalActiveTime;
    private int goalActiveKcal;
    private int goalIntensityTime;
    private int info;
    private int isVip;
    private long dueTime;
    private int len;
    private int intervals;
    private long lastDate;
    private int listType;
    private String descInfo;
    private String phone;
    private String email;

    private int areaId;

    private float distance;
    private String aiDueTime;
    private int aIVipStatus;
    private String aIVipDesc;

    private int activityNum;
    /* 好友数*/
    private int friendNum;
    /* 等级*/
    private int levelNum;
    /* 徽章数*/
    private int medalNum;
    /* 步数*/
    private int stepNum;
    /* 积分*/
    private int integralScore;
    private long aiDueTimeStamp;

    /**
     * Public and not part of any JSON payload built here, so it never reaches the server through
     * these methods.
     */
    public String avatarLocalFile;

    /**
     * Codes passed as the updateType argument of toChangeString and changeRainbowTargetString,
     * which copy them unchanged into the "updateType" key; the values are not contiguous, so add
     * new codes by explicit value rather than by position.
     */
    public static class UserInfoUpdateType {
        public static final int NICNAME = 2;
        public static final int AVATAR = 3;
        public static final int GENDER = 4;
        public static final int BIRTHDAY = 5;
        public static final int HEIGHT = 6;
        public static final int WEIGHT = 7;
        public static final int GOALNUM = 8;
        public static final int EXERCISE_DURATION = 13;
        public static final int NUM_ACTIVITY = 14;
        public static final int ACTIVITY_HOUR = 16;
        public static final int ACTIVE_HEAT = 17;
    }

    /**
     * Starts at 0 and is reached through getMemberFreeStatus and setMemberFreeStatus, whose names
     * differ from the field's.
     */
    public int member7dFreeActivityStatus = 0;


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAreaCid() {
        return areaCid;
    }

    public void setAreaCid(int areaCid) {
        this.areaCid = areaCid;
    }

    public String getAreaCname() {
        return areaCname;
    }

    public void setAreaCname(String areaCname) {
        this.areaCname = areaCname;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaPid() {
        return areaPid;
    }

    public void setAreaPid(int areaPid) {
        this.areaPid = areaPid;
    }

    public String getAreaPname() {
        return areaPname;
    }

    public void setAreaPname(String areaPname) {
        this.areaPname = areaPname;
    }

    /**
     * Area fields are declared here, below their accessors; only areaId is written into the JSON
     * payloads.
     */
    private int areaCid;
    private String areaCname;
    private int areaPid;
    private String areaPname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    /**
     * 获取年龄
     */
    public int getAge() {
        // A zero birthday means unset and yields age 0 instead of an age counted from 1970.
        if (birthday == 0) return 0;

        Calendar calendar = Calendar.getInstance();
        // The multiplication is done in long because birthday is long, so seconds up to far-future
        // dates convert without overflow.
        calendar.setTimeInMillis(birthday * 1000);

        int oldYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; the +1 is applied to both dates, so the comparison below
        // is unaffected and the values read as 1 to 12.
        int oldMonth = calendar.get(Calendar.MONTH) + 1;
        int oldDay = calendar.get(Calendar.DAY_OF_MONTH);


        // Both calendars use the device's default time zone, so a birthday near midnight UTC can
        // fall on a different day than the one the server stored.
        Calendar calendarNow = Calendar.getInstance();

        int newYear = calendarNow.get(Calendar.YEAR);
        int newMonth = calendarNow.get(Calendar.MONTH) + 1;
        int newDay = calendarNow.get(Calendar.DAY_OF_MONTH);

        // Counts full years: with a year difference of 24, birth month 8 day 15 and today month 8
        // day 14, the same-month branch sees 14 < 15 and returns 23; on day 15 it returns 24.
        int age = newYear - oldYear; // 相差年分

        if (newMonth < oldMonth) { // 月份,日期 一个小于都减一年
            age--;
        } else if (newMonth == oldMonth) {
            if (newDay < oldDay) {
                age--;
            }
        }

        // A birthday later than today gives a negative difference, which is clamped to 0.
        if (age < 0) age = 0;

        return age;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGoalNum() {
        return goalNum;
    }

    public void setGoalNum(int goalNum) {
        this.goalNum = goalNum;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        // Returns "" for null or empty so the JSON builders always emit a "nickname" key; org.json
        // drops a key whose value is null.
        if (TextUtils.isEmpty(nickname))
            return "";
        else
            return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }


    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public int getHealthType() {
        return healthType;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public int getIntervals() {
        return intervals;
    }

    public void setIntervals(int intervals) {
        this.intervals = intervals;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public void setDescInfo(String descInfo) {
        this.descInfo = descInfo;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIntegralScore() {
        return integralScore;
    }

    public void setIntegralScore(int integralScore) {
        this.integralScore = integralScore;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getAppTime() {
        return appTime;
    }

    public void setAppTime(int appTime) {
        this.appTime = appTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }


    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getGoalExerciseTime() {
        return goalExerciseTime;
    }

    public void setGoalExerciseTime(int goalExerciseTime) {
        this.goalExerciseTime = goalExerciseTime;
    }

    public int getGoalExerciseCount() {
        return goalExerciseCount;
    }

    public void setGoalExerciseCount(int goalExerciseCount) {
        this.goalExerciseCount = goalExerciseCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getGoalActiveTime() {
        return goalActiveTime;
    }

    public void setGoalActiveTime(int goalActiveTime) {
        this.goalActiveTime = goalActiveTime;
    }

    public int getGoalIntensityTime() {
        return goalIntensityTime;
    }

    public void setGoalIntensityTime(int goalIntensityTime) {
        this.goalIntensityTime = goalIntensityTime;
    }

    public int getGoalActiveKcal() {
        return goalActiveKcal;
    }

    public void setGoalActiveKcal(int goalActiveKcal) {
        this.goalActiveKcal = goalActiveKcal;
    }

    public int getMemberFreeStatus() {
        return member7dFreeActivityStatus;
    }

    public void setMemberFreeStatus(int member7dFreeActivityStatus) {
        this.member7dFreeActivityStatus = member7dFreeActivityStatus;
    }

    @Override
    public String toString() {
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put("areaId", areaId);
            obj.put("birthday", birthday);
            obj.put("createTime", System.currentTimeMillis() / 1000);
            obj.put("gender", gender);
            obj.put("goalNum", goalNum);
            obj.put("healthType", healthType);
            obj.put("height", height);
            obj.put("intervals", intervals);
            obj.put("lastDate", lastDate);
            obj.put("len", len);
            obj.put("listType", listType);
            obj.put("locale", SystemUtils.getLanguage().getLanguage());
            obj.put("nickname", getNickname());
            obj.put("nowTime", System.currentTimeMillis() / 1000);
            obj.put("system", 1);
            obj.put("unit", unit);
            obj.put("temperatureUnit", temperatureUnit);
            obj.put("updateTime", System.currentTimeMillis() / 1000);
            // The float widens to double for JSONObject, so fractions print with extra digits,
            // e.g. 60.1f appears as 60.099998474121094; a NaN or infinite weight makes put throw
            // JSONException.
            obj.put("weight", weight);
            obj.put("phone", phone);
            obj.put("email", email);
            obj.put("userIdEncrypt", userIdEncrypt);
            obj.put("goalExerciseTime", goalExerciseTime);
            obj.put("goalExerciseCount", goalExerciseCount);
            obj.put("goalActiveKcal", goalActiveKcal);

            return obj.toString();
        } catch (JSONException e) {
            Log.e(TAG, "user model to string json error");
            return super.toString();
        }
    }

    /**
     * Builds a profile-update body tagged with updateType. appTime is the current epoch seconds
     * rather than the appTime field, and a null avatar drops the "avatarUrl" key. Contact fields
     * and userIdEncrypt are not included.
     */
    public String toChangeString(int updateType) {
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put("appTime", System.currentTimeMillis() / 1000);
            obj.put("areaId", areaId);
            obj.put("avatarUrl", avatar);
            obj.put("birthday", birthday);
            obj.put("gender", gender);
            obj.put("goalNum", goalNum);
            obj.put("healthType", healthType);
            obj.put("height", height);
            obj.put("listType", listType);
            obj.put("locale", SystemUtils.getLanguage().getLanguage());
            obj.put("nickname", getNickname());
            obj.put("system", 1);
            obj.put("temperatureUnit", temperatureUnit);
            obj.put("unit", unit);
            obj.put("updateType", updateType);
            obj.put("weight", weight);
            obj.put("goalExerciseTime", goalExerciseTime);
            obj.put("goalExerciseCount", goalExerciseCount);
            obj.put("goalActiveKcal", goalActiveKcal);

            return obj.toString();
        } catch (JSONException e) {
            Log.e(TAG, "user model change string error");
            return this.toString();
        }
    }

    /**
     * Builds a body with only the activity-time, exercise-time and active-kcal targets plus
     * updateType and the current epoch seconds as appTime. All values are int or long, unlike the
     * profile builders, which also put weight as a double.
     */
    public String changeRainbowTargetString(int updateType) {
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put("appTime", System.currentTimeMillis() / 1000);
            obj.put("updateType", updateType);
            obj.put("goalActiveTime", goalActiveTime);
            obj.put("goalExerciseTime", goalExerciseTime);
            obj.put("goalActiveKcal", goalActiveKcal);

            return obj.toString();
        } catch (JSONException e) {
            // Any failure returns the full profile string from toString instead of the target-only
            // body.
            Log.e(TAG, "user model change rainbow target string error");
            return this.toString();
        }
    }

    /**
     * Kept as a string alongside the numeric aiDueTimeStamp; nothing in this class converts one to
     * the other or keeps them consistent.
     */
    public String getAiDueTime() {
        return aiDueTime;
    }

    public void setAiDueTime(String aiDueTime) {
        this.aiDueTime = aiDueTime;
    }

    public int getaIVipStatus() {
        return aIVipStatus;
    }

    public void setaIVipStatus(int aIVipStatus) {
        this.aIVipStatus = aIVipStatus;
    }

    public String getaIVipDesc() {
        return aIVipDesc;
    }

    public void setaIVipDesc(String aIVipDesc) {
        this.aIVipDesc = aIVipDesc;
    }

    /**
     * Set independently of aiDueTime; callers that update one must update the other themselves if
     * both are read.
     */
    public long getAiDueTimeStamp() {
        return aiDueTimeStamp;
    }

    public void setAiDueTimeStamp(long aiDueTimeStamp) {
        this.aiDueTimeStamp = aiDueTimeStamp;
    }
}

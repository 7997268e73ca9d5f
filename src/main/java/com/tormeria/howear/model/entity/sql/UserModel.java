/*
 * Holds one user's account, profile, unit settings, activity counters and membership fields as an
 * ObjectBox entity, and renders them for network requests and display. Plain getters and setters
 * carry state in and out. toString and toChangeString each build a JSON payload from a chosen
 * subset of those fields plus the current time in seconds. The display helpers turn gender,
 * birthday, weight and step goal into text through StringDao lookups and unit conversion.
 */
package com.tormeria.howear.model.entity.sql;

import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.UnitConvertUtils;

import java.util.Locale;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ObjectBox persists each non-transient field, so renaming, retyping or removing a field changes
 * the stored schema rather than only this class.
 */
@Entity
public class UserModel {
    /**
     * Under ObjectBox rules, an id of 0 marks the object as new when it is put, and the store then
     * assigns the id.
     */
    @Id
    private long id;
    private String TAG;
    private String account;//账户
    private String token;
    private int areaCid;//国家id
    private String areaCname;//国家名.
    private int areaId;//地区id
    private int areaPid;//州AreaPid
    private String areaPname;//州AreaPname
    private String avatar;//头像
    /**
     * Held in seconds, as getBirthdayStr multiplies it by 1000 before formatting.
     */
    private long birthday;//生日
    private int gender;//性别，1-男，其他-女
    private int height;//身高
    /**
     * Always kept in kilograms; getWeightStr converts for display when unit is not 1.
     */
    private float weight;//体重，单位kg
    private int uid;//用户id
    private String nickname;//用户昵称
    private int goalNum;//步数目标
    /**
     * getWeightStr treats 1 as show-in-kilograms and every other value as pounds.
     */
    private int unit;//公制单位，英制单位
    private int temperatureUnit;//温度单位
    private int healthType;
    private int listType;
    private long lastDate;
    private int intervals;
    private int len;
    private String phone;
    private String email;

    public UserModel() {
    }

    public int getUnit() {
        return unit;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBirthday() {
        return birthday;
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
        // Returns "" whenever Is.isEmpty reports the nickname empty, so both JSON payloads and
        // display text get a string instead of null.
        if (Is.isEmpty(nickname)) return "";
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

    /**
     * Declared between accessors, but ObjectBox stores it the same as the fields above.
     */
    private int info;

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }

    /**
     * Counters and distance with plain accessors; neither JSON payload includes them.
     */
    private int activityNum;
    private float distance;
    private int friendNum;
    private int levelNum;
    private int medalNum;
    private int stepNum;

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

    /**
     * Declared after its accessors, which Java allows; all six fields here are persisted like the
     * rest.
     */
    private String descInfo;
    private long dueTime;//过期时间
    private int isVip;//是否vip会员
    private int integralScore;//积分值.
    private int signCount;//连续签到次数.
    private int appTime;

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

    @Override
    public String toString() {
        try {
            JSONObject j = new JSONObject();
            j.put("areaId", areaId);
            j.put("birthday", birthday);
            j.put("createTime", System.currentTimeMillis() / 1000);
            j.put("gender", gender);
            j.put("goalNum", goalNum);
            j.put("healthType", healthType);
            j.put("height", height);
            j.put("intervals", intervals);
            j.put("lastDate", lastDate);
            j.put("len", len);
            j.put("listType", listType);
            j.put("locale", Get.getLanguage().getLanguage());
            j.put("nickname", getNickname());
            j.put("nowTime", System.currentTimeMillis() / 1000);
            j.put("system", 1);
            j.put("unit", unit);
            j.put("temperatureUnit", temperatureUnit);
            j.put("updateTime", System.currentTimeMillis() / 1000);
            j.put("weight", weight);
            // With org.json, putting a null value removes the key, so a null phone or email leaves
            // that key out instead of writing null.
            j.put("phone", phone);
            j.put("email", email);
            return j.toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }

    /**
     * Builds the change payload: the parameter shadows the appTime field and is written under
     * updateType, while the appTime key gets the current time in seconds. avatar is sent as
     * avatarUrl. On JSONException it returns the full-profile toString JSON instead.
     */
    public String toChangeString(int appTime) {
        try {
            JSONObject j = new JSONObject();
            j.put("appTime", System.currentTimeMillis() / 1000);
            j.put("areaId", areaId);
            j.put("avatarUrl", avatar);
            j.put("birthday", birthday);
            j.put("gender", gender);
            j.put("goalNum", goalNum);
            j.put("healthType", healthType);
            j.put("height", height);
            j.put("listType", listType);
            j.put("locale", Get.getLanguage().getLanguage());
            j.put("nickname", getNickname());
            j.put("system", 1);
            j.put("temperatureUnit", temperatureUnit);
            j.put("unit", unit);
            j.put("updateType", appTime);
            j.put("weight", weight);
            return j.toString();
        } catch (JSONException e) {
            return toString();
        }
    }

    public String getSexStr() {
        // Only gender 1 selects the "nan" string; 0, 2 or any other value selects "nv".
        return StringDao.getString(getGender() == 1 ? "nan" : "nv");
    }

    public String getBirthdayStr(){
        // Seconds are scaled to milliseconds first, e.g. a birthday of 86400 becomes 86,400,000 ms
        // before formatting as year-month-day.
        return DateSupport.toString(getBirthday() * 1000,"yyyy-MM-dd");

    }

    public String getWeightStr(){
        if (getUnit() == 1) {
            // "%s" prints the raw float, so 70.5 becomes "70.5kg" and 70 becomes "70.0kg", with no
            // rounding and no explicit locale.
            return String.format("%skg", getWeight());
        } else {
            // Converts kilograms with Kilo2Lb and prints one decimal under Locale.ENGLISH, so the
            // separator is always a dot, followed by the "lb" string.
            return String.format(Locale.ENGLISH, "%.1f" + StringDao.getString("lb"), UnitConvertUtils.getInstance().Kilo2Lb(getWeight()));
        }
    }

    public String getGoalNumStr(){
        // Appends the "set_bu" string to the goal with no separator, e.g. a goal of 8000 prints as
        // "8000" followed directly by that text.
        return String.format("%s%s", getGoalNum(),StringDao.getString("set_bu"));
    }
}

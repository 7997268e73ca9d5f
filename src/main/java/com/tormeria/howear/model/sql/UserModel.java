/*
 * Holds one user's profile, settings and counters as plain mutable fields, written to the store by
 * UserModelCursor. Besides its accessors, it builds display text: getSexStr and getGoalNumStr look
 * labels up by key through StringDao, getBirthdayStr formats the birthday (held in seconds), and
 * getWeightStr shows kilograms or converted pounds depending on unit. toString turns a chosen
 * subset of fields into JSON text, adding current time stamps in seconds.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.UnitConvertUtils;

import java.util.Locale;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModel {

    /**
     * UserModelCursor.put writes the assigned store id back here through setId.
     */
    private long id;

    private String TAG;

    private String account;

    private String token;

    private int areaCid;

    private String areaCname;

    private int areaId;

    private int areaPid;

    private String areaPname;

    private String avatar;

    /**
     * Held in seconds: getBirthdayStr multiplies it by 1000 before formatting, while toString
     * sends the raw value.
     */
    private long birthday;

    /**
     * getSexStr tests only for 1; every other value, 0 included, selects the "nv" label key.
     */
    private int gender;

    private int height;

    /**
     * Kept in kilograms whatever unit holds; getWeightStr converts to pounds only for display.
     */
    private float weight;

    private int uid;

    private String nickname;

    private int goalNum;

    /**
     * getWeightStr shows kilograms when this is 1 and pounds for any other value.
     */
    private int unit;

    private int temperatureUnit;

    private int healthType;

    private int listType;

    private long lastDate;

    private int intervals;

    private int len;

    private int activityNum;

    private float distance;

    private int friendNum;

    private int levelNum;

    private int medalNum;

    private int stepNum;

    private int info;

    private String phone;

    private String email;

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
        // Anything Is.isEmpty reports as empty comes back as "", so toString and
        // UserModelCursor.put receive that "" instead of the stored field.
        if (Is.isEmpty(nickname))
            return "";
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

    @Override
    public String toString() {
        try {
            // Only the keys put below are sent; id, TAG, account, token, uid, avatar, the area
            // names and counters such as stepNum are left out.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("areaId", areaId);
            jsonObject.put("birthday", birthday);
            // createTime, nowTime and updateTime each read the clock separately and divide
            // milliseconds by 1000 to get whole seconds, so they can differ by one if a second
            // boundary passes between the reads.
            jsonObject.put("createTime", System.currentTimeMillis() / 1000L);
            jsonObject.put("gender", gender);
            jsonObject.put("goalNum", goalNum);
            jsonObject.put("healthType", healthType);
            jsonObject.put("height", height);
            jsonObject.put("intervals", intervals);
            jsonObject.put("lastDate", lastDate);
            jsonObject.put("len", len);
            jsonObject.put("listType", listType);
            // Sends the language part of whatever Get.getLanguage() returns, not the stored user
            // fields.
            jsonObject.put("locale", Get.getLanguage().getLanguage());
            jsonObject.put("nickname", getNickname());
            jsonObject.put("nowTime", System.currentTimeMillis() / 1000L);
            // Always the constant 1, whatever the object holds.
            jsonObject.put("system", 1);
            jsonObject.put("unit", unit);
            jsonObject.put("temperatureUnit", temperatureUnit);
            jsonObject.put("updateTime", System.currentTimeMillis() / 1000L);
            // org.json rejects a NaN or infinite number, so such a weight throws here and sends
            // control to the catch below.
            jsonObject.put("weight", weight);
            // With org.json, putting a null value removes that key, so a null phone or email
            // leaves the key out of the output rather than writing null.
            jsonObject.put("phone", phone);
            jsonObject.put("email", email);
            return jsonObject.toString();
        } catch (JSONException e) {
            // Falls back to Object's default class-and-hash text whenever any put above throws.
            return super.toString();
        }
    }

    public String getSexStr() {
        return StringDao.getString(getGender() == 1 ? "nan" : "nv");
    }

    public String getBirthdayStr() {
        // Turns seconds into milliseconds before formatting as year-month-day; birthday is already
        // a long, so the multiplication is done in long arithmetic.
        return DateSupport.toString(getBirthday() * 1000L, "yyyy-MM-dd");
    }

    public String getWeightStr() {
        // For example, unit 1 with weight 70.5 gives "70.5kg": %s uses the float's own text form,
        // so nothing is rounded.
        if (getUnit() == 1) {
            return String.format("%skg", getWeight());
        } else {
            // Converts kilograms with Kilo2Lb and rounds to one decimal. Locale.ENGLISH keeps the
            // decimal point as '.', and the "lb" label is joined into the format pattern itself.
            return String.format(Locale.ENGLISH, "%.1f" + StringDao.getString("lb"),
                    UnitConvertUtils.getInstance().Kilo2Lb(getWeight()));
        }
    }

    public String getGoalNumStr() {
        // For example, goalNum 8000 gives "8000" followed directly by the "set_bu" label text,
        // with no space between them.
        return String.format("%s%s", getGoalNum(), StringDao.getString("set_bu"));

    }
}

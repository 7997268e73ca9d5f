/*
 * Describes one feature tile for a device or user: which feature it is (featuresType, one of the
 * int codes below), its place in the order (index) and whether it is switched on (show), plus a
 * set of friend-location fields. DeviceFeaturesModelCursor writes every field here to the store
 * except object. object carries in-memory data for the tile, and dataIsNull inspects it for three
 * feature types. getItemType gives the list adapter the index.
 */
package com.tormeria.howear.model.entity.sql;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tormeria.howear.model.entity.health.BloodGlucoseDataInfoBean;
import com.tormeria.howear.model.entity.health.HomeFeatureValidActiveInfo;
import com.tormeria.howear.model.entity.health.WeightModel;
import com.tormeria.howear.remote.Constants;

public class DeviceFeaturesModel implements MultiItemEntity {

    /**
     * Feature codes stored in featuresType. Every value in this class is distinct, so a stored
     * code maps back to exactly one constant, and a new code must not reuse an existing number.
     */
    public static final int LOCATION = 67;
    public static final int LOCATIONHINT = 1167;

    public static final int STEP = 1; //步数
    public static final int WEATHER = 6; //天气
    public static final int HEARTRATE = 5; //心率
    public static final int BLOOD_OXYGEN = 4; //血氧
    public static final int BLOOD_PRESSURE = 3; //血压
    public static final int MEASUREMENT = 8; //  一键测量

    public static final int MOTION_RECORD = 47; // 运动记录
    public static final int SLEEP = 7; //  睡眠
    public static final int BRIGHT_SCREEN = 19; // 亮屏
    public static final int ALARM_CLOCK = 13; //  闹钟
    public static final int SEDENTARY_REMINDER = 12; //  久坐提醒
    public static final int MUSIC_CONTROL = 18; //  音乐控制
    public static final int FIND_PHONE = 16; // 查找手机
    public static final int SHAKE_TO_TAKE_PICTURES = 17; // 摇一摇拍照

    public static final int OTA = 21;//OTA升级
    public static final int HEALTH_REPORT = 23;//健康报告
    public static final int TIME_SYSTEM = 25;//时间制式
    public static final int UNIT_SWITCH = 26;//单位切换
    public static final int SPORTS = 27;//运动


    public static final int NOTIFICATION = 11;//通知
    public static final int CONTACT = 10;//电话本
    public static final int IMMUNITY = 31;//免疫力
    public static final int TEMPERATURE = 30;//温度
    public static final int ECG = 28;//心电
    public static final int RESET = 15; // 恢复出厂设置
    public static final int FIND_BOND = 14; // 找手环
    public static final int MENSTRUATION_ASSISTANT = 34; // 月经助手

    public static final int FATIGUE = 48;
    public static final int VALID_ACTIVITY = 49;


    public static final int TEMPERATURE_UNIT_SWITCH = 65; //体温单位切换

    public static final int BLOOD_SUGAR = 64; //血糖
    public static final int BREATHE = 66; //呼吸率
    public static final int MING_PIAN = 63;//名片
    public static final int QIAN_BAO = 62;//钱包

    public static final int RANKING = 50; //排行榜
    public static final int MEDAL = 51; //勋章
    public static final int GRADE = 52; //等级

    /**
     * These four codes sit in the 10001 to 10004 range, well apart from the small feature numbers
     * used elsewhere in the class.
     */
    public static final int OtherSettings = 10002;//其它设置
    public static final int HealthReminder = 10001;//健康提醒
    public static final int BackgroundProtection = 10003;// 后台保活
    public static final int UseGuidance = 10004;// 使用引导


    public static final int REMIND_TRAVEL = 61;//出行
    public static final int REMIND_BOOK = 60;//看书
    public static final int REMIND_EAT = 59;//吃药
    public static final int REMIND_SPORT = 58;//运动
    public static final int REMIND_LOOK = 57;//看手机
    public static final int REMIND_HR = 56;//心率
    public static final int DrinkWater = 55;//喝水

    public static final int QR_CODE = 54; // 我的二维码
    public static final int SCAN_CODE = 53; // 扫码
    public static final int DIAL_MARKET = 44;//表盘市场
    public static final int WEIGHT = 46;//体脂秤
    public static final int SCREENSAVER = 36;//屏保
    public static final int NFC_CARD = 121;

    /**
     * Every constructor except the no-argument one sets this from Constants.getDataBaseKey(). It
     * is written as the TAG property, so queries can select rows by it.
     */
    private String TAG;

    /**
     * Row id in the store. It is 0 until the first put, and put then writes the assigned id back
     * through setId.
     */
    private long id;

    private String mac;
    private long userId;
    // type  表示功能类型 ，对应上面的类型
    private int featuresType;
    // index 为该功能排序索引
    private int index;
    // 该功能是否开启
    private boolean show;
    /**
     * Not a stored property: the cursor's put never writes it, so it holds only in-memory data.
     * Its expected class depends on featuresType, as dataIsNull shows.
     */
    private Object object;

    /**
     * Returns the sort index rather than featuresType, so the adapter tells items apart by index
     * value. Two items with the same index share one view type.
     */
    @Override
    public int getItemType() {
        return index;
    }

    public DeviceFeaturesModel(String mac,long userId, int featuresType, int index, boolean show) {
        this.TAG = Constants.getDataBaseKey();
        this.mac = mac;
        this.userId = userId;
        this.featuresType = featuresType;
        this.index = index;
        this.show = show;
    }

    /**
     * userId is left at 0 here.
     */
    public DeviceFeaturesModel(String mac, int featuresType, int index, boolean show) {
        this.TAG = Constants.getDataBaseKey();
        this.mac = mac;
        this.featuresType = featuresType;
        this.index = index;
        this.show = show;
    }

    /**
     * Sets mac to an empty string rather than null, so put still writes a mac value for these rows
     * instead of skipping it.
     */
    public DeviceFeaturesModel(long userId, int featuresType, int index, boolean show) {
        this.TAG = Constants.getDataBaseKey();
        this.userId = userId;
        this.mac = "";
        this.featuresType = featuresType;
        this.index = index;
        this.show = show;
    }

    /**
     * Neither mac nor userId is given: mac becomes an empty string and userId stays 0.
     */
    public DeviceFeaturesModel(int featuresType, int index, boolean show) {
        this.TAG = Constants.getDataBaseKey();
        this.mac = "";
        this.featuresType = featuresType;
        this.index = index;
        this.show = show;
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

    public String getMac() {
        return mac;
    }

    public void setMac(String macAddress) {
        this.mac = macAddress;
    }

    public int getFeaturesType() {
        return featuresType;
    }

    public void setFeaturesType(int type) {
        this.featuresType = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
    /**
     * These friend-location fields are package-private because DeviceFeaturesModelCursor reads
     * them directly instead of through getters. Moving either class out of this package would
     * break put.
     */
    long friendUserId;
    String userAvatar;
    String friendNickName;
    String locationString;
    String locationBitmapString;
    long friendLocationTimeStamp;

    /**
     * Fills every stored field; only object is left null.
     */
    public DeviceFeaturesModel(String mac, long userId, long friendUserId,
                               String userAvatar, String friendNickName, String locationString, String locationBitmapString,
                               long friendLocationTimeStamp, int featuresType, int index, boolean show) {
        this.TAG = Constants.getDataBaseKey();
        this.mac = mac;
        this.userId = userId;
        this.friendUserId = friendUserId;
        this.userAvatar = userAvatar;
        this.friendNickName = friendNickName;
        this.locationString = locationString;
        this.locationBitmapString = locationBitmapString;
        this.friendLocationTimeStamp = friendLocationTimeStamp;
        this.featuresType = featuresType;
        this.index = index;
        this.show = show;
    }

    /**
     * Leaves every field at its default, including a null TAG and mac, which put then leaves out
     * of the row.
     */
    public DeviceFeaturesModel() {
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setFriendNickName(String friendNickName) {
        this.friendNickName = friendNickName;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public void setFriendLocationTimeStamp(long friendLocationTimeStamp) {
        this.friendLocationTimeStamp = friendLocationTimeStamp;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getFriendNickName() {
        return friendNickName;
    }

    public String getLocationString() {
        return locationString;
    }

    public long getFriendLocationTimeStamp() {
        return friendLocationTimeStamp;
    }

    public String getLocationBitmapString() {
        return locationBitmapString;
    }

    public void setLocationBitmapString(String locationBitmapString) {
        this.locationBitmapString = locationBitmapString;
    }

    /**
     * Tells whether the tile has no data to show. It returns true when object is null, and true
     * for every feature type except the three listed cases, which check their list for null or
     * empty. For those three, object must hold the matching class or the cast throws
     * ClassCastException. For example, WEIGHT with a WeightModel whose list has 2 entries returns
     * false, while STEP with any object returns true.
     */
    @Deprecated
    public boolean dataIsNull(){
        if(getObject() == null){
            return true;
        }
        switch (getFeaturesType()){
            // Placing default first does not change matching: the switch still tries the explicit
            // cases before falling back to it.
            default:
                return true;
            case WEIGHT:
                return ((WeightModel) getObject()).getList()==null || ((WeightModel) getObject()).getList().isEmpty();
            case BLOOD_SUGAR:
                return ((BloodGlucoseDataInfoBean) getObject()).getPointList()==null || ((BloodGlucoseDataInfoBean) getObject()).getPointList().isEmpty();
            case VALID_ACTIVITY:
                return ((HomeFeatureValidActiveInfo) getObject()).getList()==null || ((HomeFeatureValidActiveInfo) getObject()).getList().isEmpty();
        }
    }
}

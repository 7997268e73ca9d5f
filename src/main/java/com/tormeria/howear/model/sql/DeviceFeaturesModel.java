/*
 * Persisted ObjectBox entity that records one feature entry for a device: which feature it is
 * (featuresType, one of the codes below), its position (index), whether it is shown, and an
 * optional device mac, all stamped with a TAG. It also serves as a list item for a multi-type
 * adapter through getItemType. It carries a payload in object that is never stored, and dataIsNull
 * inspects that payload by casting it according to featuresType. The companion cursor writes TAG
 * and mac only when they are non-null, so the constructor used decides what gets stored.
 */
package com.tormeria.howear.model.sql;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.model.HomeFeatures.BloodGlucoseDataInfoBean;
import com.tormeria.howear.model.entity.health.HomeFeatureValidActiveInfo;
import com.tormeria.howear.model.WeightModel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

@Entity
public class DeviceFeaturesModel implements MultiItemEntity {
    @Id
    private long id;
    private String TAG;
    private String mac;
    private int featuresType;
    private int index;
    private boolean show;

    /**
     * Feature codes held in featuresType and switched on in dataIsNull; the values are not
     * contiguous, so a new code must not reuse an existing number.
     */
    public static final int STEP = 1;
    public static final int WEATHER = 6;//天气
    public static final int TEMPERATURE = 30;//体温
    public static final int IMMUNITY = 31;//免疫力
    public static final int HEARTRATE = 5;//心率
    public static final int BLOOD_PRESSURE = 3;//血压
    public static final int BLOOD_OXYGEN = 4;//血氧
    public static final int SLEEP = 7;//睡眠
    public static final int NOTIFICATION = 11;
    public static final int SPORTS = 27;//运动
    public static final int CONTACT = 10;
    public static final int BLOOD_SUGAR = 64;//血糖
    public static final int HEALTH_REPORT = 23;
    public static final int ECG = 28;//心电
    public static final int MEASUREMENT = 8;
    public static final int REMIND_TRAVEL = 61;//行程提醒
    public static final int MEDAL = 51;//勋章
    public static final int DIAL_MARKET = 44;//表盘市场
    public static final int MENSTRUATION_ASSISTANT = 34;//月经助手
    public static final int BRIGHT_SCREEN = 19;//亮屏
    public static final int FIND_BOND = 14;//找手表
    public static final int MUSIC_CONTROL = 18;//音乐控制
    public static final int TIME_SYSTEM = 25;//时间制式
    public static final int UNIT_SWITCH = 26;//单位切换
    public static final int SEDENTARY_REMINDER = 12;
    public static final int SHAKE_TO_TAKE_PICTURES = 17;
    public static final int REMIND_HR = 56;
    public static final int REMIND_SPORT = 58;//运动提醒
    public static final int REMIND_EAT = 59;//进食提醒
    public static final int FIND_PHONE = 16;//查找手机
    public static final int REMIND_LOOK = 57;//看屏提醒
    public static final int REMIND_BOOK = 60;
    public static final int RESET = 15;//恢复出厂
    public static final int DrinkWater = 55;//喝水提醒
    public static final int QR_CODE = 54;//二维码
    public static final int RANKING = 50;//排行榜
    public static final int SCREENSAVER = 36;//屏保
    public static final int GRADE = 52;//等级
    public static final int SCAN_CODE = 53;
    public static final int ALARM_CLOCK = 13;
    public static final int FATIGUE = 48;
    public static final int OTA = 21;//OTA
    public static final int VALID_ACTIVITY = 49;
    public static final int MOTION_RECORD = 47;//运动记录
    public static final int WEIGHT = 46;//体重
    public static final int QIAN_BAO = 62;//钱宝
    public static final int MING_PIAN = 63;//名片

    /**
     * These four codes lie above 10000, apart from the rest of the codes.
     */
    public static final int HealthReminder = 10001;//健康提醒
    public static final int BackgroundProtection = 10003;//后台保护
    public static final int OtherSettings = 10002;//其他设置
    public static final int UseGuidance = 10004;//使用指南


    /**
     * Not persisted; holds runtime data that goes with the feature and is null on any object
     * loaded from the store.
     */
    @Transient
    private Object object;

    /**
     * Leaves TAG and mac null, and a put of such an object leaves both properties out of the
     * stored record.
     */
    public DeviceFeaturesModel() {
    }

    /**
     * Both constructors stamp TAG with Constants.getDataBaseKey() at creation time.
     */
    public DeviceFeaturesModel(String mac, int featuresType, int index, boolean show) {
        this.TAG = Constants.getDataBaseKey();
        this.mac = mac;
        this.featuresType = featuresType;
        this.index = index;
        this.show = show;
    }

    public DeviceFeaturesModel(int featuresType, int index, boolean show) {
        this.TAG = Constants.getDataBaseKey();
        // An empty string rather than null, so the cursor still writes mac, unlike for an object
        // from the no-argument constructor.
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

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getFeaturesType() {
        return featuresType;
    }

    public void setFeaturesType(int featuresType) {
        this.featuresType = featuresType;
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

    /**
     * The adapter picks the view type from this value, so items are told apart by index, not
     * featuresType; two entries with the same index get the same view type.
     */
    @Override
    public int getItemType() {
        return index;
    }

    @Deprecated
    public boolean dataIsNull() {
        // A missing payload counts as empty for every feature type.
        if (getObject() == null) {
            return true;
        }
        // Only three types look inside the payload, and it must be of the class cast for its type
        // or a ClassCastException is thrown. Example: featuresType 46 with a WeightModel whose
        // list is empty returns true, and featuresType 1 returns true whatever the payload holds.
        switch (getFeaturesType()) {
            case WEIGHT:
                // A null list and an empty list both count as no data.
                return ((WeightModel) getObject()).getList() == null || ((WeightModel) getObject()).getList().isEmpty();
            case VALID_ACTIVITY:
                return ((HomeFeatureValidActiveInfo) getObject()).getList() == null ||
                        ((HomeFeatureValidActiveInfo) getObject()).getList().isEmpty();
            case BLOOD_SUGAR:
                return ((BloodGlucoseDataInfoBean) getObject()).getList() == null ||
                        ((BloodGlucoseDataInfoBean) getObject()).getList().isEmpty();
            default:
                return true;
        }

    }
}

/*
 * Holds one device health reading: a category label, a data type string, two float values, an
 * optional text value, a timestamp, a warning flag and two upload flags. The constructors differ
 * only in which of value2 and value3 they fill; the ones left out stay at 0.0 or null.
 * DeviceOtherDataModelCursor stores the object. It reads every field through the getters, except
 * isSendWarning, which it reads directly, and then writes the assigned id back through setId.
 */
package com.tormeria.howear.model.entity.sql.Device.Data;

import com.tormeria.howear.model.entity.health.BaseHealthBean;

public class DeviceOtherDataModel extends BaseHealthBean implements Comparable<DeviceOtherDataModel> {

    /**
     * Values meant for dataType. They are stored as plain strings, so a record matches only with
     * the same spelling and case; for example "Sleep" is not "SLEEP".
     */
    public static final String BREATHE_TYPE = "BREATHE";
    public static final String MET_TYPE = "MET";
    public static final String SLEEP_TYPE = "Sleep";
    public static final String STEP_TYPE = "Step";

    /**
     * Values meant for typeCategory, kept as Chinese labels. The cursor stores whatever string is
     * set, so queries must compare against these exact labels.
     */
    public static final String CATEGORY_HEART = "心率";
    public static final String CATEGORY_BLOODPRESSURE = "血压";
    public static final String CATEGORY_FATIGUE = "压力";
    public static final String CATEGORY_IMMUNITY = "免疫力";
    public static final String CATEGORY_BLOODOXYGEN = "血氧";
    public static final String CATEGORY_TEMPERATURE = "体温";
    public static final String CATEGORY_BLOOD_GLUCOSE = "血糖";

    /**
     * Boxed, so it can be null; the cursor then leaves the property out rather than unboxing it.
     * It is public, and the cursor reads the field directly instead of through a getter.
     */
    public Boolean isSendWarning = false;
    /**
     * Stays 0 until the object is stored. The cursor's put assigns a new id when it is 0 and
     * writes it back through setId.
     */
    private long id;
    private String TAG;
    private String typeCategory;//类别
    private String dataType;
    private float value1;
    private float value2;
    private String value3;
    private long timestamp;
    private boolean isUpToService;
    private boolean isUpToServiceFile;

    public DeviceOtherDataModel() {
    }

    /**
     * Leaves value3 null, and the cursor then stores it as absent.
     */
    public DeviceOtherDataModel(String typeCategory, float value1, float value2, long timestamp, String dataType) {
        this.typeCategory = typeCategory;
        this.value1 = value1;
        this.value2 = value2;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }

    /**
     * Leaves value2 at 0.0, which is stored like any other float, so a stored 0 cannot be told
     * apart from an unset value.
     */
    public DeviceOtherDataModel(String typeCategory, float value1, String value3,long timestamp,String dataType) {
        this.typeCategory = typeCategory;
        this.value1 = value1;
        this.value3 = value3;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }

    public DeviceOtherDataModel(String typeCategory, float value1, float value2,String value3,long timestamp, String dataType) {
        this.typeCategory = typeCategory;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }

    /**
     * Fills only value1; value2 stays 0.0 and value3 stays null.
     */
    public DeviceOtherDataModel(String typeCategory, float value1, long timestamp, String dataType) {
        this.typeCategory = typeCategory;
        this.value1 = value1;
        this.timestamp = timestamp;
        this.dataType = dataType;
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

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public float getValue1() {
        return value1;
    }

    public void setValue1(float value1) {
        this.value1 = value1;
    }

    public float getValue2() {
        return value2;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTypeCategory() {
        return typeCategory;
    }

    public void setTypeCategory(String typeCategory) {
        this.typeCategory = typeCategory;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }

    public boolean isUpToServiceFile() {
        return isUpToServiceFile;
    }

    public void setUpToServiceFile(boolean upToServiceFile) {
        isUpToServiceFile = upToServiceFile;
    }

    @Override
    public int compareTo(DeviceOtherDataModel o) {
        return 0;
    }
}

/*
 * Holds one physiological reading as an ObjectBox entity: a category label, up to two numeric
 * values plus an optional text value, a timestamp, a data-type string and two upload flags. When
 * the entity is put, DeviceOtherDataModelCursor reads every field through these getters and writes
 * the assigned id back through setId. The six CATEGORY_ constants are the labels intended for
 * typeCategory, so readings of different kinds share one box and are told apart by that string.
 */
package com.tormeria.howear.model.sql.Device.Data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DeviceOtherDataModel implements Comparable<DeviceOtherDataModel>{
    public static final String CATEGORY_HEART = "心率";
    public static final String CATEGORY_FATIGUE = "疲劳度";
    public static final String CATEGORY_BLOODPRESSURE = "血压";
    public static final String CATEGORY_BLOODOXYGEN = "血氧";
    public static final String CATEGORY_TEMPERATURE = "体温";
    public static final String CATEGORY_IMMUNITY = "免疫力";
    /**
     * Zero means the object is not yet stored. The cursor's put passes this value as the key and
     * then replaces it with the id the store returns.
     */
    @Id
    private long id;
    private String TAG;
    /**
     * 数据类别，取值为 CATEGORY_* 常量
     */
    private String typeCategory;

    /**
     * 测量值1
     */
    private float value1;
    private float value2;
    private String  value3;
    private long timestamp;
    private String dataType;
    //数据是否上传到服务器
    private boolean isUpToService;
    //数据文件是否上传到服务器
    private boolean isUpToServiceFile;
    public DeviceOtherDataModel(){}

    /**
     * Single-value form for categories with one number. value2 stays 0 and value3 stays null, so
     * the cursor skips value3 when writing.
     */
    public DeviceOtherDataModel(String CATEGORY_TYPE, float typeValue, long timestamp,String type) {
        this.typeCategory = CATEGORY_TYPE;
        this.value1 = typeValue;
        this.timestamp=timestamp;
        this.dataType=type;
    }

    /**
     * Two-value form for categories whose reading carries two numbers. value3 is still left null
     * here and must be set separately if needed.
     */
    public DeviceOtherDataModel(String CATEGORY_TYPE, float typeValue1,float typeValue2, long timestamp,String type) {
        this.typeCategory = CATEGORY_TYPE;
        this.value1 = typeValue1;
        this.value2 = typeValue2;
        this.timestamp=timestamp;
        this.dataType=type;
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
    public int compareTo(DeviceOtherDataModel blood) {
        return 0;
    }
}

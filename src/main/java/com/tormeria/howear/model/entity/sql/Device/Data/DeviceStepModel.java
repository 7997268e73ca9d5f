/*
 * Holds one step reading from a device: cumulative and interval step counts, calories, a
 * timestamp, a data type string and two upload flags. DeviceStepModelCursor stores it. The cursor
 * reads stepAll, step and kacl directly as fields and the rest through getters, then writes the
 * assigned id back through setId.
 */
package com.tormeria.howear.model.entity.sql.Device.Data;

import com.tormeria.howear.model.entity.health.BaseHealthBean;

/**
 * stepAll, step and kacl are package-private because DeviceStepModelCursor reads them directly;
 * making them private would break that cursor.
 */
public class DeviceStepModel extends BaseHealthBean {
    /**
     * Stays 0 until the first put, which assigns an id and sets it here.
     */
    private long id;
    private String TAG;
    //所有步数
    int stepAll;
    //该段时间步数
    int step;
    //活动卡路里
    int kacl;
    //时间戳
    private long timestamp;
    /**
     * Free-form string; the cursor stores it as absent when it is null.
     */
    private String dataType;

    private boolean isUpToService;
    private boolean isUpToServiceFile;

    public DeviceStepModel() {
    }

    /**
     * Leaves step at 0; the kcal argument goes into kacl.
     */
    public DeviceStepModel(int stepAll, int kcal, long timestamp, String type) {
        this.stepAll = stepAll;
        this.kacl = kcal;
        this.timestamp = timestamp;
        this.dataType = type;
    }

    /**
     * Stores both counts as given, without relating step to stepAll.
     */
    public DeviceStepModel(int stepAll, int step, int kcal, long timestamp, String type) {
        this.stepAll = stepAll;
        this.step = step;
        this.kacl = kcal;
        this.timestamp = timestamp;
        this.dataType = type;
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

    public int getStepAll() {
        return stepAll;
    }

    public void setStepAll(int stepAll) {
        this.stepAll = stepAll;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getKacl() {
        return kacl;
    }

    public void setKacl(int kacl) {
        this.kacl = kacl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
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
}

/*
 * Holds one step record as an ObjectBox entity: a running total, a step count, a value named kacl,
 * a timestamp, a data-type string and two upload flags. DeviceStepModelCursor writes it, reading
 * most fields through getters but reading stepAll, step and kacl directly.
 */
package com.tormeria.howear.model.sql.Device.Data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DeviceStepModel {

    /**
     * 0 until stored. The cursor's put replaces it with the id the store assigns.
     */
    @Id
    private long id;
    private String TAG;
    /**
     * These three fields are package-private rather than private because DeviceStepModelCursor, in
     * the same package, reads them directly; making them private would stop that class compiling.
     */
    int stepAll;
    int step;
    int kacl;
    private long timestamp;
    private String dataType;
    //数据是否上传到服务器
    private boolean isUpToService;
    //数据文件是否上传到服务器
    private boolean isUpToServiceFile;
    public DeviceStepModel(){}

    /**
     * The four-argument form leaves step at 0, so a put stores 0 for it.
     */
    public DeviceStepModel(int stepAll, int kacl, long timestamp,String type) {
        this.stepAll = stepAll;
        this.kacl = kacl;
        this.timestamp=timestamp;
        this.dataType=type;
    }
    public DeviceStepModel(int stepAll,int step,int kacl, long timestamp,String type) {
        this.stepAll = stepAll;
        this.step = step;
        this.kacl = kacl;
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

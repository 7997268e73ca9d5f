package com.tormeria.howear.model.entity.sql.Device.Data;

import com.tormeria.howear.model.entity.health.BaseHealthBean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored sleep segment read from the watch: start time, sleep type (dataType), duration, and whether it has been uploaded (as data and as a file).
 */
@Entity
public class DeviceSleepModel extends BaseHealthBean {
    @Id
    private long id;
    private String TAG;
    private long timestamp;
    private int dataType;
    private int duration;
    private String mac;
    private boolean isUpToService;
    private boolean isUpToServiceFile;

    public DeviceSleepModel() {
    }

    /** A chart segment: its sleep type and length. */
    public DeviceSleepModel(int dataType, int duration) {
        this.dataType = dataType;
        this.duration = duration;
    }

    public DeviceSleepModel(String mac, long timestamp, int dataType, int duration) {
        this.mac = mac;
        this.timestamp = timestamp;
        this.dataType = dataType;
        this.duration = duration;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        this.isUpToService = upToService;
    }

    public boolean isUpToServiceFile() {
        return isUpToServiceFile;
    }

    public void setUpToServiceFile(boolean upToServiceFile) {
        this.isUpToServiceFile = upToServiceFile;
    }
}

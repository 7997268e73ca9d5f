package com.tormeria.howear.model.entity.sql.Device;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored watch or band the user added: its adapter type, name, mac, picture url, product code, supported features, version, Bluetooth name, whether it is only temporary, and its message app ids.
 */
@Entity
public class DeviceModel {
    @Id
    private long id;
    private String TAG;
    private int adapterType;
    private String described;
    private String mac;
    private String name;
    private String url;
    private String code;
    private String supports;
    private String version;
    private String bluetoothName;
    private boolean isTemp;
    private String messageIds;

    public DeviceModel() {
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

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public String getDescribed() {
        return described;
    }

    public void setDescribed(String described) {
        this.described = described;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSupports() {
        return supports;
    }

    public void setSupports(String supports) {
        this.supports = supports;
    }

    /** The watch's supported feature ids, stored as a JSON array in supports; none when it is absent or unreadable. */
    public List<Integer> getSupportList() {
        List<Integer> list = null;
        try {
            list = new Gson().fromJson(supports, new TypeToken<ArrayList<Integer>>() {
            }.getType());
        } catch (Exception ignored) {
            // an unreadable list counts as no list
        }
        return list == null ? new ArrayList<>() : list;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        this.isTemp = temp;
    }

    public String getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(String messageIds) {
        this.messageIds = messageIds;
    }
}

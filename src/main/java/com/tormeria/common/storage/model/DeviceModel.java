/*
 * Serializable record of one device, filled through setters and read by list and detail code.
 * Three getters (code, version, bluetoothName) turn a null field into an empty string and store
 * it. getEquipmentAlias falls back to the name. supports and functionLanguages hold JSON text that
 * is parsed anew on each read. The product checks near the end sort devices by productId,
 * sometimes together with chipType.
 */
package com.tormeria.common.storage.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * As a Serializable type, any field added here must itself be serializable or marked transient, or
 * writing an instance throws NotSerializableException.
 */
public class DeviceModel implements Serializable {
    private String described;
    private String mac;
    private String name;
    private String url;
    private String code;
    private long equipmentId;
    /**
     * JSON array text such as "[3,7]", read only through getSupportList.
     */
    private String supports;
    private String version;
    private String bluetoothName;
    private String motherBluetoothName;
    private List<MessageAppEntity> messageAppList;
    private boolean isTemp;
    //    固件类型 0 是手表
    private int productId;

    //功能语言
    private String functionLanguages;
    //设备别名
    private String equipmentAlias;
    private String innerUrl;

    //    ximalaya是否可用
    private int xmlyOpen;
    //芯片类型
    private int chipType;
    private int majorVersion;
    /** The row kind in the device lists (2: the add-device card). */
    private int adapterType;

    /**
     * A model built here keeps productId at 0, so isWatch reports true until setProductId is
     * called.
     */
    public DeviceModel() {
    }

    /** A row of the device lists of the given kind (2: the add-device card). */
    public DeviceModel(int adapterType) {
        this.adapterType = adapterType;
    }

    public String getMotherBluetoothName() {
        return motherBluetoothName;
    }

    public void setMotherBluetoothName(String motherBluetoothName) {
        this.motherBluetoothName = motherBluetoothName;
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
        // The empty string is written back into the field, so after the first call toString shows
        // '' where it showed null before.
        if (code == null) {
            code = "";
        }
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

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    /**
     * A new Gson parses supports on each call, and the caller gets a fresh list each time, so
     * changing that list leaves supports as it was. For example, "[3,7]" gives [3, 7]. A null or
     * empty supports makes fromJson return null, and malformed text or non-integer entries throw.
     * Both cases end in an empty list, never null.
     */
    public List<Integer> getSupportList() {
        List<Integer> list = null;
        try {
            list = new Gson().fromJson(getSupports(), new TypeToken<ArrayList<Integer>>() {
            }.getType());
        } catch (Exception ignored) {

        }

        return list == null ? new ArrayList<>() : list;
    }

    public String getVersion() {
        if (version == null) {
            version = "";
        }
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBluetoothName() {
        if (bluetoothName == null) {
            bluetoothName = "";
        }
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public List<MessageAppEntity> getMessageAppList() {
        return messageAppList;
    }

    public void setMessageAppList(List<MessageAppEntity> messageAppList) {
        this.messageAppList = messageAppList;
    }

    public void setEquipmentId(long equipmentId) {
        this.equipmentId = equipmentId;
    }

    public long getEquipmentId() {
        return equipmentId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }

    public void setFunctionLanguages(String functionLanguages) {
        this.functionLanguages = functionLanguages;
    }

    public String getFunctionLanguages() {
        return functionLanguages;
    }


    public void setEquipmentAlias(String equipmentAlias) {
        this.equipmentAlias = equipmentAlias;
    }

    public String getEquipmentAlias() {
        // TextUtils.isEmpty treats both null and "" as missing, so either falls back to name,
        // which may itself be null. An alias of only spaces is returned as it stands.
        if (TextUtils.isEmpty(equipmentAlias)) {
            return name;
        }
        return equipmentAlias;
    }

    /**
     * Expects an object such as {"0":["a","b"],"1":[...]} and returns the strings under key "0".
     * Null or empty text, text that is not an object, or a missing "0" key all give an empty list.
     * If an exception is thrown partway through the array, the entries already added are kept.
     */
    public List<String> getTranslateCodeList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(functionLanguages)) {
            try {
                JSONObject jsonObject = new JSONObject(functionLanguages);
                JSONArray jsonArray = jsonObject.getJSONArray("0");
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getString(i));
                }
            } catch (Exception ignored) {

            }
        }


        return list;
    }

    /**
     * Same parsing as getTranslateCodeList, but reads the array under key "1".
     */
    public List<String> getSICodeList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(functionLanguages)) {
            try {
                JSONObject jsonObject = new JSONObject(functionLanguages);
                JSONArray jsonArray = jsonObject.getJSONArray("1");
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getString(i));
                }
            } catch (Exception ignored) {

            }
        }
        return list;
    }

    public void setInnerUrl(String innerUrl) {
        this.innerUrl = innerUrl;
    }

    public String getInnerUrl() {
        return innerUrl;
    }

    public int getXmlyOpen() {
        return xmlyOpen;
    }

    public void setXmlyOpen(int xmlyOpen) {
        this.xmlyOpen = xmlyOpen;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    public int getChipType() {
        return chipType;
    }

    public int getAdapterType() {
        return adapterType;
    }

    /**
     * Tests productId alone, so chipType has no effect here.
     */
    public boolean isWifiSound() {
        return productId == 28;
    }

    /**
     * isGlasses2 and isLdGlasses share productId 11 and differ only by chipType, 3 against 5. With
     * productId 11 and chipType 4, both return false.
     */
    public boolean isGlasses2() {
        return productId == 11 && chipType == 3;
    }

    /**
     * Uses the same chipType 3 as isGlasses2 but with productId 25, so the two checks cannot both
     * be true for one model.
     */
    public boolean isShootHeadset() {
        return productId == 25 && chipType == 3;
    }

    public boolean isLdGlasses() {
        return productId == 11 && chipType == 5;
    }


    public boolean isSleepSound() {
        return productId == 27;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a null code, version or
        // bluetoothName prints as null unless its getter has already run. majorVersion and
        // adapterType are not printed.
        return "DeviceModel{" +
                "described='" + described + '\'' +
                ", mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", code='" + code + '\'' +
                ", equipmentId=" + equipmentId +
                ", supports='" + supports + '\'' +
                ", version='" + version + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", motherBluetoothName='" + motherBluetoothName + '\'' +
                ", messageAppList=" + messageAppList +
                ", isTemp=" + isTemp +
                ", productId=" + productId +
                ", functionLanguages='" + functionLanguages + '\'' +
                ", equipmentAlias='" + equipmentAlias + '\'' +
                ", innerUrl='" + innerUrl + '\'' +
                ", xmlyOpen=" + xmlyOpen +
                ", chipType=" + chipType +
                '}';
    }

    public boolean isWatch() {
        // True for productId 0 or 6, so the default value 0 counts as a watch.
        return productId == 0 || productId == 6;
    }

    /**
     * Tests productId 17 alone, so isWatch returns false for a device this check accepts.
     */
    public boolean isWatch4G() {
        return productId == 17;
    }
}

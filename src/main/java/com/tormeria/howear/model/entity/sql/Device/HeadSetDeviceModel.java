/*
 * Plain data holder for one headset record that ObjectBox persists. Each field is a nullable
 * string except the long key, and each has a getter and setter. The generated cursor reads these
 * accessors when writing a record, and the metadata class maps each field to a stored property.
 * The class is Serializable, so a whole instance can also be passed between components.
 */
package com.tormeria.howear.model.entity.sql.Device;

import java.io.Serializable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class HeadSetDeviceModel implements Serializable {
    /**
     * Store key. While it is 0 the record has not been written yet, and the cursor's put replaces
     * it with the id the store returns.
     */
    @Id
    private long id;
    //蓝牙id
    private String deviceMac;
    //设备名
    private String deviceName;
    //蓝牙名
    private String bluetoothName;
    //设备盒子图
    private String boxImg;
    //设备整体图
    private String entiretyImg;
    //左耳图
    private String leftEarImg;
    //主机图
    private String mainImg;
    //右耳图
    private String rightEarImg;
    /**
     * The four fields below carry no comment in the code. Like the others they are optional, and a
     * null value is left out when the cursor writes the record.
     */
    private String headset_sn;
    private String left_headset_sn;
    private String right_headset_sn;
    private String func;

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getHeadset_sn() {
        return headset_sn;
    }

    public void setHeadset_sn(String headset_sn) {
        this.headset_sn = headset_sn;
    }

    public String getLeft_headset_sn() {
        return left_headset_sn;
    }

    public void setLeft_headset_sn(String left_headset_sn) {
        this.left_headset_sn = left_headset_sn;
    }

    public String getRight_headset_sn() {
        return right_headset_sn;
    }

    public void setRight_headset_sn(String right_headset_sn) {
        this.right_headset_sn = right_headset_sn;
    }

    public long getId() {
        return id;
    }

    /**
     * Also called by the cursor after a put, so a saved instance holds its assigned key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBoxImg() {
        return boxImg;
    }

    public void setBoxImg(String boxImg) {
        this.boxImg = boxImg;
    }

    public String getEntiretyImg() {
        return entiretyImg;
    }

    public void setEntiretyImg(String entiretyImg) {
        this.entiretyImg = entiretyImg;
    }

    public String getLeftEarImg() {
        return leftEarImg;
    }

    public void setLeftEarImg(String leftEarImg) {
        this.leftEarImg = leftEarImg;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getRightEarImg() {
        return rightEarImg;
    }

    public void setRightEarImg(String rightEarImg) {
        this.rightEarImg = rightEarImg;
    }
}

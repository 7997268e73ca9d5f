/*
 * Keeps the app's known headsets in the object store and remembers the last connected one by its
 * MAC in preferences. getCurrentHeadSetDevice joins the two: it reads the saved MAC, then looks up
 * the stored row with that MAC. Lookups by MAC or serial return the first match or null, while the
 * matching deletes remove every match. Callers reach it through a lazily made single instance.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel_;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.List;

import leo.work.support.support.common.Is;

public class HeadSetDeviceDao {
    /**
     * Single shared instance, made on the first getInstance call.
     */
    private static HeadSetDeviceDao headSetDeviceDao;

    public static HeadSetDeviceDao getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (headSetDeviceDao == null) {
            synchronized (HeadSetDeviceDao.class) {
                if (headSetDeviceDao == null)
                    headSetDeviceDao = new HeadSetDeviceDao();
            }
        }
        return headSetDeviceDao;
    }

    /**
     * Returns null both when no MAC was saved and when no stored row has the saved MAC, for
     * example after removeAllDevice.
     */
    public HeadSetDeviceModel getCurrentHeadSetDevice() {
        String deviceMac = PreferencesUtils.getString("last_connection_headset_mac");
        if (Is.isEmpty(deviceMac))
            return null;
        return queryHeadSetDeviceFormMac(deviceMac);
    }


    /**
     * Adding and removing by model go through SQLiteUtil, and removal uses the model's id, not its
     * MAC.
     */
    public void addHeadSetDevice(HeadSetDeviceModel deviceModel) {
        SQLiteUtil.save(deviceModel);
    }

    public void removeDevice(HeadSetDeviceModel deviceModel) {
        SQLiteUtil.remove(HeadSetDeviceModel.class, deviceModel.getId());
    }

    /** Deletes every row with this MAC (none when no row has it). */
    public void removeDevice(String deviceMac) {
        MyApp.getBoxStore()
                .boxFor(HeadSetDeviceModel.class)
                .query()
                .equal(HeadSetDeviceModel_.deviceMac, deviceMac)
                .build()
                .remove();
    }

    /** Remembers the headset last connected: the MAC getCurrentHeadSetDevice reads. */
    public void saveLastDeviceMac(String deviceMac) {
        PreferencesUtils.putString("last_connection_headset_mac", deviceMac);
    }

    /**
     * Returns the first row with this MAC, or null when there is none. If several rows share the
     * MAC, the query does not decide which one comes first.
     */
    public HeadSetDeviceModel queryHeadSetDeviceFormMac(String deviceMac) {
        List<HeadSetDeviceModel> deviceModelList = MyApp.getBoxStore()
                .boxFor(HeadSetDeviceModel.class)
                .query()
                .equal(HeadSetDeviceModel_.deviceMac, deviceMac)
                .build()
                .find();
        return deviceModelList.isEmpty() ? null : deviceModelList.get(0);
    }

    /**
     * Same rule as the MAC lookup, matched on the headset serial field.
     */
    public HeadSetDeviceModel queryHeadSetDeviceForSn(String headset_sn) {
        List<HeadSetDeviceModel> deviceModelList = MyApp.getBoxStore()
                .boxFor(HeadSetDeviceModel.class)
                .query()
                .equal(HeadSetDeviceModel_.headset_sn, headset_sn)
                .build()
                .find();
        return deviceModelList.isEmpty() ? null : deviceModelList.get(0);
    }

    /**
     * Deletes every row whose serial matches, and none when no row has it.
     */
    public void removeHeadsetDeviceForSn(String headset_sn) {
        MyApp.getBoxStore()
                .boxFor(HeadSetDeviceModel.class)
                .query()
                .equal(HeadSetDeviceModel_.headset_sn, headset_sn)
                .build()
                .remove();
    }


    public List<HeadSetDeviceModel> queryAllHeadSetDevice() {
        List<HeadSetDeviceModel> deviceModels = MyApp.getBoxStore()
                .boxFor(HeadSetDeviceModel.class)
                .query()
                .build()
                .find();
        return deviceModels;
    }


    /**
     * Clears all headset rows but leaves the saved MAC in preferences.
     */
    public void removeAllDevice() {

        MyApp.getBoxStore()
                .boxFor(HeadSetDeviceModel.class)
                .removeAll();
    }

}

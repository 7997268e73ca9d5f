/*
 * Manages stored device records and answers whether the current device supports a feature.
 * getCurrentDevice prefers the device whose mac was saved as the last connection, and otherwise
 * takes the first device under the current database key; isSupport builds on that choice. Adding a
 * device stamps it with the database key, saves it and rebuilds its feature list through
 * DeviceFeaturesDao, so the feature entries follow the support list of each saved device.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.Device.DeviceModel;
import com.tormeria.howear.model.entity.sql.Device.DeviceModel_;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.util.SQLiteUtil;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import leo.work.support.support.common.Is;

public class DeviceDao {

    public static DeviceModel getCurrentDevice() {

        String mac = PreferencesUtils.getString("last_connection_device_mac");
        DeviceModel device = null;
        if (!Is.isEmpty(mac)) {
            device = getDevice(mac);
        }

        // Reached when no mac was saved or no stored device has it; the result is null when the
        // keyed list is empty too.
        if (device == null) {
            List<DeviceModel> deviceList1 = getDeviceList();
            device = deviceList1.isEmpty() ? null : deviceList1.get(0);
        }


        return device;
    }

    public static boolean isSupport(int featuresType) {
        DeviceModel model = DeviceDao.getCurrentDevice();
        return DeviceDao.isSupport(model, featuresType);
    }

    public static boolean isSupport(DeviceModel device, int featuresType) {
        // A missing device or an empty supports value counts as supporting every feature;
        // otherwise featuresType must appear in getSupportList.
        if (device == null || Is.isEmpty(device.getSupports())) {
            return true;
        }
        for (Integer support : device.getSupportList()) {
            // support is unboxed here, so the comparison is by value.
            if (support == featuresType) {
                return true;
            }
        }

        return false;

    }


    public static List<DeviceModel> getDeviceList() {
        return SQLiteUtil.checkEqual(DeviceModel.class, Constants.getDataBaseKey(), DeviceModel_.TAG);
    }

    public static DeviceModel getDevice(String mac) {
        if (mac == null) return null;
        // The lookup by mac ignores the TAG, and the first match wins if several exist.
        List<DeviceModel> list = MyApp.getBoxStore().boxFor(DeviceModel.class).query().equal(DeviceModel_.mac, mac).build().find();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void addDevice(List<DeviceModel> deviceModelList) {
        // Non-temporary devices are cleared first, so the given list replaces them while temporary
        // devices stay.
        removeCommonDevice();
        for (DeviceModel deviceModel : deviceModelList) {
            addDevice(deviceModel);
        }
    }

    public static void addDevice(DeviceModel deviceModel) {
        deviceModel.setTAG(Constants.getDataBaseKey());
        // The user is read before saving; its uid owns the rebuilt feature entries.
        long userId = UserDao.getUser().getUid();
        SQLiteUtil.save(deviceModel);
        DeviceFeaturesDao.afreshDeviceFeatures(deviceModel, userId);
    }

    public static void removeDevice(String mac) {
        SQLiteUtil.remove(DeviceModel.class, DeviceModel_.mac, mac);
    }

    public static void removeCommonDevice() {
        Box<DeviceModel> cardBox = MyApp.getBoxStore().boxFor(DeviceModel.class);
        QueryBuilder<DeviceModel> builder = cardBox.query();
        List<DeviceModel> list = builder.equal(DeviceModel_.isTemp, false).build().find();
        if (list != null && !list.isEmpty()) {
            // Ids are collected so all matching devices can be removed in one call.
            long[] ids = new long[list.size()];
            for (int i = 0, len = list.size(); i < len; i++) {
                ids[i] = list.get(i).getId();
            }

            BoxStore boxStore = MyApp.getBoxStore();
            Box<DeviceModel> configBox = boxStore.boxFor(DeviceModel.class);
            configBox.remove(ids);
        }
    }

    public static void removeAllDevice() {
        MyApp.getBoxStore().boxFor(DeviceModel.class).removeAll();
    }

    public static void removeDevice(DeviceModel deviceModel) {
        SQLiteUtil.remove(DeviceModel.class, deviceModel.getId());
    }


}

/*
 * Keeps one info record per device mac: save deletes any existing record for the mac before
 * stamping the database key and saving.
 */
package com.tormeria.howear.dao;

import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.howear.model.entity.sql.Device.DeviceInfoModel_;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.List;

public class DeviceInfoDao {

    public static void save(DeviceInfoModel input) {
        removeDeviceInfo(input.getMac());
        input.setTAG(Constants.getDataBaseKey());
        SQLiteUtil.save(input);
    }

    public static void removeDeviceInfo(String mac) {
        SQLiteUtil.remove(DeviceInfoModel.class, DeviceInfoModel_.mac, mac);
    }

    public static DeviceInfoModel getDeviceInfoModel(String address) {


        // The lookup matches the given address against the mac property, not against the database
        // key.
        List<DeviceInfoModel> configList = SQLiteUtil.checkEqual(DeviceInfoModel.class, address, DeviceInfoModel_.mac);

        return configList.isEmpty() ? null : configList.get(0);
    }
}

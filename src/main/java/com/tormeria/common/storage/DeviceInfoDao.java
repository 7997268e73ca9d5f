/*
 * Keeps one info record per device MAC as a Gson JSON list in the shared cache. save upserts by
 * MAC, getDeviceInfoModel finds a record by MAC, and removeDeviceInfo deletes records by MAC. Each
 * method loads the whole list through getList, and the methods that change it write the whole list
 * back through saveList. Unlike the device list methods, none of these methods is synchronized.
 */
package com.tormeria.common.storage;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.storage.model.DeviceInfoModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>描述：Dao操作</p>
 * <p>    1.设备信息
 * </p>
 */
public class DeviceInfoDao {

    final static private String CACHE_DEVICE_INFO_LIST = "CACHE_DEVICE_INFO_LIST";

    private final static Gson gson = new Gson();

    /**
     * Upserts by case-sensitive MAC: an existing record is replaced where it stands, and a new one
     * goes to index 0, so the newest unseen device is listed first.
     */
    public static void save(DeviceInfoModel deviceInfoModel) {
        List<DeviceInfoModel> deviceInfoModelList = getList();

        boolean isExistMac = false;
        Iterator<DeviceInfoModel> iterator = deviceInfoModelList.iterator();
        while (iterator.hasNext()) {
            DeviceInfoModel infoModel = iterator.next();
            if (infoModel.getMac().equals(deviceInfoModel.getMac())) {
                isExistMac = true;
                //缓存的MAC 相等的话，更新
                deviceInfoModelList.set(deviceInfoModelList.indexOf(infoModel), deviceInfoModel);
                break;
            }
        }
        if (!isExistMac) {
            //不存在的话把当前deviceInfoModel添加
            deviceInfoModelList.add(0, deviceInfoModel);
        }

        //添加到列表
        saveList(deviceInfoModelList);
    }

    public static DeviceInfoModel getDeviceInfoModel(String mac) {
        List<DeviceInfoModel> deviceInfoModelList = getList();
        // An empty list returns null early; otherwise the first exact MAC match is returned, or
        // null if none matches.
        if (CollectionUtils.isEmpty(deviceInfoModelList)) {
            return null;
        }
        for (DeviceInfoModel deviceInfoModel : deviceInfoModelList) {
            if (deviceInfoModel.getMac().equals(mac)) {
                return deviceInfoModel;
            }
        }
        return null;
    }

    private static List<DeviceInfoModel> getList() {
        String infoListStr = CacheManager.INSTANCE.getString(CACHE_DEVICE_INFO_LIST);
        // A null or empty decode result becomes a new ArrayList, so save can always add to it.
        List<DeviceInfoModel> infoModelList = gson.fromJson(infoListStr, new TypeToken<List<DeviceInfoModel>>() {
        }.getType());
        if (!CollectionUtils.isEmpty(infoModelList)) {
            return infoModelList;
        } else {
            return new ArrayList<>();
        }
    }

    private static void saveList(List<DeviceInfoModel> list) {
        String listStr = gson.toJson(list);
        CacheManager.INSTANCE.saveString(CACHE_DEVICE_INFO_LIST, listStr);
    }

    /**
     * Removes every record with that MAC and rewrites the list, even when nothing matched.
     */
    public static void removeDeviceInfo(String mac) {
        List<DeviceInfoModel> list = DeviceInfoDao.getList();
        Iterator<DeviceInfoModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceInfoModel deviceInfoModel = iterator.next();
            if (deviceInfoModel.getMac().equals(mac)) {
                iterator.remove();
            }
        }
        saveList(list);
    }

}

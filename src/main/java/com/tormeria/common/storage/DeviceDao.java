/*
 * Stores two lists as Gson JSON strings in the shared cache: the device list and a
 * most-recently-connected list. It also keeps the MAC of the last connected device and the MAC of
 * the currently selected device under separate keys. Every read decodes a fresh list, so writers
 * follow a load, modify, save sequence. The writing methods are static synchronized on the class,
 * so these sequences do not interleave with each other. Lookups go through getDeviceList and match
 * on MAC, and syncBindDevices merges a server list into the cache while keeping temp entries that
 * the server lacks.
 */
package com.tormeria.common.storage;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.MessageAppEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * <p>描述：Dao操作</p>
 * <p>   1.设备列表
 *  </p>
 *
 */
public class DeviceDao {

    final static private String CACHE_DEVICE_LIST = "CACHE_DEVICE_LIST";
    final static private String CACHE_CONNECTED_DEVICE_LIST = "CACHE_CONNECTED_DEVICE_LIST";

    private final static Gson gson = new Gson();
    /**
     * 上次连接使用的设备。
     */
    public  final static String CACHE_LAST_DEVICE_MAC = "CACHE_LAST_DEVICE_MAC";
    /**
     * 当前界面选中的设备。
     */
    public  final static String CACHE_CURRENT_DEVICE_MAC = "CACHE_CURRENT_DEVICE_MAC";

    /**
     * 获取当前设备，优先返回上次连接的设备，如果没有，返回列表第一个设备
     *
     * @return 当前设备
     */
    public static DeviceModel getCurrentDevice() {
        // Uses the last-connected MAC key, not CACHE_CURRENT_DEVICE_MAC. If that MAC is empty or
        // no longer in the list, the first stored device is returned instead, and null is returned
        // only when the list is empty.
        String mac = getLastDeviceMac();
        DeviceModel device = null;
        if (!TextUtils.isEmpty(mac)) {
            device = getDevice(mac);
        }

        if (null == device) {
            List<DeviceModel> deviceModelList = getDeviceList();
            if (deviceModelList.isEmpty()) return null;
            device = deviceModelList.get(0);
        }

        return device;
    }

    /**
     * 获取最后一次连接的设备
     *
     * @return 最后一次连接的设备
     */
    public static DeviceModel getLastDevice() {
        String mac = getLastDeviceMac();
        if (!TextUtils.isEmpty(mac)) return getDevice(mac);
        return null;
    }

    /**
     * 判断设备是否支持hs：设备类型为11并且设备支持文件传输
     *
     * @return 是否支持
     */
    public static boolean isSupportHs(String mac) {
        // An empty argument falls back to the last connected MAC; true requires both checks below
        // to hold for that MAC.
        if (TextUtils.isEmpty(mac)) {
            mac = DeviceDao.getLastDeviceMac();
        }

        int deviceType = DeviceLocalSupports.getType(mac);
        boolean isFileTrans = DeviceLocalSupports.isSupportFileTrans(mac);

        return deviceType == 11 && isFileTrans;
    }

    /**
     * 判断当前设备是否支持某个功能
     * 判断标准
     * ----1.当前选中设备
     * ----2.支持列表中是否配置了指定的功能
     *
     * @param supportId 功能id
     * @return 是否支持
     */
    public static boolean isSupport(int supportId) {
        DeviceModel deviceModel = getCurrentDevice();
        return isSupport(deviceModel, supportId);
    }

    public static boolean isSupport(DeviceModel deviceModel, int supportId) {
        // A null device or an empty supports string means no feature is supported; otherwise the
        // parsed support list is scanned for the id, compared by value after unboxing.
        if (deviceModel == null || TextUtils.isEmpty(deviceModel.getSupports())) {
            return false;
        }
        for (Integer supportNumber : deviceModel.getSupportList()) {
            if (supportNumber == supportId) {
                return true;
            }
        }
        return false;
    }


    /**
     * 直接从缓存中获取指定设备
     *
     * @param mac 设备 MAC 地址
     * @return 指定的设备
     */
    public static DeviceModel getDevice(String mac) {
        // Entries with an empty MAC are skipped, and the comparison is exact and case-sensitive,
        // unlike isSameMac.
        if (mac == null) {
            return null;
        }

        List<DeviceModel> list = getDeviceList();
        for (DeviceModel device : list) {
            if (TextUtils.isEmpty(device.getMac())) continue;
            if (device.getMac().equals(mac)) {
                return device;
            }
        }
        return null;
    }


    /**
     * 保存服务器返回的绑定设备
     *
     * @param serviceList 后台返回的绑定设备
     */
    public static synchronized void syncBindDevices(List<DeviceModel> serviceList) {
        // Example: cache [A temp, B, C] and server [B, D] give [A, B from server with temp
        // cleared, D]. C is dropped because it is neither on the server nor temp. Cached order is
        // kept, and server-only devices are appended.
        List<DeviceModel> cacheList = DeviceDao.getDeviceList();
        List<DeviceModel> newList = new ArrayList<>();
        for (DeviceModel cacheItem : cacheList) {
            DeviceModel serviceItem = CollectionUtils.find(serviceList, it -> Objects.equals(it.getMac(), cacheItem.getMac()));
            if (serviceItem != null) {
                // The server copy replaces the cached one, so any field that only the cached entry
                // had is lost.
                serviceItem.setTemp(false);
                newList.add(serviceItem);
            } else if (cacheItem.isTemp()) {
                //临时的添加
                newList.add(cacheItem);
            }
        }

        //添加缓存没有的新数据
        for (DeviceModel serviceItem : serviceList) {
            // Searched against the original cache list, so a server device already taken in the
            // first loop is not added twice.
            DeviceModel cacheItem = CollectionUtils.find(cacheList, it -> Objects.equals(serviceItem.getMac(), it.getMac()));
            if (cacheItem == null) {
                newList.add(serviceItem);
            }
        }
        saveList(newList);
    }

    /**
     * 保存设备列表的排序
     *
     * @param list 调整了顺序的设备列表
     */
    public static synchronized void saveSortList(List<DeviceModel> list) {
        // Overwrites the stored list exactly as given, order included; the connected list is not
        // touched.
        saveList(list);
    }

    /**
     * 添加一台设备，已存在相同MAC的设备则替换，并加入最近连接列表
     *
     * @param device 设备
     */
    public static synchronized void addDevice(DeviceModel device) {
        // Upserts by case-sensitive MAC: a match is replaced in its own position, and a new device
        // goes to the front.
        List<DeviceModel> list = DeviceDao.getDeviceList();

        boolean isExistMac = false;
        //判断当前列表是否存在当前Mac的设备
        for (DeviceModel deviceModel : list) {
            if (deviceModel.getMac().equals(device.getMac())) {
                isExistMac = true;

                //缓存的MAC 相等的话，更新
                list.set(list.indexOf(deviceModel), device);
                break;
            }
        }

        if (!isExistMac) {
            //不存在的话把当前device添加
            list.add(0, device);
        }

        //添加到列表
        saveList(list);

        //马上加入最近连接使用过的列表
        addConnectedDevice(device);
    }

    /**
     * Returns false, writing nothing, when either argument is empty or when no device with that
     * MAC (ignoring case) has a different version. Only the first such device in the main list is
     * changed. The connected list is then patched too if it holds the MAC, and true is returned
     * either way.
     */
    public static synchronized boolean updateDeviceVersion(String mac, String version) {
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(version)) {
            return false;
        }
        boolean updated = false;
        List<DeviceModel> list = DeviceDao.getDeviceList();
        for (DeviceModel deviceModel : list) {
            if (isSameMac(deviceModel.getMac(), mac) && !TextUtils.equals(deviceModel.getVersion(), version)) {
                deviceModel.setVersion(version);
                updated = true;
                break;
            }
        }
        if (!updated) {
            return false;
        }
        saveList(list);

        list = DeviceDao.getConnectedDeviceList();
        for (DeviceModel deviceModel : list) {
            if (isSameMac(deviceModel.getMac(), mac)) {
                deviceModel.setVersion(version);
                saveConnectedList(list);
                break;
            }
        }
        return true;
    }

    /**
     * Case-insensitive MAC match that treats null or empty on either side as no match; for
     * example, "aa:bb" and "AA:BB" match.
     */
    private static boolean isSameMac(String mac1, String mac2) {
        return !TextUtils.isEmpty(mac1) && !TextUtils.isEmpty(mac2) && mac1.equalsIgnoreCase(mac2);
    }

    /**
     * 将设备移到最近连接列表的首位
     *
     * @param mac 设备 MAC 地址
     */
    public static synchronized void markRecentConnection(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        // Only devices still in the main list can be marked, and it is the stored copy from that
        // list that moves to the front of the connected list.
        DeviceModel device = getDevice(mac);
        if (device == null) {
            return;
        }
        addConnectedDevice(device);
    }

    /**
     * 添加连接的设备到最近使用的设备列表首位
     *
     * @param device
     */
    private static synchronized void addConnectedDevice(DeviceModel device) {
        // Drops the first entry with the same MAC (null-safe through Objects.equals) and prepends
        // the device, so connected [X, Y, Z] plus Y becomes [Y, X, Z] with no duplicate.
        List<DeviceModel> list = DeviceDao.getConnectedDeviceList();
        Iterator<DeviceModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (Objects.equals(iterator.next().getMac(), device.getMac())) {
                iterator.remove();
                break;
            }
        }
        list.add(0, device);
        saveConnectedList(list);
    }

    /**
     * 永久删除设备
     *
     * @param mac 永久删除设备 MAC 地址
     */
    public static synchronized void removeDevice(String mac) {
        // Removes every entry with that MAC from the main list only; the connected list and the
        // MAC keys keep their values.
        List<DeviceModel> list = DeviceDao.getDeviceList();
        Iterator<DeviceModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceModel deviceModel = iterator.next();
            if (deviceModel.getMac().equals(mac)) {
                iterator.remove();
            }
        }
        saveList(list);
    }

    /**
     * Keeps only devices marked temp, dropping every device that is not temp.
     */
    public synchronized static void removeCommonDevice() {
        List<DeviceModel> list = DeviceDao.getDeviceList();
        Iterator<DeviceModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceModel deviceModel = iterator.next();
            if (!deviceModel.isTemp()) {
                iterator.remove();
            }
        }
        saveList(list);
    }

    public synchronized static void removeAllDevice() {
        // Deleting the key makes getDeviceList return an empty list; the connected list and the
        // MAC keys stay.
        CacheManager.INSTANCE.remove(CACHE_DEVICE_LIST);
    }

    public synchronized static void removeAllConnectedDevice() {
        CacheManager.INSTANCE.remove(CACHE_CONNECTED_DEVICE_LIST);
    }

    public synchronized static List<DeviceModel> getDeviceList() {
        // Whatever the stored text is, a null or empty decode result becomes a new ArrayList, so
        // callers always get a mutable list they can iterate and add to.
        String str = CacheManager.INSTANCE.getString(CACHE_DEVICE_LIST);
        List<DeviceModel> list = gson.fromJson(str, new TypeToken<List<DeviceModel>>() {
        }.getType());
        if (!CollectionUtils.isEmpty(list)) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public synchronized static List<DeviceModel> getConnectedDeviceList() {
        String str = CacheManager.INSTANCE.getString(CACHE_CONNECTED_DEVICE_LIST);
        List<DeviceModel> list = gson.fromJson(str, new TypeToken<List<DeviceModel>>() {
        }.getType());
        if (!CollectionUtils.isEmpty(list)) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Maps package name to message id for the device's app entries. Null entries are skipped, and
     * a repeated package name keeps its last id. Any exception is swallowed, so callers get
     * whatever was collected, possibly an empty map.
     */
    public static Map<String, Integer> getAppNoticeMap(String mac) {
        Map<String, Integer> map = new HashMap<>();
        try {
            DeviceModel deviceModel = getDevice(mac);
            if (deviceModel != null) {
                List<MessageAppEntity> list = deviceModel.getMessageAppList();

                if (!CollectionUtils.isEmpty(list)) {
                    for (MessageAppEntity item : list) {
                        if (item == null) continue;
                        map.put(item.getPackageName(), item.getMessageId());
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return map;
    }


    private static synchronized void saveList(List<DeviceModel> list) {
        String listStr = gson.toJson(list);
        CacheManager.INSTANCE.saveString(CACHE_DEVICE_LIST, listStr);
    }

    private static synchronized void saveConnectedList(List<DeviceModel> list) {
        String listStr = gson.toJson(list);
        CacheManager.INSTANCE.saveString(CACHE_CONNECTED_DEVICE_LIST, listStr);
    }

    public static String getLastDeviceMac() {
        return CacheManager.INSTANCE.getString(CACHE_LAST_DEVICE_MAC);
    }

    public static String getCurrentDeviceMac() {
        return CacheManager.INSTANCE.getString(CACHE_CURRENT_DEVICE_MAC);
    }

    /**
     * 保存最后一次连接使用过的设备
     *
     * @param mac 最后一次连接使用过的设备 MAC 地址
     */
    public static void saveLastDeviceMac(String mac) {
        // Recording a device as last connected also makes it the current one, so both keys get the
        // same MAC.
        CacheManager.INSTANCE.saveString(CACHE_LAST_DEVICE_MAC, mac);
        CacheManager.INSTANCE.saveString(CACHE_CURRENT_DEVICE_MAC, mac);
    }

    public static void removeLastMac() {
        // Falls back to the first stored device as the new last and current MAC. With an empty
        // list, only the last key is cleared; if the first device has an empty MAC, nothing
        // changes.
        List<DeviceModel> deviceModelList = DeviceDao.getDeviceList();
        if (CollectionUtils.isEmpty(deviceModelList)) {
            DeviceDao.clearLastMac();
        } else {
            if (!TextUtils.isEmpty(deviceModelList.get(0).getMac())) {
                DeviceDao.saveLastDeviceMac(deviceModelList.get(0).getMac());
            }
        }
    }

    public static void clearLastMac() {
        // Removes only the last-MAC key; CACHE_CURRENT_DEVICE_MAC keeps its value.
        CacheManager.INSTANCE.remove(CACHE_LAST_DEVICE_MAC);
    }

}

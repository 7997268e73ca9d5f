/*
 * Keeps the per-device, per-user list of feature entries that the app shows, built from a device's
 * support list and from friends' shared locations. Entries come only from a fixed set of support
 * types; afreshDeviceFeatures rebuilds them from scratch, while setDeviceFeatures reconciles
 * stored entries with a new support list. Friend location entries carry a friendUserId above zero
 * and type 67, and changeLocationFeatures merges them with the shown device entries before saving
 * the whole list through saveList. Readers sort entries by their index field, which sets display
 * order.
 */
package com.tormeria.howear.dao;

import com.google.gson.Gson;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.howear.model.entity.sql.Device.DeviceModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel_;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import leo.work.support.support.common.LogUtil;

public class DeviceFeaturesDao {
    private static final String TAG = "DeviceFeaturesDao";

    public static void afreshDeviceFeatures(DeviceModel deviceModel, long userId) {
        // Clears entries of this mac for every user before rebuilding, so the result depends only
        // on the current support list.
        removeAll(deviceModel.getMac());
        List<Integer> supportList = deviceModel.getSupportList();
        for (int i = 0, len = supportList.size(); i < len; i++) {
            int type = supportList.get(i);
            // only these feature types get an entry in the feature list
            switch (type) {
                case 3:
                case 4:
                case 5:
                case 7:
                case 64:
                case 66:
                case 1167:
                case 30:
                case 31:
                case 46:
                case 47:
                case 48:
                case 49:
                    LogUtil.e(TAG, "addDeviceFeatures    mac = "+deviceModel.getMac()+"    " + supportList.get(i));
                    // The index is the 1-based position in the support list, skipped types
                    // included: supports [3, 99, 30] give type 3 index 1 and type 30 index 3, and
                    // 99 gets no entry.
                    SQLiteUtil.save(new DeviceFeaturesModel(deviceModel.getMac(), userId, supportList.get(i), i + 1, true));
                    break;
                default:
            }
        }
    }

    /**
     * Linear scan returning the first bean with this user id, or null.
     */
    static FriendHomeBean.FriendLocationBean userIdGetBean(long idUser, List<FriendHomeBean.FriendLocationBean> bean) {
        for (FriendHomeBean.FriendLocationBean bean1 : bean) {
            if (bean1.getUserId() == idUser) {
                return bean1;
            }
        }
        return null;
    }

    public static ArrayList<DeviceFeaturesModel> changeLocationFeatures(List<FriendHomeBean.FriendLocationBean> bean, long userId) {
        // Used as a set of friend ids; the values stay 0. After the loop below, it holds only
        // friends with no stored entry.
        HashMap<Long, Integer> mapId = new HashMap<>();
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel == null) {
            return null;
        }

        for (FriendHomeBean.FriendLocationBean bean1 : bean) {
            mapId.put(bean1.getUserId(), 0);
        }

        // The stored friend entries are copied and then deleted, so this list is their only copy
        // until saveList writes it back.
        ArrayList<DeviceFeaturesModel> list = new ArrayList<>(findAllFriendLocationFeatures(userId));
        removeLocationFeatures(userId);
        Iterator<DeviceFeaturesModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceFeaturesModel model = iterator.next();
            // Friends missing from the new list lose their entry.
            if (!mapId.containsKey(model.getFriendUserId())) {
                iterator.remove();
                continue;
            }
            Iterator<HashMap.Entry<Long, Integer>> iteratorMap = mapId.entrySet().iterator();
            while (iteratorMap.hasNext()) {
                HashMap.Entry<Long, Integer> entry = iteratorMap.next();
                if (entry.getKey().equals(model.getFriendUserId())) {
                    FriendHomeBean.FriendLocationBean bean1 = FriendTypeCastTool.INSTANCE.idFindHomeBeanLocationVo(bean, entry.getKey());
                    model.setMac(deviceModel.getMac());
                    model.setLocationString(bean1.getLocationData());
                    model.setFriendNickName(bean1.getUserName());
                    model.setFriendLocationTimeStamp(bean1.getLocationTimestamp());
                    model.setLocationBitmapString(bean1.getLocationBitmapString());
                    // Removing the entry marks this friend as already stored, so no new entry is
                    // made for them later.
                    iteratorMap.remove();
                }
            }
        }

        // Shown device entries for this mac and user, sorted by index, come first; the kept friend
        // entries are appended after them.
        ArrayList<DeviceFeaturesModel> listDeviceShow = new ArrayList<>(DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(), userId, true));

        listDeviceShow.addAll(list);

        // Returns null before any new friend is added when there is neither a shown entry nor a
        // kept friend entry.
        if (listDeviceShow.isEmpty()) return null;

        // New friend indexes continue from the last element's index: if it is 5, two new friends
        // get 6 and 7, in HashMap iteration order.
        int i = listDeviceShow.get(listDeviceShow.size() - 1).getIndex();

        for (HashMap.Entry<Long, Integer> entry : mapId.entrySet()) {
            // Never null here, since every key in mapId came from bean.
            FriendHomeBean.FriendLocationBean bean1 = userIdGetBean(entry.getKey(), bean);
            i++;
            listDeviceShow.add(new DeviceFeaturesModel(deviceModel.getMac(),
                    userId,
                    entry.getKey(),
                    bean1.getUserAvatar(),
                    bean1.getUserName(),
                    bean1.getLocationData(),
                    bean1.getLocationBitmapString(),
                    bean1.getLocationTimestamp(), 67, i, true));
        }

        // Replaces every shown entry for this mac and user with the merged list.
        DeviceFeaturesDao.saveList(listDeviceShow, deviceModel.getMac(), userId, true);
        return listDeviceShow;
    }

    public static void removeLocationFeatures(long userId) {
        BoxStore boxStore = MyApp.getBoxStore();
        Box<DeviceFeaturesModel> configBox = boxStore.boxFor(DeviceFeaturesModel.class);
        // A friendUserId above 0 marks a friend location entry; entries with friendUserId 0 or
        // less are kept.
        configBox.query().equal(DeviceFeaturesModel_.userId, userId)
                .greater(DeviceFeaturesModel_.friendUserId, 0L)
                .build().remove();
    }

    public static DeviceFeaturesModel findFriendLocationFeatures(long userId, long friendUserId) {
        BoxStore boxStore = MyApp.getBoxStore();
        Box<DeviceFeaturesModel> configBox = boxStore.boxFor(DeviceFeaturesModel.class);
        List<DeviceFeaturesModel> list = configBox.query().equal(DeviceFeaturesModel_.userId, userId)
                .equal(DeviceFeaturesModel_.friendUserId, friendUserId)
                .build().find();
        // Returns the first matching entry, or null when there is none.
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    public static List<DeviceFeaturesModel> findAllFriendLocationFeatures(long userId) {
        BoxStore boxStore = MyApp.getBoxStore();
        Box<DeviceFeaturesModel> configBox = boxStore.boxFor(DeviceFeaturesModel.class);
        return configBox.query().equal(DeviceFeaturesModel_.userId, userId)
                .greater(DeviceFeaturesModel_.friendUserId, 0L)
                .build().find();
    }

    /**
     * The device as the server hands it (BleNet): its mac and supports, as the stored device holds them.
     */
    public static void setDeviceFeatures(com.tormeria.common.storage.model.DeviceModel deviceModel, long userId) {
        // Only mac and supports are copied into a stored-style DeviceModel so that the overload
        // below can do the work.
        DeviceModel storedModel = new DeviceModel();
        storedModel.setMac(deviceModel.getMac());
        storedModel.setSupports(deviceModel.getSupports());
        setDeviceFeatures(storedModel, userId);
    }

    public static void setDeviceFeatures(DeviceModel deviceModel, long userId) {
        boolean isHasFeatures;
        // History covers this mac for every user.
        List<DeviceFeaturesModel> historyList = MyApp.getBoxStore().boxFor(DeviceFeaturesModel.class).query().equal(DeviceFeaturesModel_.mac, deviceModel.getMac()).build().find();
        Iterator<DeviceFeaturesModel> iterator = historyList.iterator();
        while (iterator.hasNext()) {
            DeviceFeaturesModel historyModel = iterator.next();
            // Entries whose type is no longer supported are dropped from both the list and the
            // store; with empty supports isSupport returns true, so none are dropped.
            if (!DeviceDao.isSupport(deviceModel, historyModel.getFeaturesType())) {
                iterator.remove();
                LogUtil.e(TAG, "setDeviceFeatures    删除服务器不支持的功能    " + new Gson().toJson(historyModel));
                MyApp.getBoxStore().boxFor(DeviceFeaturesModel.class).remove(historyModel.getId());
            }
        }

        List<Integer> supportList = deviceModel.getSupportList();
        // New entries are numbered after the support list's length: with 5 supports and two
        // missing types they get indexes 6 and 7, which places them after entries numbered by
        // afreshDeviceFeatures.
        int i = supportList.size();
        for (int type : supportList) {

            switch (type) {
                case 3:
                case 4:
                case 5:
                case 7:
                case 64:
                case 66:
                case 1167:
                case 30:
                case 31:
                case 46:
                case 47:
                case 48:
                case 49:
                    isHasFeatures = false;
                    // An entry of this type for any user counts as present, so no second entry is
                    // saved for this mac.
                    for (DeviceFeaturesModel historyModel : historyList) {
                        if (historyModel.getFeaturesType() == type) {
                            isHasFeatures = true;
                            break;
                        }
                    }
                    if (!isHasFeatures) {
                        i++;
                        LogUtil.e(TAG, "setDeviceFeatures    新增服务器支持的功能    " + type);
                        SQLiteUtil.save(new DeviceFeaturesModel(deviceModel.getMac(), userId, type, i, true));
                    }
                    break;

                default:
            }

        }
    }

    public static List<DeviceFeaturesModel> getDeviceFeaturesList(String mac, boolean isShow) {
        Comparator<DeviceFeaturesModel> comparator =
                new Comparator<DeviceFeaturesModel>() {
                    @Override
                    public int compare(DeviceFeaturesModel o1, DeviceFeaturesModel o2) {
                        if (o1.getIndex() > o2.getIndex()) {
                            return 1;
                        } else if (o1.getIndex() < o2.getIndex()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                };
        // ObjectBox applies the comparator to the query results, giving ascending index order;
        // entries of every user for this mac are included.
        List<DeviceFeaturesModel> list = MyApp.getBoxStore().boxFor(DeviceFeaturesModel.class).query().sort(comparator).equal(DeviceFeaturesModel_.mac, mac).equal(DeviceFeaturesModel_.show, isShow).build().find();
        if (list == null) {
            return new ArrayList<DeviceFeaturesModel>();
        }
        return list;
    }

    public static List<DeviceFeaturesModel> getDeviceFeaturesList(String mac, long userId, boolean isShow) {
        Comparator<DeviceFeaturesModel> comparator =
                new Comparator<DeviceFeaturesModel>() {
                    @Override
                    public int compare(DeviceFeaturesModel o1, DeviceFeaturesModel o2) {
                        if (o1.getIndex() > o2.getIndex()) {
                            return 1;
                        } else if (o1.getIndex() < o2.getIndex()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                };
        // Same ascending index order, limited to one user.
        return MyApp.getBoxStore().boxFor(DeviceFeaturesModel.class).query().sort(comparator)
                .equal(DeviceFeaturesModel_.mac, mac).equal(DeviceFeaturesModel_.show, isShow).equal(DeviceFeaturesModel_.userId, userId).build().find();
    }

    public static void saveList(List<DeviceFeaturesModel> list, String mac, long userId, boolean isShow) {
        // Existing entries matching mac, user and show are deleted before the list is saved, so
        // the call replaces rather than adds.
        removeAll(mac, userId, isShow);
        for (DeviceFeaturesModel model : list) {
            SQLiteUtil.save(model);
        }
    }

    public static void removeAll(String mac, long userId, boolean isShow) {
        BoxStore boxStore = MyApp.getBoxStore();
        Box<DeviceFeaturesModel> configBox = boxStore.boxFor(DeviceFeaturesModel.class);
        configBox.query().equal(DeviceFeaturesModel_.mac, mac).equal(DeviceFeaturesModel_.userId, userId).equal(DeviceFeaturesModel_.show, isShow).build().remove();
    }

    public static void removeAll(String mac) {
        BoxStore boxStore = MyApp.getBoxStore();
        Box<DeviceFeaturesModel> configBox = boxStore.boxFor(DeviceFeaturesModel.class);
        // Removes entries of this mac for every user and every show value.
        configBox.query().equal(DeviceFeaturesModel_.mac, mac).build().remove();
    }

}

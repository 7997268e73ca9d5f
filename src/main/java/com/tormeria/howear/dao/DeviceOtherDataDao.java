/*
 * Reads and writes DeviceOtherDataModel rows in the ObjectBox store. A row is identified by its
 * typeCategory together with its timestamp. The save methods call hasData first and skip a pair
 * that is already stored. The replace methods call removeDate to drop the stored pair before
 * writing, so neither path adds a second row for a pair already present. Both stamp TAG with
 * Constants.getDataBaseKey(), the same key the OSS-upload queries filter on, while edit writes the
 * model without touching TAG. Every query builds its conditions from the generated
 * DeviceOtherDataModel_ property handles and sorts the results by timestamp with a comparator,
 * ascending or descending per method.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel_;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DeviceOtherDataDao {
    // ------------------------------插入新数据集操作----------------------------------------

    /**
     * 保存一条数据（已存在则跳过）
     */
    public static void save(DeviceOtherDataModel deviceOtherDataModel) {
        // hasData runs before TAG is set, so a skipped model is left unchanged. Only the
        // typeCategory and timestamp pair is compared, so a model that carries different values at
        // an existing pair is dropped without notice.
        if (hasData(deviceOtherDataModel.getTypeCategory(),deviceOtherDataModel.getTimestamp())) return;
        // TAG is set just before the write so that getNotUpToOssData, which requires TAG to equal
        // the current database key, can find this row later.
        deviceOtherDataModel.setTAG(Constants.getDataBaseKey());
        SQLiteUtil.save(deviceOtherDataModel);
    }
    /**
     * 保存多条数据（已存在则跳过）
     */
    public static void save(List<DeviceOtherDataModel> deviceOtherDataModel) {
        for (DeviceOtherDataModel item : deviceOtherDataModel) {
            // Each item is checked against the store on its own, and items that already exist are
            // skipped while the rest of the list is still processed.
            if (hasData(item.getTypeCategory(),item.getTimestamp())) continue;
            item.setTAG(Constants.getDataBaseKey());
            SQLiteUtil.save(item);
        }
    }

    /**
     * 保存多条数据（替换重复数据）
     */
    public static void replace(List<DeviceOtherDataModel> deviceOtherDataModel) {
        for (DeviceOtherDataModel item : deviceOtherDataModel) {
            // Unlike save, an existing pair is deleted first so the incoming item takes its place.
            // removeDate deletes every row with that pair, not just one.
            if (hasData(item.getTypeCategory(),item.getTimestamp())) {
                removeDate(item.getTypeCategory(), item.getTimestamp());
            }
            // Replaced items get the current database key even when the row they replace had
            // another TAG.
            item.setTAG(Constants.getDataBaseKey());
            SQLiteUtil.save(item);
        }
    }

    /**
     * 替换单条数据
     */
    public static void replace(DeviceOtherDataModel deviceOtherDataModel) {
        // The old row is removed before the write, so the model is stored under its pair whether
        // or not that pair was present.
        if (hasData(deviceOtherDataModel.getTypeCategory(),deviceOtherDataModel.getTimestamp())) {
            removeDate(deviceOtherDataModel.getTypeCategory(), deviceOtherDataModel.getTimestamp());
        }
        deviceOtherDataModel.setTAG(Constants.getDataBaseKey());
        // This write goes through SQLiteUtil.edit, the same call that edit uses, after TAG has
        // been refreshed.
        SQLiteUtil.edit(deviceOtherDataModel);
    }

    /**
     * 修改单条数据
     */
    public static void edit(DeviceOtherDataModel deviceOtherDataModel) {
        // Writes the model as given, with no duplicate check and no TAG stamp.
        SQLiteUtil.edit(deviceOtherDataModel);
    }

    /**
     * 判断数据是否存在
     */
    public static boolean hasData(String typeCategory,long timestamp) {
        // checkEqual must match both properties, and any non-empty result counts as existing.
        // Callers such as save and replace rely on this to decide between skipping, deleting or
        // writing.
        return !SQLiteUtil.checkEqual(DeviceOtherDataModel.class,
                DeviceOtherDataModel_.typeCategory, typeCategory,
                DeviceOtherDataModel_.timestamp, timestamp).isEmpty();
    }

    // ------------------------------DELETE----------------------------------------

    /**
     * 删除数据
     */
    public static void removeDate(String typeCategory,long timestamp) {
        // Removes all rows whose typeCategory and timestamp both equal the arguments; it is a
        // no-op when none match.
        SQLiteUtil.remove(DeviceOtherDataModel.class, DeviceOtherDataModel_.typeCategory, typeCategory,
                DeviceOtherDataModel_.timestamp, timestamp);
    }

    /**
     * 删除一定时间之间的数据
     */
    public static void removeBetween(String typeCategory,long timestampStart, long timestampEnd) {
        SQLiteUtil.remove(DeviceOtherDataModel.class, DeviceOtherDataModel_.typeCategory, typeCategory,
                DeviceOtherDataModel_.timestamp, timestampStart, timestampEnd);
    }

    // ------------------------------QUERY----------------------------------------

    /**
     * 查询数据(降序)
     */
    public static List<DeviceOtherDataModel> getDateList(String typeCategory, long date) {
        // Explicit branches instead of a subtraction cast to int keep large timestamp gaps from
        // overflowing. This comparator puts newer rows first.
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//降序
                return -1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return 1;
            } else {
                return 0;
            }
        };
        // date opens a window of 60*60*24*1000 = 86,400,000 ms, one day. The 1000L operand makes
        // the final multiply long. ObjectBox between includes both bounds, so a row at exactly
        // date plus one day is returned too.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator).equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .between(DeviceOtherDataModel_.timestamp, date, date + 60 * 60 * 24 * 1000L)
                .build().find();
        return deviceOtherDataModels;
    }
    /**
     * 查询数据(升序)
     */
    public static List<DeviceOtherDataModel> getDateList(String typeCategory, long start, long end) {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };
        // Both start and end are inclusive, and results run oldest first.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator).equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .between(DeviceOtherDataModel_.timestamp, start, end)
                .build().find();
        return deviceOtherDataModels;
    }
    /**
     * 查询数据(升序)
     */
    public static List<DeviceOtherDataModel> getDateList(String typeCategory, String serviceUUId, long start, long end) {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };
        // value3 must equal serviceUUId exactly, on top of the type and inclusive time-range
        // filters.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator).equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .equal(DeviceOtherDataModel_.value3, serviceUUId)
                .between(DeviceOtherDataModel_.timestamp, start, end)
                .build().find();
        return deviceOtherDataModels;
    }

    /**
     * 查询最后几条数据(升序)
     */
    public static List<DeviceOtherDataModel> getDateListByLast(String typeCategory,int count) {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };

        // The strict less-than-now bound leaves out rows stamped in the future. Ascending order
        // places the newest rows at the end of the list, which the subList below relies on.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator).less(DeviceOtherDataModel_.timestamp, System.currentTimeMillis()).equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .build().find();
        if (deviceOtherDataModels==null){
            deviceOtherDataModels = new ArrayList<>();
        }
        // When there are no more rows than requested, the whole list is returned, including an
        // empty one.
        if (deviceOtherDataModels.size()<=count){
            return deviceOtherDataModels;
        }
        // Takes the tail of the ascending list. With 10 rows and count 3, subList(7, 10) returns
        // the three newest, still oldest first. With rows present and count 0, the start index
        // equals the size and the sublist is empty.
        return deviceOtherDataModels.subList(deviceOtherDataModels.size()-count,deviceOtherDataModels.size());
    }

    /**
     * 查询当前特定类型的最后一条数据
     */
    public static DeviceOtherDataModel getLastOneData(String typeCategory) {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//降序
                return -1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return 1;
            } else {
                return 0;
            }
        };
        // The descending sort makes index 0 the newest row of this type stamped strictly before
        // now. All matching rows are loaded and sorted just to pick that one.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator).equal(DeviceOtherDataModel_.typeCategory, typeCategory).less(DeviceOtherDataModel_.timestamp, System.currentTimeMillis()).build().find();
        // Returns null rather than an empty model when nothing matches, so callers must check.
        if (deviceOtherDataModels == null || deviceOtherDataModels.isEmpty()) {
            return null;
        } else {
            return deviceOtherDataModels.get(0);
        }
    }

    /**
     * 查询一段时间内最后一条数据
     */
    public static DeviceOtherDataModel getLastOneData(String typeCategory, long start, long end) {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//降序
                return -1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return 1;
            } else {
                return 0;
            }
        };
        // Both bounds are inclusive, so a row at exactly end can be the one returned.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator).equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .between(DeviceOtherDataModel_.timestamp, start, end)
                .build().find();

        if (deviceOtherDataModels == null || deviceOtherDataModels.isEmpty()) {
            return null;
        } else {
            return deviceOtherDataModels.get(0);
        }
    }

    /**
     * 查询一段时间内最后一条大于某数据
     */
    public static DeviceOtherDataModel getLastOneGreaterData(String typeCategory, long start, long end, Float apcValue) {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//降序
                return -1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return 1;
            } else {
                return 0;
            }
        };
        // apcValue is unboxed with floatValue(), so a null argument throws NullPointerException.
        // value1 must be strictly greater than it, and of those rows the newest in the range is
        // returned.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator).equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .between(DeviceOtherDataModel_.timestamp, start, end)
                .greater(DeviceOtherDataModel_.value1,apcValue.floatValue())
                .build().find();

        if (deviceOtherDataModels == null || deviceOtherDataModels.isEmpty()) {
            return null;
        } else {
            return deviceOtherDataModels.get(0);
        }
    }

    /**
     * 查询一段时间内最后一条小于某数据
     */
    public static DeviceOtherDataModel getLastOneLessData(String typeCategory, long start, long end, Float apcValue) {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//降序
                return -1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return 1;
            } else {
                return 0;
            }
        };
        // Mirror of getLastOneGreaterData with value1 strictly below apcValue. A row equal to
        // apcValue matches neither method.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator).equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .between(DeviceOtherDataModel_.timestamp, start, end)
                .less(DeviceOtherDataModel_.value1,apcValue.floatValue())
                .build().find();

        if (deviceOtherDataModels == null || deviceOtherDataModels.isEmpty()) {
            return null;
        } else {
            return deviceOtherDataModels.get(0);
        }
    }

    /**
     * 获取某一时刻的数据
     */
    public static DeviceOtherDataModel getOneData(String typeCategory, long time) {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//降序
                return -1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return 1;
            } else {
                return 0;
            }
        };
        // The timestamp must match to the millisecond. Rows sharing it compare equal, so the
        // comparator does not decide which of them comes first.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator).equal(DeviceOtherDataModel_.typeCategory, typeCategory).equal(DeviceOtherDataModel_.timestamp, time).build().find();

        if (deviceOtherDataModels == null || deviceOtherDataModels.isEmpty()) {
            return null;
        } else {
            return deviceOtherDataModels.get(0);
        }
    }

    /**
     * 获取所有未上传云端数据
     */
    public static List<DeviceOtherDataModel> getNotUpToServerData(String typeCategory) {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };

        // Selects rows whose isUpToService flag is false and whose timestamp is strictly before
        // now, oldest first. TAG is not filtered here, unlike the OSS queries.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator).equal(DeviceOtherDataModel_.typeCategory, typeCategory).equal(DeviceOtherDataModel_.isUpToService, false).less(DeviceOtherDataModel_.timestamp, System.currentTimeMillis()).build().find();
        if (deviceOtherDataModels==null)deviceOtherDataModels = new ArrayList<>();


        return deviceOtherDataModels;
    }

    /**
     * 获取所有未上传oss数据
     */
    public static List<DeviceOtherDataModel> getNotUpToOssData(String typeCategory) {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };

        // Requires TAG to equal the current database key, so rows whose TAG differs from it are
        // not returned. isUpToServiceFile is the flag checked here, and there is no time bound.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator)
                .equal(DeviceOtherDataModel_.TAG, Constants.getDataBaseKey())
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .equal(DeviceOtherDataModel_.isUpToServiceFile, false).build().find();
        if (deviceOtherDataModels == null) deviceOtherDataModels = new ArrayList<>();


        return deviceOtherDataModels;
    }

    /**
     * 获取所有未上传oss数据
     */
    public static List<DeviceOtherDataModel> getNotUpToOssData() {
        Comparator<DeviceOtherDataModel> comparator = (o1, o2) -> {
            if (o1.getTimestamp() > o2.getTimestamp()) {//升序
                return 1;
            } else if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            } else {
                return 0;
            }
        };
        // Same as the overload above but across every typeCategory.
        List<DeviceOtherDataModel> deviceOtherDataModels = MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query().sort(comparator)
                .equal(DeviceOtherDataModel_.TAG, Constants.getDataBaseKey())
                .equal(DeviceOtherDataModel_.isUpToServiceFile, false).build().find();
        if (deviceOtherDataModels == null) deviceOtherDataModels = new ArrayList<>();


        return deviceOtherDataModels;
    }

    /***
     * 清空数据集
     */
    public static void removeAll() {
        // Deletes every DeviceOtherDataModel row regardless of type, time or TAG.
        MyApp.getBoxStore().boxFor(DeviceOtherDataModel.class).removeAll();
    }

}

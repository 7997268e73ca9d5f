/*
 * Stores and queries step records in the local ObjectBox store: timestamped rows per data type,
 * plus one row that holds the current live reading. saveCommonData turns the cumulative stepAll
 * into a count per interval by subtracting the row stamped exactly one hour earlier. If that
 * earlier row is missing when a row is saved, the new row's step is the whole cumulative total.
 * Rows saved through saveCommonData and saveCurrentDate are tagged with the current database key.
 * The two upload queries filter on that tag, while the day and range queries do not.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel_;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("all")
public class DeviceStepDao {

    public static void edit(DeviceStepModel deviceStepModel) {
        SQLiteUtil.edit(deviceStepModel);
    }

    /**
     * A record whose data type and timestamp are already stored is ignored, so a repeated sync
     * does not add duplicate rows.
     */
    public static void saveCommonData(DeviceStepModel deviceStepModel){
        if (getData(deviceStepModel.getDataType(),deviceStepModel.getTimestamp())!=null){
            return;
        }
        // Worked example: the previous hour's stepAll is 1200 and this one is 1500, so step is
        // 300. With no row exactly one hour earlier, lastStep stays 0 and step is 1500. A drop
        // such as 800 after 1200 gives -400, which is clamped to 0.
        DeviceStepModel lastDeviceStepModel=getData(deviceStepModel.getDataType(),deviceStepModel.getTimestamp()-60 * 60 * 1000);
        int lastStep=0;
        if (lastDeviceStepModel!=null){lastStep=lastDeviceStepModel.getStepAll();}
        int step=deviceStepModel.getStepAll()-lastStep;
        if (step<0){step=0;}
        deviceStepModel.setStep(step);
        deviceStepModel.setTAG(Constants.getDataBaseKey());
        SQLiteUtil.save(deviceStepModel);
    }

    /**
     * Needs an exact match on both type and timestamp, and returns the first match or null when
     * none exists.
     */
    public static DeviceStepModel getData(String dataType,long timestamp){
        List<DeviceStepModel> data=SQLiteUtil.checkEqual(DeviceStepModel.class,DeviceStepModel_.dataType,dataType,DeviceStepModel_.timestamp,timestamp);
        return data.isEmpty()?null:data.get(0);
    }

    /**
     * Keeps a single current-data row by deleting every row with the fixed current-data type
     * before saving. The model's data type is not set here.
     */
    public static void saveCurrentDate(DeviceStepModel deviceStepModel) {
        removeCurrentDate();
        deviceStepModel.setTAG(Constants.getDataBaseKey());
        SQLiteUtil.save(deviceStepModel);
    }

    public static void removeCurrentDate(){
        SQLiteUtil.remove(DeviceStepModel.class,DeviceStepModel_.dataType,"当前运动数据");
    }

    public static void removeAll(){
        MyApp.getBoxStore().boxFor(DeviceStepModel.class).removeAll();
    }
    /**
     * Looks up the same fixed type string that removeCurrentDate deletes by, and returns null when
     * no such row exists.
     */
    public static DeviceStepModel getCurrentDate() {
        List<DeviceStepModel> data=SQLiteUtil.checkEqual(DeviceStepModel.class,"当前运动数据",DeviceStepModel_.dataType);
        return data.isEmpty()?null:data.get(0);
    }

    /**
     * Returns rows whose timestamp lies in the 24 hours (86,400,000 ms) starting at time, across
     * all keys. They come newest first because the comparator returns -1 when o1 is later.
     */
    public static List<DeviceStepModel> getDateListByOneDay(long time) {
        Comparator<DeviceStepModel> comparator=new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp()>o2.getTimestamp()){return -1;}
                if (o1.getTimestamp()<o2.getTimestamp()){return 1;}
                return 0;
            }
        };
        List<DeviceStepModel> data= MyApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator).between(DeviceStepModel_.timestamp,time,time+24 * 60 * 60 * 1000).build().find();
        return data==null?new ArrayList<>():data;
    }

    /**
     * Server upload queue: rows under the current database key that are not marked isUpToService,
     * stamped before now and with stepAll above 0. They are sorted oldest first.
     */
    public static List<DeviceStepModel> getNotUpToServerData() {
        Comparator<DeviceStepModel> comparator=new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp()>o2.getTimestamp()){return 1;}
                if (o1.getTimestamp()<o2.getTimestamp()){return -1;}
                return 0;
            }
        };
        List<DeviceStepModel> modelList= MyApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator).
                equal(DeviceStepModel_.TAG, Constants.getDataBaseKey()).equal(DeviceStepModel_.isUpToService,false).less(DeviceStepModel_.timestamp,System.currentTimeMillis()).greater(DeviceStepModel_.stepAll,0L).build().find();
        return modelList==null?new ArrayList<>():modelList;
    }
    /**
     * File upload queue: rows under the current key whose isUpToServiceFile flag is false, sorted
     * oldest first, with no time or step filter.
     */
    public static List<DeviceStepModel> getNotUpToOssData() {
        Comparator<DeviceStepModel> comparator=new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp()>o2.getTimestamp()){return 1;}
                if (o1.getTimestamp()<o2.getTimestamp()){return -1;}
                return 0;
            }
        };
        List<DeviceStepModel> modelList= MyApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator).
                equal(DeviceStepModel_.TAG, Constants.getDataBaseKey()).equal(DeviceStepModel_.isUpToServiceFile,false).build().find();
        return modelList==null?new ArrayList<>():modelList;
    }
    /**
     * Rows between the two bounds across all keys, sorted oldest first. Returns an empty list
     * rather than null when nothing matches.
     */
    public static List<DeviceStepModel> getStepList(long dayStartTime,long dayEndTime){
        Comparator<DeviceStepModel> comparator=new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp()>o2.getTimestamp()){return 1;}
                if (o1.getTimestamp()<o2.getTimestamp()){return -1;}
                return 0;
            }
        };
        List<DeviceStepModel> modelList=MyApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator).between(DeviceStepModel_.timestamp,dayStartTime,dayEndTime).build().find();
        return modelList==null?new ArrayList<>():modelList;
    }
}

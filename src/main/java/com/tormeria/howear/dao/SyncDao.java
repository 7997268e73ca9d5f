/*
 * Wraps the SyncModel box from MyApp's BoxStore, saving and clearing records and querying them by
 * timestamp and type.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.SyncModel;
import com.tormeria.howear.model.entity.sql.SyncModel_;
import com.tormeria.howear.remote.MyApp;

import java.util.ArrayList;
import java.util.List;

public class SyncDao {
    /**
     * True when no SyncModel is stored at all; a null result from find counts as empty too.
     */
    public static boolean needSync8(){
        List<SyncModel> list = MyApp.getBoxStore().boxFor(SyncModel.class).query().build().find();
        return list == null || list.isEmpty();
    }

    public static void save(SyncModel model){
        MyApp.getBoxStore().boxFor(SyncModel.class).put(model);
    }

    public static void removeAll(){
        MyApp.getBoxStore().boxFor(SyncModel.class).removeAll();
    }
    /**
     * Returns every record with exactly this timestamp and never null, so callers can iterate
     * without a check.
     */
    public static List<SyncModel> getSyncModel(long time){
        List<SyncModel> list = MyApp.getBoxStore().boxFor(SyncModel.class)
                .query().equal(SyncModel_.timestamp,time).build().find();
        return list == null ? new ArrayList<>():list;
    }

    /**
     * Type and timestamp must both match; findFirst yields null when nothing does.
     */
    public static SyncModel getSyncModel(String type,long time){
        return MyApp.getBoxStore().boxFor(SyncModel.class)
                .query().equal(SyncModel_.type,type)
                .equal(SyncModel_.timestamp,time)
                .build().findFirst();
    }
}

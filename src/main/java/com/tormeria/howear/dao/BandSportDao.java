/*
 * Stores sport records from a band without duplicates and lists those still to be uploaded for a
 * device. save first asks hasData whether a record with the same type and timestamp exists. If
 * none does, it stamps the record with the current database key and saves it.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.BandSportModel;
import com.tormeria.howear.model.entity.sql.BandSportModel_;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class BandSportDao {

    public static void save(BandSportModel input) {
        if (hasData(input)) {
            return;
        }
        input.setTAG(Constants.getDataBaseKey());
        SQLiteUtil.save(input);
    }

    /**
     * Duplicates are matched on type and timestamp only, across every mac and TAG, so two devices
     * reporting the same type at the same timestamp keep just the first record.
     */
    public static boolean hasData(BandSportModel input) {

        Box<BandSportModel> cardBox = MyApp.getBoxStore().boxFor(BandSportModel.class);
        QueryBuilder<BandSportModel> builder = cardBox.query();
        List<BandSportModel> list = builder.equal(BandSportModel_.type, input.getType()).equal(BandSportModel_.timestamp, input.getTimestamp()).build().find();
        return list != null && !list.isEmpty();


    }

    public static void edit(BandSportModel input) {
        SQLiteUtil.edit(input);
    }

    public static List<BandSportModel> getNoUpToServiceDateListByAll(String mac) {
        Box<BandSportModel> cardBox = MyApp.getBoxStore().boxFor(BandSportModel.class);
        QueryBuilder<BandSportModel> builder = cardBox.query();
        // Selects records of this mac whose isUpToService flag is still false; a null result
        // becomes an empty list.
        List<BandSportModel> list = builder.equal(BandSportModel_.mac, mac).equal(BandSportModel_.
                isUpToService, false).build().find();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }


    public static void removeAll() {
        MyApp.getBoxStore().boxFor(BandSportModel.class).removeAll();
    }
}

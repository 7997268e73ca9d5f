/*
 * Keeps the dial background images saved for each device mac in the local store, along with which
 * one is selected. Listing drops entries whose image file no longer exists, and select rewrites
 * the selected flag on each entry that remains listed for that mac.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.DialBgModel;
import com.tormeria.howear.model.entity.sql.DialBgModel_;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import leo.work.support.support.file.FileSupport;

public class DialBgDao {

    /**
     * Removes entries without a file only from the returned list, not from the store, so those
     * rows stay stored but are never returned here.
     */
    public static List<DialBgModel> getDialBgList(String mac){
        List<DialBgModel> dialBgModelList=SQLiteUtil.checkEqual(DialBgModel.class,mac,DialBgModel_.mac);
        Iterator<DialBgModel> iterator = dialBgModelList.iterator();
        while (iterator.hasNext()) {
            DialBgModel dailBg=iterator.next();
            if (!FileSupport.hasFile(dailBg.getPath())){iterator.remove();}
        }
        return dialBgModelList;
    }

    public static void save(DialBgModel dialBgModel){
        SQLiteUtil.save(dialBgModel);
    }

    /**
     * Only entries whose path equals path become selected, and all others are cleared. If path
     * matches no listed entry, every entry ends up unselected.
     */
    public static void select(String mac,String path){
        List<DialBgModel> dialBgModelList=getDialBgList(mac);
        for (DialBgModel dialBgModel:dialBgModelList){
            dialBgModel.setSelect(dialBgModel.getPath().equals(path));
            save(dialBgModel);
        }
    }

    /**
     * Deletes every row that matches both mac and path; when nothing matches, an empty list is
     * passed to remove.
     */
    public static void remove(String mac,String path){
        Box<DialBgModel> dialBgModelBox=MyApp.getBoxStore().boxFor(DialBgModel.class);
        List<DialBgModel> dialBgModelList= dialBgModelBox.query().equal(DialBgModel_.mac,mac).equal(DialBgModel_.path,path).build().find();
        if (dialBgModelList==null){dialBgModelList=new ArrayList<>();}
        dialBgModelBox.remove(dialBgModelList);
    }
}

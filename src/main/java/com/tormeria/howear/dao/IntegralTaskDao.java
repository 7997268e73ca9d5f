/*
 * Stores the points task list in the local store and resets the daily tasks at most once per
 * calendar day. add replaces the whole table with the four task groups of an IntegralListModel.
 * The other methods read, update or delete single tasks or whole task types. initEventDayTask
 * compares a date string kept in preferences with today's date to decide whether to run.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.other.IntegralListModel;
import com.tormeria.howear.model.entity.sql.IntegralTaskModel;
import com.tormeria.howear.model.entity.sql.IntegralTaskModel_;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

@SuppressWarnings("all")
public class IntegralTaskDao {
    /**
     * Clears every task first, so afterwards the table holds only the four lists passed in.
     */
    public static void add(IntegralListModel integralListModel){
        removeAll();
        MyApp.getBoxStore().boxFor(IntegralTaskModel.class).put(integralListModel.getNewUserTaskList());
        MyApp.getBoxStore().boxFor(IntegralTaskModel.class).put(integralListModel.getEveryDayTaskList());
        MyApp.getBoxStore().boxFor(IntegralTaskModel.class).put(integralListModel.getOtherTaskList());
        MyApp.getBoxStore().boxFor(IntegralTaskModel.class).put(integralListModel.getSginTaskList());
    }

    /**
     * Deletes every task of the given taskType.
     */
    public static void remove(int taskType){
        MyApp.getBoxStore().boxFor(IntegralTaskModel.class).query().equal(IntegralTaskModel_.taskType,taskType).build().remove();
    }

    public static void removeAll(){
        MyApp.getBoxStore().boxFor(IntegralTaskModel.class).removeAll();
    }
    public static List<IntegralTaskModel> getIntegralTaskList(){
        List<IntegralTaskModel> data=MyApp.getBoxStore().boxFor(IntegralTaskModel.class).query().build().find();
        // Returns an empty list instead of null when the table is empty.
        return data==null?new ArrayList<>():data;
    }

    /**
     * Returns the first task whose id field equals id, or null when none matches.
     */
    public static IntegralTaskModel findTask(int id){
        return MyApp.getBoxStore().boxFor(IntegralTaskModel.class).query().equal(IntegralTaskModel_.id,id).build().findFirst();
    }

    public static List<IntegralTaskModel> findTasks(int type){
        List<IntegralTaskModel> data=MyApp.getBoxStore().boxFor(IntegralTaskModel.class).query().equal(IntegralTaskModel_.taskType,type).build().find();
        return data==null?new ArrayList<>():data;
    }

    public static void setTask(IntegralTaskModel data){
        MyApp.getBoxStore().boxFor(IntegralTaskModel.class).put(data);
    }

    /**
     * Resets every task of taskType 2 to isOver 0 and currentValue 0. It then stores today's date
     * as yyyy-MM-dd, so a later call on the same day returns early.
     */
    public static void initEventDayTask(){
        String time=PreferencesUtils.getString("user_integral_evenyday_time_str");
        // With no stored date it returns before resetting or writing anything, so this method
        // never writes the first date itself.
        if (Is.isEmpty(time)){LogUtil.e("integralTask","拦截1"); return;}
        // A stored string equal to today's date in the same format means the reset already ran
        // today.
        if (time.equals(DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd"))){LogUtil.e("integralTask","拦截2"); return;}
        LogUtil.e("integralTask","初始化");
        List<IntegralTaskModel> data=MyApp.getBoxStore().boxFor(IntegralTaskModel.class).query().equal(IntegralTaskModel_.taskType,2l).build().find();
        data=data==null?new ArrayList<>():data;
        for (IntegralTaskModel integralTaskModel:data){
            integralTaskModel.setIsOver(0);
            // Each reset task is written back with its own put inside the loop.
            integralTaskModel.setCurrentValue(0.0F);
            MyApp.getBoxStore().boxFor(IntegralTaskModel.class).put(integralTaskModel);
        }
        PreferencesUtils.putString("user_integral_evenyday_time_str",DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd"));
    }

}

/*
 * Holds the health-warning settings as a locally stored record tagged with the current database
 * key. saveHealthWarning deletes every stored record before it saves. saveHealthWarningInfo
 * instead copies new values onto the existing record when one is found, so that record keeps its
 * stored identity. editHealthWarning also posts a RefreshUserInfoEvent on the default EventBus
 * after it writes.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel;
import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel_;
import com.tormeria.howear.model.event.RefreshUserInfoEvent;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HealthWarningDao {

    /**
     * Returns true exactly when getHealthWarningModel finds a record under the current key.
     */
    public static boolean hasLogin() {
        return getHealthWarningModel()!=null;
    }

    public static HealthWarningModel getHealthWarningModel(){
        // Returns the first record tagged with the current key, or null when none exists.
        List<HealthWarningModel> healthWarningModels=SQLiteUtil.checkEqual(HealthWarningModel.class, Constants.getDataBaseKey(), HealthWarningModel_.TAG);
        return healthWarningModels.isEmpty()?null:healthWarningModels.get(0);
    }

    public static int openState(){
        HealthWarningModel healthWarningModel=getHealthWarningModel();
        if(healthWarningModel!=null){
            return healthWarningModel.getState();
        }
        return healthWarningModel.getState();
    }

    /**
     * The tag is set first, and removeHealthWarning then deletes the records of every key.
     * Afterwards only this record remains in the store.
     */
    public static void saveHealthWarning(HealthWarningModel healthWarningModel){
        healthWarningModel.setTAG(Constants.getDataBaseKey());
        removeHealthWarning();
        SQLiteUtil.save(healthWarningModel);
    }

    public static void editHealthWarning(HealthWarningModel healthWarningModel){
        SQLiteUtil.edit(healthWarningModel);
        EventBus.getDefault().post(new RefreshUserInfoEvent(1));
    }

    /**
     * When a record exists, the listed fields are copied onto it and it is edited in place, while
     * fields not copied keep their stored values. When none exists, the argument itself is tagged,
     * saved and returned. Callers should use the returned object, since it may not be the one they
     * passed in.
     */
    public static  HealthWarningModel saveHealthWarningInfo(HealthWarningModel _healthWarningModel){
        HealthWarningModel healthWarningModel=getHealthWarningModel();
        if (healthWarningModel!=null){
            //修改
            healthWarningModel.setAppTime(_healthWarningModel.getAppTime());
            healthWarningModel.setContactNumber(_healthWarningModel.getContactNumber());
            healthWarningModel.setContactType(_healthWarningModel.getContactType());
            healthWarningModel.setDays(_healthWarningModel.getDays());
            healthWarningModel.setLeftBuyTimes(_healthWarningModel.getLeftBuyTimes());
            healthWarningModel.setLeftFreeTimes(_healthWarningModel.getLeftFreeTimes());
            healthWarningModel.setState(_healthWarningModel.getState());
            healthWarningModel.setUsedBuyTimes(_healthWarningModel.getUsedBuyTimes());
            healthWarningModel.setUsedFreeTimes(_healthWarningModel.getUsedFreeTimes());
            healthWarningModel.setUserBuyTimes(_healthWarningModel.getUserBuyTimes());
            healthWarningModel.setUserFreeTimes(_healthWarningModel.getUserFreeTimes());
            SQLiteUtil.edit(healthWarningModel);
            return healthWarningModel;
        }else{
            saveHealthWarning(_healthWarningModel);
            return  _healthWarningModel;
        }
    }

    public static void removeHealthWarning(){
        MyApp.getBoxStore().boxFor(HealthWarningModel.class).removeAll();
    }
}

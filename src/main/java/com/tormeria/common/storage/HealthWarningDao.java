/*
 * Keeps one health-warning model in the shared cache under a single key, with reads, whole
 * replacement, and a field-by-field merge into whatever is already stored.
 */
package com.tormeria.common.storage;

import com.tormeria.common.network.entity.healthwarning.HealthWarningModel;

/**
 * 健康预警
 */
public class HealthWarningDao {
    private static final String CACHE_KEY = "cache_heal_warning";


    public static HealthWarningModel getHealthWarningModel(){
        return CacheManager.INSTANCE.getData(CACHE_KEY,HealthWarningModel.class);
    }

    /**
     * Returns 0 when no model is cached, otherwise the stored state value.
     */
    public static int openState(){
        HealthWarningModel model = getHealthWarningModel();
        if(model == null){
            return 0;
        }
        return model.getState();
    }

    public static void saveHealthWarning(HealthWarningModel model) {
        // Clears the key first, so the new model fully replaces the old entry; editHealthWarning
        // below overwrites without that step.
        removeHealthWarning();
        CacheManager.INSTANCE.saveData(CACHE_KEY, model);
    }

    public static void editHealthWarning(HealthWarningModel model) {
        CacheManager.INSTANCE.saveData(CACHE_KEY, model);
    }

    /**
     * With nothing cached the argument is stored and returned as is; otherwise eleven fields are
     * copied onto the cached model, fields not copied here keep their cached values, and the
     * merged cached instance is saved and returned rather than the argument.
     */
    public static HealthWarningModel saveHealthWarningInfo(HealthWarningModel model) {
        HealthWarningModel cacheModel = getHealthWarningModel();
        if (cacheModel == null) {
            saveHealthWarning(model);
            return model;
        } else {

            cacheModel.setAppTime(model.getAppTime());
            cacheModel.setContactNumber(model.getContactNumber());
            cacheModel.setContactType(model.getContactType());
            cacheModel.setDays(model.getDays());
            cacheModel.setLeftBuyTimes(model.getLeftBuyTimes());
            cacheModel.setLeftFreeTimes(model.getLeftFreeTimes());
            cacheModel.setState(model.getState());
            cacheModel.setUsedBuyTimes(model.getUsedBuyTimes());
            cacheModel.setUsedFreeTimes(model.getUsedFreeTimes());
            cacheModel.setUserBuyTimes(model.getUserBuyTimes());
            cacheModel.setUserFreeTimes(model.getUserFreeTimes());

            CacheManager.INSTANCE.saveData(CACHE_KEY, cacheModel);

            return cacheModel;
        }
    }


    public static void removeHealthWarning() {
        CacheManager.INSTANCE.remove(CACHE_KEY);
    }
}

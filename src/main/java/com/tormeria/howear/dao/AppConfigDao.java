/*
 * Keeps one app-settings record per database key in the ObjectBox store: getConfig creates a
 * default through init when none matches and then reads again, and edit writes changes back.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.AppConfig;
import com.tormeria.howear.model.entity.sql.AppConfig_;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.SQLiteUtil;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

public class AppConfigDao {

    public static void init(boolean isKilometer) {
        List<AppConfig> configList = SQLiteUtil.checkEqual(AppConfig.class, Constants.getDataBaseKey(), AppConfig_.TAG);
        // Seeds only when no record matches the key, so repeated calls keep existing settings; the
        // default map name depends on CommonUtil.isZh().
        if (configList.size() <= 0) {
            String defaultMap = CommonUtil.isZh() ? "高德" : "谷歌";
            AppConfig config = new AppConfig(isKilometer, false, true, defaultMap, false);
            SQLiteUtil.save(config);
        }
    }

    public static AppConfig getConfig() {
        List<AppConfig> configList = SQLiteUtil.checkEqual(AppConfig.class, Constants.getDataBaseKey(), AppConfig_.TAG);
        if (configList.size() <= 0) {
            // Passes true as isKilometer when the record has to be created on read.
            AppConfigDao.init(true);
            configList = SQLiteUtil.checkEqual(AppConfig.class, Constants.getDataBaseKey(), AppConfig_.TAG);
        }

        return configList.get(0);

    }

    public static void edit(AppConfig config) {
        SQLiteUtil.edit(config);
    }


    public static void removeConfig() {
        BoxStore boxStore = MyApp.getBoxStore();
        Box<AppConfig> cardBox = boxStore.boxFor(AppConfig.class);
        // removeAll ignores the TAG, so records under every database key are deleted.
        cardBox.removeAll();
    }

    
}

/*
 * Reads and writes key/value string rows through SQLiteUtil, and clears them together with the
 * stored language preferences. getAll and removeAll select rows whose TAG equals
 * Constants.getDataBaseKey(). getString and getErrorMsg match on the key property alone.
 */
package com.tormeria.howear.dao;

import com.tormeria.howear.model.entity.sql.StringModel;
import com.tormeria.howear.model.entity.sql.StringModel_;
import com.tormeria.howear.remote.Constants;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.List;

import leo.work.support.support.common.Is;

public class StringDao {
    public static List<StringModel> getAll() {
        return SQLiteUtil.checkEqual(StringModel.class, Constants.getDataBaseKey(), StringModel_.TAG);
    }


    /**
     * Returns the value of the first row whose key matches, or an empty string when none does, so
     * a caller cannot tell a missing key from an empty value.
     */
    public static String getString(String key) {
        List<StringModel> list = SQLiteUtil.checkEqual(StringModel.class, key, StringModel_.key);
        return list.isEmpty() ? "" : list.get(0).getValue();
    }

    public static void save(String key, String vaule) {
        SQLiteUtil.save(new StringModel(key, vaule));
    }

    /**
     * Deletes the matching rows one at a time by id, then resets the three language preferences
     * even when no rows were found.
     */
    public static void removeAll() {
        List<StringModel> list = SQLiteUtil.checkEqual(StringModel.class, Constants.getDataBaseKey(), StringModel_.TAG);
        for (StringModel model : list) {
            SQLiteUtil.remove(StringModel.class, model.getId());
        }
        PreferencesUtils.putString("language", "");
        PreferencesUtils.putString("language_version", "");
        PreferencesUtils.putInt("language_length", 0);
    }

    /**
     * For code 404 this looks up "http_error_404"; defaultStr comes back when that value is
     * missing or Is.isEmpty reports it empty.
     */
    public static String getErrorMsg(int code, String defaultStr) {
        String vaule = getString("http_error_" + code);
        return Is.isEmpty(vaule) ? defaultStr : vaule;
    }
}

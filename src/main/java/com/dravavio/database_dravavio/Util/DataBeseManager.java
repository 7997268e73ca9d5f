package com.dravavio.database_dravavio.Util;

import android.content.Context;

import com.dravavio.database_dravavio.db.DaoMaster;
import com.dravavio.database_dravavio.db.DaoSession;

/**
 * Opens the ad database under the name the ad manager gives and holds its session.
 */
public class DataBeseManager {
    private static volatile DataBeseManager instance;
    private static DaoSession daoSession;

    public static DataBeseManager getInstance() {
        if (instance == null) {
            synchronized (DataBeseManager.class) {
                if (instance == null) {
                    instance = new DataBeseManager();
                }
            }
        }
        return instance;
    }

    public static void init(Context context, String dataBaseName) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), dataBaseName);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}

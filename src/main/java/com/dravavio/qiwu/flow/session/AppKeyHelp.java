/*
 * Passes the configured key string to native code and parses the JSON it returns into an
 * AppKeyBean.
 */
package com.dravavio.qiwu.flow.session;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.nativelib.QiWuNativeComm;
import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.bean.AppKeyBean;

class AppKeyHelp {

    public static AppKeyBean getAppKey() {

        String appKeyStr = QiWuNativeComm.getAppKey(AppConfig2.getAppKeyString());
        return GsonUtil.fromJson(appKeyStr, AppKeyBean.class);
    }
}

/*
 * Exposes a static switch that writes the helper flag on the speech bridge singleton.
 */
package com.renberia.xiaowustorysdk;

import com.dravavio.weikeasrmodule.QiWuAsrAndWakeUpBridge;

public class QiWuAsrAndWakeUpAction {
    public static void setUseHelper(Boolean isuse) {
        QiWuAsrAndWakeUpBridge.getInstance().isUseHelper = isuse ;
    }
}

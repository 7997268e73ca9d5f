/*
 * Maps the numeric level from 1 to 6 onto the matching android.util.Log call; when
 * GLogConfig.IS_ALL_ERROR is set, it also copies every message that is not level 6 to the error
 * level.
 */
package com.tormeria.common.logger.core.util;

import android.util.Log;

import com.tormeria.common.logger.core.GLogConfig;

/**
 * 系统 Log 输出。
 * level：1 verbose，2 debug，3 info，4 warn，5 error，6 wtf。
 */
public class GLogPrinter {

    public static void printSub(int level, String tag, String subMsg) {
        // With the flag on, a level 2 message is logged once through Log.e and again through Log.d
        // by the switch, and a level 5 message reaches Log.e twice.
        if (GLogConfig.IS_ALL_ERROR && level != 6) {
            Log.e(tag, subMsg);
        }
        switch (level) {
            case 1:
                Log.v(tag, subMsg);
                break;
            case 2:
                Log.d(tag, subMsg);
                break;
            case 3:
                Log.i(tag, subMsg);
                break;
            case 4:
                Log.w(tag, subMsg);
                break;
            case 5:
                Log.e(tag, subMsg);
                break;
            case 6:
                Log.wtf(tag, subMsg);
                break;
            // Levels outside 1 to 6 print nothing here, but they can still reach Log.e through the
            // branch above.
            default:
                break;
        }
    }
}

// Stand-in for the Xiaomi push SDK (com.xiaomi, not served by any registry): push services are not
// rebuilt, so MIUI push is never used and nothing arrives; written from the app's calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }
}

// Stand-in for the Bugly crash reporting SDK (com.tencent.bugly, not served by any registry): sending
// crash reports to the vendor's service is not rebuilt; crashes keep the platform's own handling.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}

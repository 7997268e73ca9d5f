// Stand-in for com.apkfuns.logutils (LogUtils, not served by any registry): the lowest level that is
// logged, written from its caller.
package com.apkfuns.logutils;

public class LogConfig {
    /** android.util.Log level; below it nothing is logged. */
    int level = 1;

    public LogConfig configLevel(int level) {
        this.level = level;
        return this;
    }
}

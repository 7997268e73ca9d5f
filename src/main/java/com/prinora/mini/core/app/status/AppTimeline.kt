/*
 * Holds the startup-phase timestamps of an app, and each stays 0 until set. @Volatile makes a
 * write on one thread visible to readers on other threads.
 */
package com.prinora.mini.core.app.status

class AppTimeline {
    @Volatile
    var appStart: Long = 0
    @Volatile
    var activityCreate: Long = 0
    @Volatile
    var appInfoBegin: Long = 0
    @Volatile
    var appInfoEnd: Long = 0
    @Volatile
    var appZipBegin: Long = 0
    @Volatile
    var appZipEnd: Long = 0
    @Volatile
    var appHomeBegin: Long = 0
    @Volatile
    var appServiceBegin: Long = 0
    @Volatile
    var appServiceEnd: Long = 0
    @Volatile
    var appHomeEnd: Long = 0
}

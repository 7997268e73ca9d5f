package com.tormeria.common.network.entity.sport

/**
 * One sport record uploaded on its own: a batch record (file, month, day, type, source, start,
 * repeated/modified) with its totals: kcal, time (seconds), distance (metres), slowest pace and
 * fastest speed.
 */
class SportUploadSingleRecord : SportUploadBatchRecord() {
    var kcal: Float = 0f
    var totalTime: Int = 0
    var distance: Int = 0
    var slowPace: Int = 0
    var fastSpeed: Float = 0f
}

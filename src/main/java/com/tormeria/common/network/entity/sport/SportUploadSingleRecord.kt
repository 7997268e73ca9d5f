package com.tormeria.common.network.entity.sport

/**
 * One sport record uploaded on its own: the batch record's fields (file, month, day, type, source,
 * start, repeated/modified) with its totals: kcal, time (seconds), distance (metres), slowest pace and
 * fastest speed.
 */
class SportUploadSingleRecord {
    var filePath: String = ""
    var dayNo: Int = 0
    var dayNoD: Int = 0
    var sportType: Int = 0
    var sourceType: Int = 0
    var startingTime: Long = 0L
    var unusually: Int = 0
    var repeated: Int = 0
    var modified: Int = 0
    var modifiedFilePath: String = ""
    var modifiedDayNo: Int = 0
    var kcal: Float = 0f
    var totalTime: Int = 0
    var distance: Int = 0
    var slowPace: Int = 0
    var fastSpeed: Float = 0f
}

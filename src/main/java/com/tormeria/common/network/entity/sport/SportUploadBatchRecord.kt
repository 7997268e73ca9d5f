package com.tormeria.common.network.entity.sport

/**
 * One sport record of a batch upload: where its file lies on the object store, its month (yyyyMM) and
 * day (yyyyMMdd), type, source and start (seconds); repeated/modified point at the stored record of the
 * other device type that it stands beside (modifiedFilePath, modifiedDayNo).
 */
open class SportUploadBatchRecord {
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
}

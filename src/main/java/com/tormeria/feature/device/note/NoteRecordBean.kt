package com.tormeria.feature.device.note

/**
 * One note recording the watch made: its id on the watch, name and start time; the opus file it came
 * in as, the wav it was converted to and its length in seconds; whether it ended and was converted,
 * and its recognized text. isSelect marks it in the edit list (not stored).
 */
data class NoteRecordBean(
    var id: Int,
    var name: String,
    var createTime: Long,
) : java.io.Serializable {
    var opusPath: String? = null
    var filePath: String = ""
    var isEnd: Boolean = false
    var isConvert: Boolean = false
    var duration: Int = 0
    var callAsrContent: String? = null

    @Transient
    var isSelect: Boolean = false
}

/*
 * Adds display properties to HSRecord for record lists: a type label, a title, a duration, a
 * description and date text. Duration and description are computed on first read and written back
 * through HSRecordMgr.editRecord, so only the first read does file I/O. createTime is in seconds
 * and is multiplied by 1000 for millisecond date APIs.
 */
package com.tormeria.module.sound.bean

import android.text.TextUtils
import android.text.format.DateUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.utils.AudioUtil
import com.tormeria.common.utils.DateUtil
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.msg.HSRecordMgr
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * Maps type codes 1 to 5 to fixed labels. Any other code gives an empty string.
 */
val HSRecord.typeStr: String get(){
    return when(type) {
        1 -> {
            "同听传译"
        }
        2 -> {
            "现场录音"
        }
        3 -> {
            "面对面翻译"
        }
        4 -> {
            "音视频录音"
        }
        5 -> {
            "会议神器"
        }
        else->{
            ""
        }
    }
}

/**
 * Falls back to the formatted creation date and time when no custom title is set.
 */
val HSRecord.title: String get() {
    return if(TextUtils.isEmpty(customTitle)) getDefTitle(this) else customTitle
}

/**
 * -1 marks a duration not yet measured. It is then read from the PCM file at audioPath and saved,
 * so later calls skip the file read.
 */
val HSRecord.formatDuration: String get(){
    if(audioDuration != -1L){
        return formatDuration(audioDuration)
    }
    audioDuration = AudioUtil.getRecordPcmDuration(audioPath)
    HSRecordMgr.editRecord(this)
    return formatDuration(audioDuration)
}

/**
 * Whole minutes, rounded down: 59 gives "<1分钟" and 150 gives "2分钟".
 */
private fun formatDuration(duration: Long):String{
    return if(duration < 60) "<1分钟"
    else "${duration / 60}分钟"
}

/**
 * An empty describe is filled from the first line of the source-text file and persisted. If that
 * yields empty again, the next read retries.
 */
val HSRecord.desc: String get() {
    if(!TextUtils.isEmpty(describe)){
        return describe
    }
    describe = getBeforeFirstLine(this)
    HSRecordMgr.editRecord(this)
    return describe
}

/**
 * Compares against today and then against the same moment one day earlier; otherwise it shows only
 * the date.
 */
val HSRecord.formatTime: String get(){
    val current = System.currentTimeMillis() / 1000
    if(DateUtil.isSameDay(current.toInt(), createTime.toInt()))return "今天"
    if(DateUtil.isSameDay((DateUtil.addDay(current * 1000, -1)/1000).toInt(), createTime.toInt()))return "昨天"
    return DateUtil.toString(createTime * 1000, "yyyy/MM/dd")
}
val HSRecord.formatTime2: String get(){
    return DateUtil.toString(createTime * 1000, "yyyy/MM/dd HH:mm:ss")
}

private fun getDefTitle(record: HSRecord): String{
    return DateUtils.formatDateTime(BaseApplication.getContext(), record.createTime * 1000, DateUtils.FORMAT_SHOW_DATE
            or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
    )
}

/**
 * Reads only the first line, parses it as TxtStorage JSON and returns its c field. A missing file
 * or bad content gives "".
 */
private fun getBeforeFirstLine(record: HSRecord): String{
    return try {
        val reader = BufferedReader(FileReader(File(record.beforeTextPath)))
        val line = reader.readLine()
        reader.close()
        TxtStorage.analysis(line)
    } catch (e: Exception){
        ""
    }
}

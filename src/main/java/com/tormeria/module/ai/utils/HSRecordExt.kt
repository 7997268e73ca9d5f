/*
 * Adds display properties to HSRecord: a type label, a title, duration and time text, and a short
 * description. The duration and description are computed once when missing, written back onto the
 * record and saved through HSRecordMgr.editRecord, so reading them can cause a save.
 */
package com.tormeria.module.ai.utils

import android.text.TextUtils
import android.text.format.DateUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.utils.AudioUtil
import com.tormeria.common.utils.DateUtil
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.bean.TxtStorage
import com.tormeria.module.ai.msg.HSRecordMgr
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

val HSRecord.typeStr: String
    get() = when (type) {
        1 -> "同听传译"
        2 -> "现场录音"
        3 -> "面对面翻译"
        4 -> "音视频录音"
        5 -> "会议神器"
        else -> ""
    }

val HSRecord.title: String
    get() {
        if (!TextUtils.isEmpty(customTitle)) {
            return customTitle
        }
        return getDefTitle(this)
    }

/**
 * The value -1 means the duration is not yet known, so it is read from the PCM file at audioPath
 * and saved, and later reads skip the file.
 */
val HSRecord.formatDuration: String
    get() {
        if (audioDuration != -1L) {
            return formatDuration(audioDuration)
        }
        audioDuration = AudioUtil.getRecordPcmDuration(audioPath)
        HSRecordMgr.editRecord(this)
        return formatDuration(audioDuration)
    }

private fun formatDuration(duration: Long): String {
    // Values under 60 show "<1分钟"; otherwise integer division by 60 drops the remainder, so 150
    // gives "2分钟".
    if (duration < 60) {
        return "<1分钟"
    }
    return "${duration / 60}分钟"
}

val HSRecord.desc: String
    get() {
        if (!TextUtils.isEmpty(describe)) {
            return describe
        }
        // An empty result is saved too, so the next access reads the file again.
        describe = getBeforeFirstLine(this)
        HSRecordMgr.editRecord(this)
        return describe
    }

val HSRecord.formatTime: String
    get() {
        val now = System.currentTimeMillis() / 1000
        // createTime is in seconds, which is why it is multiplied by 1000 wherever a millisecond
        // value is needed.
        if (DateUtil.isSameDay(now.toInt(), createTime.toInt())) {
            return "今天"
        }
        val yesterday = DateUtil.addDay(now * 1000, -1) / 1000
        if (DateUtil.isSameDay(yesterday.toInt(), createTime.toInt())) {
            return "昨天"
        }
        return DateUtil.toString(createTime * 1000, "yyyy/MM/dd")
    }

val HSRecord.formatTime2: String
    get() {
        return DateUtil.toString(createTime * 1000, "yyyy/MM/dd HH:mm:ss")
    }

private fun getDefTitle(record: HSRecord): String {
    return DateUtils.formatDateTime(
        BaseApplication.getContext(),
        record.createTime * 1000,
        DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
    )
}

/**
 * Only the first line of the source-text file is used. A missing file, an empty file (readLine
 * gives null and !! throws) or a parse failure all give "".
 */
private fun getBeforeFirstLine(record: HSRecord): String {
    return try {
        val reader = BufferedReader(FileReader(File(record.beforeTextPath)))
        val body = reader.readLine()
        reader.close()
        TxtStorage.analysis(body!!)
    } catch (e: Exception) {
        ""
    }
}

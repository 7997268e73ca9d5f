package com.tormeria.feature.device.meeting.order

import com.tormeria.commponent.module.device.BleOrderAnalyzer

/**
 * The watch's meeting frames. Their layout is in no file, so this analyzer takes no frame: every
 * packet is left to the other analyzers.
 */
class MeetingAnalyzer : BleOrderAnalyzer {
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
    }
}

package com.tormeria.feature.device.note

import com.tormeria.commponent.module.device.BleOrderAnalyzer

/**
 * The watch's note recording frames. Their layout is in no file, so this analyzer takes no frame: every
 * packet is left to the other analyzers.
 */
class NoteRecordAnalyzer : BleOrderAnalyzer {
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
    }
}

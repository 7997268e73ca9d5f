package com.tormeria.module.device.work.analyzer

import com.tormeria.commponent.module.device.BleOrderAnalyzer

/**
 * The watch's jacket frames. Their layout is in no file, so this analyzer takes no frame: every
 * packet is "not mine".
 */
class JacketAnalyzer : BleOrderAnalyzer {

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
    }
}

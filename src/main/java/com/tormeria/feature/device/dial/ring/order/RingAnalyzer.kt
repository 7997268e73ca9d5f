package com.tormeria.feature.device.dial.ring.order

import com.tormeria.commponent.module.device.BleOrderAnalyzer

/**
 * The watch's ring (watch ring tones) frames. Their layout is in no file, so this analyzer takes no frame: every
 * packet is left to the other analyzers.
 */
class RingAnalyzer : BleOrderAnalyzer {
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
    }
}

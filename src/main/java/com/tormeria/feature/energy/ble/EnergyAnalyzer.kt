package com.tormeria.feature.energy.ble

import com.tormeria.commponent.module.device.BleOrderAnalyzer

/**
 * The watch's forest energy frames. Their layout is in no file, so this analyzer takes no frame: every
 * packet is left to the other analyzers.
 */
class EnergyAnalyzer : BleOrderAnalyzer {
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
    }
}

package com.tormeria.module.device.work.analyzer

import com.tormeria.commponent.module.device.BleOrderAnalyzer

/**
 * The watch's map navigation (TYPE_DEVICE_MAP_NAVI_STATUS, TYPE_DEVICE_MAP_NAVI_END) frames. Their layout is in no file, so this analyzer takes no frame: every
 * packet is "not mine".
 */
class MapNaviAnalyzer : BleOrderAnalyzer {

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
    }
}

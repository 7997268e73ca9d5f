package com.tormeria.module.device.work.analyzer

import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.commponent.module.ble.IBizFriendService
import com.tormeria.commponent.module.device.BleOrderAnalyzer

/**
 * The watch asks for a friend's card: an 0xAB frame 0xC1, the friend's index in byte 6, as
 * howear's DeviceAnalyzeDataBiz reads it. The friend service (IBizFriendService, found through
 * ARouter) answers it with sendFriendsInfo; with no friend service registered nothing answers.
 */
class FriendsAnalyzer : BleOrderAnalyzer {

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size < 7 || datas[0] != 0xAB || datas[4] != 0xC1) return
        ARouter.getInstance().navigation(IBizFriendService::class.java)?.sendFriendsInfo(datas)
    }
}

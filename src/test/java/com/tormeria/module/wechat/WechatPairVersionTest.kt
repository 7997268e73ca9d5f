package com.tormeria.module.wechat

import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.device.wechat.WechatCache
import com.tormeria.module.device.wechat.WechatReplyAnalyzer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The watch tells the app its WeChat reply protocol version (frame EA .. 35 11 major minor): the
 * reply service at /wechat/reply/api answers with the app's version, and message sync is on only
 * for version 4.3 of the watch that asked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class WechatPairVersionTest {
    private val mac = "AA:BB:CC:DD:EE:03"

    private fun watchSendsVersion(vararg version: Int) {
        val frame = listOf(0xea, 0, 0, 0, 53, 17) + version.toList()
        WechatReplyAnalyzer().analyzeOrder(mac, ByteArray(frame.size) { frame[it].toByte() }, frame)
    }

    @Test
    fun theWatchsVersion_isAnsweredAndDecidesMessageSync() {
        ServerTestSetup.startApp()
        DeviceDao.saveLastDeviceMac(mac)
        FakeWatch.install()

        watchSendsVersion(4, 3)
        assertEquals(listOf("微信回复双方确认版本"), FakeWatch.sent)
        assertTrue(WechatCache.supportsMessageSync())

        watchSendsVersion(4, 2)
        assertFalse(WechatCache.supportsMessageSync())
        // A frame without a version is still answered, and the stored version stays.
        watchSendsVersion()
        assertEquals(3, FakeWatch.sent.size)
        assertFalse(WechatCache.supportsMessageSync())
    }
}

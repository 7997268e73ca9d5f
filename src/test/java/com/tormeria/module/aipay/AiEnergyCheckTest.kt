package com.tormeria.module.aipay

import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.module.aipay.order.AiEnergyAnalyzer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A watch asks whether there is energy enough for a project (service 0x27, request 2) and is
 * answered with the energy check's result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AiEnergyCheckTest {

    @Test
    fun theWatchAskingForEnergyIsAnswered() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val frame = listOf(0xEA, 0x00, 0x04, 0x00, 0x27, 0x02, 12)
        AiEnergyAnalyzer().analyzeOrder("AA:BB:CC:DD:EE:FF", frame.map { it.toByte() }.toByteArray(), frame.toMutableList())

        assertEquals(listOf("发送能量检查结果"), FakeWatch.sent.toList())
    }
}

package com.tormeria.feature.translate

import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.translate.order.TranslateAnalyzer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The translate module's provider is found by its path (/translate/api), and the watch's language state
 * frame (service 22, request 2) is stored as the languages to translate from and to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TranslateModuleServiceTest {

    @Test
    fun theServiceStartsAndTheWatchsLanguagesAreStored() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        FakeWatch.install()

        assertTrue(ServiceManager.getTranslateService() is TranslateModuleServiceImpl)

        val frame = listOf(0xEA, 0x00, 0x05, 0x00, 22, 0x02, 3, 9)
        TranslateAnalyzer().analyzeOrder("AA:BB", ByteArray(frame.size) { frame[it].toByte() }, frame.toMutableList())
        assertEquals(3, CacheManager.getInt("currentId", 0))
        assertEquals(9, CacheManager.getInt("translateId", 1))
    }
}

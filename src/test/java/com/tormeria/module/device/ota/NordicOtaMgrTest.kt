package com.tormeria.module.device.ota

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.base.BaseCallback
import java.io.File
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper.idleMainLooper

/**
 * A watch update over Nordic DFU: NordicOtaMgr starts the app's DFU service for the watch's
 * address and firmware file, tells its caller it started (0), and the service's completion
 * reaches the caller as finished (2, 100 %).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class NordicOtaMgrTest {

    @Test
    fun anUpdateStartsTheDfuServiceAndItsCompletionReachesTheCaller() {
        val app = RuntimeEnvironment.getApplication()
        val zip = File(app.cacheDir, "watch.zip").apply { writeBytes(byteArrayOf(0x50, 0x4b, 5, 6)) }
        val codes = mutableListOf<Pair<Int, Int>>()
        NordicOtaMgr.start("C0:11:22:33:44:55", "Watch", zip.path, object : BaseCallback<Pair<Int, String>>() {
            override fun callback(code: Int, t: Pair<Int, String>?) {
                codes.add(code to t!!.first)
            }
        })
        idleMainLooper()

        val started = shadowOf(app).nextStartedService
        assertEquals(NordicDfuService::class.java.name, started.component!!.className)
        assertEquals("C0:11:22:33:44:55", started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertEquals(zip.path, started.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))

        LocalBroadcastManager.getInstance(app).sendBroadcastSync(
            Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "C0:11:22:33:44:55")
        )
        idleMainLooper()
        assertEquals(listOf(0 to 0, 2 to 100), codes)
        assertFalse(NordicOtaMgr.installing)
    }
}

package com.tormeria.module.jacket

import android.os.Looper
import android.view.View
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.module.jacket.ocr.PhotoHomeActivity
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The photo translation page: a tap on a language label asks the server for the photo translation's
 * languages and opens the picker with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PhotoHomeScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        ServerTestSetup.startServer(server)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path!!.contains("/aiChargeClient/languageList")) return MockResponse().setResponseCode(404)
                return MockResponse().setHeader("Content-Type", "application/json").setBody(
                    """{"code":200,"msg":"ok","data":[{"id":1,"languageId":1,"languageEnName":"English"},{"id":2,"languageId":2,"languageEnName":"French"}]}"""
                )
            }
        }
    }

    @After
    fun tearDown() = ServerTestSetup.stopServer(server)

    @Test
    fun tappingTheSourceLanguage_opensThePickerWithTheServersLanguages() {
        val controller = Robolectric.buildActivity(PhotoHomeActivity::class.java).setup()
        val page = controller.get()

        page.findViewById<View>(R.id.tv_lan_left).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() !is HSSelectLTTDialog && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        val picker = ShadowDialog.getLatestDialog() as HSSelectLTTDialog
        assertTrue(picker.isShowing)
        assertEquals(2, picker.mBinding.rvLanguage.adapter!!.itemCount)
        picker.dismiss()
        controller.pause().stop().destroy()
    }
}

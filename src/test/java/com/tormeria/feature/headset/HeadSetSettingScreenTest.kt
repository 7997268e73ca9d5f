package com.tormeria.feature.headset

import android.content.Intent
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import android.os.Looper
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.feature.headset.activity.EQSettingActivity
import com.tormeria.feature.headset.activity.HeadSetSettingActivity
import com.tormeria.feature.headset.activity.NoiseReductionModeActivity
import com.tormeria.feature.headset.activity.ShowDownTimeSettingActivity
import com.tormeria.feature.headset.utils.HeadPhoneModuleUtils
import com.tormeria.howear.TestMyApp
import com.tormeria.howear.dao.HeadSetDeviceDao
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel
import com.tormeria.howear.newframe.module.event.BleOrderEvent
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo
import okhttp3.mockwebserver.Dispatcher
import org.greenrobot.eventbus.EventBus
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The device service with the headset connected. */
class ConnectedHeadsetService : DeviceManagerService by FakeWatch.answering({ name, _ ->
    when (name) {
        "isConnected" -> true
        "getConnectingMac", "getCurrentDeviceMac" -> ""
        else -> null
    }
})

/**
 * The headset settings page, as the headset home opens it for a headset of its list: it shows the
 * headset's name and, with the headset not connected, no battery readings; its unbind asks the
 * server (headset/manage/unbind) and forgets the headset here only when the server agrees.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApp::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HeadSetSettingScreenTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private val headsetMac = "AA:BB:CC:DD:EE:21"
    private val headsetSn = "HS0001"

    @After
    fun signOut() {
        HeadSetDeviceDao.getInstance().removeAllDevice()
        UserDao.removeUser()
    }

    /** Lets the server's answer come back: the request's callback is posted to the main thread. */
    private fun settle() = repeat(20) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openSettings(): HeadSetSettingActivity {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        HeadSetDeviceDao.getInstance().addHeadSetDevice(HeadSetDeviceModel().apply {
            deviceMac = headsetMac; headset_sn = headsetSn; bluetoothName = "Buds One"
        })
        val info = HeadSetDeviceInfo().apply {
            setSn(headsetSn); setMac(headsetMac); setBluetoothName("Buds One")
            setLeft_dl("80"); setRight_dl("70"); setBox_dl("60"); setFunc("1,2")
        }
        val intent = Intent().putExtra("headset_device_info", info)
        val page = Robolectric.buildActivity(HeadSetSettingActivity::class.java, intent).setup().get()
        HeadPhoneModuleUtils.getInstance().headSetInfoResult.postValue(info)
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /**
     * Confirms the unbind in its dialog, the server answering [body]; gives the unbind request. (The
     * app's start asks its own things of the same server: they get 404.)
     */
    private fun confirmUnbind(page: HeadSetSettingActivity, body: String): RecordedRequest {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("/headset/manage/unbind")) MockResponse().setBody(body)
                else MockResponse().setResponseCode(404)
        }
        page.unBindHeadset()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvBlue).performClick()
        while (true) {
            val request = server.takeRequest(5, TimeUnit.SECONDS)
            assertNotNull("no unbind request", request)
            if (request!!.path!!.contains("/headset/manage/unbind")) return request
        }
    }

    @Test
    fun aDisconnectedHeadset_showsItsNameAndNoBatteries_andUnbindForgetsIt() {
        val page = openSettings()
        assertEquals("Buds One", page.findViewById<MyTitleBar>(R.id.mTopBar).tvTitle.text.toString())
        assertEquals("--", page.findViewById<TextView>(R.id.tv_left_battery).text.toString())
        assertEquals("--", page.findViewById<TextView>(R.id.tv_box_battery).text.toString())

        val request = confirmUnbind(page, "{\"code\":200,\"msg\":\"ok\"}")
        assertEquals("/api/headset/manage/unbind?sn=$headsetSn", request.path)
        assertEquals("token-1", request.getHeader("token"))
        settle()
        assertNull(HeadSetDeviceDao.getInstance().queryHeadSetDeviceFormMac(headsetMac))
        assertTrue(page.isFinishing)
    }

    @Test
    fun aRefusedUnbind_keepsTheHeadsetAndThePage() {
        val page = openSettings()
        confirmUnbind(page, "{\"code\":500,\"msg\":\"busy\"}")
        settle()
        assertNotNull(HeadSetDeviceDao.getInstance().queryHeadSetDeviceFormMac(headsetMac))
        assertFalse(page.isFinishing)
    }

    /**
     * With the headset connected, its ear batteries shown, a TWS state reply with the left ear out
     * (0000) shows the left ear empty and keeps the right ear's reading.
     */
    @Test
    fun aTwsReplyWithTheLeftEarOut_showsTheLeftEarEmpty() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/device/manager/api"] = RouteMeta.build(
                RouteType.PROVIDER, ConnectedHeadsetService::class.java, "/device/manager/api", "device", null, -1, Int.MIN_VALUE
            )
        }
        val info = HeadSetDeviceInfo().apply {
            setSn(headsetSn); setMac(headsetMac); setBluetoothName("Buds One")
            setLeft_dl("80"); setRight_dl("70"); setBox_dl("60"); setFunc("1,2")
        }
        val controller = Robolectric.buildActivity(HeadSetSettingActivity::class.java, Intent().putExtra("headset_device_info", info)).setup()
        HeadPhoneModuleUtils.getInstance().headSetInfoResult.postValue(info)
        shadowOf(Looper.getMainLooper()).idle()
        val page = controller.get()

        EventBus.getDefault().post(BleOrderEvent(info, "更新耳机电量"))
        EventBus.getDefault().post(BleOrderEvent("0000", "55aa41425c00"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("--", page.findViewById<TextView>(R.id.tv_left_battery).text.toString())
        assertEquals("70" + page.getString(R.string.percent_sign), page.findViewById<TextView>(R.id.tv_right_battery).text.toString())
        controller.pause().stop().destroy()
        FakeWatch.uninstall()
    }

    /** The noise, EQ and sleep-time pages, left before the headset tells its setting, just close. */
    @Test
    fun aSettingPageLeftBeforeTheHeadsetAnswers_closes() {
        ServerTestSetup.startApp(signedIn = true)
        for (page in listOf(NoiseReductionModeActivity::class.java, EQSettingActivity::class.java, ShowDownTimeSettingActivity::class.java)) {
            val shown = Robolectric.buildActivity(page).setup().get()
            shown.onBackPressed()
            assertTrue(shown.isFinishing)
        }
    }
}

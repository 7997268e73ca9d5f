package com.tormeria.howear.rn

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.health.rainbow.DailySportActivity
import com.tormeria.howear.AppServiceImpl
import com.tormeria.howear.R
import com.tormeria.howear.TestMyApp
import com.tormeria.howear.rn.RnModulesTest.Answer
import com.tormeria.howear.rn.api.specs.NativePhAdSpec
import com.tormeria.howear.rn.api.specs.NativePhAppManagerSpec
import com.tormeria.howear.rn.api.specs.NativePhDeviceSpec
import com.tormeria.howear.rn.api.specs.NativePhMiscInfoSpec
import com.tormeria.howear.rn.api.specs.NativePhRouterSpec
import com.tormeria.howear.rn.core.MainManagerPackage
import com.tormeria.howear.view.device.DeviceDetailActivity
import com.tormeria.howear.view.dialog.AppUploadDialog
import com.tormeria.howear.view.device.DeviceZhFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The native modules' calls that the app service (/app/api, AppServiceImpl) answers, made as the JS
 * side makes them: PhAd counts no ad and the reward ad gives no reward (the ad SDK stand-ins fill
 * none); PhMiscInfo gives the default tab height outside the main screen; PhDevice stores the
 * device list it is handed; PhRouter's function-component jump opens its page, and its device
 * detail path opens the device detail page, which shows the build's watch page for a stored watch;
 * PhAppManager's update check shows the server's newer version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApp::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class RnAppServiceTest {
    private val server = ServerTestSetup.server
    private val mac = "AA:BB:CC:DD:EE:03"
    private val app get() = RuntimeEnvironment.getApplication()

    private fun module(name: String) = MainManagerPackage().getModule(name, ReactApplicationContext(app))!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        ServerTestSetup.startServer(server)
        // the update check is answered with a newer version; the start's own requests get 404
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path!!.contains("sys/getLatestApk/")) {
                MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"code":200,"msg":"ok","data":{"forced":0,"versionName":"9.9.9","updateMessage":"new"}}""")
            } else MockResponse().setResponseCode(404)
        }
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
        DeviceDao.syncBindDevices(emptyList())
    }

    @Test
    fun jsCallsAreAnsweredByTheAppService() {
        assertTrue(ServiceManager.getAppService() is AppServiceImpl)
        // the page the JS side runs in
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val ad = module("PhAd") as NativePhAdSpec
        assertEquals(0, Answer().also { ad.getAvailableCount(it) }.value!!.getInt("count"))
        val reward = Answer().also { ad.showRewardAd(it) }
        idle()
        assertFalse(reward.value!!.getBoolean("success"))

        val misc = module("PhMiscInfo") as NativePhMiscInfoSpec
        assertEquals(58, Answer().also { misc.getHomeTabHeight(it) }.value!!.getInt("tabHeight"))

        val device = module("PhDevice") as NativePhDeviceSpec
        val list = Arguments.createMap().apply {
            putArray("deviceList", Arguments.createArray().apply {
                pushMap(Arguments.createMap().apply { putString("mac", mac); putInt("productId", 0) })
            })
        }
        assertNotNull(Answer().also { device.saveDeviceData(list, it) }.value)
        assertEquals(0, DeviceDao.getDevice(mac)!!.productId)
        assertEquals(mac, DeviceDao.getLastDeviceMac())

        // a function component of the app (jump type 1): page 139 is the daily sport page
        val router = module("PhRouter") as NativePhRouterSpec
        val jump = Arguments.createMap().apply {
            putMap("jumpVo", Arguments.createMap().apply { putInt("jumpType", 1); putString("jumpInfo", "139") })
        }
        assertNotNull(Answer().also { router.navigateToNative(jump, it) }.value)
        assertEquals(DailySportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        (module("PhAppManager") as NativePhAppManagerSpec).checkAppUpdate(null)
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() !is AppUploadDialog && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        assertTrue(ShadowDialog.getLatestDialog() is AppUploadDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun deviceDetailPathOpensTheWatchPageOfAStoredWatch() {
        DeviceDao.syncBindDevices(listOf(DeviceModel().apply { mac = this@RnAppServiceTest.mac; productId = 0; name = "W1" }))
        val router = module("PhRouter") as NativePhRouterSpec
        val detail = Arguments.createMap().apply {
            putNull("jumpVo")
            putString("path", "/prinora/device/detail")
            putMap("params", Arguments.createMap().apply { putString("mac", mac); putInt("productId", 0) })
        }
        assertNotNull(Answer().also { router.navigateToNative(detail, it) }.value)

        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
        idle()
        val fragment = page.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        assertTrue(fragment is DeviceZhFragment)
        assertEquals(mac, (fragment.requireArguments().getSerializable("deviceModel") as DeviceModel).mac)
        assertTrue(fragment.isResumed)
        // the watch page lists the stored watch by its name
        val row = fragment.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).getChildAt(0)
        assertEquals("W1", row.findViewById<TextView>(R.id.tv_name).text.toString())
    }
}

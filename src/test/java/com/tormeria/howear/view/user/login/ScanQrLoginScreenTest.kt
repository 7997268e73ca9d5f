package com.tormeria.howear.view.user.login

import android.content.Intent
import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.FakeWatch
import com.tormeria.howear.R
import com.tormeria.howear.view.user.login.ui.ScanQrLoginActivity
import com.tormeria.module.data.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The scan login page (/appPage/qrLogin, opened for a scanned login code): confirming sends the code's uid with the
 * confirm state and the user's latest health figures, and the page closes on the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
// The Retrofit services are built once a sandbox: a package of its own gives this class its own.
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.ScanQrLoginScreenTest"])
class ScanQrLoginScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
        FakeWatch.install()
        runBlocking(Dispatchers.IO) { DatabaseManager.getInstance().healthDao.deleteAllData() }
    }

    // The stored user outlives the test: the next test starts signed out.
    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    @Test
    fun confirming_sendsTheUidAndConfirmState_thenCloses() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"code":200,"msg":"ok","data":"ok"}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanQrLoginActivity::class.java).putExtra("uid", "42")
        val activity = Robolectric.buildActivity(ScanQrLoginActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.tv_sure_login).performClick()

        // The figures are read from Room off the main thread; the request follows on the main looper.
        var request = server.takeRequest(10, TimeUnit.MILLISECONDS)
        val sent = System.currentTimeMillis() + 10_000
        while (request == null && System.currentTimeMillis() < sent) {
            shadowOf(Looper.getMainLooper()).idle()
            request = server.takeRequest(10, TimeUnit.MILLISECONDS)
        }
        request!!
        assertTrue(request.path, request.path!!.contains("scanLogin/qr/login"))
        val body = JSONObject(request.body.readUtf8())
        assertEquals("42", body.getString("uid"))
        assertEquals(3, body.getInt("status"))
        // No reading is stored: each figure is sent as 0.
        assertEquals(0, body.getInt("heartbeat"))
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
    }
}

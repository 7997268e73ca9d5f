package com.tormeria.module.whatsapp

import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.ServiceManager
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * After a watch update the update page logs the watch out of WhatsApp through the service at
 * /whatsapp/api: the relay server (on this machine, through wk.server) unbinds the session the app
 * holds, and the watch is told the logout's state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class WhatsAppLogoutTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private fun awaitSent(type: String) {
        val end = System.currentTimeMillis() + 10_000
        while (type !in FakeWatch.sent && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FakeWatch.sent.toString(), type in FakeWatch.sent)
    }

    @Test
    fun logout_unbindsTheHeldSessionAndTellsTheWatch() {
        ServerTestSetup.startApp()
        UserDao.saveUser(UserModel().apply { token = "token-1"; userIdEncrypt = "u-1" })
        DeviceDao.saveLastDeviceMac("AA:BB:CC:DD:EE:02")
        CacheManager.saveString("sessionId", "s-7")
        FakeWatch.install()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"session_id":"s-7","success":true}"""))

        ServiceManager.getWhatsAppService().logout()

        val request = requireNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "no unbind was asked" }
        assertEquals("/api/v1/auth/unbind", request.path)
        assertEquals("AABBCCDDEE02", request.getHeader("X-Device-ID"))
        assertEquals("u-1", request.getHeader("X-Owner-User-ID"))
        assertTrue(request.body.readUtf8().contains("\"session_id\":\"s-7\""))
        awaitSent("退出WhatsApp状态")
        assertEquals("", CacheManager.getString("sessionId", ""))
    }
}

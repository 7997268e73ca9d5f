package com.tormeria.module.wechat

import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.wechat.WechatCache
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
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
 * The watch asks to log in to WeChat (the reply manager's QR login, on the test server through
 * wk.server): the watch gets the QR code the server hands out, the login is then checked with that
 * QR's token and uuid and the app id for its login type, and once the server reports the scan logged
 * in, the watch gets the user's name, the user is kept (the reply service's user) and the app id
 * saved for the watch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class WechatLoginTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private val watchMac = "AA:BB:CC:DD:EE:06"

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun awaitRequest(): RecordedRequest {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Requests of other work of the sandbox (the bury points, the app's start) are none of the login's.
            server.takeRequest(10, TimeUnit.MILLISECONDS)?.takeIf { "/login/" in it.path!! || "/finder/" in it.path!! }?.let { return it }
        }
        throw AssertionError("no request came")
    }

    @Test
    fun aScannedQr_logsInAndKeepsTheUser() {
        ServerTestSetup.startApp()
        DeviceDao.saveLastDeviceMac(watchMac)
        FakeWatch.install()
        server.enqueue(json("""{"ret":200,"msg":"ok","data":{"qrData":"http://qr.example/1","uuid":"login-1",""" +
            """"tokenId":"tk-1","type":"ipad","ipadAppId":"app-9","online":false}}"""))
        server.enqueue(json("""{"ret":200,"msg":"ok","data":{"status":2,"url":"","nickName":"Ann Lee",""" +
            """"loginInfo":{"wxid":"wxid_me","nickName":"Ann Lee","mobile":"","alias":null}}}"""))
        // The callback address and the contact list, asked for after the login, are not served.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(404))

        WechatReplyMgr.reset()
        WechatReplyMgr.sendQrAndCheckLogin()

        val qr = awaitRequest().path!!
        assertTrue(qr, qr.endsWith("/login/getLoginQrCode"))
        val check = awaitRequest()
        assertTrue(FakeWatch.sent.toString(), "微信二维码发送" in FakeWatch.sent)
        assertTrue(check.path!!.endsWith("/login/checkLogin"))
        assertEquals("tk-1", check.getHeader("VIDEOSAPI-TOKEN"))
        val body = check.body.readUtf8()
        assertTrue(body, "\"uuid\":\"login-1\"" in body && "\"appId\":\"app-9\"" in body)
        awaitRequest()
        awaitRequest()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(FakeWatch.sent.toString(), "微信用户名发送" in FakeWatch.sent)
        assertEquals("wxid_me", ServiceManager.getWechatReplyService().getUserCache().loginInfo?.wxid)
        assertEquals("app-9", WechatCache.getAppId(watchMac))
        assertEquals("ipad", WechatCache.getLoginType(watchMac))
    }
}

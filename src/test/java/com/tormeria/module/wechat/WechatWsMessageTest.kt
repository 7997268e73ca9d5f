package com.tormeria.module.wechat

import android.os.Looper
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.wechat.FriendDetail
import com.tormeria.common.network.entity.wechat.LoginCheckBean
import com.tormeria.common.network.entity.wechat.LoginInfo
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.device.wechat.WechatCache
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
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

/** A watch's device service that keeps the frames sent to it, as text. */
class WechatFramesWatchService : DeviceManagerService by FakeWatch.answering({ name, args ->
    if (name == "sendData") (args!![0] as? BleOrderModel)?.let { WechatWsMessageTest.frames.add(String(it.bytes, Charsets.UTF_8)) }
    null
})

/**
 * A watch that takes WeChat over the web socket (feature 252): the reply service opens the socket
 * for the signed-in WeChat user (on this machine, through wk.server), and a friend's text message
 * that comes in goes to the watch with the friend's wxid, the name the app holds for them and the
 * text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class WechatWsMessageTest {
    companion object {
        val frames = CopyOnWriteArrayList<String>()
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private val watchMac = "AA:BB:CC:DD:EE:05"

    private fun watchSupports(supports: String) {
        DeviceDao.addDevice(DeviceModel().apply { setMac(watchMac); this.supports = supports })
        DeviceDao.saveLastDeviceMac(watchMac)
    }

    private fun awaitRequest(): RecordedRequest {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(10, TimeUnit.MILLISECONDS)?.takeIf { it.path!!.startsWith("/ws/") }?.let { return it }
        }
        throw AssertionError("no request came")
    }

    @Test
    fun aFriendsTextOverTheSocket_reachesTheWatchWithTheFriendsName() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/device/manager/api"] = RouteMeta.build(
                RouteType.PROVIDER, WechatFramesWatchService::class.java, "/device/manager/api", "device", null, -1, Int.MIN_VALUE
            )
        }
        frames.clear()
        watchSupports("[221,252]")
        // The watch's MTU as the app keeps it (an earlier test may have left a small one): the frame
        // fits in one packet, so its text stands whole.
        SPUtils.getInstance().put("device_mtu", 244)
        WechatCache.saveUser(LoginCheckBean(2, "", null, "Me", LoginInfo("wxid_me", "Me", "", null)))
        WechatCache.saveFriendDetails("wxid_me", listOf(
            FriendDetail("wxid_ann", "wxid_ann", "Ann", null, null, null).apply { cacheTime = System.currentTimeMillis() }))
        val message = """{"TypeName":"AddMsg","Appid":"app-1","Wxid":"wxid_me","Data":{"MsgId":11,""" +
            """"FromUserName":{"string":"wxid_ann"},"ToUserName":{"string":"wxid_me"},"MsgType":1,""" +
            """"Content":{"string":"see you at 6"},"Status":3,"ImgStatus":1,"ImgBuf":{"iLen":0},""" +
            """"CreateTime":1765800000,"MsgSource":"","PushContent":"Ann: see you at 6","NewMsgId":77,"MsgSeq":1}}"""
        // Only the socket's address is upgraded: the app's other requests of the moment (its start's
        // gateway calls) are answered 404 and take nothing from the socket.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/ws/")) MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        webSocket.send(message)
                    }
                }) else MockResponse().setResponseCode(404)
        }

        ServiceManager.getWechatReplyService().startWechatSocket()
        try {
            assertEquals("/ws/wxid_me", awaitRequest().path)
            val end = System.currentTimeMillis() + 10_000
            while (frames.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(1, frames.size)
            assertTrue(frames[0], listOf("wxid_ann", "Ann", "see you at 6").all { it in frames[0] })
        } finally {
            // A watch without the socket feature has its socket closed.
            watchSupports("[221]")
            ServiceManager.getWechatReplyService().startWechatSocket()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A group member's text whose body holds a colon before a line break reaches the watch whole. */
    @Test
    fun aGroupTextWithAColonAndALineBreak_reachesTheWatchWhole() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/device/manager/api"] = RouteMeta.build(
                RouteType.PROVIDER, WechatFramesWatchService::class.java, "/device/manager/api", "device", null, -1, Int.MIN_VALUE
            )
        }
        frames.clear()
        watchSupports("[221,252]")
        SPUtils.getInstance().put("device_mtu", 244)
        WechatCache.saveUser(LoginCheckBean(2, "", null, "Me", LoginInfo("wxid_me", "Me", "", null)))
        WechatCache.saveFriendDetails("wxid_me", listOf(
            FriendDetail("g1@chatroom", "g1@chatroom", "Team", null, null, null).apply { cacheTime = System.currentTimeMillis() },
            FriendDetail("wxid_bob", "wxid_bob", "Bob", null, null, null).apply { cacheTime = System.currentTimeMillis() }))
        val message = """{"TypeName":"AddMsg","Appid":"app-1","Wxid":"wxid_me","Data":{"MsgId":12,""" +
            """"FromUserName":{"string":"g1@chatroom"},"ToUserName":{"string":"wxid_me"},"MsgType":1,""" +
            """"Content":{"string":"wxid_bob:\nplan:\nmeet at 6"},"Status":3,"ImgStatus":1,"ImgBuf":{"iLen":0},""" +
            """"CreateTime":1765800100,"MsgSource":"","PushContent":"","NewMsgId":78,"MsgSeq":2}}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/ws/")) MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        webSocket.send(message)
                    }
                }) else MockResponse().setResponseCode(404)
        }

        ServiceManager.getWechatReplyService().startWechatSocket()
        try {
            assertEquals("/ws/wxid_me", awaitRequest().path)
            val end = System.currentTimeMillis() + 10_000
            while (frames.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(1, frames.size)
            assertTrue(frames[0], listOf("Team", "Bob:plan:\nmeet at 6").all { it in frames[0] })
        } finally {
            watchSupports("[221]")
            ServiceManager.getWechatReplyService().startWechatSocket()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

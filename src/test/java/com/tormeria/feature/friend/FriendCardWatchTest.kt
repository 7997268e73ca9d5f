package com.tormeria.feature.friend

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.network.entity.friend.FriendUserHealthData
import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.module.device.work.analyzer.FriendsAnalyzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A connected watch's device service: it records each order sent and each friend picture pushed. */
class ConnectedFriendWatchService : DeviceManagerService by FakeWatch.answering({ name, args ->
    when (name) {
        "isConnected" -> true
        "sendData" -> FakeWatch.sent.add((args!![0] as BleOrderModel).type)
        "startPushFriendImage" -> FakeWatch.sent.add("startPushFriendImage(${args!![1]})")
        else -> null
    }
})

/**
 * The watch asks for a friend's card (frame 0xC1 with the friend's index); the friend service,
 * found by its type as the watch's frames reach it, answers with the card of the friends the app
 * holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FriendCardWatchTest {

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/device/manager/api"] = RouteMeta.build(
                RouteType.PROVIDER, ConnectedFriendWatchService::class.java, "/device/manager/api", "device", null, -1, Int.MIN_VALUE
            )
        }
    }

    @After
    fun tearDown() {
        FriendTypeCastTool.friendHomeBean = null
    }

    /** The watch's request for the card at index, sent on 2024-03-05 10:30. */
    private fun askForCard(index: Int) {
        val frame = mutableListOf(0xAB, 0, 13, 0xFF, 0xC1, 0, index, 0, 0, 0x12, 0x34, 24, 3, 5, 10, 30)
        FriendsAnalyzer().analyzeOrder("AA:00:00:00:00:01", ByteArray(0), frame)
    }

    private fun awaitSent(count: Int): List<String> {
        val end = System.currentTimeMillis() + 10_000
        while (FakeWatch.sent.size < count && System.currentTimeMillis() < end) Thread.sleep(10)
        Thread.sleep(100)
        return FakeWatch.sent.toList()
    }

    @Test
    fun aCardAskedForWithNoFriendsHeld_isAnsweredAsNoFriend() {
        askForCard(0)
        assertEquals(listOf("verifyFriendInfo(0, 2)"), awaitSent(1))
    }

    @Test
    fun aFriendsFreshHealthData_goesOutAsTheWholeCardWithoutAskingTheServer() {
        val friend = FriendHomeBean.FriendUserInfo(System.currentTimeMillis() / 1000, "3,4,5", null, 9L, "Ann")
        friend.userHealthData = FriendUserHealthData(
            "3,4,5",
            FriendHomeBean.FriendLocationBean(null, null, null, 0L, null, 9L, "Ann", null),
            HealthUserCalculateDataBean().apply { step = 7000; appTime = System.currentTimeMillis() / 1000 }
        )
        FriendTypeCastTool.friendHomeBean = FriendHomeBean(0, arrayListOf(), 1, arrayListOf(friend))
        askForCard(0)
        val sent = awaitSent(8)
        assertEquals(8, sent.size)
        assertEquals("verifyFriendInfo(0, 0)", sent[0])
        assertEquals(true, sent[1].startsWith("sendFriendNameAndDate(0, ") && sent[1].endsWith(", Ann)"))
        assertEquals(true, sent[2].startsWith("sendFriendAddressAndLocation(") && sent[2].endsWith(", 0, 1)"))
        assertEquals(true, sent[3].startsWith("sendFriendAddressAndLocation(") && sent[3].endsWith(", 0, 2)"))
        assertEquals("startPushFriendImage(0)", sent[4])
        assertEquals(true, sent[5].startsWith("sendFriendHealthData(") && sent[6].startsWith("sendFriendHealthData("))
        assertEquals("verifyFriendInfo(0, 1)", sent[7])
    }
}

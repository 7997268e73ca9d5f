package com.tormeria.module.device.work.channel

import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.module.data.DatabaseManager
import com.tormeria.module.device.work.DeviceConnectMgr
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A frame from the watch as the device service's notify callback (WatchNotify, which every
 * connection opens) receives it: split over two notifications, joined by its length, handed to
 * every analyzer, and the one that takes it (HealthDataAnalyzer, a measured heart rate) stores the
 * reading; the same frame from another watch than the one connected is dropped.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the health data service runs its saves one by one, each handing its result to
// the main thread; a save that an earlier test of a shared sandbox leaves mid-way as it ends is
// never handed on (Robolectric drops the main looper's work), and no later save runs
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.WatchNotifyTest"])
class WatchNotifyTest {
    private val uid = 9
    private val mac = "C0:11:22:33:44:55"
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"msg":"","code":200,"data":null}""")
        }
        ServerTestSetup.startServer(server)
        ServerTestSetup.startApp()
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        FakeWatch.install()
        UserDao.saveUser(UserModel().apply { this.uid = this@WatchNotifyTest.uid })
        HiDataManager.setUid(uid)
        runBlocking(Dispatchers.IO) { DatabaseManager.getInstance().healthDao.deleteAllData() }
        DeviceDao.saveLastDeviceMac(mac)
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    /** 0xAB 0x51/0x11: a heart rate measured at a minute, split after its eighth byte. */
    private fun heartRateFrame(at: Calendar, heartRate: Int): List<ByteArray> {
        val frame = byteArrayOf(
            0xAB.toByte(), 0, 9, 0xFF.toByte(), 0x51, 0x11,
            (at.get(Calendar.YEAR) - 2000).toByte(), (at.get(Calendar.MONTH) + 1).toByte(),
            at.get(Calendar.DAY_OF_MONTH).toByte(), at.get(Calendar.HOUR_OF_DAY).toByte(),
            at.get(Calendar.MINUTE).toByte(), heartRate.toByte()
        )
        return listOf(frame.copyOfRange(0, 8), frame.copyOfRange(8, frame.size))
    }

    private fun storedHeartRates(at: Long): List<Int> {
        val config = HealthConfig.Builder(10001, at - 60, at + 60).setQueryOss(false).build()
        return runBlocking(Dispatchers.IO) { HiDataManager.queryData(config) }.map { it.value }
    }

    @Test
    fun aHeartRateFrameFromTheWatchIsStoredByTheAnalyzerThatTakesIt() {
        val at = Calendar.getInstance().apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val time = at.timeInMillis / 1000
        val notify = WatchNotify(DeviceConnectMgr(), mac, 1L)
        heartRateFrame(at, 72).forEach { notify.onCharacteristicChanged(it) }

        var read = emptyList<Int>()
        val deadline = System.currentTimeMillis() + 10_000
        while (read.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            read = storedHeartRates(time)
        }
        assertEquals(listOf(72), read)
    }

    @Test
    fun anEmptyNotificationFromTheWatchIsDropped() {
        val time = System.currentTimeMillis() / 1000
        WatchNotify(DeviceConnectMgr(), mac, 1L).onCharacteristicChanged(ByteArray(0))

        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Int>(), storedHeartRates(time))
    }

    @Test
    fun aFrameFromAnotherWatchThanTheConnectedOneIsDropped() {
        val at = Calendar.getInstance().apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val time = at.timeInMillis / 1000
        val notify = WatchNotify(DeviceConnectMgr(), "C0:99:88:77:66:55", 1L)
        heartRateFrame(at, 72).forEach { notify.onCharacteristicChanged(it) }

        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Int>(), storedHeartRates(time))
    }
}

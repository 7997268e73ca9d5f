package com.tormeria.module.religion

import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.qibla.ReligionKoranBean
import com.tormeria.common.network.entity.qibla.ReligionKoranList
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.religion.ble.MuslimAnalyzer
import com.tormeria.module.religion.ble.MuslimBle
import com.tormeria.module.religion.util.ReligionCacheHelper
import java.util.Calendar
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The religion provider is found by its path (/religion/api); a watch with the Muslim feature (134)
 * reports the day's tasbih count (service 6, request 5), which is kept for the day and for today and
 * uploaded to the religion server; a page of the Koran it asks for (service 6, request 6) is answered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ReligionTasbihSyncTest {
    private val server = ServerTestSetup.server

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    @Test
    fun theWatchsTasbihCountIsKeptAndUploaded() {
        ServerTestSetup.startServer(server)
        (server.dispatcher as QueueDispatcher).enqueueResponse(MockResponse().setBody("""{"msg":"","code":200,"data":null}"""))
        ServerTestSetup.startApp()
        FakeWatch.install()
        UserDao.saveUser(UserModel().apply { uid = 7 })
        DeviceDao.addDevice(DeviceModel().apply { mac = "AA:BB:CC:DD:EE:02"; supports = "[134]" })
        DeviceDao.saveLastDeviceMac("AA:BB:CC:DD:EE:02")

        assertTrue(ServiceManager.getReligionService() is ReligionModuleServiceImpl)

        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH) + 1
        val day = now.get(Calendar.DAY_OF_MONTH)
        val frame = listOf(0xEA, 0x00, 0x07, 0x00, 6, 5, year - 2000, month, day, 0x01, 0x2C)
        MuslimAnalyzer().analyzeOrder("AA:BB:CC:DD:EE:02", ByteArray(frame.size) { frame[it].toByte() }, frame)

        val dayNo = String.format("%04d%02d%02d", year, month, day).toLong()
        assertEquals(300, ReligionCacheHelper.getDayTasbih(dayNo))
        assertEquals(300, ReligionCacheHelper.getDayTasbih())
        val upload = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(upload.path!!.endsWith("religion/tasbih/save"))
        val sent = JSONArray(upload.body.readUtf8()).getJSONObject(0)
        assertEquals(dayNo, sent.getLong("dayNo"))
        assertEquals(300, sent.getInt("iqibla"))
    }

    @Test
    fun theWatchIsAnsweredWhenItAsksPastTheLastVerse() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        DeviceDao.addDevice(DeviceModel().apply { mac = "AA:BB:CC:DD:EE:02"; supports = "[134]" })
        DeviceDao.saveLastDeviceMac("AA:BB:CC:DD:EE:02")
        ReligionCacheHelper.saveKoranBySura(1, ReligionKoranList(2, listOf(ReligionKoranBean("a", "1"), ReligionKoranBean("b", "2"))))

        // The current page (option 0) of verse 3 of sura 1, which has two verses.
        val frame = listOf(0xEA, 0x00, 0x08, 0x00, 6, 6, 1, 0x00, 0x03, 1, 0)
        MuslimAnalyzer().analyzeOrder("AA:BB:CC:DD:EE:02", ByteArray(frame.size) { frame[it].toByte() }, frame)

        val deadline = System.currentTimeMillis() + 5_000
        while (FakeWatch.sent.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf(MuslimBle.sendKoran(1, 3, 1, 0, 1, "").type), FakeWatch.sent)
    }
}

package com.tormeria.module.data

import com.tormeria.common.ShadowMMKV
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.SportPaceEntity
import com.tormeria.module.data.sync.HealthDataDaoManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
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
 * The app's stored health records and sports, reached the way the app reaches them: HiDataManager
 * over the data services its route tables register (/data/health/api, /data/sport/api).
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the health data service runs its saves one by one, each handing its result to
// the main thread; a save that an earlier test of a shared sandbox leaves mid-way as it ends is
// never handed on (Robolectric drops the main looper's work), and no later save runs
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.HealthSportDataTest"])
class HealthSportDataTest {
    private val uid = 9
    private val noon = 1_765_800_000L

    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"msg":"","code":200,"data":null}""")
        }
        ServerTestSetup.startServer(server)
        ServerTestSetup.startApp()
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        UserDao.saveUser(UserModel().apply { this.uid = this@HealthSportDataTest.uid })
        HiDataManager.setUid(uid)
        runBlocking(Dispatchers.IO) {
            DatabaseManager.getInstance().healthDao.deleteAllData()
        }
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    @Test
    fun savedReadingsAreReadBack_andLowBloodOxygenIsLeftOut() {
        var saved: List<HealthData>? = null
        HiDataManager.saveData(
            arrayOf(HealthData.create(10003, noon, "AA:BB", 97), HealthData.create(10003, noon + 60, "AA:BB", 55)),
            object : BaseCallback<List<HealthData>>() {
                override fun callback(code: Int, t: List<HealthData>) { saved = t }
            })
        val deadline = System.currentTimeMillis() + 10_000
        while (saved == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(2, saved!!.size)

        val config = HealthConfig.Builder(10003, noon - 3600, noon + 3600).setQueryOss(false).build()
        val read = runBlocking(Dispatchers.IO) { HiDataManager.queryData(config) }
        assertEquals(listOf(97), read.map { it.value })
        assertEquals("AA:BB", read[0].mac)
    }

    @Test
    fun aSavedRunComesBackWithItsKmAndMilePacesApart() {
        val run = SportData().apply {
            uid = this@HealthSportDataTest.uid
            mac = "Phone"
            type = 258
            startTime = noon
            duration = 900
            distance = 2500
            paceList = mutableListOf(SportPaceEntity(noon + 300, 300, 1000), SportPaceEntity(noon + 600, 300, 1000))
            milePaceList = mutableListOf(SportPaceEntity(true, noon + 480, 480, 1609))
        }
        HiDataManager.saveSportData(run)
        val config = SportConfig.Builder(listOf(258), noon, noon).setQueryOss(false).build()
        var read = emptyList<SportData>()
        val deadline = System.currentTimeMillis() + 10_000
        while (read.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            read = runBlocking(Dispatchers.IO) { HiDataManager.querySportData(config) }
        }
        assertEquals(1, read.size)
        assertEquals(2500, read[0].distance)
        assertEquals(listOf(1000, 1000), read[0].paceList.map { it.distance })
        assertEquals(listOf(1609), read[0].milePaceList.map { it.distance })
    }

    @Test
    fun anUploadSendsTheDaysHeartRateSummary_andMarksTheReadingsSent() {
        HiDataManager.saveData(listOf(HealthData.create(10001, noon, "AA:BB", 70), HealthData.create(10001, noon + 600, "AA:BB", 80)))
        HiDataManager.startUpload("AA:BB")

        // The service hands each save back on the main thread before it takes the next job.
        var summary: RecordedRequest? = null
        val until = System.currentTimeMillis() + 10_000
        while (summary == null && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            val request = server.takeRequest(50, TimeUnit.MILLISECONDS) ?: continue
            if (request.path!!.endsWith("healthStatistics/save/auth/setHeartbeatDayData")) summary = request
        }
        val day = JSONArray(summary!!.body.readUtf8()).getJSONObject(0)
        assertEquals(75, day.getInt("average"))
        assertEquals(80, day.getInt("highest"))
        assertEquals(70, day.getInt("lowest"))

        // The readings carry the server bit once the summary is accepted.
        var sent = emptyList<Int>()
        val deadline = System.currentTimeMillis() + 10_000
        while (sent != listOf(2, 2) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            sent = runBlocking(Dispatchers.IO) {
                HealthDataDaoManager.queryHealthData(10001, noon - 3600, noon + 3600, "AA:BB", false, 0)
            }.map { it.syncState and 2 }
        }
        assertEquals(listOf(2, 2), sent)
    }
}

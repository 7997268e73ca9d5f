package com.tormeria.module.data

import com.blankj.utilcode.util.Utils
import com.tormeria.common.ShadowMMKV
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.sync.HealthDataDaoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Health records kept in Room's tab_health: a record saved again for the same type, time and watch
 * replaces the stored one and keeps the sync bits both carry; the upload pass picks the records
 * that lack a sync bit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HealthDataDaoManagerTest {

    private val heartRate = 10001

    @Before
    fun emptyStore() {
        // What the Application does at start: the logger's utilities are set up on the main thread.
        Utils.init(RuntimeEnvironment.getApplication())
        runBlocking(Dispatchers.IO) { DatabaseManager.getInstance().healthDao.deleteAllData() }
    }

    private fun record(time: Long, value: Int, syncState: Int, mac: String = "AA:BB") = HealthEntity(
        0, time, 0, mac, heartRate, JSONObject().put("value", value), JSONObject(), syncState, time
    )

    @Test
    fun savingAStoredRecordAgain_replacesItAndMergesSyncBits() = runBlocking(Dispatchers.IO) {
        HealthDataDaoManager.saveHealthData(arrayOf(record(1_700_000_000L, 70, syncState = 1)))
        HealthDataDaoManager.saveHealthData(arrayOf(record(1_700_000_000L, 75, syncState = 2)))

        val stored = HealthDataDaoManager.queryHealthData(heartRate, 0, Long.MAX_VALUE / 2, null, false, 0)
        assertEquals(1, stored.size)
        assertEquals(75, HealthDataDaoManager.getValue(stored[0]))
        assertEquals(3, stored[0].syncState)
    }

    @Test
    fun uploadPass_picksRecordsLackingTheBit_onceEachForTheSameWatchAndTime() = runBlocking(Dispatchers.IO) {
        HealthDataDaoManager.saveHealthDataSync(
            record(100L, 60, syncState = 3),
            record(200L, 61, syncState = 1),
            record(200L, 61, syncState = 0),
            record(300L, 62, syncState = 0, mac = "CC:DD")
        )

        val pending = HealthDataDaoManager.queryNoUploadHealthData(heartRate, 2, null)
        assertEquals(listOf(200L, 300L), pending.map { it.time }.sorted())

        // Asked for one watch, every pending row of it comes back as stored.
        val pendingOfOneWatch = HealthDataDaoManager.queryNoUploadHealthData(heartRate, 2, "AA:BB")
        assertEquals(listOf(200L, 200L), pendingOfOneWatch.map { it.time })
    }
}

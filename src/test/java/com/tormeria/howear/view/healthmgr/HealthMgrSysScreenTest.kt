package com.tormeria.howear.view.healthmgr

import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.module.data.DatabaseManager
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.sync.HealthDataDaoManager
import com.tormeria.module.h5.H5ContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The health management page (/appPage/transferHealthManagerSys, opened from a scanned code): it reads the latest
 * stored readings, opens the health web page with them and closes itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HealthMgrSysScreenTest {

    // The stored user outlives the test: the next test starts signed out.
    @After
    fun signOut() = UserDao.removeUser()

    @Test
    fun opensTheHealthPageWithTheLatestReadings() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        val now = System.currentTimeMillis() / 1000
        runBlocking(Dispatchers.IO) {
            DatabaseManager.getInstance().healthDao.deleteAllData()
            HealthDataDaoManager.saveHealthDataSync(
                HealthEntity(0, now - 600, 0, "AA:BB", 10001, JSONObject().put("value", 72), JSONObject(), 0, now),
                HealthEntity(0, now - 60, 0, "AA:BB", 10003, JSONObject().put("value", 97), JSONObject(), 0, now)
            )
        }

        val activity = Robolectric.buildActivity(HealthMgrSysActivity::class.java).setup().get()
        var started = shadowOf(activity).nextStartedActivity
        val end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            started = shadowOf(activity).nextStartedActivity
        }

        assertEquals(H5ContainerActivity::class.java.name, started?.component?.className)
        val url = (started!!.getSerializableExtra("config") as H5Config).url
        assertTrue(url, url.contains("&heartbeat=72&") && url.contains("&oxygen=97"))
        // A type with no reading is sent as 0.
        assertTrue(url, url.contains("&diastolic=0&systolic=0"))
        assertTrue(activity.isFinishing)
    }
}

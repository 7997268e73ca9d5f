package com.tormeria.module.step

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.SportCacheData
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor

/**
 * The phone sport service that the sport screens bind (SportServiceManger): an indoor run counts
 * the steps the phone's step counter reports while it runs, and none while it is paused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SportServiceStepTest {

    /** Runs the main looper until [condition] holds: the run starts once the stored-records query, on a coroutine thread, answers there. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    /** Moves the clock on [seconds] seconds and runs the service's one-second ticker on its own thread for each. */
    private fun tick(seconds: Int) = repeat(seconds) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val ticker = ShadowLooper.getAllLoopers().first { it.thread.name == "count_sport" && it.thread.isAlive }
        shadowOf(ticker).idle()
    }

    @Test
    fun anIndoorRunCountsStepsOnlyWhileRunning() {
        val app = RuntimeEnvironment.getApplication()
        ServerTestSetup.startApp()
        RouterBootstrap.init(app)
        UserDao.saveUser(UserModel().apply { uid = 9 })
        HiDataManager.setUid(9)
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensorManager).addSensor(stepSensor)
        fun phoneSteps(sinceBoot: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(stepSensor).setValues(floatArrayOf(sinceBoot)).build()
        )

        val controller = Robolectric.buildService(SportService::class.java).create()
        val sport = ISportInterface.Stub.asInterface(controller.get().onBind(Intent()))
        var latest: SportCacheData? = null
        sport.registerSport(object : ISportListener.Stub() {
            override fun onSportDataChange(sportCacheData: SportCacheData) { latest = sportCacheData }
            override fun onSportGps(locationEntity: LocationEntity, type: Int, status: Int) {}
        })
        sport.startStep(257, 0)
        waitFor("the run starts") { sport.isRunning }

        phoneSteps(1000f)
        phoneSteps(1010f)
        sport.pauseSport()
        phoneSteps(1030f)
        sport.continueSport()
        phoneSteps(1035f)

        tick(2)
        assertEquals(15, latest!!.step)
        assertEquals(257, latest!!.type)
        UserDao.removeUser()
    }
}

package com.tormeria.commponent.module.buryPoint

import com.google.gson.JsonParser
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.storage.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The watch's power report names its own sensor session; the point keeps it beside the app's
 * session id. The point is cached by the bury point thread, which the test waits for.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the bury point thread of a shared sandbox may still be busy with, or have died
// on, an earlier test's points, and this point would not reach the cache in time
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.DeviceBuryPointMgrTest"])
class DeviceBuryPointMgrTest {

    @Test
    fun theSensorPointKeepsTheWatchSessionAndTheAppSession() {
        ServerTestSetup.startApp()
        CacheManager.removeAllCache()
        DeviceBuryPointMgr.sendSensorPoint(2, 7, SensorType(10, 300))

        var cache = ""
        for (i in 0 until 100) {
            cache = CacheManager.getString("burrypoint_cache_key")
            if (cache.contains("delayTimeSensorPoint")) break
            Thread.sleep(50)
        }
        val extend = JsonParser.parseString(cache).asJsonArray
            .map { it.asJsonObject }
            .first { it["actionName"].asString == "delayTimeSensorPoint" }["extend"].asJsonObject
        assertEquals(7, extend["sensorSessionId"].asInt)
        assertEquals(BuryPointManager.sessionId, extend["sessionId"].asString)
    }
}

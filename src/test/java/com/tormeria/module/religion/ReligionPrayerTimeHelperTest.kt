package com.tormeria.module.religion

import com.tormeria.common.ShadowMMKV
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.location.LocationBean
import com.tormeria.common.network.entity.qibla.PrayerTimeBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.module.religion.util.ReligionCacheHelper
import com.tormeria.module.religion.util.ReligionPrayerTimeHelper
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The day's prayer times for the last known place (no location permission): five prayers in the
 * day's order, noon prayer at the sun's noon, and Asr later for the Hanafi school than for the
 * Shafii one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ReligionPrayerTimeHelperTest {
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
    }

    private fun prayerTimes(): List<PrayerTimeBean> {
        var times: List<PrayerTimeBean>? = null
        ReligionPrayerTimeHelper.getPrayerTime("test", object : BaseCallback<List<PrayerTimeBean>>() {
            override fun callback(code: Int, t: List<PrayerTimeBean>?) {
                assertEquals(200, code)
                times = t
            }
        })
        return times!!
    }

    @Test
    fun theDaysPrayersFollowTheSunAtTheLastKnownPlace() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
        CacheManager.saveData("key_location", LocationBean(lat = 21.4225, lng = 39.8262))

        ReligionCacheHelper.saveSchoolType(1)
        val hanafi = prayerTimes()
        assertEquals(listOf(0, 2, 3, 5, 6), hanafi.map { it.id })
        val minutes = hanafi.map { it.time }
        assertEquals(minutes.sorted(), minutes)
        // Mecca's solar noon is 12:04..12:35 on the zone's clock all year.
        assertTrue("dhuhr ${minutes[1]}", minutes[1] in 720..760)
        // Karachi's 18° Isha comes 70..100 minutes after sunset there.
        assertTrue("isha ${minutes[4] - minutes[3]}", minutes[4] - minutes[3] in 70..100)

        ReligionCacheHelper.saveSchoolType(0)
        val shafii = prayerTimes()
        assertTrue(shafii[2].time < hanafi[2].time)
        assertEquals(hanafi[1].time, shafii[1].time)
    }
}

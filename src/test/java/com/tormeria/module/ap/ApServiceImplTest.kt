package com.tormeria.module.ap

import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Daily sign-in (route /ap/api): the days signed in are kept while they follow one another; a
 * missed day starts the streak over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ApServiceImplTest {

    private val service = ApServiceImpl()

    @Before
    fun clearStore() {
        CacheManager.removeAllCache()
    }

    @Test
    fun consecutiveDaysAreKept_aMissedDayStartsOver() {
        service.todaySignIn(20261201)
        service.todaySignIn(20261202)

        assertTrue(service.todaySignInState(20261201))
        assertTrue(service.todaySignInState(20261202))
        assertFalse(service.todaySignInState(20261203))

        service.todaySignIn(20261205)

        assertTrue(service.todaySignInState(20261205))
        assertFalse(service.todaySignInState(20261201))
        assertFalse(service.todaySignInState(20261202))
    }
}

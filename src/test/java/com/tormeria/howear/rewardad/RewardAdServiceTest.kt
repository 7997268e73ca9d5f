package com.tormeria.howear.rewardad

import android.app.Activity
import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.device.dial.DialAdUnlockHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The reward ad service (/app/rewardAd/api), as the dial market's ad unlock reaches it: when no ad
 * can be shown (the ad SDK's stand-in fills none), the free dial is still claimed, marked as not
 * rewarded, and a second tap while the ad flow runs is ignored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class RewardAdServiceTest {

    @Test
    fun withNoAdTheDialIsClaimedUnrewardedAndASecondTapIsIgnored() {
        ServerTestSetup.startApp()
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val finished = mutableListOf<Pair<Boolean, Boolean>>()

        DialAdUnlockHelper.showAdThenClaim(activity, "101") { claim, rewarded -> finished += claim to rewarded }
        DialAdUnlockHelper.showAdThenClaim(activity, "101") { claim, rewarded -> finished += claim to rewarded }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true to false), finished)
    }
}

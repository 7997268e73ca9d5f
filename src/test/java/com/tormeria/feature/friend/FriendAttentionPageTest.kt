package com.tormeria.feature.friend

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.network.entity.friend.FriendUserHealthData
import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean
import jiguang.chat.activity.fragment.FriendHealthFragment
import jiguang.chat.view.RecordVoiceButton2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The special-attention page's parts: the friend's health card and the hold-to-talk button. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FriendAttentionPageTest {

    @Before
    fun setUp() = ServerTestSetup.startApp()

    @Test
    fun aFriendWithNoAbnormalCounts_showsHeartOxygenAndPressureAsNormal() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = FriendHealthFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        val friend = FriendHomeBean.FriendUserInfo(0L, "3", null, 9L, "Ann")
        friend.userHealthData = FriendUserHealthData(
            "3",
            FriendHomeBean.FriendLocationBean(null, null, null, 0L, null, 9L, "Ann", null),
            HealthUserCalculateDataBean().apply { step = 7000 }
        )
        card.refreshView(friend)
        val normal = activity.getString(R.string.home_zhengchang)
        for (row in listOf(R.id.tvAbnormalHeat, R.id.tvAbnormalBloodOxygen, R.id.tvAbnormalBloodPressure)) {
            assertEquals(normal, card.requireView().findViewById<TextView>(row).text.toString())
        }
    }

    @Test
    fun aTapTooShortToRecord_keepsTheUsersMuteSetting() {
        SPUtils.getInstance().put("mute_global", true)
        val button = RecordVoiceButton2(Robolectric.buildActivity(Activity::class.java).setup().get())
        val down = SystemClock.uptimeMillis()
        button.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        button.onTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue(SPUtils.getInstance().getBoolean("mute_global"))
    }
}

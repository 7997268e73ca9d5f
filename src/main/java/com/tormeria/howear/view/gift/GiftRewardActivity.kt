/*
 * Hosts the four reward tabs in a ViewPager2 linked to a TabLayout and reports page entry, tab
 * selections and stay duration through GiftTracker. onCreate records the entry time before calling
 * pageEnter, and onDestroy measures elapsed milliseconds from that time. The single tabTitles list
 * supplies both the tab labels and the tracked tab names, so its order must match the positions in
 * createFragment.
 */
package com.tormeria.howear.view.gift

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.howear.R

/**
 * 奖励 Tab 导航页
 * 4 个 Tab：排行榜 | 城市打卡 | 我的奖励 | 积分兑换
 */
class GiftRewardActivity : AppCompatActivity() {
    /**
     * Set in onCreate and read in onDestroy, e.g. entry at 1000 ms and destruction at 6500 ms
     * report 5500.
     */
    private var enterTime: Long = 0L

    private val tabTitles = listOf("排行榜", "城市打卡", "我的奖励", "积分兑换")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_reward)

        // 进入页面上报
        enterTime = System.currentTimeMillis()
        GiftTracker.pageEnter()

        // 返回按钮
        val btnBack = findViewById<ImageView>(R.id.btnBack)
        btnBack.setOnClickListener { finish() }

        // Tab + ViewPager2
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)

        val adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Positions 0 to 3 line up with tabTitles; the else branch is only a fallback,
                // since getItemCount is 4.
                return when (position) {
                    0 -> LeaderboardFragment()
                    1 -> CityCheckinFragment()
                    2 -> MyRewardsFragment()
                    3 -> PointsExchangeFragment()
                    else -> LeaderboardFragment()
                }
            }

            override fun getItemCount() = 4
        }
        viewPager.adapter = adapter

        // The adapter has to be set before attach(), because TabLayoutMediator throws when the
        // ViewPager2 has no adapter.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles[position]
        }.attach()

        // Tab 点击上报
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Registered after attach(), so the initial selection of tab 0 is not reported, but
            // later taps and swipes are.
            override fun onTabSelected(tab: TabLayout.Tab) {
                GiftTracker.tabClick(tabTitles[tab.position])
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // 禁用 Tab 长按提示
        tabLayout.post {
            // Posted so that the tab views exist when this runs; it assumes TabLayout's first
            // child is the strip holding one view per tab.
            val tabStrip = tabLayout.getChildAt(0) as android.view.ViewGroup
            for (i in 0 until tabStrip.childCount) {
                val tabView = tabStrip.getChildAt(i)
                tabView.isLongClickable = false
                // Returning true consumes the long press, so no tooltip is shown.
                tabView.setOnLongClickListener { true }
                tabView.tooltipText = null
            }
        }
    }

    // 退出页面上报停留时长
    override fun onDestroy() {
        super.onDestroy()
        val stayDuration = System.currentTimeMillis() - enterTime
        GiftTracker.pageExit(stayDuration)
    }
}

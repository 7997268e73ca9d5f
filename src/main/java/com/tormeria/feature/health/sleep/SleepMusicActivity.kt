/*
 * Hosts three pages in a ViewPager2 with a TabLayout whose tabs carry custom icon-and-text views.
 * Two pages are SleepMusicTabFragment instances, told apart by a "param_1" argument of 0 or 1. The
 * third is a CollectListFragment that receives the "from" extra this screen was started with.
 * TabLayoutMediator links tabs to pages, using createTab for each tab's view, and the tab listener
 * calls notifyItemView to enlarge the selected tab and shrink the rest. The "param_1" extra of the
 * launching Intent picks the page shown first.
 */
package com.tormeria.feature.health.sleep

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ActivitySleepMusicBinding
import com.tormeria.feature.health.databinding.ItemSleepMusicTabBinding
import com.tormeria.feature.health.fatigue.fragment.CollectListFragment

class SleepMusicActivity :
    BaseActivity<BaseViewModel, ActivitySleepMusicBinding>() {
    /**
     * Read lazily from the Intent on first use in initViews; an absent extra gives 0.
     */
    private val position: Int by lazy {
        intent.getIntExtra(
            "param_1",
            0
        )
    }
    /**
     * Passed through unchanged to CollectListFragment; this activity does not otherwise use it.
     */
    private val from: Int by lazy {
        intent.getIntExtra(
            "from",
            0
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        val sleepMusic = SleepMusicTabFragment().apply {
            arguments = Bundle().apply {
                putInt("param_1", 0)
            }
        }
        val mineMusic = SleepMusicTabFragment().apply {
            arguments = Bundle().apply {
                putInt("param_1", 1)
            }
        }
        val collect = CollectListFragment().apply {
            arguments = Bundle().apply {
                putInt("from", from)
            }
        }
        // Page order here must match the position cases in createTab: 0 and 1 are the music tabs,
        // and 2 is the collect list.
        val list = arrayListOf(sleepMusic, mineMusic, collect)
        // A limit equal to the page count keeps all three fragments alive off screen.
        mBinding.viewPager.offscreenPageLimit = list.size
        // 禁用滑动
        mBinding.viewPager.isUserInputEnabled = false
        // Registered before the mediator is attached and before setCurrentItem, so selections made
        // during that setup also reach notifyItemView.
        mBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                notifyItemView(true, tab.customView, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                notifyItemView(false, tab.customView, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        // The adapter returns the instances built above rather than creating a new one per
        // position.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun createFragment(position: Int): Fragment {
                return list[position]
            }
        }
        // The adapter must already be set here, since attach requires ViewPager2 to have one. The
        // flags turn on auto refresh and turn off smooth scrolling when a tab is tapped.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            true,
            false,
            createTab()
        ).attach()
        // Out-of-range requests such as 3 or -1 fall back to the first page.
        mBinding.viewPager.setCurrentItem(
            if (position < list.size && position >= 0) position else 0
        )
    }

    /**
     * Positions other than 0, 1 and 2 would get no custom view, which notifyItemView tolerates by
     * returning early.
     */
    private fun createTab(): TabLayoutMediator.TabConfigurationStrategy {
        return TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            when (position) {
                0 -> {
                    tab.customView = createItemView(
                        com.tormeria.commonui.R.string.fatigue_tip_32,
                        com.tormeria.feature.health.R.drawable.sel_sleep_music_tab_1
                    )
                }

                1 -> {
                    tab.customView = createItemView(
                        com.tormeria.commonui.R.string.mine_sleep_music,
                        com.tormeria.feature.health.R.drawable.sel_sleep_music_tab_2
                    )
                }

                2 -> {
                    tab.customView = createItemView(
                        com.tormeria.commonui.R.string.i_like,
                        com.tormeria.feature.health.R.drawable.sel_sleep_music_tab_3
                    )
                }
            }
        }
    }

    private fun createItemView(
        text: Int,
        img: Int
    ): View {
        // Inflated without a parent, so the tab supplies its own layout params when it hosts the
        // view.
        val item =
            ItemSleepMusicTabBinding.inflate(layoutInflater)
        item.text.setText(text)
        item.icon.setImageResource(img)
        return item.root
    }

    private fun notifyItemView(
        isSelect: Boolean,
        view: View?,
        tab: TabLayout.Tab
    ) {
        // A tab without a custom view has nothing to restyle.
        if (view == null) {
            return
        }
        val tip: AppCompatTextView =
            view.findViewById<AppCompatTextView>(R.id.text)
        // Selected tabs get 16 sp bold text in color_333333 and a 42 dp square icon; unselected
        // tabs get 14 sp regular text in color_666666 and a 36 dp icon.
        tip.textSize =
            if (isSelect) 16f else 14f
        tip.setTextColor(
            ContextCompat.getColor(
                getContext(),
                if (isSelect) com.tormeria.commonui.R.color.color_333333 else com.tormeria.commonui.R.color.color_666666
            )
        )
        tip.typeface =
            if (isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        var iconW: Int =
            UIHelper.dp2px(if (isSelect) 42f else 36f)
        val icon: AppCompatImageView = view
            .findViewById<AppCompatImageView>(R.id.icon)
        val params: ViewGroup.LayoutParams = icon.layoutParams
        params.height = iconW
        params.width = iconW
        // Assigning the params back makes the icon re-layout at the new size.
        icon.layoutParams = params

        // Reassigns the same view to the tab after its children were changed.
        tab.customView = view
    }
}

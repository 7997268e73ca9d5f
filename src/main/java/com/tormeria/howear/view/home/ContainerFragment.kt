/*
 * Hosts three home pages in a ViewPager2 with a matching tab strip and chooses the starting page
 * from the cached home type. initViews builds the pager and tabs, then calls switchPage, and sets
 * the add button to open the host activity's menu. Swiping is turned off, so the page changes only
 * through tab taps or switchPage. switchPage is public and reads the cache on each call.
 */
package com.tormeria.howear.view.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.howear.R
import com.tormeria.howear.databinding.FragmentHomeContainerBinding
import com.tormeria.howear.databinding.ItemContainTabBinding
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.sound.SoundHomeFragment
import com.tormeria.module.jacket.JacketHomeFragment

class ContainerFragment : BaseFragment<BaseViewModel, FragmentHomeContainerBinding>() {

    override fun initViews() {
        super.initViews()
        initFragment()
        // The cast needs the fragment to be attached to a MainUIActivity; any other host throws
        // ClassCastException.
        mBinding.ivAdd.setOnClickListener{
            (activity as MainUIActivity).showMenuDialog(supportDetail = false,needForceRefresh = false)
        }
    }

    private fun initFragment() {
        // Each instance is created once and returned by createFragment. The order sets positions
        // 0, 1 and 2, which switchPage and createTab depend on.
        val arrs = arrayListOf<Fragment>(
            HomePageFragment(),
            SoundHomeFragment(),
            JacketHomeFragment(),
        )
        // With the limit equal to the page count, all three pages are kept alive next to the
        // current one.
        mBinding.viewPage.offscreenPageLimit = arrs.size
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = arrs[position]
            override fun getItemCount(): Int = arrs.size
        }
        // The two false arguments are autoRefresh and smoothScroll, so a tab tap jumps to its page
        // without animation.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            false,
            false,
            createTab
        ).attach()
        //根据当前app的首页type执行对应的切换
        switchPage()
    }

    fun switchPage() {
        val lastHomeType = CacheManager.getInt("lastHomeType",0)
        // Cached type 2 maps to page 1 and type 4 to page 2. The default 0, and any other value,
        // lands on page 0.
        when(lastHomeType) {
            2-> {
                LogUtils.i(TAG, "switchHomePage to SOUND")
                mBinding.viewPage.setCurrentItem(1, false)
            }
            4-> {
                LogUtils.i(TAG, "switchHomePage to JACKET")
                mBinding.viewPage.setCurrentItem(2, false)
            }
            else -> {
                LogUtils.i(TAG, "switchHomePage to WATCH")
                mBinding.viewPage.setCurrentItem(0, false)
            }
        }
    }


    /**
     * Only positions 0 to 2 get a custom view, which matches the three pages in initFragment.
     */
    private val createTab = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        when (position) {
            0 -> tab.customView = createItemView(R.drawable.select_item_watch)
            1 -> tab.customView = createItemView(R.drawable.select_item_sound)
            2 -> tab.customView = createItemView(R.drawable.select_item_jacket)
        }
    }

    private fun createItemView(img: Int): View {
        // Inflated with the fragment's layoutInflater and no parent, so the tab supplies the
        // layout params.
        val itemBinding = ItemContainTabBinding.inflate(layoutInflater)
        itemBinding.icon.setImageResource(img)
        return itemBinding.root
    }
}

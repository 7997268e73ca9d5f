/*
 * Hosts two AI-energy pages in a swipe-locked ViewPager2 with a tab strip, and opens on the page
 * index passed in the "page" extra. initData reads that index before initViews builds the pager,
 * attaches the tabs and jumps to it. A tab listener gives the selected tab an inflated custom view
 * and clears it when the tab is deselected. Tab selections are reported to DeviceBuryPointMgr only
 * after the first selection callback, and the isUserClick flag tracks this. The title-bar menu
 * opens the order page with the pager's current index.
 */
package com.tormeria.module.aipay.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.module.aipay.AiEnergyViewModel
import com.tormeria.module.aipay.databinding.ActivityAiEnergyBinding
import com.tormeria.module.aipay.fragment.ReceiveAiEnergyFragment
import com.tormeria.module.aipay.fragment.UserAiEnergyFragment

class AiEnergyActivity : BaseActivity<BaseViewModel, ActivityAiEnergyBinding>() {
    /**
     * Starting page index from the "page" extra; 0 selects the first fragment, 1 the second.
     */
    private var currentPage: Int = 0

    //是否点击了页卡
    private var isUserClick = false
    override fun initData() {
        super.initData()
        currentPage = intent.getIntExtra("page", 0)
    }

    override fun initViews() {
        super.initViews()
        mBinding.topBar.callBack = object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The order page gets a fixed "page" of 2 and, as "tag", the current pager index
                // as a string, for example "1" while the second tab is showing.
                val bundle = Bundle()
                bundle.putInt("page", 2)
                bundle.putString("tag", "${mBinding.viewPage.currentItem}")
                Navigator.start(context, "/userPage/order", bundle)
                DeviceBuryPointMgr.sendEnergyCenterClick(3)
            }
        }
        // The adapter hands back these same instances rather than building new ones, so the list
        // order must match the titles list below.
        val fragmentList = listOf<BaseFragment<AiEnergyViewModel, *>>(
            UserAiEnergyFragment(),
            ReceiveAiEnergyFragment()
        )
        // With only two pages, a limit of 2 keeps both fragments alive while the other is on
        // screen.
        mBinding.viewPage.offscreenPageLimit = 2
        mBinding.viewPage.overScrollMode = View.OVER_SCROLL_NEVER
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): BaseFragment<AiEnergyViewModel, *> {
                return fragmentList[position]
            }
        }
        mBinding.tabLayout.addOnTabSelectedListener(object :
            com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                val inflater: LayoutInflater = LayoutInflater.from(context)
                val view: View = inflater.inflate(R.layout.view_tab_item2, null)
                view.findViewById<AppCompatTextView>(R.id.tv_title).text = tab.text
                tab.customView = view
                // The cast expects the custom view to have LinearLayout parameters once the tab
                // has added it, and the margins are zeroed so the custom layout fills the tab.
                val params = tab.customView?.layoutParams as LinearLayout.LayoutParams
                params.marginStart = 0
                params.marginEnd = 0
                tab.customView?.layoutParams = params
                // The first selection happens when the mediator fills the tabs, while the flag is
                // still false, so it is not reported; every later selection sends its tab
                // position.
                if (isUserClick){
                    DeviceBuryPointMgr.sendEnergyCenterClick(tab.position)
                }
                isUserClick = true
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                // Only the selected tab keeps the inflated layout, and the others fall back to
                // plain text.
                tab.customView = null
            }

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) {

            }
        })
        val titles = listOf(
            getString(R.string.energy_recharge),
            getString(R.string.energy_give)
        )
        // The mediator creates one tab per adapter item and labels it from titles by position, so
        // titles needs at least as many entries as fragmentList.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // Swiping is disabled, so pages change only through tab taps or code.
        mBinding.viewPage.isUserInputEnabled = false
        // Set after attach so the tabs exist and follow the jump to the requested page.
        mBinding.viewPage.currentItem = currentPage

    }

    override fun onResume() {
        super.onResume()
        DeviceBuryPointMgr.sendEnergyCenterPageExposure()
    }

    override fun onDestroy() {
        super.onDestroy()
        isUserClick = false
    }
}

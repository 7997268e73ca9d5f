/*
 * Shows a two-tab market screen, store and games, for a connected device and keeps it in step with
 * device events. initViews registers one listener with the device service and onDestroy removes
 * it. That listener closes the screen once the device leaves the connected state, and it turns
 * reported package names into states pushed to both tab fragments. queryState sends the
 * installed-app order to the device.
 */
package com.tormeria.feature.device.appmarket.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.appmarket.AppMarketUtils
import com.tormeria.feature.device.appmarket.AppMarketViewModel
import com.tormeria.feature.device.appmarket.fragment.AppFragment
import com.tormeria.feature.device.appmarket.fragment.GameFragment
import com.tormeria.feature.device.appmarket.order.AppMarketOrder
import com.tormeria.feature.device.databinding.ActivityAppMarketBinding

class AppMarketActivity : BaseActivity<AppMarketViewModel, ActivityAppMarketBinding>() {
    /**
     * List order fixes tab positions: index 0 must stay AppFragment and index 1 GameFragment,
     * matching tabTitle and the casts in mCallback.
     */
    private val fragments = mutableListOf<Fragment>(AppFragment(), GameFragment())
    override fun initViews() {
        super.initViews()
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_APP_PACKAGE_NAME
        )
        mBinding.titleBar.setCallBack { onBackPressed() }
        val tabTitle = mutableListOf(getString(R.string.dial_market_store), getString(R.string.dial_market_games))
        // With only two pages, a limit of 2 keeps both fragments alive while either tab is shown.
        mBinding.viewPage.offscreenPageLimit = 2
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // Titles are paired with pages by index, so tabTitle and fragments must keep the same
        // length and order.
        mBinding.tabLayout.setViewPager(mBinding.viewPage,tabTitle.toTypedArray())
        mBinding.tabLayout.currentTab = 0
    }

    /**
     * Nothing in this class calls it; callers use it to request the current install list.
     */
    fun queryState() {
        ServiceManager.getDeviceService()
            .sendData(AppMarketOrder.getInstallApp())
    }

    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Any code other than STATE_CONNECTED sends the user to the main page and closes
                // this screen.
                if (code != DeviceState.STATE_CONNECTED) {
                    Navigator.start(context, "/appPage/main")
                    finish()
                }
            } else if (type == EventType.TYPE_APP_PACKAGE_NAME) {
                val pkgs = data as List<String>
                // An empty list leaves both tabs unchanged; otherwise each package name maps to
                // one analyzed state in the same order, and each fragment gets its own mutable
                // copy.
                if (!CollectionUtils.isEmpty(pkgs)) {
                    val states = pkgs.map {
                        AppMarketUtils.analyzerPkg(it)
                    }
                    (fragments[0] as AppFragment).refreshState(states.toMutableList())
                    (fragments[1] as GameFragment).refreshState(states.toMutableList())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in initViews so the device service stops calling into
        // this finished activity.
        ServiceManager.getDeviceService().unregisterListener(mCallback  )
    }
}

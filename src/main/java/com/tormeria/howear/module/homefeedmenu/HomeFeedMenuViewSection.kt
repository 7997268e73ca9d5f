/*
 * Ties menu loading to the view lifecycle and to device connection events, but only while an AB
 * switch is on. When the section attaches with a view lifecycle owner it runs onCreate, which
 * subscribes once, then loads params and requests menus. Every connection event repeats that load.
 * onDestroy clears the flag and unsubscribes.
 */
package com.tormeria.howear.module.homefeedmenu

import androidx.lifecycle.LifecycleOwner
import com.tormeria.common.EventMgr
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseViewSection
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.howear.databinding.FragmentHomepageFeedVideoBinding

class HomeFeedMenuViewSection(
    val mViewModel: HomeFeedMenuViewModel, mViewBinding: FragmentHomepageFeedVideoBinding
) : BaseViewSection<FragmentHomepageFeedVideoBinding>(mViewBinding) {

    private var subscribed = false
    override fun onAttach() {
        super.onAttach()
        fragment?.viewLifecycleOwner?.let {
            onCreate(it)
            CommonNetworkLogger.getInstance().print("MENU","onAttach")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        CommonNetworkLogger.getInstance().print("MENU", "onCreate")
        if (getMenuSwitch().not()) return
        // Stops repeated onCreate calls, such as the direct one from onAttach, from subscribing
        // twice or starting a second load.
        if (subscribed) return
        subscribed = true
        // After each connection event the param list is rebuilt first, so the request carries the
        // current devices. The network load runs only while an activity is attached.
        EventMgr.getConnectedEvent().subscribe(this) {
            mViewModel.loadParamList()
            activity?.let {
                mViewModel.loadMenuFromNetwork()
            }

        }
        mViewModel.loadParamList()
        activity?.let {
            mViewModel.loadMenuFromNetwork()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (getMenuSwitch().not()) return
        subscribed = false
        EventMgr.getConnectedEvent().unsubscribe(this)
    }

    /**
     * The switch is read again on every call rather than stored.
     */
    private fun getMenuSwitch(): Boolean {
        val abSwitch = NorthStarABManager.getABTestBoolean("superAppServiceOptimizeConfig/feed2", false)
        CommonNetworkLogger.getInstance().print("MENU", "abSwitch = $abSwitch")
        return abSwitch
    }
}

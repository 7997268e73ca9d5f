/*
 * Shows the home page for the user's device by hosting one child fragment in the frame layout and
 * swapping it when device state changes. refreshPage reads the stored device list, picks the
 * preferred device, builds a page type from its productId through createDeviceFragment and posts a
 * switch event for it. Device-state callbacks and EventMgr events all go through switchDevicePage,
 * which rebuilds at once while resumed and otherwise sets a flag that onResume consumes. MACs
 * reported as connected collect in connectedMacList until the next page replace reads and clears
 * them.
 */
package com.tormeria.howear.view.device.newhome

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.FreeDeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.howear.FlavorAdapter
import com.tormeria.howear.databinding.FragmentDeviceContainerBinding
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.home.device.AudioGlassesFragment
import com.tormeria.howear.view.home.device.GlassesFragment
import com.tormeria.howear.view.home.device.GlassesFragment2
import com.tormeria.howear.view.home.device.GlassesLdFragment
import com.tormeria.howear.view.home.device.VideoHeadsetFragment

class DeviceContainerFragment : BaseFragment<BaseViewModel, FragmentDeviceContainerBinding>() {
    /**
     * Set when a rebuild is requested while the fragment is not resumed; onResume resets it and
     * runs refreshPage once.
     */
    private var isRefresh = false
    private var isResume = false
    /**
     * MACs from connected events since the last page replace; the watch and sound pages read it
     * for isShowConnected.
     */
    private val connectedMacList = mutableListOf<String>()

    /**
     * MAC of the device whose page is shown; refreshPage compares the preferred MAC against it to
     * skip redundant rebuilds.
     */
    private var mLastDeviceMac = ""

    /**
     * Registered in addObserve and removed in onDestroy; device-state events go through
     * switchDevicePage instead of refreshPage, so the resumed check applies to them too.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                LogUtils.d(TAG, "deviceState = $code")
                switchDevicePage();
            }
        }
    }

    override fun initViews() {
        super.initViews()

        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())
        mBinding.ivMenu.setOnClickListener { showPopMenu() }

        // Build the first page when the views are created, before any event arrives.
        refreshPage()

        UIHelper.setViewSize(mBinding.adBannerContainer, -1, UIHelper.dp2px(50f))
        FlavorAdapter.showHomeBanner(activity, mBinding.adBannerContainer)
    }

    private fun showPopMenu() {
        val activity = activity
        if (activity is MainUIActivity) {
            activity.showMenuDialog(true, false)
        }
    }

    private fun refreshPage() {
        var priorityMac = ""
        var deviceFragment: Fragment

        var deviceList = DeviceDao.deviceList
        // With no stored devices the default page is shown, and priorityMac keeps its initial
        // value, which becomes mLastDeviceMac.
        if (deviceList.isNullOrEmpty()) {
            deviceFragment = DefDeviceFragment()
        } else {
            priorityMac = DeviceDao.getLastDeviceMac()
            // The preferred device already has its page, so the method returns before the replace,
            // keeping the current fragment and connectedMacList as they are.
            if (priorityMac == mLastDeviceMac) return

            // Falls back to the first stored device when no entry matches: with list [A, B],
            // stored MAC B picks B, while stored MAC C picks A.
            var model = deviceList.firstOrNull { it.mac == priorityMac } ?: deviceList[0]
            LogUtils.d(TAG, "name: ${model.name} ; mac: ${model.mac}")
            deviceFragment = createDeviceFragment(model)
            if (!TextUtils.isEmpty(model.mac)) {
                EventMgr.getSwitchDeviceEvent().post(model.mac)
            }
        }

        LogUtils.d(TAG, "priorityMac: $priorityMac ; mLastDeviceMac: $mLastDeviceMac")
        // commitAllowingStateLoss lets the replace go through even if the activity has already
        // saved its state.
        childFragmentManager
            .beginTransaction()
            .replace(
                mBinding.frameLayout.id, deviceFragment
            )
            .commitAllowingStateLoss()

        // The new page has already read connectedMacList while being built, so the marks are
        // cleared once the shown MAC is recorded.
        mLastDeviceMac = priorityMac
        connectedMacList.clear()
    }

    /**
     * Picks the page class by productId and passes the model under "deviceModel"; only watch and
     * sound pages get isShowConnected, and any productId not listed gets the watch page.
     */
    private fun createDeviceFragment(mode: DeviceModel): Fragment {
        val productId = mode.productId
        val args = Bundle()
        args.putSerializable("deviceModel", mode)

        when (productId) {
            0 -> {
                return WatchDeviceFragment().apply {
                    arguments = args
                    isShowConnected = connectedMacList.contains(mode.mac)
                }
            }

            2 -> {
                return SoundDeviceFragment().apply {
                    arguments = args
                    isShowConnected = connectedMacList.contains(mode.mac)
                }
            }

            7 -> {
                return HeadsetDeviceFragment().apply { arguments = args }
            }

            4, 12 -> {
                return JacketDeviceFragment().apply { arguments = args }
            }

            11 -> {
                // isGlasses2 is checked before isLdGlasses, so a product-11 model with both flags
                // set gets GlassesFragment2.
                if (mode.isGlasses2) {
                    return GlassesFragment2().apply { arguments = args }
                } else if (mode.isLdGlasses) {
                    return GlassesLdFragment().apply { arguments = args }
                }
                return GlassesFragment().apply { arguments = args }
            }

            14 -> {
                return PhoneShellDeviceFragment().apply { arguments = args }
            }

            17 -> {
                return Watch4GDeviceFragment().apply { arguments = args }
            }

            23 -> {
                return AudioGlassesFragment().apply { arguments = args }
            }

            25 -> {
                return VideoHeadsetFragment().apply { arguments = args }
            }

            9 -> {
                return RingDeviceFragment().apply { arguments = args }
            }

            27 -> {
                return SleepSoundFragment().apply { arguments = args }
            }

            15 -> {
                return ShareSoundFragment().apply { arguments = args }
            }

            28 -> {
                return WiFiSoundFragment().apply { arguments = args }
            }
        }

        return WatchDeviceFragment().apply {
            arguments = args
            isShowConnected = connectedMacList.contains(mode.mac)
        }
    }

    override fun addObserve() {
        super.addObserve()

        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE)

        EventMgr.getDeviceListChange().subscribe(this) { value ->
            LogUtils.i(TAG, "deviceListChange: $value")
            switchDevicePage()
        }
        EventMgr.getSwitchDeviceEvent().subscribe(this) {
            LogUtils.i(TAG, "switchDeviceEvent: $it")
            switchDevicePage()
        }
        EventMgr.getConnectedEvent().subscribe(this) {
            LogUtils.i(TAG, "connectedEvent: $it")
            // The MAC is added before switchDevicePage so that createDeviceFragment can see it on
            // the rebuild.
            connectedMacList.add(it)
            switchDevicePage()
        }
        EventMgr.getDeviceAdFreeEvent().subscribe(this) {
            LogUtils.i(TAG, "deviceAdFreeEvent")
            refreshBannerAd()
        }
    }

    /**
     * While paused only the flag is set, so several events in the background lead to a single
     * rebuild on resume.
     */
    private fun switchDevicePage() {
        if (isResume) {
            refreshPage()
        } else {
            isRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        if (isRefresh) {
            isRefresh = false
            refreshPage()
        }
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    /**
     * Ends every subscription made in addObserve and removes the device-state listener, so later
     * events no longer reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventMgr.getDeviceListChange().unsubscribe(this)
        EventMgr.getConnectedEvent().unsubscribe(this)
        EventMgr.getSwitchDeviceEvent().unsubscribe(this)
        EventMgr.getDeviceAdFreeEvent().unsubscribe(this)

        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

    /**
     * Hides the banner when FreeDeviceDao marks the current device as ad-free.
     */
    private fun refreshBannerAd() {
        val currentDeviceMac = DeviceDao.getCurrentDeviceMac()
        if (FreeDeviceDao.isFreeAd(currentDeviceMac)) {
            mBinding.adBannerContainer.visibility = View.GONE
        }
    }
}

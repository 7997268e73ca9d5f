/*
 * Base class for ring-list screens that pairs a RingHomeItemAdapter list with a child
 * BottomMusicPlayFragment bar for previews. initViews finds the child bar, initData subscribes to
 * device-state events and RingMgr callbacks, and onDestroyView removes both subscriptions. Device
 * callbacks feed compareRing, which marks the list item the device currently uses, and a lost
 * connection closes the activity. Lifecycle and visibility hooks pause local previews unless
 * RingMgr.fromDevicePlay is set, and startPurchaseRing either opens a payment dialog or passes the
 * ring to RingMgr for install.
 */
package com.tormeria.feature.device.dial.ring

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DownloadMgr
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.PayTypeNewDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.device.R
import com.tormeria.feature.device.dial.ring.adapter.RingHomeItemAdapter
import com.tormeria.feature.device.dial.ring.viewModel.BaseRingViewModel
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity

abstract class BaseRingFragment<VM : BaseRingViewModel, VB : ViewBinding> : BaseFragment<VM, VB>() {
    /**
     * Subclasses fill this adapter, and compareRing walks its data to move the set marker.
     */
    val mAdapter = RingHomeItemAdapter()
    private var musicPlayFragment: BottomMusicPlayFragment? = null
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // If the child bar is not found, this stays null, and every later call on it uses ?. so it
        // does nothing.
        musicPlayFragment = childFragmentManager.findFragmentById(R.id.music_play_fragment) as BottomMusicPlayFragment?
        musicPlayFragment?.setTag(TAG)
    }

    override fun initData() {
        super.initData()
        // Both subscriptions made here are removed in onDestroyView, so the listeners live only
        // while the view does.
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
        RingMgr.registerRingCallback(ringCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        RingMgr.unregisterRingCallback(ringCallback)
    }

    private val mStateListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                // Any state code other than connected, such as a disconnect, finishes the host
                // activity.
                EventType.TYPE_DEVICE_STATE -> if (code != DeviceState.STATE_CONNECTED) activity?.finish()
                else -> {}
            }
        }
    }

    private val ringCallback = object : RingMgr.OnRingCallback {
        override fun deviceCurrentRing(typeId: Int, musicId: String) {
            compareRing(typeId.toString(), musicId)
        }

        override fun startDevicePlayRing() {
            // force is false, so the bar's isVisibility field keeps its value and only the icon
            // switches to play.
            musicPlayFragment?.setViewVisibility(false, false)
        }
    }

    fun startMusicPlay(item: PersonalRingEntity) {
        if (!isAdded) return
        musicPlayFragment?.let {
            // isLocalFile is not a constructor argument here, so it is copied over on its own.
            val musicEntity = MusicEntity(item.id, item.filePath, item.name, item.cover, item.singer)
            musicEntity.isLocalFile = item.isLocalFile
            it.startPlayMusic(musicEntity)
        }
    }

    fun deletePlayMusic(musicId: Long) {
        if (!isAdded) return
        musicPlayFragment?.let {
            it.deletePlayMusic(musicId)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isAdded) return
        LogUtils.d(TAG, "onResume")
        musicPlayFragment?.let {
            it.setViewVisibility(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isAdded) return
        LogUtils.d(TAG, "onPause")
        // Only local previews are paused; when fromDevicePlay is true the playback belongs to the
        // device and keeps running.
        if (MusicPlayManager.isInit() && MusicPlayManager.isPlaying() && !RingMgr.fromDevicePlay) {
            MusicPlayManager.pause()
            musicPlayFragment?.let {
                it.setViewVisibility(false)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isAdded) return
        LogUtils.d(TAG, "setUserVisibleHint = $isVisibleToUser")
        // Same pause rule as onPause, but the bar's visibility then follows the hint with force,
        // so a hidden page stops its progress updates.
        if (!isVisibleToUser && MusicPlayManager.isInit() && MusicPlayManager.isPlaying() && !RingMgr.fromDevicePlay) MusicPlayManager.pause()
        musicPlayFragment?.let {
            it.setViewVisibility(isVisibleToUser)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isAdded) return
        LogUtils.d(TAG, "onHiddenChanged = $hidden")
        // Hidden fragments pause previews under the same rule, and the bar is forced to the
        // opposite of hidden.
        if (hidden && MusicPlayManager.isInit() && MusicPlayManager.isPlaying() && !RingMgr.fromDevicePlay) MusicPlayManager.pause()
        musicPlayFragment?.let {
            it.setViewVisibility(!hidden)
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * Clears setStatus on every layoutType 0 item and sets it on the item whose firmwareId string
     * equals musicId; e.g. musicId "12" marks firmwareId 12 and unmarks the earlier item, and an
     * item already marked that also matches is cleared and then set again, with two notifications.
     */
    open fun compareRing(typeId: String, musicId: String) {
        LogUtils.i(TAG, "compareRing typeId = $typeId ; musicId = $musicId")
        if (mAdapter.data.isNotEmpty()) {
            for ((index, item) in mAdapter.data.withIndex()) {
                if (item.layoutType == 0) {
                    if (item.setStatus == 1) {
                        mAdapter.data[index].setStatus = 0
                        mAdapter.notifyItemChanged(index, "free")
                    }

                    if (item.firmwareId.toString() == musicId) {
                        mAdapter.data[index].setStatus = 1
                        mAdapter.notifyItemChanged(index, "free")
                    }
                }
            }
        }
    }

    /**
     * Any preview is paused first, even if the call then returns early; repeat taps within 1000
     * ms, a ring already set, or an install or download in progress stop it.
     */
    fun startPurchaseRing(position: Int, entity: PersonalRingEntity) {
        if (MusicPlayManager.isInit() && MusicPlayManager.isPlaying()) MusicPlayManager.pause()
        if (!DebouncingUtils.isValid(TAG, 1000L)) return
        if (entity.setStatus == 1) return
        if (ServiceManager.getTransferService().isInstalling() || DownloadMgr.isDownloading) return
        activity?.let {
            // A paid ring (feeType 1) for a non-VIP user opens the payment dialog, and each choice
            // calls purchaseRing with the same activity and position; other rings go straight to
            // install.
            if (entity.feeType == 1 && !UserDao.isVip()) {
                PayTypeNewDialog(mContext, object : PayTypeNewDialog.OnCallBack {
                    override fun aliPay() {
                        mViewModel.purchaseRing(it, position, entity, PayWayEnum.ALI)
                    }

                    override fun weChatPay() {
                        mViewModel.purchaseRing(it, position, entity, PayWayEnum.WECAHT)
                    }

                    override fun paypal() {
                        mViewModel.purchaseRing(it, position, entity, PayWayEnum.PAYPAL)
                    }

                    override fun stripePay() {
                        mViewModel.purchaseRing(it, position, entity, PayWayEnum.STRIPE)
                    }
                }).apply { showBuyMenuWallpaper() }
                return
            }
            RingMgr.startInstallRing(entity)
        }
    }
}

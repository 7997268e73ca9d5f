/*
 * Runs a two-party real-time voice call and shows live speech recognition and translation as a
 * chat list. On startup, initData prepares LiveAudioHelper and registers mILiveVideoCallback,
 * loadData asks for permissions, a grant makes the view model request a room, and the roomLiveData
 * observer joins the channel. Helper events are moved onto the UI thread, where they toggle the
 * controls, run the call timer, merge results into chat rows and save the history after each
 * update. The page finishes on hang-up, when the remote user leaves, or when the time-limit,
 * energy or permission dialogs close, and onDestroy releases the helper and reports the call
 * duration.
 */
package com.tormeria.module.jacket.comm

import android.Manifest
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.R as CommonUiR
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.feature.livevideo.ILiveVideoCallback
import com.tormeria.feature.livevideo.LiveAudioHelper
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.adapter.LiveChatAdapter
import com.tormeria.module.jacket.bean.LiveChatEntity
import com.tormeria.module.jacket.databinding.ActivityLiveAudioBinding

/**
 * 实时通话页面
 */
class LiveAudioActivity : BaseActivity<LiveViewModel, ActivityLiveAudioBinding>() {
    /**
     * Read from the launching intent on first access, falling back to 1 when the extra is absent.
     */
    private val aiPopPosition: Int by lazy {
        intent.getIntExtra("aiPopPosition", 1)
    }

    /**
     * Holds the call time-limit dialog, and a new one is built on each showTimeOutDialog call.
     */
    private var dialog: CommonCenterTipDialog? = null

    /**
     * Kept so a second low-energy trigger can see the dialog is already showing and return instead
     * of stacking another.
     */
    private var mEnergyDialog : Dialog? = null

    /**
     * mILiveVideoCallback is a property initializer, so it already exists when it is registered
     * here, before the channel is initialized and joined.
     */
    override fun initData() {
        super.initData()
        LiveAudioHelper.init()
        LiveAudioHelper.registerLiveVideoCallback(mILiveVideoCallback)
        LiveAudioHelper.initializeChannel()
    }

    /**
     * Only a permission grant leads to the room request, and that in turn leads to the channel
     * join in addObserve.
     */
    override fun loadData() {
        super.loadData()
        checkPermission()
    }

    override fun addObserve() {
        super.addObserve()
        // Only the first element of the pair is used, and its token, channel name, user id and
        // sign are passed straight to the join.
        mViewModel.roomLiveData.observe(this) {
            val liveRoomEntity = it.first
            LiveAudioHelper.joinChannel(
                liveRoomEntity.uidToken,
                liveRoomEntity.channelName,
                liveRoomEntity.userId,
                liveRoomEntity.sign
            )
        }
        // The view model can report low energy as well as the helper callback, and both paths
        // share showEnergyLessDialog and its already-showing guard.
        mViewModel.energyLessLiveData.observe(this) {
            showEnergyLessDialog()
        }
    }

    /**
     * Both flags start true, so the icons set in initViews show the on state until the user
     * toggles them.
     */
    private var isMicrophoneEnable = true
    private var isVoiceEnable = true
    private val mAdapter = LiveChatAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.topLayout.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)
        refreshMicroPhone()
        refreshVoice()
        refreshLanUI()
        mBinding.chatRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.chatRecyclerView.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(16f)))
        mBinding.chatRecyclerView.adapter = mAdapter
        mBinding.ivHangUp.setOnClickListener {
            finish()
        }
        // Debouncing drops rapid repeat taps so the flag and the helper state flip once per
        // accepted click; the voice button below has no debounce.
        ClickUtils.applySingleDebouncing(mBinding.ivMicrophone) {
            isMicrophoneEnable = !isMicrophoneEnable
            LiveAudioHelper.setMicroPhoneEnable(isMicrophoneEnable)
            refreshMicroPhone()
        }
        mBinding.ivVoice.setOnClickListener {
            isVoiceEnable = !isVoiceEnable
            LiveAudioHelper.setVoiceEnable(isVoiceEnable)
            refreshVoice()
        }
        mBinding.ivShare.setOnClickListener {
            shareLinkUrl()
        }
        // time is whole hours elapsed, so from 1 to 9 hours the text gets a leading zero, for
        // example 1:05:30 becomes 01:05:30; under an hour it stays MM:SS and from 10 hours on no
        // padding is needed.
        mBinding.tvCountdown.setOnChronometerTickListener {
            val time = (SystemClock.elapsedRealtime() - mBinding.tvCountdown.base) / 1000 / 60 / 60
            if (time in 1..9) {
                mBinding.tvCountdown.format = "0%s"
            } else {
                mBinding.tvCountdown.format = "%s"
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun refreshMicroPhone() {
        mBinding.ivMicrophone.setImageResource(if (isMicrophoneEnable) R.drawable.ic_live_video_microphone_on else R.drawable.ic_live_video_microphone_off)
    }

    private fun refreshVoice() {
        mBinding.ivVoice.setImageResource(if (isVoiceEnable) R.drawable.ic_live_video_voice_on else R.drawable.ic_live_video_voice_off)
    }

    private fun refreshLanUI() {
        mBinding.tvSourceLanDesc.text =
            getString(CommonUiR.string.string_my) + ServiceManager.getAiService()
                .getLanguageStr(this, LiveAudioHelper.getMSourceLan())
        mBinding.tvTransLanDesc.text =
            getString(CommonUiR.string.string_other) + ServiceManager.getAiService()
                .getLanguageStr(this, LiveAudioHelper.getMTransLan())
    }

    /**
     * Duration is in seconds from the latest remote join to now, for example 95,000 ms later gives
     * 95, and it is 0 when no remote user ever joined. Pending scroll callbacks are cleared so
     * none run after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveAudioHelper.onDestroy()
        mBinding.tvCountdown.stop()
        mHandler.removeCallbacksAndMessages(null)
        val time = if (mTimeStamp != 0L) {
            Math.abs(System.currentTimeMillis() - mTimeStamp) / 1000
        } else {
            0L
        }
        DeviceBuryPointMgr.sendRealTimeCommEndClick(
            1, time,
            LiveAudioHelper.getMSourceLan().languageId,
            LiveAudioHelper.getMTransLan().languageId
        )
        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.REALTIME_COMMUNICATION)
    }

    /**
     * 权限请求
     */
    private fun checkPermission() {
        // Bluetooth permissions and RECORD_AUDIO are requested together as one spread array, so
        // the grant callback runs only for the combined set.
        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback() {
                override fun onGranted() {
                    // Sends the source and target language ids, the product id for the last
                    // connected device, and the constant 1.
                    mViewModel.requestRoomChannel(
                        LiveAudioHelper.getMSourceLan().languageId,
                        LiveAudioHelper.getMTransLan().languageId,
                        getProductId(),
                        1
                    )
                }

                // Closing the permission tip ends the page, since the call cannot start without
                // these permissions.
                override fun onDenied() {
                    CommonTipDialog.showPermissionsTip(context) {
                        finish()
                    }
                }
            },
            *PermissionGroup.MultipleBuild().append(PermissionGroup.BLE_PERMISSIONS)
                .append(arrayOf(Manifest.permission.RECORD_AUDIO))
                .build()
        )
    }

    /**
     * Wall-clock milliseconds of the latest remote join, with 0 meaning no one has joined yet.
     */
    private var mTimeStamp: Long = 0

    /**
     * Timer milliseconds already counted when the remote user left. A later join moves the base
     * back by this amount, so 120,000 resumes the display at 02:00.
     */
    private var rangeTime: Long = 0L

    /**
     * Main-looper handler for the delayed list scroll, so onDestroy can cancel it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Each handler that touches views wraps its work in runOnUiThread, so helper events are safe
     * to deliver from any thread.
     */
    private val mILiveVideoCallback = object : ILiveVideoCallback {

        // Once the local join succeeds, the share sheet opens automatically and a waiting hint is
        // shown until the other side joins.
        override fun onJoinChannelSuccess() {
            super.onJoinChannelSuccess()
            runOnUiThread {
                shareLinkUrl()
                mBinding.tvJoinDesc.visibility = View.VISIBLE
            }
        }

        // Shows the audio controls and starts the timer from rangeTime, and also resets the
        // duration start used in onDestroy.
        override fun onUserJoin(uid: Int) {
            super.onUserJoin(uid)
            runOnUiThread {
                mBinding.tvJoinDesc.visibility = View.GONE
                mBinding.ivMicrophone.visibility = View.VISIBLE
                mBinding.ivVoice.visibility = View.VISIBLE
                mBinding.tvCountdown.base = SystemClock.elapsedRealtime() - rangeTime
                mBinding.tvCountdown.start()
                mTimeStamp = System.currentTimeMillis()
            }
        }

        // Saves the elapsed timer value before stopping it, then ends the page, because the call
        // does not continue alone.
        override fun onUserLeave(uid: Int) {
            super.onUserLeave(uid)
            runOnUiThread {
                mBinding.tvJoinDesc.visibility = View.VISIBLE
                mBinding.ivMicrophone.visibility = View.GONE
                mBinding.ivVoice.visibility = View.GONE
                rangeTime = SystemClock.elapsedRealtime() - mBinding.tvCountdown.base
                mBinding.tvCountdown.stop()
                finish()
            }
        }

        override fun onFirstRemoteVideo(uid: Int) {
            super.onFirstRemoteVideo(uid)
        }

        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            runOnUiThread {
                showEnergyLessDialog()
            }
        }

        override fun durationMax() {
            //通话时长达到上限，提示用户结束通话
            runOnUiThread {
                showTimeOutDialog()
            }
        }

        //自己的识别
        override fun onOneSelfAsrResult(code: Int, position: Int, result: String) {
            // Own results use isLeft false, so they render on the right and never merge with the
            // other party's row at the same position.
            runOnUiThread {
                refreshData(position, result, false, true)
            }
        }

        //自己的翻译
        override fun onOneSelfTransResult(code: Int, position: Int, result: String) {
            runOnUiThread {
                refreshData(position, result, false, false)
            }
        }

        //他人的识别
        override fun onPersonAsrResult(code: Int, position: Int, result: String) {
            runOnUiThread {
                refreshData(position, result, true, true)
            }
        }

        //他人的翻译
        override fun onPersonTransResult(code: Int, position: Int, result: String) {
            runOnUiThread {
                refreshData(position, result, true, false)
            }
        }
    }

    /**
     * Rows are keyed by (position, isLeft), so both speakers can reuse a position number. For
     * example, the other side's position 3 ASR "hel", then "hello", then its translation create
     * one row once and then overwrite sourceStr and transStr in place. Each call saves the whole
     * list and schedules a scroll to the last row.
     */
    private fun refreshData(position: Int, result: String, isLeft: Boolean, isSource: Boolean) {
        val itemPosition = mAdapter.data.indexOfFirst { liveChatEntity ->
            liveChatEntity.position == position && liveChatEntity.isLeft == isLeft
        }
        if (itemPosition < 0) {
            // A new row fills only the field this result belongs to, and the other field starts
            // empty until its own result arrives.
            val liveChatEntity = LiveChatEntity(
                System.currentTimeMillis(),
                position,
                if (isSource) result else "",
                isLeft,
                LiveAudioHelper.getMSourceLan().languageId,
                LiveAudioHelper.getMTransLan().languageId
            ).apply {
                transStr = if (isSource) "" else result
            }
            mAdapter.addData(liveChatEntity)
        } else {
            if (isSource) {
                mAdapter.data[itemPosition].sourceStr = result
            } else {
                mAdapter.data[itemPosition].transStr = result
            }
            mAdapter.notifyItemChanged(itemPosition, itemPosition)
        }
        // The full list is saved on every partial result, with type 1 and the current language
        // pair.
        mViewModel.saveLiveHistory(
            1,
            LiveAudioHelper.getMSourceLan(),
            LiveAudioHelper.getMTransLan(),
            mAdapter.data
        )
        // The 100 ms delay goes through mHandler, so destruction can cancel the scroll.
        mHandler.postDelayed({
            mBinding.chatRecyclerView.scrollToPosition(
                mAdapter.data.size - 1
            )
        }, 100)
    }

    /**
     * Returns quietly when no room has been loaded yet, so the manual share button does nothing
     * before the room request succeeds.
     */
    private fun shareLinkUrl() {
        val roomLivePair = mViewModel.roomLiveData.value ?: return
        ShareUtils.shareTextUrl(
            this,
            getString(CommonUiR.string.string_live_title),
            roomLivePair.first.shareUrl
        )
    }

    /**
     * Dismissing the dialog finishes the page, and the timer is stopped right before it shows.
     */
    private fun showTimeOutDialog() {
        LogUtils.i(TAG, "showTimeOutDialog")
        dialog = CommonCenterTipDialog(
            this,
            getString(CommonUiR.string.sound_end_record),
            getString(
                CommonUiR.string.create_room_duration_max
            ),
            arrayOf(getString(CommonUiR.string.qinyou_queding))
        )
        dialog?.setOnDismissListener {
            finish()
        }
        if (!isFinishing && dialog?.isShowing == false) {
            mBinding.tvCountdown.stop()
            dialog?.show()
        }
    }

    /**
     * Skipped after the activity starts finishing or is destroyed. The dialog cannot be cancelled
     * by tapping outside or pressing back, so only its callback, which finishes the page whatever
     * code it receives, closes it.
     */
    private fun showEnergyLessDialog() {
        if (!isFinishing && !isDestroyed){
            if (mEnergyDialog?.isShowing == true){
                return
            }
            mEnergyDialog = ServiceManager.getAiPayService().getEnergyTipDialog(context, 0, object : BaseCallback<Int>() {
                override fun callback(code: Int, t: Int) {
                    finish()
                }
            })
            mEnergyDialog?.setCanceledOnTouchOutside(false)
            mEnergyDialog?.setCancelable(false)
            mEnergyDialog?.show()
        }
    }

    // 屏蔽返回键
    override fun onBackPressed() {
    }

    // 按设备产品型号取对应的产品编号
    private fun getProductId():Int{
        // A null last device or an unlisted productId falls back to 34; for example productId 23
        // maps to 88008.
        return when(DeviceDao.getLastDevice()?.productId){
            7 -> 53
            23 -> 88008
            25 -> 88107
            11 -> 60
            12 -> 42
            14 -> 80006
            15 -> 81006
            else -> 34
        }
    }
}

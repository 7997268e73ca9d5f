/*
 * Runs a two-party live video call and shows speech recognition and translation results as a chat
 * list. Setup runs in a set order. initData readies LiveVideoHelper and registers
 * mILiveVideoCallback, and loadData asks for Bluetooth, camera and audio permissions. A grant
 * requests a room from the ViewModel, and the room's arrival on roomLiveData joins the channel.
 * Helper callbacks then drive the UI on the main thread: they add the local and remote
 * SurfaceViews, start the call timer and fill the chat list, which is saved on every change. The
 * peer leaving, a duration limit or low energy ends the activity, and onDestroy releases the
 * helper and reports the call length.
 */
package com.tormeria.module.jacket.comm

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Outline
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.feature.livevideo.ILiveVideoCallback
import com.tormeria.feature.livevideo.LiveVideoHelper
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.adapter.LiveChatAdapter
import com.tormeria.module.jacket.bean.LiveChatEntity
import com.tormeria.module.jacket.databinding.ActivityLiveVideoBinding
import kotlin.math.abs
import com.tormeria.commonui.R as CommonR

class LiveVideoActivity : BaseActivity<LiveViewModel, ActivityLiveVideoBinding>() {

    private var mLocalSurfaceView: SurfaceView? = null
    private var mRemoteSurfaceView: SurfaceView? = null
    private var isMicrophoneEnable = true
    private var isVoiceEnable = true
    private var mEnergyDialog: Dialog? = null
    /**
     * Wall-clock time when the peer joined; it stays 0 until onUserJoin runs, and onDestroy then
     * reports a duration of 0.
     */
    private var mTimeStamp: Long = 0
    /**
     * Milliseconds already counted on the timer when the peer left, so a later join restarts the
     * chronometer from that point instead of from zero.
     */
    private var rangeTime: Long = 0
    /**
     * Read only by exchangeVideoView, where it decides which SurfaceView goes into the small local
     * container.
     */
    private var isRemote: Boolean = true
    private val aiPopPosition: Int by lazy {
        intent.getIntExtra("aiPopPosition", 1)
    }
    private val mAdapter by lazy { LiveChatAdapter() }
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    private var dialog: CommonCenterTipDialog? = null

    override fun initData() {
        super.initData()
        // The callback must be registered before the channel is set up and joined, or the helper's
        // early events would have no listener.
        LiveVideoHelper.init()
        LiveVideoHelper.registerLiveVideoCallback(mILiveVideoCallback)
        LiveVideoHelper.initializeChannel()
    }

    override fun loadData() {
        super.loadData()
        checkPermission()
    }

    override fun initViews() {
        super.initViews()
        mBinding.topLayout.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)
        //麦克风状态
        refreshMicroPhone()
        //扬声器状态
        refreshVoice()
        //语言UI
        refreshLanUI()
        //聊天列表
        mBinding.chatRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.chatRecyclerView.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(16f)))
        mBinding.chatRecyclerView.adapter = mAdapter
        //收起界面
        mBinding.ivHangUp.setOnClickListener { finish() }
        //静音/开启麦克风
        ClickUtils.applySingleDebouncing(mBinding.ivMicrophone) {
            // The flag is flipped first, and only then applied to the helper and the icon, so the
            // state, the audio and the icon change together; debouncing keeps fast double taps
            // from toggling twice.
            isMicrophoneEnable = !isMicrophoneEnable
            LiveVideoHelper.setMicroPhoneEnable(isMicrophoneEnable)
            refreshMicroPhone()
        }
        //静音/开启扬声器
        mBinding.ivVoice.setOnClickListener {
            isVoiceEnable = !isVoiceEnable
            LiveVideoHelper.setVoiceEnable(isVoiceEnable)
            refreshVoice()
        }
        //切换摄像头
        mBinding.ivSwitchCamera.setOnClickListener { LiveVideoHelper.switchCamera() }
        //分享链接
        mBinding.ivShare.setOnClickListener { shareLinkUrl() }
        //监听时间（1~9小时时，小时补0）
        mBinding.tvCountdown.setOnChronometerTickListener {
            // Whole hours elapsed since the chronometer base. For example, 3,700,000 ms elapsed
            // gives 3700 s, which is 1 hour, so the format becomes "0%s" and shows 01:01:40
            // instead of 1:01:40. Times under an hour, or of ten hours and more, keep the plain
            // format.
            val chronometerTime: Long =
                (SystemClock.elapsedRealtime() - mBinding.tvCountdown.base) / 1000 / 60 / 60
            if (chronometerTime in 1..9) mBinding.tvCountdown.format = "0%s"
            else mBinding.tvCountdown.format = "%s"
        }
    }

    override fun addObserve() {
        super.addObserve()
        // The pair's first element carries the token, channel name, user id and signature needed
        // to join the room, so joining waits until the ViewModel has a room.
        mViewModel.roomLiveData.observe(this) {
            LiveVideoHelper.joinChannel(it.first.uidToken, it.first.channelName, it.first.userId, it.first.sign)
        }
        // The ViewModel can also report low energy, so the same guarded dialog is used as for the
        // helper callback.
        mViewModel.energyLessLiveData.observe(this) { showEnergyLessDialog() }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * 麦克风状态
     */
    private fun refreshMicroPhone() {
        mBinding.ivMicrophone.setImageResource(if (isMicrophoneEnable) R.drawable.ic_live_video_microphone_on else R.drawable.ic_live_video_microphone_off)
    }

    /**
     * 扬声器状态
     */
    private fun refreshVoice() {
        mBinding.ivVoice.setImageResource(if (isVoiceEnable) R.drawable.ic_live_video_voice_on else R.drawable.ic_live_video_voice_off)
    }

    /**
     * 刷新 语言UI
     */
    private fun refreshLanUI() = mBinding.run {
        // Each label is a localized prefix followed by the language name that the AI service
        // resolves for the helper's current source or target language.
        tvSourceLanDesc.text = getString(CommonR.string.string_my) + ServiceManager.getAiService().getLanguageStr(this@LiveVideoActivity, LiveVideoHelper.mSourceLan)
        tvTransLanDesc.text = getString(CommonR.string.string_other) + ServiceManager.getAiService().getLanguageStr(this@LiveVideoActivity, LiveVideoHelper.mTransLan)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveVideoHelper.onDestroy()
        // Timer and handler work are stopped before teardown so no tick or delayed scroll touches
        // views of a destroyed activity.
        mBinding.tvCountdown.stop()
        mBinding.localVideoViewContainer.removeAllViews()
        mBinding.userVideoViewContainer.removeAllViews()
        mLocalSurfaceView = null
        mRemoteSurfaceView = null
        mHandler.removeCallbacksAndMessages(null)
        // Call length in seconds, counted from the peer joining. abs keeps the value non-negative
        // if the wall clock moved backwards.
        val duration = if (mTimeStamp != 0L) (abs(System.currentTimeMillis() - mTimeStamp)) / 1000 else 0L
        DeviceBuryPointMgr.sendRealTimeCommEndClick(0, duration, LiveVideoHelper.mSourceLan.languageId, LiveVideoHelper.mTransLan.languageId)
        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.REALTIME_COMMUNICATION)
    }

    private fun exchangeVideoView() {
        if (mRemoteSurfaceView == null || mLocalSurfaceView == null) {
            return
        }
        mBinding.localVideoViewContainer.removeAllViews()
        isRemote = !isRemote
        val surfaceView = if (isRemote) mLocalSurfaceView else mRemoteSurfaceView
        mBinding.localVideoViewContainer.addView(surfaceView)
    }

    private val mILiveVideoCallback: ILiveVideoCallback = object : ILiveVideoCallback {

        override fun onUserJoin(uid: Int) {
            LogUtils.d(TAG, "onRemoteVideoView = $uid")
            // Helper callbacks may arrive off the main thread, so every view change is posted to
            // the UI thread.
            runOnUiThread {
                mRemoteSurfaceView = SurfaceView(this@LiveVideoActivity)
                mRemoteSurfaceView!!.setZOrderMediaOverlay(true)
                mBinding.userVideoViewContainer.addView(mRemoteSurfaceView)
                LiveVideoHelper.addRemoteView(uid, mRemoteSurfaceView!!)

                mBinding.tvJoinDesc.visibility = View.GONE
                mBinding.ivMicrophone.visibility = View.VISIBLE
                mBinding.ivVoice.visibility = View.VISIBLE
                // Setting the base to now minus rangeTime makes the display continue from the time
                // already counted; with rangeTime 0 it starts at 00:00.
                mBinding.tvCountdown.base = (SystemClock.elapsedRealtime() - rangeTime)
                mBinding.tvCountdown.start()
                mTimeStamp = System.currentTimeMillis()
            }
        }

        override fun onFirstRemoteVideo(uid: Int) {
            super.onFirstRemoteVideo(uid)
            LogUtils.d(TAG, "onFirstRemoteVideo = $uid")
        }

        override fun onUserLeave(uid: Int) {
            runOnUiThread {
                mBinding.userVideoViewContainer.removeAllViews()
                LiveVideoHelper.removeRemoteView(uid)
                mRemoteSurfaceView = null
                // The remote view is dropped and the local preview is put back before finishing,
                // which leaves the containers consistent with a call that has no peer.
                mBinding.localVideoViewContainer.removeAllViews()
                mBinding.localVideoViewContainer.addView(mLocalSurfaceView)
                mBinding.tvJoinDesc.visibility = View.VISIBLE

                mBinding.ivMicrophone.visibility = View.GONE
                mBinding.ivVoice.visibility = View.GONE
                // Stores the time shown so far so that onUserJoin can resume the count from it.
                rangeTime = SystemClock.elapsedRealtime() - mBinding.tvCountdown.base
                mBinding.tvCountdown.stop()
                finish()
            }
        }

        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            runOnUiThread { showEnergyLessDialog() }
        }

        override fun durationMax() {
            runOnUiThread { showTimeOutDialog() }
        }

        override fun onJoinChannelSuccess() {
            runOnUiThread {
                // The local preview is created only after the channel is joined; the helper then
                // renders the camera into it. The share sheet opens right away so the room link
                // can be sent to the other person.
                mLocalSurfaceView = SurfaceView(this@LiveVideoActivity)
                mLocalSurfaceView!!.setZOrderMediaOverlay(true)
                mLocalSurfaceView!!.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                mBinding.localVideoViewContainer.addView(mLocalSurfaceView)
                LiveVideoHelper.addLocalVideoView(mLocalSurfaceView!!)
                shareLinkUrl()
                mBinding.tvJoinDesc.visibility = View.VISIBLE
            }
        }

        override fun onOneSelfAsrResult(code: Int, index: Int, result: String) {
            // Own-speech events fill the right-hand side (isLeft false), and the other person's
            // events fill the left; ASR results set the source text, and translations set the
            // translated text.
            runOnUiThread { refreshData(index, result, false, true) }
        }

        override fun onOneSelfTransResult(code: Int, index: Int, result: String) {
            runOnUiThread { refreshData(index, result, false) }
        }

        override fun onPersonAsrResult(code: Int, index: Int, result: String) {
            runOnUiThread { refreshData(index, result, true, true) }
        }

        override fun onPersonTransResult(code: Int, index: Int, result: String) {
            runOnUiThread { refreshData(index, result, true) }
        }
    }

    private fun checkPermission() {
        val callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                // Requests a room for the helper's current language pair and the device-derived
                // product id; the answer arrives on roomLiveData.
                mViewModel.requestRoomChannel(LiveVideoHelper.mSourceLan.languageId, LiveVideoHelper.mTransLan.languageId, getProductId(), 2)
            }

            override fun onDenied() {
                // Without the permissions the call cannot run, so the activity closes once the
                // user dismisses the tip.
                CommonTipDialog.showPermissionsTip(context) { finish() }
            }
        }
        PermissionsManager.queryPermission(
            callback, *PermissionGroup.MultipleBuild().append(PermissionGroup.BLE_PERMISSIONS).append(PermissionGroup.CAMERA_PERMISSIONS)
                .append(arrayOf(Manifest.permission.RECORD_AUDIO)).build()
        )
    }

    companion object {
        private fun finishOnDialogDismiss(activity: LiveVideoActivity, di: DialogInterface) {
            activity.finish()
        }
    }

    /**
     * 刷新聊天列表并本地存储数据（保存对话历史数据）
     */
    private fun refreshData(index: Int, result: String, isLeft: Boolean, isSource: Boolean = false) {
        // One entry exists per utterance index and speaker side, so the ASR text and the
        // translation for the same index merge into a single bubble, in whichever order they
        // arrive.
        var position = mAdapter.data.indexOfFirst { it.position == index && it.isLeft == isLeft }
        if (position < 0) {
            val data = LiveChatEntity(
                System.currentTimeMillis(),
                index,
                if (isSource) result else "",
                isLeft,
                LiveVideoHelper.mSourceLan.languageId,
                LiveVideoHelper.mTransLan.languageId
            )
            // A new entry holds only the text that has arrived so far; the other field stays empty
            // until its own result comes in.
            data.transStr = if (isSource) "" else result
            mAdapter.addData(data)
        } else {
            if (isSource) {
                mAdapter.data[position].sourceStr = result
            } else {
                mAdapter.data[position].transStr = result
            }
            // Only the field named by isSource is replaced, so a repeated result for the same
            // index overwrites the earlier text.
            mAdapter.notifyItemChanged(position, position)
        }
        // The whole list is saved after every change, so the stored history always matches what is
        // on screen.
        mViewModel.saveLiveHistory(0, LiveVideoHelper.mSourceLan, LiveVideoHelper.mTransLan, mAdapter.data)
        // The scroll is delayed so that it runs after the adapter has laid out the new or changed
        // item; onDestroy clears any scroll that is still pending.
        mHandler.postDelayed({ mBinding.chatRecyclerView.scrollToPosition(mAdapter.data.size - 1) }, 100L)
    }

    /**
     * 获取房间分享链接url，并弹出系统分享框
     */
    private fun shareLinkUrl() = mViewModel.roomLiveData.value?.run {
        // Does nothing and returns null while no room has arrived yet, because the share URL comes
        // from the room data.
        ShareUtils.shareTextUrl(this@LiveVideoActivity, getString(CommonR.string.string_live_title), first.shareUrl)
    }

    /**
     * 通话结束弹窗 -- 能量不足
     */
    private fun showEnergyLessDialog() {
        // Both the ViewModel and the helper callback can trigger this, so it returns early when
        // the activity is closing or a dialog is already showing, which keeps to one dialog at a
        // time.
        if (isFinishing || isDestroyed) {
            return
        }
        if (mEnergyDialog != null && mEnergyDialog!!.isShowing) {
            return
        }
        mEnergyDialog = ServiceManager.getAiPayService().getEnergyTipDialog(context, 0,
            object : BaseCallback<Int>() {
                // The dialog can be neither cancelled nor dismissed by an outside touch, so this
                // callback is the only way out, and it always closes the call.
                override fun callback(code: Int, t: Int) {
                    finish()
                }
            })
        if (mEnergyDialog != null) {
            mEnergyDialog!!.setCanceledOnTouchOutside(false)
        }
        if (mEnergyDialog != null) {
            mEnergyDialog!!.setCancelable(false)
        }
        mEnergyDialog?.show()
    }

    private fun showTimeOutDialog() {
        LogUtils.i(TAG, "showTimeOutDialog")
        // A new dialog is built on each call, but it is shown only when none is showing;
        // dismissing it in any way finishes the activity.
        dialog = CommonCenterTipDialog(
            this, getString(CommonR.string.sound_end_record), getString(CommonR.string.create_room_duration_max),
            arrayOf(getString(CommonR.string.qinyou_queding))
        ).apply { setOnDismissListener { finish() } }
        if (!isFinishing && dialog?.isShowing != true) {
            mBinding.tvCountdown.stop()
            dialog?.show()
        }
    }

    private fun setSurfaceViewCorner(mSurfaceView: SurfaceView, radius: Float) {
        mSurfaceView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        mSurfaceView.clipToOutline = true
    }

    private fun getProductId(): Int {
        // Maps the last saved device's product id to a request code. For example, productId 7
        // gives 53, while a missing device or an unlisted id gives 34.
        return when (DeviceDao.getLastDevice()?.productId) {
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

    /**
     * Back presses are ignored, so the call ends only through the hang-up button, a dialog, the
     * peer leaving or denied permissions.
     */
    override fun onBackPressed() {}
}

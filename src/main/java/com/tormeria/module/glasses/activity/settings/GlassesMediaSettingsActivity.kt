/*
 * Shows and edits media settings for the glasses device whose mac comes in the launch intent:
 * maximum video length, audio length, capture direction and the auto-store switch. Values are read
 * and saved through GlassesSettingsMgr. A chosen length is also sent to the device through
 * ServiceManager's device service. initData must run before initViews so that mac is set before
 * any read. A listener registered in initData re-runs refreshValue on video duration config events
 * and is removed in onDestroy.
 */
package com.tormeria.module.glasses.activity.settings

import android.os.Bundle
import androidx.core.view.isVisible
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.ActivityGoalDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.glasses.databinding.ActivityGlassesSettingsCameraBinding
import com.tormeria.module.glasses.dialog.GlassesDirectionDialog
import com.tormeria.module.glasses.handler.GlassesSettingsMgr
import com.tormeria.module.glasses.order.GlassesOrder

/**
 * 音视频设置
 * */
class GlassesMediaSettingsActivity : BaseActivity<BaseViewModel, ActivityGlassesSettingsCameraBinding>() {
    /**
     * Stays empty when the intent has no mac extra. Every settings read and save is keyed by it.
     */
    private var mac = ""
    private var videoArray = GlassesSettingsMgr.DEFAULT_VIDEO_DURATION_LIST
    /**
     * Durations in seconds, matching getFormatTime, so 5 * 60 and 10 * 60 show as 5 and 10
     * minutes.
     */
    private var audioArray = listOf(30, 60, 180, 5 * 60, 10 * 60)
    private var videoPosition = 0
    private var audioPosition = 0
    override fun initData() {
        super.initData()
        mac = intent?.getStringExtra("mac") ?: ""

        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_GLASSES_VIDEO_DURATION_CONFIG)
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        refreshValue()
        //视频
        mBinding.llVideo.setOnClickListener { selectVideo() }
        //音频，隐藏
        mBinding.llAudio.isVisible = false
        //方向
        val device = DeviceDao.getDevice(mac)
        // The direction label is filled in only for glasses2 devices.
        if(device?.isGlasses2 == true){
            mBinding.llDirection.isVisible = false
            refreshDirection()
        }else{
            //not glasses2
            mBinding.llDirection.isVisible = false
        }
        mBinding.llDirection.setOnClickListener { setDirection() }
        //自动保存
        mBinding.switchAutoStore.setOnCheckedChangeListener { btn, isChecked ->
            if(!btn.isPressed) return@setOnCheckedChangeListener
            GlassesSettingsMgr.saveAutoStore(mac, isChecked)
        }
    }

    private fun selectVideo() {
        // Re-reads the allowed list so the dialog matches the latest config. If the stored length
        // is not in the list, the 60 s entry is preselected, else the first entry; for example,
        // list [15, 30, 60] with 45 stored preselects index 2.
        videoArray = GlassesSettingsMgr.getVideoDurationList(mac)
        val maxLen = GlassesSettingsMgr.getVideoMaxLen(mac)
        val index = videoArray.indexOf(maxLen)
        if(index==-1) {
            val posi = videoArray.indexOf(60)
            videoPosition = if(posi>=0) posi else  0
        }else{
            videoPosition = index
        }
        ActivityGoalDialog(context, "", videoArray.map { getFormatTime(it) }, videoPosition) {
            videoPosition = it
            // The tapped index maps back to seconds. The value is saved, sent to the device, then
            // shown by refreshValue.
            val time = videoArray[it]
            //保存
            GlassesSettingsMgr.saveVideoMaxLen(mac, time)
            //发送命令
            ServiceManager.getDeviceService().sendData(GlassesOrder.sendVideoMaxTime(time))

            refreshValue()
        }.show()
    }

    private fun selectAudio() {
        val maxLen = GlassesSettingsMgr.getAudioMaxLen(mac)
        val index = audioArray.indexOf(maxLen)
        // A stored length that is not in audioArray preselects index 1, the 60 s entry.
        if(index==-1) {
            audioPosition = 1
        }else{
            audioPosition = index
        }
        ActivityGoalDialog(context, "", audioArray.map { getFormatTime(it) }, audioPosition) {
            audioPosition = it
            val time = audioArray[it]
            //保存
            GlassesSettingsMgr.saveAudioMaxLen(mac, time)
            //发送命令
            ServiceManager.getDeviceService().sendData(GlassesOrder.sendAudioMaxTime(time))
            refreshValue()
        }.show()
    }

    private fun refreshValue() {
        //视频
        mBinding.llVideo.isVisible = GlassesSettingsMgr.isVideoDurationVisible(mac)
        // A stored length missing from the list is shown as 60 s when the list has it, otherwise
        // as the list's first entry. Storage itself is left unchanged.
        videoArray = GlassesSettingsMgr.getVideoDurationList(mac)
        var maxLen = GlassesSettingsMgr.getVideoMaxLen(mac)
        if(!videoArray.contains(maxLen)) {
            val posi = videoArray.indexOf(60)
            maxLen = if(posi>=0) videoArray[posi] else  videoArray.first()
        }
        mBinding.tvVideoMax.text = getFormatTime(maxLen)
        //音频
        mBinding.tvAudioMax.text = getFormatTime(GlassesSettingsMgr.getAudioMaxLen(mac))
        //自动保存
        mBinding.switchAutoStore.isChecked = GlassesSettingsMgr.getAutoStore(mac)
    }

    private fun getFormatTime(time: Int): String {
        // Values up to 60 show as seconds. Longer values show whole minutes by integer division,
        // so 90 gives 1 and 180 gives 3, followed by the home_fenzhong string.
        return if(time <= 60) "${time}s" else "${time/60}${getString(R.string.home_fenzhong)}"
    }

    private fun setDirection() {
        // The callback re-reads the stored direction into the label.
        GlassesDirectionDialog(context, mac) {
            refreshDirection()
        }.show()
    }

    private fun refreshDirection() {
        // Direction 0 shows the horizontal label; any other value shows vertical.
        if(GlassesSettingsMgr.getDirection(mac) == 0) {
            mBinding.tvDirection.text = getString(R.string.glasses_video_horizontal)
        }else{
            mBinding.tvDirection.text = getString(R.string.glasses_video_vertical)
        }
    }

    /**
     * Lazy, so registration in initData and removal in onDestroy use the same instance.
     */
    private val callback by lazy {
        object : OnEventListener{
            override fun onEvent(type: EventType, code: Int, data: Any?) {
                if(type == EventType.TYPE_GLASSES_VIDEO_DURATION_CONFIG){
                    val macStr = (data as? Bundle)?.getString("mac") ?: ""
                    // A missing or empty mac in the event counts as matching this screen. An event
                    // carrying a different device's mac is ignored.
                    if(macStr.isNotEmpty() && macStr != mac) return
                    refreshValue()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        ServiceManager.getDeviceService().unregisterListener(callback)
    }
}

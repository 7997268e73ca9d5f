/*
 * Debug screen for a mock sleep-sound device. It copies its form fields into the shared
 * MockSleepSoundDevice object and can push a fake file-info event through
 * ServiceManager.deviceService. syncMockFromInputs is the only place that reads the form.
 * dispatchFileInfo calls it first, so the object and the payload both match what the form shows at
 * that moment.
 */
package com.tormeria.feature.device.white.record

import androidx.core.os.bundleOf

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.storage.MockSleepSoundDevice
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivitySleepSoundDebugBinding

/**
 * 【测试】模拟设备调试页。
 *
 * 点「下发文件信息」会按当前 InfoBehavior：
 *    - SUCCESS：dispatchMockDeviceEvent(TYPE_SLEEP_SOUND_MUSIC, status=2, info)
 *    - TIMEOUT / FAIL：什么都不下发
 */
class SleepSoundDebugActivity : BaseActivity<NoViewModel, ActivitySleepSoundDebugBinding>() {

    override fun initViews() {
        super.initViews()
        // 页面当前直接关闭，下面的监听不会被注册
        finish()
        return
        mBinding.ivBack.setOnClickListener { this.finish() }
        mBinding.btnDispatchFileInfo.setOnClickListener {
            dispatchFileInfo()
        }
        mBinding.btnRecord.setOnClickListener {
            syncMockFromInputs()
            Navigator.start(this, "/local/sound/record")
        }
        mBinding.btnMusic.setOnClickListener {
            syncMockFromInputs()
            Navigator.start(this, "/local/sound/music")
        }
        mBinding.switchMock.setOnCheckedChangeListener { _, isChecked ->
            MockSleepSoundDevice.enabled = isChecked
            if (isChecked) {
                // 模拟一次连接：通过 ServiceManager 广播设备已连接事件
                ServiceManager.deviceService.dispatchMockDeviceEvent(
                    EventType.TYPE_DEVICE_STATE,
                    DeviceState.STATE_CONNECTED,
                    MockSleepSoundDevice.fakeMac
                )
                ToastUtils.showToast("模拟设备已连接 mac=${MockSleepSoundDevice.fakeMac}")
            } else {
                ToastUtils.showToast("模拟设备已关闭")
            }
        }
    }

    /**
     * Overwrites every MockSleepSoundDevice field on each call. Blank or non-numeric text falls
     * back to a default: 3 for total, 0 for cur, 240 * 1000 for singleSize and 501 for
     * sendFailCode. An empty form therefore still gives a complete configuration.
     */
    private fun syncMockFromInputs() {
        MockSleepSoundDevice.enabled = mBinding.switchMock.isChecked
        MockSleepSoundDevice.total = mBinding.etTotal.text.toString().toIntOrNull() ?: 3
        MockSleepSoundDevice.cur = mBinding.etCur.text.toString().toIntOrNull() ?: 0
        MockSleepSoundDevice.singleSize = mBinding.etSingleSize.text.toString().toIntOrNull() ?: (240 * 1000)
        // The file list is replaced, not appended to. Each comma-separated piece is trimmed and
        // empty pieces are dropped, so "a.mp3, ,b.mp3" becomes ["a.mp3", "b.mp3"] and an empty
        // field gives an empty list.
        MockSleepSoundDevice.fileNames.clear()
        MockSleepSoundDevice.fileNames.addAll(
            mBinding.etFiles.text.toString()
                .split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
        )
        MockSleepSoundDevice.sendFailCode = mBinding.etFailCode.text.toString().toIntOrNull() ?: 501
        // If no button in the group is checked, checkedRadioButtonId is -1 and matches no id, so
        // the choice falls to SUCCESS. The info group below works the same way.
        MockSleepSoundDevice.sendBehavior = when (mBinding.rgSend.checkedRadioButtonId) {
            R.id.rb_send_fail -> MockSleepSoundDevice.SendBehavior.FAIL
            R.id.rb_send_stuck -> MockSleepSoundDevice.SendBehavior.STUCK
            R.id.rb_send_slow -> MockSleepSoundDevice.SendBehavior.SLOW
            else -> MockSleepSoundDevice.SendBehavior.SUCCESS
        }
        MockSleepSoundDevice.infoBehavior = when (mBinding.rgInfo.checkedRadioButtonId) {
            R.id.rb_info_timeout -> MockSleepSoundDevice.InfoBehavior.TIMEOUT
            R.id.rb_info_fail -> MockSleepSoundDevice.InfoBehavior.FAIL
            else -> MockSleepSoundDevice.InfoBehavior.SUCCESS
        }
    }

    /**
     * Re-reads the form before branching, so the infoBehavior and payload used here are the ones
     * currently entered, not those from an earlier sync.
     */
    private fun dispatchFileInfo() {
        syncMockFromInputs()
        when (MockSleepSoundDevice.infoBehavior) {
            MockSleepSoundDevice.InfoBehavior.SUCCESS -> {
                val payload = bundleOf(
                    "total" to MockSleepSoundDevice.total,
                    "cur" to MockSleepSoundDevice.cur,
                    "singleSize" to MockSleepSoundDevice.singleSize,
                    "fileNames" to ArrayList(MockSleepSoundDevice.fileNames)
                )
                ServiceManager.deviceService.dispatchMockDeviceEvent(
                    EventType.TYPE_SLEEP_SOUND_MUSIC,
                    2,
                    payload
                )
                ToastUtils.showToast("已下发假回包")
            }
            // TIMEOUT and FAIL differ only in the toast text. Neither one sends an event to
            // deviceService.
            MockSleepSoundDevice.InfoBehavior.TIMEOUT -> {
                ToastUtils.showToast("模拟超时：不下发回包（上层将走超时逻辑）")
            }
            MockSleepSoundDevice.InfoBehavior.FAIL -> {
                ToastUtils.showToast("模拟失败：不下发回包")
            }
        }
    }
}

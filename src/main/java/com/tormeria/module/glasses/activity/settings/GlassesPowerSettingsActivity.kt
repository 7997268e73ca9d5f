/*
 * Shows power settings for the glasses device whose mac comes in the launch intent: a wakeup
 * switch and a custom time range edited in GlassesCustomTimeActivity. When the user toggles the
 * switch, the matching command is sent to the device and then stored through GlassesSettingsMgr.
 * The custom time label is rebuilt in onResume, so it shows edits made on that screen once the
 * user returns.
 */
package com.tormeria.module.glasses.activity.settings

import androidx.core.os.bundleOf
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.glasses.databinding.ActivityGlassesSettingsPowerBinding
import com.tormeria.module.glasses.handler.GlassesSettingsMgr
import com.tormeria.module.glasses.order.GlassesOrder

/**
 * 系统设置，电源设置
 * */
class GlassesPowerSettingsActivity : BaseActivity<BaseViewModel, ActivityGlassesSettingsPowerBinding>() {
    /**
     * Empty when the intent has no mac extra.
     */
    private var mac = ""
    override fun initData() {
        super.initData()
        mac = intent?.getStringExtra("mac") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        //休眠 开始
        mBinding.switchWakeup.isChecked = GlassesSettingsMgr.getWakeupSwitch(mac)
        mBinding.switchWakeup.setOnCheckedChangeListener { btn, isChecked ->
            if(!btn.isPressed) return@setOnCheckedChangeListener
            ServiceManager.getDeviceService().sendData(GlassesOrder.switchWakeup(isChecked))
            GlassesSettingsMgr.saveWakeupSwitch(mac, isChecked)
        }
        // Passes mac so the custom time screen edits the same device.
        mBinding.llCustomTime.setOnClickListener { Navigator.start(context, GlassesCustomTimeActivity::class.java, bundleOf("mac" to mac)) }
        //休眠 结束

    }

    override fun onResume() {
        super.onResume()
        showCustomTime()
    }

    private fun showCustomTime() {
        val switch = GlassesSettingsMgr.getCustomTimeSwitch(mac)
        // When the switch is on, start and end from GlassesSettingsMgr go through
        // TimeUtils.formatMinutesToTime and are joined with a dash. When it is off, the close
        // string is shown instead of a range.
        if(switch) {
            val (start, end) = GlassesSettingsMgr.getCustomTime(mac)
            mBinding.tvCustomTimeValue.text = TimeUtils.formatMinutesToTime(start) + "-" + TimeUtils.formatMinutesToTime(end)
        }else{
            mBinding.tvCustomTimeValue.text = getString(R.string.close)
        }
    }
}

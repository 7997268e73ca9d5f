/*
 * Lets the user turn a per-device custom time window on or off and edit its two stored values. The
 * switch state and the time pair are kept in GlassesSettingsMgr, keyed by the mac that initData
 * reads from the intent. initData must run before initViews, so that mac is set before the stored
 * switch state and pair are read. Each edit reads the stored pair, saves a new pair, then calls
 * refreshTime, which reads the pair again to redraw both labels; the screen keeps no copy of its
 * own.
 */
package com.tormeria.module.glasses.activity.settings

import android.view.View

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.TimeUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.TimePickerDialog
import com.tormeria.module.glasses.databinding.ActivityGlassesCustomTimeBinding
import com.tormeria.module.glasses.handler.GlassesSettingsMgr

class GlassesCustomTimeActivity: BaseActivity<BaseViewModel, ActivityGlassesCustomTimeBinding>() {
    /**
     * Set from the "mac" extra in initData; every read and save of the settings uses it as the
     * key.
     */
    private var mac: String = ""

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        val isCustomTime = GlassesSettingsMgr.getCustomTimeSwitch(mac)
        mBinding.switchWakeup.isChecked = isCustomTime
        showSwitchSate(isCustomTime)
        refreshTime()
        mBinding.switchWakeup.setOnCheckedChangeListener { view, isChecked ->
            if (!view.isPressed)return@setOnCheckedChangeListener
            GlassesSettingsMgr.saveCustomTimeSwitch(mac, isChecked)
            showSwitchSate(isChecked)
        }

        mBinding.llStart.setOnClickListener {
            val item = GlassesSettingsMgr.getCustomTime(mac)
            val hour = item.first
            val minute = item.second
            // The picker opens on the stored first value, and the pick replaces only the first
            // element while the stored second is kept.
            TimePickerDialog(context,hour){ h ->
                GlassesSettingsMgr.saveCustomTime(mac, h, minute)
                refreshTime()
            }.show()
        }

        mBinding.llEnd.setOnClickListener {
            val item = GlassesSettingsMgr.getCustomTime(mac)
            val hour = item.first
            val minute = item.second
            TimePickerDialog(context,minute){ h ->
                if (h <= hour) {
                    ToastUtils.showToast(getString(R.string.glasses_s_c_t_tip))
                    return@TimePickerDialog
                }
                // Keeps the stored first value and replaces only the second.
                GlassesSettingsMgr.saveCustomTime(mac, hour, h)
                refreshTime()
            }.show()
        }
    }

    /**
     * Both time rows and their divider lines change together, so the rows show only while the
     * switch is on.
     */
    private fun showSwitchSate(isOpen: Boolean) {
        if (isOpen) {
            mBinding.llStart.visibility = View.VISIBLE
            mBinding.line1.visibility = View.VISIBLE
            mBinding.llEnd.visibility = View.VISIBLE
            mBinding.line2.visibility = View.VISIBLE
        } else {
            mBinding.llStart.visibility = View.GONE
            mBinding.line1.visibility = View.GONE
            mBinding.llEnd.visibility = View.GONE
            mBinding.line2.visibility = View.GONE
        }
    }

    private fun refreshTime() {
        val item = GlassesSettingsMgr.getCustomTime(mac)
        val hour = item.first
        val minute = item.second
        // Both elements go through formatMinutesToTime, read fresh so the labels match the last
        // save.
        mBinding.tvStartTime.text = TimeUtils.formatMinutesToTime(hour)
        mBinding.tvStartEnd.text = TimeUtils.formatMinutesToTime(minute)
    }
}

/*
 * Lists six preset equalizer modes and an entry to the custom editor for the headset whose mac
 * comes from the intent. Tapping a preset writes its HeadsetEQ value into the cached setting,
 * redraws the selection and sends the settings; the custom entry opens HeadsetCustomEQActivity
 * with the same mac. refreshView reads the mode from HeadsetCacheMgr on every resume, so a save in
 * the editor, which sets mode 7, shows the custom entry as selected on return.
 */
package com.tormeria.module.bt.headset.activity

import android.graphics.Color
import android.os.Bundle
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.headset.HeadsetCacheMgr
import com.tormeria.commponent.module.device.headset.HeadsetEQ
import com.tormeria.module.bt.headset.databinding.ActivityHeadsetEqBinding

class HeadsetEQActivity : BaseActivity<BaseViewModel, ActivityHeadsetEqBinding>() {

    private var mac: String = ""

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac").orEmpty()
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        // Opening the editor does not change the mode; only saving there does.
        mBinding.clEqCustom.setOnClickListener {
            Navigator.start(context, HeadsetCustomEQActivity::class.java, Bundle().apply {
                putString("mac", mac)
            })
        }
        mBinding.tvEq1.setOnClickListener { resetModel(HeadsetEQ.getModelType1()) }
        mBinding.tvEq2.setOnClickListener { resetModel(HeadsetEQ.getModelType2()) }
        mBinding.tvEq3.setOnClickListener { resetModel(HeadsetEQ.getModelType3()) }
        mBinding.tvEq4.setOnClickListener { resetModel(HeadsetEQ.getModelType4()) }
        mBinding.tvEq5.setOnClickListener { resetModel(HeadsetEQ.getModelType5()) }
        mBinding.tvEq6.setOnClickListener { resetModel(HeadsetEQ.getModelType6()) }
    }

    /**
     * The mode is saved and the view redrawn before the order goes out. The band values already in
     * eqSettings are sent unchanged together with the new mode.
     */
    private fun resetModel(model: Int) {
        val setting = HeadsetCacheMgr.getHeadsetSetting(mac)
        setting.eqSettings.mode = model
        HeadsetCacheMgr.saveHeadsetSetting(mac, setting)
        refreshView()
        sendOrder(setting.eqSettings)
    }

    override fun onResume() {
        super.onResume()
        refreshView()
    }

    /**
     * Clears every highlight, then marks at most one item. A mode that matches neither 7 nor any
     * preset leaves nothing selected.
     */
    private fun refreshView() {
        clearSelectView()
        val mode = HeadsetCacheMgr.getHeadsetSetting(mac).eqSettings.mode
        // 7 = custom EQ mode
        if (mode == 7) {
            mBinding.clEqCustom.isSelected = true
            mBinding.tvHeadsetCustomEqTitle.setTextColor(Color.parseColor("#FF7300"))
            mBinding.tvHeadsetCustomEqDesc.setTextColor(Color.parseColor("#FF7300"))
        } else if (mode == HeadsetEQ.getModelType1()) {
            mBinding.tvEq1.isSelected = true
        } else if (mode == HeadsetEQ.getModelType2()) {
            mBinding.tvEq2.isSelected = true
        } else if (mode == HeadsetEQ.getModelType3()) {
            mBinding.tvEq3.isSelected = true
        } else if (mode == HeadsetEQ.getModelType4()) {
            mBinding.tvEq4.isSelected = true
        } else if (mode == HeadsetEQ.getModelType5()) {
            mBinding.tvEq5.isSelected = true
        } else if (mode == HeadsetEQ.getModelType6()) {
            mBinding.tvEq6.isSelected = true
        }

    }

    /**
     * Resets the custom entry's text colors as well as isSelected on all seven items, since
     * refreshView colors the text only for the custom entry.
     */
    private fun clearSelectView() {
        mBinding.clEqCustom.isSelected = false
        mBinding.tvHeadsetCustomEqTitle.setTextColor(Color.parseColor("#333333"))
        mBinding.tvHeadsetCustomEqDesc.setTextColor(Color.parseColor("#666666"))
        mBinding.tvEq1.isSelected = false
        mBinding.tvEq2.isSelected = false
        mBinding.tvEq3.isSelected = false
        mBinding.tvEq4.isSelected = false
        mBinding.tvEq5.isSelected = false
        mBinding.tvEq6.isSelected = false
    }

    private fun sendOrder(eqSettings: HeadsetEQ) {
        ServiceManager.getHeadsetService().sendEQSettings(eqSettings)
    }
}

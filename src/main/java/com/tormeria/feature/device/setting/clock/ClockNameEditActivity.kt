/*
 * Lets the user edit a clock label. The text arriving as "param_1" prefills the field, and the
 * title-bar menu returns the edited text under the same key with RESULT_OK. Like the clock detail
 * screen, it registers for device-state events in initViews, closes on any state other than
 * connected, and unregisters in onDestroy.
 */
package com.tormeria.feature.device.setting.clock

import android.content.Intent
import android.text.TextUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityClockNameEditBinding

class ClockNameEditActivity : BaseActivity<NoViewModel, ActivityClockNameEditBinding>() {

    private val name: String? by lazy {
        intent.getStringExtra("param_1")

    }
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (code != DeviceState.STATE_CONNECTED) {
                finish()
            }
        }
    }

    override fun initViews() {

        ServiceManager.getDeviceService()
            .registerListener(mCallback, EventType.TYPE_DEVICE_STATE)

        mBinding.etName.setText(name)
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {

            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // An empty field keeps the screen open and returns nothing, so a label cannot be
                // cleared from here.
                if (TextUtils.isEmpty(mBinding.etName.text.toString())) return
                setResult(RESULT_OK, Intent().putExtra("param_1", mBinding.etName.text.toString()))
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }
}

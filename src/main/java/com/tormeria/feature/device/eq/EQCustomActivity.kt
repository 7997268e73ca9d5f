/*
 * Shows five seek bars for a custom EQ curve and sends the edited curve to the device. The bars
 * start from the integer list passed in the launching intent under "param_1". They are refreshed
 * when the device service reports an EQ_MODE event with code -1. The activity registers as a
 * device listener in initViews, unregisters in onDestroy, and closes on any device-state event
 * that is not connected. Saving goes through a confirmation dialog, which sends the five values
 * through EQOrder.setCustomEQ and hands the same list back to the caller under the same key.
 */
package com.tormeria.feature.device.eq

import android.content.Intent
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityEqCustomBinding

class EQCustomActivity : BaseActivity<BaseViewModel, ActivityEqCustomBinding>(), OnEventListener {

    override fun initViews() {
        super.initViews()
        ServiceManager.getDeviceService()
            .registerListener(this, EventType.TYPE_EQ_MODE, EventType.TYPE_DEVICE_STATE)
        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                this@EQCustomActivity.finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                showSaveDialog()
            }
        })
        val list = intent.getIntegerArrayListExtra("param_1")
        // A missing extra becomes an empty list, so every bar starts at 0.
        notifySeekBar(list?:arrayListOf())
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(this)
    }

    override fun onEvent(type: EventType, code: Int, data: Any?) {
        // Any device-state code other than connected closes the screen.
        if (type == EventType.TYPE_DEVICE_STATE && code!=DeviceState.STATE_CONNECTED){
            finish()
        }
        if (type == EventType.TYPE_EQ_MODE) {
            // Only code -1 carries band values in data; other EQ_MODE codes are ignored here, and
            // the cast to a list is unchecked.
            if (code == -1 && data!=null){
                notifySeekBar(data as MutableList<Int>)
            }
        }
    }

    private fun notifySeekBar(modeList:MutableList<Int>){
        // Short lists leave the remaining bars at 0 and entries past the fifth are dropped, e.g.
        // [3, 7] gives bars 3, 7, 0, 0, 0.
        mBinding.seekbar1.progress = if (modeList.isNotEmpty()) modeList[0]  else 0
        mBinding.seekbar2.progress = if (modeList.size>1) modeList[1]  else 0
        mBinding.seekbar3.progress = if (modeList.size>2) modeList[2]  else 0
        mBinding.seekbar4.progress = if (modeList.size>3) modeList[3]  else 0
        mBinding.seekbar5.progress = if (modeList.size>4) modeList[4]  else 0
    }

    private fun showSaveDialog(){
        val customDialog = CommonBottomTipDialog(
            this,
            getString(R.string.tip89),
            getString(R.string.string_save_eq_tip),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        customDialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack{
            override fun onSuccess() {
                // Bars are read in order 1 to 5, so list indexes match the order notifySeekBar
                // fills them in and the order the caller's list uses.
                val list = arrayListOf(
                    mBinding.seekbar1.progress,
                    mBinding.seekbar2.progress,
                    mBinding.seekbar3.progress,
                    mBinding.seekbar4.progress,
                    mBinding.seekbar5.progress
                )
                ServiceManager.getDeviceService().sendData(EQOrder.setCustomEQ(list))
                // The caller's result launcher reads this list back under "param_1" to keep its
                // copy in sync.
                setResult(RESULT_OK, Intent().apply {
                    putIntegerArrayListExtra("param_1", list)
                })
                finish()
            }

            override fun onFail() {
                // Declining only dismisses the dialog; nothing is sent and no result is set.
                customDialog.dismiss()
            }
        })
        // Back and outside touches can't close the dialog, so it ends only through one of its two
        // callbacks.
        customDialog.setCancelable(false)
        customDialog.show()
    }
}

/*
 * Shows an energy guide dialog with two buttons, each of which logs a page event and closes the
 * dialog; only the go button also calls EnergyUtils.jumpAliApp.
 */
package com.tormeria.feature.energy

import android.content.Context

import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.energy.databinding.DialogGuideEnergyBinding

class EnergyGuideDialog(context: Context) : BaseDialog<DialogGuideEnergyBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.guideChatIKnow.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.POINTS_MYSL_02)
            dismiss()
        }
        // The jump runs before the event is logged and the dialog is dismissed.
        mBinding.guideChatGo.setOnClickListener {
            EnergyUtils.jumpAliApp(context)
            PageEventManager.get().onEventMessage(PageEventConstants.POINTS_MYSL_01)
            dismiss()
        }
    }
}

/*
 * Bottom sheet with a wheel picker that starts at itemPos. OK reports the wheel's current position
 * to mDialogListener, if one is set, and closes the sheet, while cancel only closes it.
 */
package com.tormeria.feature.health.fatigue.activity

import android.os.Bundle

import com.tormeria.common.base.BaseBottomDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.health.databinding.DialogBotDurationSelectBinding

class DialogBotDurationSelect(var itemPos: Int = 1) : BaseBottomDialogFragment<NoViewModel, DialogBotDurationSelectBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.btnCancel.setOnClickListener { dismiss() }
        mBinding.btnOK.setOnClickListener {
            mDialogListener?.onConfirmClickListener(mBinding.wheelPicker.currentItemPosition)
            dismiss()
        }
        mBinding.wheelPicker.setSelectedItemPosition(itemPos, false)
    }
}

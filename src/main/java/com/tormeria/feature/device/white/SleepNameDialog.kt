/*
 * Shows a titled dialog with an input prefilled with the default text. Only the right button
 * passes the entered text to onConfirm, while the close icon, the left button and a touch outside
 * just dismiss it.
 */
package com.tormeria.feature.device.white

import android.content.Context
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogSleepNameBinding

/**
 * 睡眠名称编辑弹窗
 *
 * 基于 BaseDialog 实现，提供输入框、确认和取消按钮
 */
class SleepNameDialog(
    context: Context,
    private val title: String,
    private val default: String,
    private val onConfirm: (String) -> Unit
) : BaseDialog<DialogSleepNameBinding>(context, R.style.BaseDialog) {

    init {
        setCanceledOnTouchOutside(true)
    }

    override fun initViews() {
        // 设置标题和默认名称
        mBinding.tvTitle.text = title
        mBinding.etName.setText(default)
        // Places the cursor after the prefilled text, and 0 covers a null text.
        mBinding.etName.setSelection(mBinding.etName.text?.length ?: 0)
        
        // 设置按钮文本
        mBinding.btnLeft.text = context.getString(R.string.btn_cancel)
        mBinding.btnRight.text = context.getString(R.string.btn_confirm)

        // 设置关闭按钮点击事件
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        // 设置取消按钮点击事件
        mBinding.btnLeft.setOnClickListener {
            dismiss()
        }

        // 设置确认按钮点击事件
        mBinding.btnRight.setOnClickListener {
            // Null text becomes an empty string, so onConfirm always gets a non-null value,
            // possibly empty.
            val name = mBinding.etName.text?.toString() ?: ""
            dismiss()
            onConfirm(name)
        }
    }
}

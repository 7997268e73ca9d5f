/*
 * A cancelable dialog anchored at the bottom with an animation style, offering permission and
 * delete actions. Taps are reported through an optional callback assigned after construction.
 */
package com.tormeria.feature.wkvideo.dialog

import android.content.Context
import android.view.Gravity
import com.blankj.utilcode.util.ScreenUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.wkvideo.databinding.DialogMoreSettingBinding

class MoreSettingDialog(context: Context) : BaseDialog<DialogMoreSettingBinding>(context, R.style.DialogStyle) {
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun initViews() {
        super.initViews()
        initWindowParams()
    }


    override fun initData() {
        // Each action dismisses first and then notifies; with no callback set, a tap only closes
        // the dialog.
        mBinding.llPermission.setOnClickListener {
            dismiss()
            onMoreDialogCallback?.onPermissionClick()
        }
        mBinding.llDelete.setOnClickListener {
            dismiss()
            onMoreDialogCallback?.onDeleteClick()
        }
    }


    private fun initWindowParams() {
        ScreenUtils.getScreenWidth()
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.dialogAnim)
        }
    }


    interface OnMoreDialogCallback {
        fun onPermissionClick()
        fun onDeleteClick()
    }

    /**
     * Null by default, so it must be assigned before the user taps an option for the tap to be
     * reported.
     */
    var onMoreDialogCallback: OnMoreDialogCallback? = null

}

/*
 * Bottom dialog with two buttons. Each button passes null to its matching listener callback and
 * then dismisses the dialog. Dismissal still happens when no listener is set.
 */
package com.tormeria.feature.health.fatigue.fragment

import android.os.Bundle
import com.tormeria.common.base.BaseBottomDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.health.databinding.DialogBotAuditionEndBinding

class DialogBotAuditionEnd : BaseBottomDialogFragment<NoViewModel, DialogBotAuditionEndBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.btnLeft.setOnClickListener {
            mDialogListener?.onLeftClickListener(null)
            dismiss()
        }
        mBinding.btnRight.setOnClickListener {
            mDialogListener?.onRightClickListener(null)
            dismiss()
        }
    }
}

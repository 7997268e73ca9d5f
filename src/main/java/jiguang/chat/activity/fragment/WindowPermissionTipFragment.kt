/*
 * Bottom sheet about the draw-over-other-apps permission. Both buttons call mDialogListener's
 * close callback before dismissing. Only the right button first requests the overlay permission.
 */
package jiguang.chat.activity.fragment

import android.os.Bundle

import com.blankj.utilcode.util.PermissionUtils
import com.tormeria.common.base.BaseBottomDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.databinding.DialogWindowPerimssionTipBinding

class WindowPermissionTipFragment : BaseBottomDialogFragment<NoViewModel, DialogWindowPerimssionTipBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvRight.setOnClickListener {
            // A null callback means no grant result comes back here. The listener is told to close
            // right away, whatever the user chooses.
            PermissionUtils.requestDrawOverlays(null)
            mDialogListener?.onCloseClickListener()
            dismiss()
        }

        mBinding.tvLeft.setOnClickListener {
            mDialogListener?.onCloseClickListener()
            dismiss()
        }
    }

    /**
     * The back key does not close this sheet.
     */
    override fun isCancelable(): Boolean {
        return false
    }

}

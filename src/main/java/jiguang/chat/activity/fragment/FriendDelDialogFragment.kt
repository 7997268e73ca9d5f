/*
 * Shows a two-button confirmation dialog in which cancel dismisses, and confirm passes null to the
 * optional listener's right-click callback before dismissing.
 */
package jiguang.chat.activity.fragment

import android.os.Bundle
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.databinding.DialogFriendDelBinding

class FriendDelDialogFragment : BaseDialogFragment<NoViewModel, DialogFriendDelBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.apply {
            tvCancel.setOnClickListener { dismissAllowingStateLoss() }
            tvSure.setOnClickListener {
                // A null mDialogListener is skipped, so confirm then behaves like cancel.
                mDialogListener?.onRightClickListener(null)
                dismissAllowingStateLoss()
            }
        }

    }

    override fun getDialogWidth(): Int {
        return resources.displayMetrics.widthPixels.let {
            // For example, 1440 px gives 1440 - 180 = 1260.
            it - it/8
        }
    }

}

/*
 * Reuses the two-button conversation layout but sets its own body text; confirm calls the
 * listener's right-click callback with null before dismissing, and cancel only dismisses.
 */
package jiguang.chat.activity.fragment

import android.os.Bundle
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.DialogConversationDelBinding

class ExitGroupChatDialogFragment : BaseDialogFragment<NoViewModel, DialogConversationDelBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.apply {
            tvContent.text = resources.getText(R.string.j_friend_tip_76)
            tvCancel.setOnClickListener { dismissAllowingStateLoss() }
            tvSure.setOnClickListener {
                // The listener runs first, while the fragment is still attached; if no listener is
                // set, confirm only closes the dialog.
                mDialogListener?.onRightClickListener(null)
                dismissAllowingStateLoss()
            }
        }

    }

    override fun getDialogWidth(): Int {
        return resources.displayMetrics.widthPixels.let {
            // Width is the screen width minus an eighth, rounded down by integer division.
            it - it/8
        }
    }

}

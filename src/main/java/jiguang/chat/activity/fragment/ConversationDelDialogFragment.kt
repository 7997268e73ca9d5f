/*
 * Shows a two-button confirmation dialog: cancel only closes it, while confirm calls the
 * base-class listener's right-click callback with null and then closes it.
 */
package jiguang.chat.activity.fragment

import android.os.Bundle
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.databinding.DialogConversationDelBinding

class ConversationDelDialogFragment : BaseDialogFragment<NoViewModel, DialogConversationDelBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.apply {
            tvCancel.setOnClickListener { dismissAllowingStateLoss() }
            tvSure.setOnClickListener {
                mDialogListener?.onRightClickListener(null)
                dismissAllowingStateLoss()
            }
        }

    }

    override fun getDialogWidth(): Int {
        return resources.displayMetrics.widthPixels.let {
            // Integer division keeps seven-eighths of the screen width, e.g. 1080 px gives 1080 -
            // 135 = 945.
            it - it/8
        }
    }

}

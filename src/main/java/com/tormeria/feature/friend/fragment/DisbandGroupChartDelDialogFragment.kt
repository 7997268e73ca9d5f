/*
 * Shows a confirm dialog with a fixed message about a disbanded group. Cancel only closes it.
 * Confirm first calls the dialog listener's right-click callback with null, then closes it.
 */
package com.tormeria.feature.friend.fragment

import android.os.Bundle
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.DialogConversationDelBinding

/**
 * 群解散的提示
 */
class DisbandGroupChartDelDialogFragment : BaseDialogFragment<NoViewModel, DialogConversationDelBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvContent.text = resources.getText(R.string.j_friend_tip_106)
        mBinding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvSure.setOnClickListener {
            mDialogListener?.onRightClickListener(null)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Integer division rounds the eighth down; for a 1080 px screen this gives 1080 - 135 = 945
     * px.
     */
    override fun getDialogWidth(): Int {
        // 屏幕宽度
        val width = resources.displayMetrics.widthPixels
        // 弹窗宽度占屏幕的八分之七
        return width - width / 8
    }
}

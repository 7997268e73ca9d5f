/*
 * Shows a tip dialog whose only wired control, the blue text view, closes it; its width is set to
 * seven eighths of the screen.
 */
package jiguang.chat.activity.fragment

import android.os.Bundle

import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.databinding.DialogLocationTipBinding

class FriendLocationTipDialog : BaseDialogFragment<NoViewModel, DialogLocationTipBinding>() {


    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvBlue.setOnClickListener {
            dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        // Removes one eighth of the width using integer division: on a 1080-pixel screen, 1080 -
        // 135 = 945.
        return width - width / 8
    }


}

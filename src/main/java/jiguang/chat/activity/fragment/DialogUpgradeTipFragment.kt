/*
 * Shows a single-button notice that replaces its body text with a string resource during setup;
 * the button only closes the dialog and notifies no listener.
 */
package jiguang.chat.activity.fragment

import android.os.Bundle
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.DialogInviteTipBinding

class DialogUpgradeTipFragment : BaseDialogFragment<NoViewModel, DialogInviteTipBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.apply {
            tvContent.text = resources.getText(R.string.j_friend_tip_98)

            tvSure.setOnClickListener { dismissAllowingStateLoss() }
        }

    }

    override fun getDialogWidth(): Int {
        return resources.displayMetrics.widthPixels.let {
            // Takes seven-eighths of the screen width, e.g. 720 px gives 720 - 90 = 630.
            it - it/8
        }
    }

}

/*
 * Bottom sheet about a missing permission. Both buttons dismiss it and then finish the host
 * activity, so neither choice returns the user to that screen.
 */
package jiguang.chat.activity.fragment

import android.os.Bundle

import com.blankj.utilcode.util.PermissionUtils
import com.tormeria.common.base.BaseBottomDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.databinding.DialogFragPerimissionTipBinding

class PermissionTipDialogFragment : BaseBottomDialogFragment<NoViewModel, DialogFragPerimissionTipBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvLeft.setOnClickListener {
            dismiss()
            requireActivity().finish()
        }

        mBinding.tvRight.setOnClickListener {
            // Opens this app's system settings page, where the user can grant the permission. The
            // activity is still finished right after and is not reopened here.
            PermissionUtils.launchAppDetailsSettings()
            dismiss()
            requireActivity().finish()
        }
    }

}

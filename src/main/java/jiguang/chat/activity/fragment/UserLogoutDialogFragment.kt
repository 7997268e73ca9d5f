/*
 * Dialog whose two buttons end the current app session: the right one relaunches the app and the
 * left one exits it. Its width is seven eighths of the screen.
 */
package jiguang.chat.activity.fragment

import android.os.Bundle

import com.blankj.utilcode.util.AppUtils
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.databinding.DialogUserLogoutBinding

//注销succ
class UserLogoutDialogFragment : BaseDialogFragment<NoViewModel, DialogUserLogoutBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mBinding.btnRight.setOnClickListener {
            // Passing true also kills the current process, so any in-memory state is lost.
            AppUtils.relaunchApp(true)
        }

        mBinding.btnLeft.setOnClickListener {
            AppUtils.exitApp()
        }
    }

    override fun getDialogWidth(): Int {
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        // Uses the same one-eighth margin as FriendLocationTipDialog, so 1080 pixels gives 945.
        return width - width / 8
    }


}

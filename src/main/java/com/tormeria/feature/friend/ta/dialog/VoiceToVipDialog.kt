/*
 * Shows a centered VIP upsell prompt: the go-to-VIP button logs an analytics event, opens the
 * "/appPage/vip" route and dismisses, while the close button only dismisses. onStart resizes and
 * restyles the window each time the dialog starts.
 */
package com.tormeria.feature.friend.ta.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.DialogVoiceToVipBinding

class VoiceToVipDialog(context: Context) : BaseDialog<DialogVoiceToVipBinding>(context,R.style.BaseDialog) {
    override fun initViews() {
        super.initViews()
        mBinding.goToVip.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_FRIEND_VIP_DIALOG_BUY_VIP)
            Navigator.start(context,"/appPage/vip")
            dismiss()
        }
        mBinding.close.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        // The !! throws if the dialog has no window.
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes

        //获取屏幕宽高
        val displayMetrics = DisplayMetrics()
        dialogWindow.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Leaves a 42dp margin on each side; if dp2px(42f) gave 126, a 1080-pixel-wide screen
        // yields 1080 - 252 = 828 pixels.
        lp.width = displayMetrics.widthPixels - 2 * UIHelper.dp2px(42f)

        lp.height = UIHelper.dp2px(350f)
        // Reassigning attributes is what applies the edited width and height to the window.
        dialogWindow.attributes = lp
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style) //添加动画

        //设置弹窗背景透明
        dialogWindow.setBackgroundDrawable(ColorDrawable(0))
    }
}

/*
 * Shows the chatGpt promotion dialog near the top of the screen. It reports which of its two
 * buttons was pressed through callBack, using code 0 and true or false.
 */
package com.tormeria.module.gpt

import android.content.Context
import android.view.Gravity
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.gpt.databinding.DialogGuideChatBinding

/**
 * chatGpt推广页弹窗
 */
class GuideChatDialog(context: Context, val callBack: BaseCallback<Boolean>) : BaseDialog<DialogGuideChatBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        val attributes = window?.attributes
        // With TOP gravity, verticalMargin is a fraction of the screen height, so the dialog sits
        // about 20% of the way down from the top.
        attributes?.verticalMargin = 0.2f
        window?.attributes = attributes
        setGravity(Gravity.TOP)
        // The dialog cannot be cancelled or dismissed by touching outside it, so one of the two
        // buttons must close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // This button dismisses the dialog before it calls back with true, while the other button
        // calls back with false before it dismisses.
        mBinding.guideChatGo.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_GUIDE_CHAT_GPT_I_KNOW)
            dismiss()
            callBack.callback(0,true)
        }
        mBinding.guideChatIKnow.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_GUIDE_CHAT_GPT_GO)
            callBack.callback(0,false)
            dismiss()
        }
    }

}

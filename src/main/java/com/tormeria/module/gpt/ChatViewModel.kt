/*
 * Shared helper for the chat note screens: it sends a share event before sharing a note's text,
 * and it shows a delete confirmation dialog. Only one confirmation dialog is kept in
 * mDialogFragment at a time.
 */
package com.tormeria.module.gpt

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager

class ChatViewModel : BaseViewModel() {

    private var mDialogFragment : BaseCommonDialog? = null

    fun shareToThirdApp(text:String,title:String,context: Context){
        // The event is recorded before the emptiness check, so it is counted even when nothing is
        // shared.
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_CHAT_GPT_SHARE)
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(title)){
            ShareUtils.shareTextUrl(context, title, text);
        } else {
            LogUtils.i(TAG, "shareToThirdApp text or title is empty")
        }
    }

    /**
     * 删除AI笔记
     */
    fun deleteNoteDialog(context: Context, clickView : View.OnClickListener){
        val builder =  BaseCommonDialog.Builder(context)
        // A dialog that is still open is dismissed and replaced, so repeated taps do not stack
        // confirmation dialogs.
        if (mDialogFragment != null){
            mDialogFragment!!.dismiss()
            mDialogFragment = null
        }
        mDialogFragment =
            builder.addContentViewRoot(R.layout.dialog_chat_delete)
                .setTitle(context.getString(R.string.tip89))
                .setDescribeTextContent(
                    R.id.dialog_chat_delete_tv,
                    context.getString(R.string.chat_gpt_dialog_confirm_content)
                )
                .setRightBtnListener {
                    // The caller's delete action runs first, and the dialog is dismissed
                    // afterwards; the left button only dismisses it.
                    clickView.onClick(it)
                    if (mDialogFragment != null) mDialogFragment!!.dismiss()
                }
                .setLeftBtnListener { if (mDialogFragment != null) mDialogFragment!!.dismiss() }
                .builder()
        mDialogFragment?.show()
    }
}

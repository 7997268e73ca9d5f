/*
 * Shows one saved chat note received through the launching Intent, and lets the user share or
 * delete it. loadData fills the shared chatNoteBean field, which the share and delete handlers
 * read later. A confirmed delete removes the note from ChatGptCache and finishes with RESULT_OK,
 * which ChatNotesActivity uses to drop the row it opened.
 */
package com.tormeria.module.gpt

import android.app.Activity
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commponent.module.chatGpt.ChatGptCache
import com.tormeria.commponent.module.chatGpt.bean.ChatNotesBean
import com.tormeria.module.gpt.databinding.ActivityChatNoteDetailsBinding

/**
 * Chat笔记详情
 */
class ChatNoteDetailsActivity : BaseActivity<ChatViewModel,ActivityChatNoteDetailsBinding>(), MyTitleBar.OnTopBarCallBack {

    companion object{
        const val INTENT_PARAMS = "INTENT_PARAMS"
    }

    private var chatNoteBean: ChatNotesBean? = null

    override fun initViews() {
        super.initViews()
        mBinding.chatNoteDetailsTitle.setCallBack(this)
        mBinding.chatNoteDetailsShare.setOnClickListener {
            // Both fields must be non-null before the forced unwraps below; shareToThirdApp still
            // skips sharing if either one is an empty string.
            if (chatNoteBean?.content != null && chatNoteBean?.title != null){
                mViewModel.shareToThirdApp(chatNoteBean?.content!!,chatNoteBean?.title!!,context)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // If the extra is absent or null, the activity closes right away instead of showing empty
        // fields.
        chatNoteBean = intent.getSerializableExtra(INTENT_PARAMS) as ChatNotesBean?
        if (chatNoteBean == null){
            LogUtils.w(TAG,"chatNoteBean is null")
            finish()
            return
        }

        mBinding.chatNoteTitle.text = chatNoteBean?.title
        mBinding.chatNoteDetailsContent.text = chatNoteBean?.content
        // The stored date is multiplied by 1000 before it is formatted, so a stored value of 5
        // reaches timeStamp2Date as 5000.
        mBinding.chatNoteDetailsDate.text = DateUtil.timeStamp2Date(chatNoteBean!!.date * 1000,null)

    }

    override fun onClickBack() {
        finish()
    }

    override fun onClickMenu() {
        super.onClickMenu()
        // The block runs only after the user confirms in the dialog, and it does nothing if no
        // note was loaded.
        mViewModel.deleteNoteDialog(context){
            chatNoteBean?.let { it ->
                ChatGptCache.removeNotes(it.id)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}

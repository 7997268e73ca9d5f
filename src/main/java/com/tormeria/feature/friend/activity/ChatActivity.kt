package com.tormeria.feature.friend.activity

import android.os.Bundle
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.options.MessageSendingOptions
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.friend.databinding.ActivityChatBinding
import jiguang.chat.adapter.ChattingListAdapter

/**
 * A chat with a friend ("targetId": the friend's chat name) or a group ("groupId"), titled
 * "conv_title": its messages, a text bar and the voice button; what is sent here also goes to the
 * watch.
 */
class ChatActivity : BaseActivity<NoViewModel, ActivityChatBinding>() {
    private lateinit var mConv: Conversation
    private lateinit var mChatAdapter: ChattingListAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("conv_title")
        val groupId = intent.getLongExtra("groupId", 0)
        mConv = if (groupId != 0L) {
            JMessageClient.getGroupConversation(groupId) ?: Conversation.createGroupConversation(groupId)
        } else {
            val targetId = intent.getStringExtra("targetId")
            JMessageClient.getSingleConversation(targetId) ?: Conversation.createSingleConversation(targetId)
        }
        mChatAdapter = ChattingListAdapter(mConv)
        mBinding.lvChat.adapter = mChatAdapter
        mBinding.ivVoice.initConv(mConv, mChatAdapter, mBinding.chatView)
        mBinding.ekBar.btnSend.setOnClickListener {
            val text = mBinding.ekBar.etChat.text.toString()
            if (text.isNotBlank()) {
                sendTxtMsg(text)
                mBinding.ekBar.etChat.setText("")
            }
        }
        mBinding.chatView.setToBottom()
    }

    /** Sends text into this chat (a typed text or a quick reply) and shows it at the end. */
    fun sendTxtMsg(text: String) {
        val msg = mConv.createSendMessage(TextContent(text))
        mChatAdapter.addMsgFromReceiptToList(msg)
        ServiceManager.getFriendService().sendMsgContent(msg, false)
        mBinding.chatView.setToBottom()
        JMessageClient.sendMessage(msg, MessageSendingOptions())
    }
}

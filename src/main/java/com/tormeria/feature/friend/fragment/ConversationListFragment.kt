package com.tormeria.feature.friend.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ConversationType
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import com.blankj.utilcode.util.TimeUtils
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.friend.JChatManager
import com.tormeria.feature.friend.activity.SearchContactsActivity2
import com.tormeria.feature.friend.databinding.FragmentConvListBinding
import com.tormeria.feature.friend.databinding.ItemConvListBinding
import jiguang.chat.utils.SortConvList

/**
 * The chat tab: the user's chats, the one with the newest message first, each with its title, its
 * newest text and its unread count; a tap opens the chat.
 */
class ConversationListFragment : BaseFragment<NoViewModel, FragmentConvListBinding>() {
    private val conversations = ArrayList<Conversation>()

    private val adapter = object : BaseAdapter() {
        override fun getCount() = conversations.size

        override fun getItem(position: Int) = conversations[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView?.let { ItemConvListBinding.bind(it) }
                ?: ItemConvListBinding.inflate(layoutInflater, parent, false)
            val conv = conversations[position]
            val newest = conv.getMessagesFromNewest(0, 1).firstOrNull()
            row.convItemName.text = conv.title
            row.msgItemContent.text = (newest?.content as? TextContent)?.text ?: ""
            row.msgItemDate.text = newest?.let { TimeUtils.millis2String(it.createTime, "MM-dd HH:mm") } ?: ""
            row.newMsgNumber.text = conv.unReadMsgCnt.toString()
            row.newMsgNumber.visibility = if (conv.unReadMsgCnt > 0) View.VISIBLE else View.GONE
            return row.root
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.convListView.adapter = adapter
        mBinding.convListView.setOnItemClickListener { _, _, position, _ -> toChat(conversations[position]) }
        mBinding.searchTitle.setOnClickListener {
            startActivity(Intent(mContext, SearchContactsActivity2::class.java))
        }
    }

    override fun addObserve() {
        GlobalLiveDataManager.getInstance().convUnReadMsgCountLiveData.observe(viewLifecycleOwner) { refresh() }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        conversations.clear()
        conversations.addAll(JMessageClient.getConversationList().sortedWith(SortConvList()))
        adapter.notifyDataSetChanged()
        val empty = conversations.isEmpty()
        mBinding.llEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        mBinding.convListView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun toChat(conv: Conversation) {
        if (conv.type == ConversationType.group) {
            JChatManager.goToChat(mContext, conv.id, false)
        } else {
            JChatManager.goToChat(mContext, (conv.targetInfo as UserInfo).userName, true)
        }
    }
}

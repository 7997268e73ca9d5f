/*
 * Declares friend and chat operations as an ARouter IProvider, so an implementation can be looked
 * up by route; the send methods work from JPush IM conversations, messages or their ids.
 */
package com.tormeria.commponent.module.ble

import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import com.alibaba.android.arouter.facade.template.IProvider

interface IBizFriendService : IProvider {
    fun sendBizWithMyNickName()
    fun sendConversationListBiz()

    /**
     * Each hand method takes a list of nullable integers together with a raw byte array.
     */
    fun handRecordBiz(data: List<Int?>, bytes: ByteArray)

    fun handMsgContentBiz(data: List<Int?>, bytes: ByteArray)

    fun handVoiceBiz(data: List<Int?>, bytes: ByteArray)

    fun handConv(data: List<Int?>, bytes: ByteArray)

    fun handShortcuts(data: List<Int?>, bytes: ByteArray)

    fun sendFriendsInfo(datas: List<Int?>)

    fun handConvHasRead(datas: List<Int?>)

    fun sendDelConv(conv: Conversation)

    fun sendMsgHaveRead(convID: String, msgId: String?)
    fun sendConvHaveRead(convID: String)
    fun sendRemark(conv: Conversation)
    fun sendMsgContent(msg: Message?, isNewMsg: Boolean)
    fun clearConv()
    fun isSyncConvFinish(): Boolean
    fun sendClearConv()
    fun sendQuickRepliesNumber()
}

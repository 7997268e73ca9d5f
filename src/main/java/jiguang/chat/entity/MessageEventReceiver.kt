/*
 * Receives JMessageClient message events and hands incoming voice messages to a LooperThread.
 * Construction registers the receiver and starts the thread, so events can arrive as soon as the
 * object exists. A message is dropped when the global mute flag or its conversation's mute flag in
 * SPUtils is set.
 */
package jiguang.chat.entity

import android.content.Context
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.model.GroupInfo
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.friend.LooperThread

class MessageEventReceiver(private val mContext: Context) {
    private val looperThread = LooperThread()

    init {
        JMessageClient.registerEventReceiver(this);
        looperThread.start()
    }

    // Called by JMessageClient for online messages; received voice messages are queued unless muted
    fun onEvent(event: MessageEvent) {
        val msg = event.message
        LogUtils.i("J_Chat", "在线消息事件-Id：${msg.id}  type: ${msg.contentType} ")
        // Outgoing voice messages and every other content type are only logged.
        if (msg.contentType==ContentType.voice
            && msg.direct==MessageDirect.receive
            && !SPUtils.getInstance().getBoolean("mute_global")){
            if (!isMute(msg)){
                looperThread.sendMessage(msg)
            }

        }
    }

    private fun isMute(newMessage: Message): Boolean {
        val targetInfo = newMessage.targetInfo
        // The key is "mute_" plus the user name or group ID, so group 123 reads "mute_123". A
        // missing key reads false, and any other target type never mutes.
        when (targetInfo) {
            is UserInfo -> return SPUtils.getInstance().getBoolean("mute_"+ targetInfo.userName)
            is GroupInfo -> return SPUtils.getInstance().getBoolean("mute_"+ targetInfo.groupID)
            else -> return false
        }
    }
}

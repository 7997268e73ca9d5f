/*
 * Binds ChatEntity items to chat rows. Each row has a question bubble and an answer area that
 * shows a loading animation, the answer text or a failure state, and the copy, reset and voice
 * buttons are registered as child click views. A full bind sets visibility from the entity's flags
 * and its position in data. refreshLastText and the payload bind change only the last answer's
 * text or the voice icon, without rebinding the whole row.
 */
package com.tormeria.module.ai.robot

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.ai.R
import com.tormeria.module.ai.databinding.AdapterChatItemBinding

class ChatContentAdapter: BaseAdapter< ChatEntity,AdapterChatItemBinding>(AdapterChatItemBinding::inflate) {

    private val TAG = "ChatAdapter"

    init {
        addChildClickViewIds(R.id.item_hs_chat_copy)
        addChildClickViewIds(R.id.item_hs_chat_reset)
        addChildClickViewIds(R.id.item_hs_chat_voice)

    }


    override fun convert(holder: BaseViewHolder<AdapterChatItemBinding>, item: ChatEntity) {
        holder.binding.apply {
            itemHsChatUserContent.text = item.question
            // 问题显示
            val haveQuestion = !TextUtils.isEmpty(item.question) || item.isRecording
            itemHsChatQtLayout.visibility = if (haveQuestion) View.VISIBLE else View.GONE
            // INVISIBLE, unlike GONE, keeps the spacer's room in the layout when there is no
            // question.
            spaceView.visibility = if (haveQuestion) View.VISIBLE else View.INVISIBLE
            // 语音问题loading
            itemQsChatLoading.visibility = if (item.isRecording) View.VISIBLE else View.GONE
            // 回答显示
            if ((TextUtils.isEmpty(item.answer) && item.isCancelAnswer) || item.isRecording) {
                itemHsChatAnLayout.visibility = View.GONE
                return
            }
            itemHsChatAnLayout.visibility = View.VISIBLE
            if (TextUtils.isEmpty(item.answer)) {
                // 默认显示loading
                itemHsChatLoading.visibility = View.VISIBLE
                itemHsChatGptContentLayout.visibility = View.GONE
                itemHsChatLoading.playAnimation()
                return
            }
            itemHsChatLoading.visibility = View.GONE
            itemHsChatGptContentLayout.visibility = View.VISIBLE
            itemHsChatLoading.pauseAnimation()
            itemHsChatGptContent.text = item.answer
            // Reset starts out INVISIBLE, and each later branch sets its final state.
            itemHsChatReset.visibility = View.INVISIBLE

            // 假如回答出错，直接隐藏相关按钮
            if (item.isFail) {
                spaceView.visibility = View.GONE
                itemHsChatReset.visibility = View.GONE
                itemHsChatCopy.visibility = View.GONE
                itemHsChatVoice.visibility = View.GONE
                return
            }
            // 重新回答按钮
            val showReset = item.isComplete && data.size - 1 == holder.layoutPosition
            itemHsChatReset.visibility = if (showReset) View.VISIBLE else View.GONE
            // 复制操作
            itemHsChatCopy.visibility = if (item.isComplete) View.VISIBLE else View.GONE
            itemHsChatVoice.visibility = if (showReset) View.VISIBLE else View.GONE
            itemHsChatVoice.setImageResource(if (item.isPlaying) R.drawable.ic_chat_voice_play else R.drawable.ic_chat_voice_play_mute)
        }
    }





    /**
     * 刷新最后一个回答item
     */
    fun refreshLastText() {
        // Updates the last row's answer TextView in place as text streams in; if the lookup yields
        // anything other than a TextView, including null, nothing changes.
        val view = getViewByPosition(data.lastIndex, R.id.item_hs_chat_gpt_content)
        if (view is TextView) {
            view.text = data.last().answer
        }
    }


    override fun convert(
        holder: BaseViewHolder<AdapterChatItemBinding>,
        item: ChatEntity,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Only the first payload is examined, and it must be a String or the cast throws; "play"
        // refreshes just the voice icon from isPlaying.
        if (payloads.isNotEmpty()) {
            payloads[0].let {
                if((it as String) == "play") {
                    holder.binding.itemHsChatVoice.setImageResource(if (item.isPlaying) R.drawable.ic_chat_voice_play else R.drawable.ic_chat_voice_play_mute)
                }
            }
        }
    }

}

/*
 * Renders a chat transcript in which each ChatEntity row shows the user's question and the reply,
 * with a loading animation until an answer arrives. A full bind in convert sets the copy, reset
 * and voice buttons from the entity's fail, complete and playing flags. The payload overload
 * handles a "play" payload by swapping only the voice icon. refreshLastText writes the newest
 * answer text straight into the last row's existing view without rebinding it, so streamed text
 * can update in place.
 */
package com.tormeria.module.sound.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.sound.R
import com.tormeria.module.sound.bean.ChatEntity
import com.tormeria.module.sound.databinding.AdapterChatItemBinding

class ChatContentAdapter :
    BaseAdapter<ChatEntity, AdapterChatItemBinding>(AdapterChatItemBinding::inflate) {

    init {
        addChildClickViewIds(R.id.item_hs_chat_copy)
        addChildClickViewIds(R.id.item_hs_chat_reset)
        addChildClickViewIds(R.id.item_hs_chat_voice)
    }

    private val TAG = "ChatAdapter"
    override fun convert(holder: BaseViewHolder<AdapterChatItemBinding>, item: ChatEntity) {

        holder.binding.itemHsChatUserContent.text = item.question

        // With an empty question the question bubble is gone, while spaceView turns invisible and
        // so still keeps its layout space.
        holder.binding.itemHsChatQtLayout.isVisible = TextUtils.isEmpty(item.question).not()
        holder.binding.spaceView.isInvisible = TextUtils.isEmpty(item.question)
        // An empty or null answer means the reply is still pending, so the loading animation is
        // shown and played in place of the answer layout.
        if (TextUtils.isEmpty(item.answer)) {
            holder.binding.itemHsChatLoading.isVisible = true
            holder.binding.itemHsChatGptContentLayout.isVisible = false
            holder.binding.itemHsChatLoading.playAnimation()
        } else {
            holder.binding.itemHsChatLoading.isVisible = false
            holder.binding.itemHsChatGptContentLayout.isVisible = true
            holder.binding.itemHsChatLoading.pauseAnimation()

            holder.binding.itemHsChatGptContent.text = item.answer

            holder.binding.itemHsChatReset.isInvisible = true

            if(item.isFail){
                //失败
                holder.binding.spaceView.isVisible = false
                holder.binding.itemHsChatReset.isVisible = false
                holder.binding.itemHsChatCopy.isVisible = false
                holder.binding.itemHsChatVoice.isVisible = false
            }else{
                // Reset needs a completed answer in the last row: with 5 items, only
                // layoutPosition 4 qualifies. Voice copies this result, so both appear only
                // together.
                holder.binding.itemHsChatReset.isVisible =
                    item.isComplete && data.size - 1 == holder.layoutPosition
                holder.binding.itemHsChatCopy.isVisible = item.isComplete
                holder.binding.itemHsChatVoice.isVisible =
                    holder.binding.itemHsChatReset.isVisible
                holder.binding.itemHsChatVoice.setImageResource(
                    if (item.isPlaying)
                        R.drawable.ic_chat_voice_play
                    else
                        R.drawable.ic_chat_voice_play_mute
                )
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder<AdapterChatItemBinding>,
        item: ChatEntity,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        if (payloads.isEmpty()) return

        // Only the first payload is read, and it is cast to String, so callers must pass String
        // payloads here.
        if ((payloads[0] as String) == "play") {
            holder.binding.itemHsChatVoice.setImageResource(
                if (item.isPlaying)
                    R.drawable.ic_chat_voice_play
                else
                    R.drawable.ic_chat_voice_play_mute
            )
        }
    }


    /**
     * The text is set only when getViewByPosition returns a TextView for the last row; otherwise
     * nothing changes and the new text appears on the next full bind.
     */
    fun refreshLastText() {
        (getViewByPosition(data.lastIndex, R.id.item_hs_chat_gpt_content) as? TextView)?.text =
            data.last().answer
    }
}

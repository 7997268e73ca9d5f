/*
 * Binds each chat exchange into one row that pairs the user's question with a reply area. The
 * reply area shows one of three states, chosen from the answer: an empty answer shows a looping
 * loading animation, the exact text "-1" shows an error message with the retry control, and any
 * other text shows the reply. convert first hides the optional views and reloads both avatars so
 * that a recycled row carries nothing over from its previous item, then hands off to showLoading
 * or showGptMsg. refreshLastText lets a caller update the final row's reply text without rebinding
 * it.
 */
package com.tormeria.module.gpt.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.gpt.R
import com.tormeria.module.gpt.databinding.ItemChatBinding
import com.tormeria.module.gpt.entity.ChatGptEntity

class ChatAdapter : BaseAdapter<ChatGptEntity, ItemChatBinding>(ItemChatBinding::inflate) {
    private val TAG = "ChatAdapter"
    init {
        // Registers the reminder, share, retry and play views with the base adapter's child-click
        // handling.
        addChildClickViewIds(R.id.item_chat_gpt_remind)
        addChildClickViewIds(R.id.item_chat_gpt_share)
        addChildClickViewIds(R.id.item_chat_user_again)
        addChildClickViewIds(R.id.iv_chat_gpt_play)
    }
    /**
     * Language codes for which a completed reply shows the play button; any code not in this list
     * hides it.
     */
    private val asrCodes = listOf("zh","en","ar","ru","fr")
    override fun convert(holder: BaseViewHolder<ItemChatBinding>, item: ChatGptEntity) {
        val mBinding = holder.binding
        // These are hidden up front because only some branches turn them on again; without this, a
        // recycled row could keep a retry or play control from its previous item.
        mBinding.itemChatUserAgainLayout.visibility = View.GONE
        mBinding.itemChatGptContentLayout.visibility = View.GONE
        mBinding.ivChatGptPlay.visibility = View.GONE
        initHead(mBinding)
        holder.setText(R.id.item_chat_user_content, item.question)
        // Each bind stops the loading animation this row's view may still be running from its
        // previous item; a loading item starts it again below.
        (mBinding.itemChatGptLoading.background as? AnimationDrawable)?.stop()
        // A null answer also counts as empty here, so an item with no reply yet shows the loading
        // state.
        if(TextUtils.isEmpty(item.answer)) {
            //加载中
            mBinding.itemChatGptContentLayout.visibility = View.GONE
            showLoading(mBinding)
        } else {
            mBinding.itemChatGptLoadingLayout.visibility = View.GONE
            // Only the exact text "-1" takes this branch; it reuses the content layout to show a
            // fixed error message with no reminder or share control.
            if(item.answer.equals("-1")) {
                // 加载失败
                mBinding.itemChatUserAgainLayout.visibility = View.VISIBLE
                mBinding.itemChatGptContentLayout.visibility = View.VISIBLE
                mBinding.itemChatGptContent.setText(context.getString(com.tormeria.commonui.R.string.chat_err_trip))
                mBinding.itemChatGptRemind.visibility = View.GONE
                mBinding.itemChatGptShare.visibility = View.GONE
            } else {
                //加载结束
                showGptMsg(mBinding, item)
            }
        }
    }

    /**
     * Both avatars are reloaded on every bind: the user's from the stored profile, and the
     * assistant's from a fixed drawable.
     */
    private fun initHead(mBinding:ItemChatBinding) {
        // A missing user and an empty avatar both take the default-avatar branch.
        if(TextUtils.isEmpty(UserDao.getUser()?.avatar)) {
            ImageUtil.load(mBinding.itemChatUserHead, com.tormeria.commonui.R.drawable.image_default_avatar)
        } else {
            ImageUtil.loadImageWithCircleCrop(mBinding.itemChatUserHead, UserDao.getUser()?.avatar)
        }
        Glide.with(context)
            .load(com.tormeria.commonui.R.drawable.icon_chat_gpt)
            .into(mBinding.itemChatGptHead)
    }

    /**
     * Shows the reply text; the reminder, share and play controls appear only once isComplete is
     * set, so an incomplete reply shows text alone.
     */
    private fun showGptMsg(mBinding:ItemChatBinding, entity: ChatGptEntity) {
        mBinding.itemChatGptContentLayout.visibility = View.VISIBLE
        mBinding.itemChatGptContent.setText(entity.answer ?: "")
        // Hidden first so that an incomplete item in a recycled row does not show the previous
        // item's controls.
        mBinding.itemChatGptRemind.visibility = View.GONE
        mBinding.itemChatGptShare.visibility = View.GONE
        if(entity.isComplete) {
            mBinding.itemChatGptRemind.visibility = View.VISIBLE
            mBinding.itemChatGptShare.visibility = View.VISIBLE
            val type = if (entity.todoTime == 0L) context.getString(com.tormeria.commonui.R.string.chat_add) else context.getString(com.tormeria.commonui.R.string.chat_cancel)
            val content = context.getString(com.tormeria.commonui.R.string.chat_notes, type)
            val spanStr = SpannableStringBuilder(content)
            // Colours only the first type.length characters of the formatted text, so the label
            // must lead the chat_notes string; for example, a 3-character label colours offsets 0
            // up to 3.
            spanStr.setSpan(
                ForegroundColorSpan(context.resources.getColor(com.tormeria.commonui.R.color.color_ff7300, null)),
                0,
                type.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.itemChatGptRemind.text = spanStr
            if(!asrCodes.contains(entity.languageCode)) {
                mBinding.ivChatGptPlay.visibility = View.GONE
            } else {
                mBinding.ivChatGptPlay.visibility = View.VISIBLE
            }
            // When playing, the animated drawable is swapped in and started; otherwise the static
            // play icon replaces it, which also removes the animation drawable from the view.
            if(entity.isPlaying) {
                mBinding.ivChatGptPlay.setImageResource(R.drawable.anim_chat_play)
                val animationDrawable = mBinding.ivChatGptPlay.drawable
                if(animationDrawable is AnimationDrawable) {
                    animationDrawable.start()
                }
            } else {
                mBinding.ivChatGptPlay.clearAnimation()
                mBinding.ivChatGptPlay.setImageResource(R.drawable.ic_chat_gpt_play)
            }
        }
    }

    /**
     * Holds only the loading animation started by the most recent showLoading call;
     * destroyAnimationLoading stops that one and clears the reference.
     */
    private var mAnimation: AnimationDrawable? = null
    private fun showLoading(mBinding:ItemChatBinding) {
        mBinding.itemChatAnLayout.visibility = View.VISIBLE
        mBinding.itemChatGptLoadingLayout.visibility = View.VISIBLE
        // The background is cast without a check, so this resource must be an AnimationDrawable or
        // the next line throws a ClassCastException.
        mBinding.itemChatGptLoading.setBackgroundResource(com.tormeria.commonui.R.drawable.animation_device_connect)
        mAnimation = mBinding.itemChatGptLoading.background as AnimationDrawable
        mAnimation?.start()
    }

    private fun destroyAnimationLoading() {
        mAnimation?.stop()
        mAnimation = null
    }

    /**
     * Updates the last row's content text in place from the last item's answer, so only that row
     * changes; if no TextView is found for that position, the row keeps its old text until it is
     * next bound.
     */
    fun refreshLastText() {
        val v = getViewByPosition(data.lastIndex, R.id.item_chat_gpt_content)
        if(v is TextView) {
            v.text = data.last().answer
        }
    }

}

/*
 * Binds each chat entry into one row that can show a local image, the question text or a loading
 * placeholder, and the answer text or a loading placeholder. convert rebuilds every row's
 * visibility from the item alone. The option bar under an answer appears only on the final row
 * once its answer has ended, unless setIsHideBtn(true) has been called. refreshLastText skips the
 * rebind and writes the newest answer straight into the last row's view. It then reports that
 * view's line count after layout.
 */
package com.tormeria.module.glasses.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.bean.GlassesChat
import com.tormeria.module.glasses.databinding.ItemGlassesChatBinding
import com.tormeria.module.glasses.handler.GlassesChatMgr
import java.io.File

class GlassesChatAdapter : BaseAdapter<GlassesChat, ItemGlassesChatBinding>({ layoutInflater, viewGroup, b ->
    ItemGlassesChatBinding.inflate(layoutInflater, viewGroup, b)
}) {
    // Taps on the copy, play and refresh icons in the answer option bar go through the adapter's
    // child click handling, not the row click.
    init {
        addChildClickViewIds(R.id.iv_chat_gpt_copy)
        addChildClickViewIds(R.id.iv_chat_gpt_play)
        addChildClickViewIds(R.id.iv_chat_gpt_refresh)
    }

    private var isHideBtn = false

    override fun convert(viewHolder: BaseViewHolder<ItemGlassesChatBinding>, item: GlassesChat) {
        val binding = viewHolder.binding
        // 提问图片部分
        binding.itemChatImgLayout.visibility = View.GONE
        // Sections are reset first because rows are recycled; without this, visibility left by a
        // previously bound item would show through.
        binding.itemChatQtLayout.visibility = View.GONE
        binding.clAnswerLayout.setVisibility(View.GONE)
        // The image section appears only for a non-empty path, which is loaded as a local file
        // URI.
        if (item.imgPath.length > 0) {
            binding.itemChatImgLayout.setVisibility(View.VISIBLE)
            binding.itemChatQtLayout.setVisibility(View.GONE)
            Glide.with(context).load(Uri.fromFile(File(item.imgPath))).into(
                binding.itemChatUserImg
            )
        }

        // 提问词部分
        if (item.question.length > 0) {
            binding.itemChatQtLayout.setVisibility(View.VISIBLE)
            binding.tvQuestion.setVisibility(View.VISIBLE)
            binding.clQuestionLoading.setVisibility(View.GONE)
            binding.tvQuestion.setText(item.question)

            binding.clAnswerLayout.setVisibility(View.VISIBLE)
            // 答案为空,代表目前处于正在回答中动画
            if (TextUtils.isEmpty(item.answer)) {
                binding.clAnswerText.setVisibility(View.GONE)
                binding.clAnswerLoading.setVisibility(View.VISIBLE)

            } else {
                binding.clAnswerText.setVisibility(View.VISIBLE)
                binding.clAnswerLoading.setVisibility(View.GONE)
                // True only when this row sits at the adapter's final position and the answer has
                // ended; with 5 items, position 4 with isAnswerEnd set gives true.
                var isLastItem = false
                binding.etAnswer.setText(item.answer)
                if (item.answer.length > 0) {
                    isLastItem = itemCount - 1 == viewHolder.layoutPosition && item.isAnswerEnd
                }
                binding.itemChatOptionCl.visibility = if (isLastItem) View.VISIBLE else View.GONE
                // With the option bar attached below, the answer bubble rounds only its top
                // corners.
                val bgId = if (isLastItem) com.tormeria.commonui.R.drawable.shape_f7f7f7_r12_top else com.tormeria.commonui.R.drawable.shape_f7f7f7_r12
                binding.etAnswer.background = ContextCompat.getDrawable(context, bgId)

                // The icon follows the global playback state of GlassesChatMgr, not anything
                // stored on this item.
                val playId = if (GlassesChatMgr.isPlaying()) R.drawable.ic_g_chat_play else R.drawable.ic_g_chat_play_stop
                binding.ivChatGptPlay.setBackgroundResource(playId)

                // The hide flag overrides the last-item decision and restores the fully rounded
                // bubble.
                if (isHideBtn) {
                    binding.itemChatOptionCl.visibility = View.GONE
                    binding.etAnswer.background = ContextCompat.getDrawable(context, com.tormeria.commonui.R.drawable.shape_f7f7f7_r12)
                }
            }
        } else {
            // With no question yet, the answer section stays hidden from the reset above.
            binding.itemChatQtLayout.setVisibility(View.VISIBLE)
            binding.tvQuestion.setVisibility(View.GONE)
            binding.clQuestionLoading.setVisibility(View.VISIBLE)
            // 提问问题正在获取中动画
        }
    }

    // Returns without doing anything when the last row's answer view cannot be found as a
    // TextView.
    fun refreshLastText(callback: BaseCallback<Int>) {
        val etAnswer = getViewByPosition(data.lastIndex, R.id.et_answer)
        val textAnswer = etAnswer as? TextView ?: return
        // 每次都覆盖最后一条
        textAnswer.text = data.last().answer
        // Posting waits for layout, so lineCount reflects the new text; the callback receives 0
        // and that count.
        textAnswer.post {
            callback.callback(0, textAnswer.lineCount)
        }
    }

    // The flag is read only in convert, so rows already on screen change only when rebound.
    fun setIsHideBtn(isHideBtn: Boolean) {
        this.isHideBtn = isHideBtn
    }

}

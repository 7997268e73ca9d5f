/*
 * Binds chat entries to list rows, where each entry can carry an audio file card, a question and
 * an answer. convert first hides the three sections and then shows only those that fit the item's
 * state: loading placeholders while the question or answer is empty, text once it arrives. The
 * option row with copy, play and refresh appears only under the last row, once that answer has
 * ended. The share and hide flags are read at bind time, so they only affect rows bound after they
 * are set. refreshLastText updates the last answer in place and reports its line count after
 * layout.
 */
package com.tormeria.module.glasses.adapter

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.bean.GlassesChatFile
import com.tormeria.module.glasses.databinding.ItemGlassesChatFileBinding

class GlassesChatFileAdapter: BaseAdapter<GlassesChatFile, ItemGlassesChatFileBinding>(ItemGlassesChatFileBinding::inflate) {
    /**
     * When true, every row is drawn as a standalone answer card, and the audio card, question and
     * option row are all skipped.
     */
    private var isShare: Boolean = false

    //隐藏复刷新，播放，收起
    private var isHideBtn: Boolean = false

    /**
     * Registers the copy, play and refresh icons as child click targets, so taps on them are told
     * apart from taps on the row.
     */
    init {
        addChildClickViewIds(R.id.iv_chat_gpt_copy)
        addChildClickViewIds(R.id.iv_chat_gpt_play)
        addChildClickViewIds(R.id.iv_chat_gpt_refresh)
    }

    override fun convert(
        holder: BaseViewHolder<ItemGlassesChatFileBinding>,
        item: GlassesChatFile
    ) {
        val binding = holder.binding
        // Rows are recycled, so every section is reset to hidden first; without this a row could
        // keep sections shown for a different item.
        binding.itemChatQtLayout.visibility = View.GONE
        binding.itemChatFileQtLayout.visibility = View.GONE
        binding.clAnswerLayout.visibility = View.GONE

        if (isShare) {
            binding.clAnswerLayout.visibility = View.VISIBLE
            binding.clAnswerText.visibility = View.VISIBLE
            binding.clAnswerLoading.visibility = View.GONE
            binding.etAnswer.setText(item.answer)
            binding.itemChatOptionCl.visibility = View.GONE
            // Uses the fully rounded shape because no option row sits below the answer in share
            // mode.
            binding.etAnswer.background = ContextCompat.getDrawable(context, com.tormeria.commonui.R.drawable.shape_f7f7f7_r12)
            return
        }

        // The audio card does not depend on the question, so one row can show both the file card
        // and the question.
        if (item.audio != null) {
            binding.itemChatFileQtLayout.visibility = View.VISIBLE
            binding.tvFileName.text = item.audio!!.name
            binding.tvFileTime.text = TimeUtils.formatMinutesToTime(item.audio!!.duration)
        }
        if (item.question.isNotEmpty()) {
            binding.itemChatQtLayout.visibility = View.VISIBLE
            binding.tvQuestion.visibility = View.VISIBLE
            binding.clQuestionLoading.visibility = View.GONE
            binding.tvQuestion.text = item.question

            binding.clAnswerLayout.visibility = View.VISIBLE
            // TextUtils.isEmpty treats null and "" alike, and either one shows the answer spinner
            // instead of text.
            if (TextUtils.isEmpty(item.answer)) {
                binding.clAnswerText.visibility = View.GONE
                binding.clAnswerLoading.visibility = View.VISIBLE
            } else {
                binding.clAnswerText.visibility = View.VISIBLE
                binding.clAnswerLoading.visibility = View.GONE
                binding.etAnswer.setText(item.answer)
                // With 5 items only position 4 qualifies, and only after isAnswerEnd is set, so an
                // answer that is still streaming shows no options.
                val isShowBottomOption = item.answer.isNotEmpty() && itemCount - 1 == holder.layoutPosition && item.isAnswerEnd
                binding.itemChatOptionCl.visibility = if (isShowBottomOption) View.VISIBLE else View.GONE
                //修改上半圆角和下半圆角
                val bgResIdTop = if (isShowBottomOption) com.tormeria.commonui.R.drawable.shape_f7f7f7_r12_top else com.tormeria.commonui.R.drawable.shape_f7f7f7_r12
                // The top-rounded shape joins the option row drawn underneath; without the row,
                // the answer gets all four corners rounded.
                binding.etAnswer.background = ContextCompat.getDrawable(context, bgResIdTop)
                binding.ivChatGptPlay.visibility = View.GONE
                // Runs after the row decision above, so hiding overrides it and restores the fully
                // rounded background.
                if (isHideBtn){
                    binding.itemChatOptionCl.visibility = View.GONE
                    binding.etAnswer.background = ContextCompat.getDrawable(context, com.tormeria.commonui.R.drawable.shape_f7f7f7_r12)
                }
            }
        } else {
            // With no question yet, only the question spinner is shown, and the answer section
            // stays hidden from the reset.
            binding.itemChatQtLayout.visibility = View.VISIBLE
            binding.tvQuestion.visibility = View.GONE
            binding.clQuestionLoading.visibility = View.VISIBLE
        }

    }

    /**
     * 刷新数组中最后一个item对应的View高度是否改变了
     */
    fun refreshLastText(callback: BaseCallback<Int>) {
        // If no TextView comes back for the last row, nothing is updated and the callback is never
        // called.
        val view = getViewByPosition(data.lastIndex, R.id.et_answer)
        if (view is TextView) {
            // Sets the text directly instead of notifying the adapter, so the row is not rebound.
            view.text = data.last().answer

            // 检查 View 是否完全可见
            val rect = Rect()
            // The visibility check below is only written to the log and does not change what is
            // reported.
            view.getGlobalVisibleRect(rect)

            val isPartiallyVisible = rect.bottom < view.height
            LogUtils.i("refreshLastText", "refreshLastText isPartiallyVisible $isPartiallyVisible")

            // lineCount reflects the new text only after layout, so reading it is posted to run
            // after the pending layout pass; the callback gets 0 and the line count.
            view.post {
                callback.callback(0, view.lineCount)
            }
        }
    }

    fun setIsHideBtn(isHideBtn: Boolean) {
        this.isHideBtn = isHideBtn
    }

    fun setIsShare(isShare: Boolean) {
        this.isShare = isShare
    }
}

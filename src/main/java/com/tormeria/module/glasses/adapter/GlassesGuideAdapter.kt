/*
 * Renders a list of glasses guide chat entries, each an optional image, question and answer, in
 * one of three modes picked at bind time: share, edit or normal. Edit mode shows checkboxes that
 * write imgPathSelect, questionSelect and answerSelect back into the items, and share mode then
 * shows only the parts so marked. Normal mode shows loading placeholders until text arrives, and
 * an option row only under the finished last answer. refreshLastText lets a caller measure the
 * last answer's line count after layout.
 */
package com.tormeria.module.glasses.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.bean.GlassesGuideChat
import com.tormeria.module.glasses.databinding.ItemGlassesGuideBinding
import com.tormeria.module.glasses.handler.GlassesGuideMgr

class GlassesGuideAdapter : BaseAdapter<GlassesGuideChat, ItemGlassesGuideBinding>(ItemGlassesGuideBinding::inflate) {
    /**
     * Edit mode shows checkboxes for marking which parts of each entry to keep; it is set through
     * setEdit, which rebinds all rows.
     */
    private var isEdit: Boolean = false
    private var isHideBtn: Boolean = false
    /**
     * Share mode takes priority over edit mode in convert. setIsShare only stores it, so rows
     * already on screen keep their old look until something rebinds them.
     */
    private var isShare: Boolean = false
    init {
        // Registers the copy, play and refresh buttons for child clicks and the image, question
        // and answer areas for child long clicks, so the adapter's click listeners receive them.
        addChildClickViewIds(R.id.iv_chat_gpt_copy)
        addChildClickViewIds(R.id.iv_chat_gpt_play)
        addChildClickViewIds(R.id.iv_chat_gpt_refresh)
        addChildLongClickViewIds(R.id.item_chat_user_img)
        addChildLongClickViewIds(R.id.tv_question)
        addChildLongClickViewIds(R.id.cl_answer_layout)
    }
    override fun convert(viewHolder: BaseViewHolder<ItemGlassesGuideBinding>, item: GlassesGuideChat) {
        with(viewHolder.binding) {
            if (isShare) {
                // Share mode: only show the parts the user selected
                itemChatImgLayout.visibility = View.GONE
                itemChatQtLayout.visibility = View.GONE
                clAnswerLayout.visibility = View.GONE
                clQuestionLoading.visibility = View.GONE
                clAnswerLoading.visibility = View.GONE
                if (item.imgPathSelect) {
                    itemChatImgLayout.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(item.imgPath)
                        .into(itemChatUserImg)
                }
                if (item.questionSelect) {
                    itemChatQtLayout.visibility = View.VISIBLE
                    tvQuestion.visibility = View.VISIBLE
                    tvQuestion.text = item.question
                }
                if (item.answerSelect) {
                    clAnswerLayout.visibility = View.VISIBLE
                    clAnswerText.visibility = View.VISIBLE
                    etAnswer.setText(item.answer)
                }
                // In share mode the option row is always hidden and the answer always gets the
                // fully rounded background.
                itemChatOptionCl.visibility = View.GONE
                etAnswer.background = ContextCompat.getDrawable(context, com.tormeria.commonui.R.drawable.shape_f7f7f7_r12)
                // Returning here skips the normal rendering below, so share mode sets up no
                // loading state, play icon or option row from the item's content.
                return
            } else if (isEdit) {
                itemChatImgLayout.visibility = View.GONE
                itemChatQtLayout.visibility = View.GONE
                clAnswerLayout.visibility = View.GONE
                cbImg.visibility = View.VISIBLE
                cbContent.visibility = View.VISIBLE
                cbAnswer.visibility = View.VISIBLE
                // Listeners are attached before the checked states are restored, so a recycled row
                // replaces the previous item's listeners first; restoring then only writes each
                // item's own flag back to it.
                cbImg.setOnCheckedChangeListener { buttonView, isChecked ->
                    item.imgPathSelect = isChecked
                }
                cbContent.setOnCheckedChangeListener { buttonView, isChecked ->
                    item.questionSelect = isChecked
                }
                cbAnswer.setOnCheckedChangeListener { buttonView, isChecked ->
                    item.answerSelect = isChecked
                }
                cbImg.isChecked = item.imgPathSelect
                cbContent.isChecked = item.questionSelect
                cbAnswer.isChecked = item.answerSelect
            } else {
                itemChatImgLayout.visibility = View.GONE
                itemChatQtLayout.visibility = View.GONE
                clAnswerLayout.visibility = View.GONE
                cbImg.visibility = View.GONE
                cbContent.visibility = View.GONE
                cbAnswer.visibility = View.GONE
                // Unchecking runs while any edit-mode listeners are still attached, so the item
                // last bound to this row in edit mode has its three select flags set to false
                // before the listeners are removed.
                cbImg.isChecked = false
                cbContent.isChecked = false
                cbAnswer.isChecked = false
                cbImg.setOnCheckedChangeListener(null)
                cbContent.setOnCheckedChangeListener(null)
                cbAnswer.setOnCheckedChangeListener(null)
            }
            if (!TextUtils.isEmpty(item.imgPath)) {
                itemChatImgLayout.visibility = View.VISIBLE
                itemChatQtLayout.visibility = View.GONE
                Glide.with(context)
                    .load(item.imgPath)
                    .into(itemChatUserImg)
            }
            // Both branches make the question layout visible; without question text it holds a
            // loading placeholder until isAnswerEnd is true.
            if (!TextUtils.isEmpty(item.question)) {
                itemChatQtLayout.visibility = View.VISIBLE
                tvQuestion.visibility = View.VISIBLE
                clQuestionLoading.visibility = View.GONE
                tvQuestion.text = item.question
                clAnswerLayout.visibility = View.VISIBLE
                if (TextUtils.isEmpty(item.answer)) {
                    clAnswerText.visibility = View.GONE
                    // When a question has no answer yet, the loading view shows while isAnswerEnd
                    // is false and disappears once the answer has ended, even if the answer stayed
                    // empty.
                    clAnswerLoading.visibility = if (item.isAnswerEnd) View.GONE else View.VISIBLE
                } else {
                    clAnswerText.visibility = View.VISIBLE
                    clAnswerLoading.visibility = View.GONE
                    etAnswer.setText(item.answer)
                    // Options are shown only under the finished answer of the last item
                    var lastItemOption = false
                    if (item.answer.isNotEmpty()) {
                        // Example: with 5 items, only the row at position 4 whose isAnswerEnd is
                        // true gets the option row and the top-rounded background; earlier answers
                        // get the fully rounded one.
                        if (itemCount - 1 == viewHolder.layoutPosition && item.isAnswerEnd) {
                            lastItemOption = true
                        }
                    }
                    itemChatOptionCl.visibility = if (lastItemOption && !isEdit) View.VISIBLE else View.GONE
                    val bgResId = if (lastItemOption) com.tormeria.commonui.R.drawable.shape_f7f7f7_r12_top else com.tormeria.commonui.R.drawable.shape_f7f7f7_r12
                    etAnswer.background = ContextCompat.getDrawable(context, bgResId)
                    // The play button background follows GlassesGuideMgr.isPlaying() at bind time,
                    // so it changes only when the row is rebound.
                    val resId = if (GlassesGuideMgr.isPlaying()) {
                        R.drawable.ic_g_chat_play
                    } else {
                        R.drawable.ic_g_chat_play_stop
                    }
                    ivChatGptPlay.setBackgroundResource(resId)
                    if (isHideBtn) {
                        itemChatOptionCl.visibility = View.GONE
                        etAnswer.background = ContextCompat.getDrawable(context, com.tormeria.commonui.R.drawable.shape_f7f7f7_r12)
                    }
                }
            } else {
                itemChatQtLayout.visibility = View.VISIBLE
                tvQuestion.visibility = View.GONE
                clQuestionLoading.visibility = if (item.isAnswerEnd) View.GONE else View.VISIBLE
            }
        }
    }
    /**
     * Writes the last item's answer straight into the last row's answer view without a rebind,
     * then posts the line-count read so it runs after the new text has been laid out; the callback
     * gets code 0 and that count. Nothing is called back when getViewByPosition gives no TextView.
     */
    fun refreshLastText(callback: BaseCallback<Int>) {
        val viewByPosition = getViewByPosition(data.lastIndex, R.id.et_answer)
        val tv = viewByPosition as? TextView ?: return
        tv.text = data.last().answer
        tv.post {
            callback.callback(0, tv.lineCount)
        }
    }
    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        // Rebinds every row so the checkboxes appear or disappear at once.
        notifyDataSetChanged()
    }
    fun setIsShare(isShare: Boolean) {
        this.isShare = isShare
    }
}

/*
 * Renders an AI chat transcript in a RecyclerView using one of four row layouts: user text, user
 * image, answer text and music result. The base multi adapter inflates the binding registered for
 * each view-type key, and convert fills that binding from the AppLLMChatBean at the row's
 * position. Three flags set from outside (edit mode, share selection and share view) change how
 * checkboxes, the option bar and backgrounds are drawn. The setters only store the value, so rows
 * show a change only when they are next bound.
 */
package com.tormeria.module.ai.appllm

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.ai.R
import com.tormeria.module.ai.appllm.bean.AppLLMChatBean
import com.tormeria.module.ai.databinding.ItemAppLlmQueryImgBinding
import com.tormeria.module.ai.databinding.ItemAppLlmQueryTextBinding
import com.tormeria.module.ai.databinding.ItemAppLlmResultMusicBinding
import com.tormeria.module.ai.databinding.ItemAppLlmResultTextBinding
import com.tormeria.commonui.R as CommonR

class AppLLMAdapter :
    BaseMultiAdapter<AppLLMChatBean>() {

    init {
        // Keys 0 and 1 are the query rows and 1000 and 1001 are the result rows. Each key maps to
        // the inflater the base adapter uses when it creates a holder of that type.
        addViewBinding(0, ItemAppLlmQueryTextBinding::inflate)
        addViewBinding(1, ItemAppLlmQueryImgBinding::inflate)
        addViewBinding(1000, ItemAppLlmResultTextBinding::inflate)
        addViewBinding(1001, ItemAppLlmResultMusicBinding::inflate)
        // Clicks on the copy icon go to the base adapter's child-click callback and are not
        // handled in this class.
        addChildClickViewIds(R.id.iv_chat_gpt_copy)
    }

    private var isEdit = false

    override fun convert(
        holder: BaseViewHolder<ViewBinding>,
        item: AppLLMChatBean
    ) {
        // True only for the final row. With 5 items, position 4 gives 5 - 1 == 4. Only the answer
        // text branch reads it.
        val isLast = itemCount - 1 == holder.layoutPosition
        when (val binding = holder.binding) {
            is ItemAppLlmQueryTextBinding -> {
                binding.tvQuestion.text =item.text
                binding.ivQueryTextSelect.visibility = if (isEdit) View.VISIBLE else View.GONE
                binding.ivQueryTextSelect.setBackgroundResource(
                    if (item.isSelect) CommonR.drawable.checkbox_pressed_new_ui else CommonR.drawable.checkbox_normal_new_ui
                )
            }

            is ItemAppLlmQueryImgBinding -> {
                // For this row type the bean's text holds the image source, which is passed
                // straight to Glide.
                Glide.with(binding.root).load(item.text).into(binding.itemChatUserImg)
                binding.ivQueryImgSelect.visibility = if (isEdit) View.VISIBLE else View.GONE
                binding.ivQueryImgSelect.setBackgroundResource(
                    if (item.isSelect) CommonR.drawable.checkbox_pressed_new_ui else CommonR.drawable.checkbox_normal_new_ui
                )
            }

            is ItemAppLlmResultTextBinding -> {
                // Answer text passes through AppLLMTextCleaner.cleanAi before display, while query
                // text is shown as it is.
                binding.etAnswer.setText(AppLLMTextCleaner.cleanAi(item.text))
                binding.ivResultTextSelect.visibility = if (isEdit) View.VISIBLE else View.GONE
                binding.ivResultTextSelect.setBackgroundResource(
                    if (item.isSelect) CommonR.drawable.checkbox_pressed_new_ui else CommonR.drawable.checkbox_normal_new_ui
                )
                // The option bar and the background variant use the same condition, so they always
                // change together. Both need the last row and must be outside the share view.
                binding.itemChatOptionCl.visibility = if (isLast && !isShareView) View.VISIBLE else View.GONE
                val resId = if (isLast && !isShareView) CommonR.drawable.shape_f7f7f7_r12_top2 else CommonR.drawable.shape_f7f7f7_r12
                binding.etAnswer.background = ContextCompat.getDrawable(context, resId)
            }

            is ItemAppLlmResultMusicBinding ->{
                val musicInfo = item.musicInfo
                binding.tvMusicName.text = musicInfo.name
                binding.tvMusicSinger.text = musicInfo.singer
                binding.ivNotSelect.visibility = if(isEdit) View.VISIBLE else View.GONE
                binding.ivPlay.setBackgroundResource(
                    if (item.isPlay) R.drawable.ic_app_llm_stop else R.drawable.ic_app_llm_play
                )
                // In share selection mode, music rows show a fixed checkbox drawable and ignore
                // isSelect. Outside that mode the checkbox follows isSelect, as on the other rows.
                if(selectShare){
                    binding.ivNotSelect.setBackgroundResource(CommonR.drawable.checkbox_not_new_ui)
                }else {
                    binding.ivNotSelect.setBackgroundResource(
                        if (item.isSelect) CommonR.drawable.checkbox_pressed_new_ui else CommonR.drawable.checkbox_normal_new_ui
                    )
                }
            }
        }
    }

    /**
     * Only stores the flag. The caller must refresh the list before visible rows show or hide
     * their checkboxes.
     */
    fun setEdit(edit: Boolean) {
        this.isEdit = edit
    }

    private var selectShare = false
    fun setShare(selectShare: Boolean) {
        this.selectShare = selectShare
    }

    private var isShareView = false
    fun setShareView(isShareView:Boolean){
        this.isShareView = isShareView
    }
}

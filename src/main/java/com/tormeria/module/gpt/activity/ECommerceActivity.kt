/*
 * Screen for e-commerce prompts. initViews runs the shared base setup, then wires one input area.
 * Its text becomes the displayed question and, after a fixed string resource and a space, the
 * prompt sent to the AI. Edits update a character counter through TextWatchNum and reset the AI
 * button to idle unless a query is running.
 */
package com.tormeria.module.gpt.activity

import android.text.TextUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.module.gpt.R
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.databinding.ActivityCommerceBinding
import com.tormeria.module.gpt.view.TextWatchNum

class ECommerceActivity : CreateBaseActivity<BaseViewModel, ActivityCommerceBinding>() {
    override fun initViews() {
        super.initViews()
        initEdit()
    }

    private fun initEdit() {
        mBinding.viewCommerceEdit.tvTitle.text = getString(R.string.chat_gpt_ecommerce_description)
        mBinding.viewCommerceEdit.etGptContent.hint = getString(R.string.chat_gpt_ecommerce_for_example)
        // The callback ignores its code and flag and only resets the button when no query is
        // running.
        mBinding.viewCommerceEdit.etGptContent.addTextChangedListener(TextWatchNum(mBinding.viewCommerceEdit.tvGptContentNum, mBinding.viewCommerceEdit.etGptContent, object : BaseCallback<Boolean>() {
            override fun callback(code: Int, t: Boolean) {
                if (!WeikeChatGpt.isWorking()) {
                    refreshBtn(0)
                }
            }
        }))
        mBinding.viewCommerceEdit.tvClear.setOnClickListener { clearInput(mBinding.viewCommerceEdit.etGptContent) }
        mBinding.viewCommerceEdit.tvTips.text = getString(R.string.chat_gpt_ecommerce_for_example_title)
    }

    override fun createRealQuestion(): String {
        val content = mBinding.viewCommerceEdit.etGptContent.text.toString()
        // Empty input shows a toast and returns an empty string, which question() then only logs
        // without sending.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_ecommerce_input_content))
            return ""
        }
        // For content "shoes" the result is the ecommerce string, a space, then "shoes".
        return StringBuffer()
            .append(getString(R.string.chat_gpt_ecommerce) +" "+ content)
            .toString()
    }

    override fun createQuestion(): String {
        // Returns raw text even when empty; question() checks both values.
        return mBinding.viewCommerceEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        // Separates this screen's callback registration and cached entities from other classifies.
        return ChatGptClassify.CLASSIFY_COMMERCE
    }

}

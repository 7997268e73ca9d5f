/*
 * Builds a Facebook e-commerce copy request from a single text field. initViews fills the edit
 * panel's title, hint and tips, and wires up the character-count watcher and the clear button. The
 * overrides then supply the question: createRealQuestion joins a fixed prompt prefix with the
 * user's description, createQuestion returns the raw text on its own, and classify tags the
 * request with the Facebook category.
 */
package com.tormeria.module.gpt.activity

import android.text.TextUtils

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.databinding.ActivityFacebookBinding
import com.tormeria.module.gpt.view.TextWatchNum

class FaceBookActivity : CreateBaseActivity<BaseViewModel, ActivityFacebookBinding>() {

    override fun initViews() {
        super.initViews()
        initEdit()
    }

    private fun initEdit() {
        mBinding.viewCommerceEdit.tvTitle.text =
            getString(R.string.chat_gpt_ecommerce_description)
        mBinding.viewCommerceEdit.etGptContent.hint =
            getString(R.string.chat_gpt_ecommerce_for_example)
        mBinding.viewCommerceEdit.etGptContent.addTextChangedListener(
            TextWatchNum(
                mBinding.viewCommerceEdit.tvGptContentNum,
                mBinding.viewCommerceEdit.etGptContent,
                object : BaseCallback<Boolean>() {
                    // The watcher's callback refreshes the button with state 0 only when
                    // WeikeChatGpt reports no request in progress, so typing during a running
                    // request leaves the button unchanged.
                    override fun callback(code: Int, t: Boolean) {
                        if (!WeikeChatGpt.isWorking()) {
                            //当前没有操作
                            refreshBtn(0)
                        }
                    }
                }
            )
        )
        mBinding.viewCommerceEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewCommerceEdit.etGptContent)
        }
        mBinding.viewCommerceEdit.tvTips.text =
            getString(R.string.chat_gpt_ecommerce_for_example_title)
    }


    override fun createRealQuestion(): String {
        val productDescription: String =
            mBinding.viewCommerceEdit.etGptContent.text.toString()
        // TextUtils.isEmpty only catches a zero-length string, so input made only of spaces gets
        // past this check. On empty input a toast is shown and an empty string is returned instead
        // of a question.
        if (TextUtils.isEmpty(productDescription)) {
            ToastUtils.showToast(
                getString(R.string.chat_gpt_ecommerce_input_content)
            )
            return ""
        }

        val builder: StringBuffer = StringBuffer()
        // The prefix and the description are joined by one space. For a description "wool scarf"
        // the result is the Facebook prompt string, a space, then "wool scarf".
        builder.append(getString(R.string.chat_gpt_facebook_ecommerce) + " " + productDescription)
        return builder.toString()
    }

    override fun createQuestion(): String {
        //对于页面展示的问题框的拼装，上面作为发送给AI真正的问题
        return mBinding.viewCommerceEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_FACEBOOK_WORDS
    }
}

/*
 * Builds an Instagram-style copy request from one text field. It uses the viewRedBookEdit panel
 * with the red-book title, tips and empty-input toast, but with an Instagram hint and an Instagram
 * prompt prefix. initViews sets up the panel, its count watcher and its clear button.
 * createRealQuestion, createQuestion and classify then give the prompt text, the text shown to the
 * user and the Instagram category.
 */
package com.tormeria.module.gpt.activity

import android.text.TextUtils

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.databinding.ActivityInstagramBinding
import com.tormeria.module.gpt.view.TextWatchNum

class InstagramActivity : CreateBaseActivity<BaseViewModel, ActivityInstagramBinding>() {

    override fun initViews() {
        super.initViews()
        initEdit()
    }

    private fun initEdit() {
        mBinding.viewRedBookEdit.tvTitle.text =
            getString(R.string.chat_gpt_red_book_description)
        mBinding.viewRedBookEdit.etGptContent.hint =
            getString(R.string.chat_gpt_instagram_for_example)
        mBinding.viewRedBookEdit.etGptContent.addTextChangedListener(
            TextWatchNum(
                mBinding.viewRedBookEdit.tvGptContentNum,
                mBinding.viewRedBookEdit.etGptContent,
                object : BaseCallback<Boolean>() {
                    // The button is refreshed with state 0 only while WeikeChatGpt is not working,
                    // so an edit made during a running request does not reset the button.
                    override fun callback(code: Int, t: Boolean) {
                        if (!WeikeChatGpt.isWorking()) {
                            //当前没有操作
                            refreshBtn(0)
                        }
                    }
                }
            )
        )
        mBinding.viewRedBookEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewRedBookEdit.etGptContent)
        }
        mBinding.viewRedBookEdit.tvTips.text =
            getString(R.string.chat_gpt_red_book_for_example_title)
    }


    override fun createRealQuestion(): String {
        val productDescription: String =
            mBinding.viewRedBookEdit.etGptContent.text.toString()
        // Only a zero-length string stops here, and whitespace passes through. When it stops, the
        // user sees the red-book input toast and the method returns "" in place of a question.
        if (TextUtils.isEmpty(productDescription)) {
            ToastUtils.showToast(
                getString(R.string.chat_gpt_red_book_input_content)
            )
            return ""
        }

        val builder: StringBuffer = StringBuffer()
        // The result is the Instagram style prefix, a single space, then the description: "summer
        // dress" becomes the prefix string followed by " summer dress".
        builder.append(getString(R.string.chat_gpt_instagram_style) + " " + productDescription)
        return builder.toString()
    }

    override fun createQuestion(): String {
        //对于页面展示的问题框的拼装，上面作为发送给AI真正的问题
        return mBinding.viewRedBookEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_INSTAGRAM
    }
}

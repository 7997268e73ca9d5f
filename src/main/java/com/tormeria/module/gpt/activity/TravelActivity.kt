/*
 * Builds the travel-planning screen: a destination field with a counter and a clear button, plus
 * days and budget fields whose prefix labels are hidden. initViews runs the base setup and
 * configures all three fields, then passes the two optional fields to inputChangeWatch.
 * createRealQuestion joins a fixed prefix, the destination, and the days and budget when they are
 * not empty, each placed into its own format string. createQuestion returns only the destination,
 * and classify reports CLASSIFY_TRAVEL.
 */
package com.tormeria.module.gpt.activity

import android.text.TextUtils
import android.view.View
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.databinding.ActivityTravelBinding
import com.tormeria.module.gpt.view.TextWatchNum

/**
 * 旅行规划
 */
class TravelActivity :
    CreateBaseActivity<BaseViewModel, ActivityTravelBinding>() {

    override fun initViews() {
        super.initViews()
        initEdit()
        initOption()
        inputChangeWatch(mBinding.viewTravelDays.etContent)
        inputChangeWatch(mBinding.viewTravelBudget.etContent)
    }

    private fun initEdit() {
        mBinding.viewTravelEdit.tvTitle.setText(getString(R.string.chat_gpt_travel_destination))
        mBinding.viewTravelEdit.etGptContent.hint = getString(R.string.chat_gpt_travel_for_overseas)
        mBinding.viewTravelEdit.etGptContent
            .addTextChangedListener(
                TextWatchNum(
                    mBinding.viewTravelEdit.tvGptContentNum,
                    mBinding.viewTravelEdit.etGptContent,
                    object : BaseCallback<Boolean>() {
                        // Calls refreshBtn(0) only while WeikeChatGpt reports that it is not
                        // working.
                        override fun callback(code: Int, t: Boolean) {
                            if (!WeikeChatGpt.isWorking()) {
                                refreshBtn(0)
                            }
                        }
                    })
            )
        mBinding.viewTravelEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewTravelEdit.etGptContent)
        }
        mBinding.viewTravelEdit.tvTips.setText(getString(R.string.chat_gpt_travel_overseas))
    }

    private fun initOption() {
        // The prefix labels are hidden on both rows, so only the hints set below describe what to
        // type.
        mBinding.viewTravelDays.tvPre.visibility = View.GONE
        mBinding.viewTravelBudget.tvPre.visibility = View.GONE
        mBinding.viewTravelDays.etContent.hint = getString(R.string.chat_gpt_travel_input_days)
        mBinding.viewTravelBudget.etContent.hint = getString(R.string.chat_gpt_travel_input_money)
        mBinding.viewTravelDays.tvClear.setOnClickListener {
            clearInput(mBinding.viewTravelDays.etContent)
        }
        mBinding.viewTravelBudget.tvClear.setOnClickListener {
            clearInput(mBinding.viewTravelBudget.etContent)
        }
    }

    override fun createRealQuestion(): String {
        val editText = mBinding.viewTravelEdit.etGptContent.text.toString()
        // The destination is required: if it is empty, a toast is shown and an empty string is
        // returned instead of a prompt. Days and budget may stay empty.
        if (TextUtils.isEmpty(editText)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_travel_theme_content))
            return ""
        }
        val days = mBinding.viewTravelDays.etContent.text.toString()
        val budget = mBinding.viewTravelBudget.etContent.text.toString()
        val sb = StringBuffer()
        sb.append(getString(R.string.chat_gpt_travel) + " " + editText)
        // Each optional value is inserted into its string resource with String.format and appended
        // after a space. Example: destination "Kyoto", days "3" and an empty budget give the
        // chat_gpt_travel text, " Kyoto", then " " plus chat_gpt_travel_days formatted with "3",
        // and no budget part.
        if (!TextUtils.isEmpty(days)) {
            sb.append(" " + String.format(getString(R.string.chat_gpt_travel_days),days))
        }
        if (!TextUtils.isEmpty(budget)) {
            sb.append(" " + String.format(getString(R.string.chat_gpt_travel_money),budget))
        }
        return sb.toString()
    }

    override fun createQuestion(): String {
        return mBinding.viewTravelEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_TRAVEL
    }

}

/*
 * Builds the daily/weekly report screen: a description field with a counter and a clear button, an
 * optional word-count field with a visible prefix label, and a row of report-type tags where at
 * most one can be selected. initViews runs the base setup and configures the fields and tags, then
 * passes the word-count field to inputChangeWatch. The tag list is shared by the adapter that
 * draws the tags, the click listener that changes the selection, and createRealQuestion.
 * createRealQuestion checks the inputs, then joins a prefix, the description, the chosen type and
 * the word count. classify reports CLASSIFY_REPORTS.
 */
package com.tormeria.module.gpt.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.databinding.ActivityWeeklyBinding
import com.tormeria.module.gpt.entity.TagItemBean
import com.tormeria.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 日报周报生成
 */
class WeeklyActivity :
    CreateBaseActivity<BaseViewModel, ActivityWeeklyBinding>() {


    /**
     * The tags are built lazily because getString needs the activity's resources, which are not
     * ready while fields are initialized. Each tag's isSelect flag holds the selection.
     */
    private val tagList: List<TagItemBean> by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_weekly_daily)),
            TagItemBean(getString(R.string.chat_gpt_weekly))
        )
    }

    override fun initViews() {
        super.initViews()
        initEdit()
        initOption()
        inputChangeWatch(mBinding.viewWeeklyInput.etContent)
    }

    private fun initEdit() {
        mBinding.viewWeeklyEdit.tvTitle.setText(getString(R.string.chat_gpt_weekly_description))
        mBinding.viewWeeklyEdit.etGptContent.hint = getString(R.string.chat_gpt_weekly_for_example)
        mBinding.viewWeeklyEdit.tvTips.setText(getString(R.string.chat_gpt_weekly_for_example_title))
        mBinding.viewWeeklyEdit.etGptContent
            .addTextChangedListener(
                TextWatchNum(
                    mBinding.viewWeeklyEdit.tvGptContentNum,
                    mBinding.viewWeeklyEdit.etGptContent,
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
        mBinding.viewWeeklyEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewWeeklyEdit.etGptContent)
        }
        mBinding.viewWeeklyInput.tvClear.setOnClickListener {
            clearInput(mBinding.viewWeeklyInput.etContent)
        }
        // The prefix label is shown on this row, and the same string resource is appended before
        // the number in createRealQuestion.
        mBinding.viewWeeklyInput.tvPre.visibility = View.VISIBLE
        mBinding.viewWeeklyInput.tvPre.setText(getString(R.string.chat_gpt_weekly_words_numbers))
        mBinding.viewWeeklyInput.etContent
            .hint = getString(R.string.chat_gpt_weekly_input_words_numbers)
    }

    private fun initOption() {
        mBinding.viewWeeklyFlow.tvFlowTitle.setText(getString(R.string.chat_gpt_weekly_type))
        val tagAdapter: TagAdapter<TagItemBean> =
            object : TagAdapter<TagItemBean>(tagList) {
                override fun getView(
                    flowLayout: FlowLayout,
                    position: Int,
                    t: TagItemBean
                ): View {
                    // The view is inflated with the flow layout as its parent but not attached
                    // (false), so the flow layout adds it itself.
                    val tv = LayoutInflater.from(context)
                        .inflate(
                            com.tormeria.module.gpt.R.layout.view_tv,
                            mBinding.viewWeeklyFlow.tagFlow as ViewGroup,
                            false
                        ) as TextView
                    tv.text = t.text
                    tv.setBackgroundResource(
                        if (t.isSelect) com.tormeria.module.gpt.R.drawable.wk_gpt_checked_bg
                        else com.tormeria.module.gpt.R.drawable.wk_gpt_normal_bg
                    )
                    return tv
                }
            }
        mBinding.viewWeeklyFlow.tagFlow.adapter = tagAdapter
        // Keeps at most one tag selected. Tapping the selected tag clears it, and tapping another
        // tag clears all of them and then selects that one. notifyDataChanged then redraws the
        // tags so getView shows the new backgrounds.
        mBinding.viewWeeklyFlow.tagFlow.setOnTagClickListener { view, position, parent -> //刷新数据用
            if (tagList[position].isSelect) tagList[position].isSelect = false
            else {
                for (bean in tagList) {
                    bean.isSelect = false
                }
                tagList[position].isSelect = true
            }
            tagAdapter.notifyDataChanged()
            true
        }

    }

    override fun createQuestion(): String {
        return mBinding.viewWeeklyEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_REPORTS
    }

    override fun createRealQuestion(): String {
        // No prompt is built while WeikeChatGpt reports it is working: a toast is shown and an
        // empty string is returned.
        if (WeikeChatGpt.isWorking()) {
            ToastUtils.showToast(getString(R.string.chat_gpt_weekly_content_generation))
            return ""
        }
        val editText = mBinding.viewWeeklyEdit.etGptContent.text.toString()
        if (TextUtils.isEmpty(editText)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_weekly_input_description))
            return ""
        }
        val words = mBinding.viewWeeklyInput.etContent.text.toString()
        // The word count is optional, but if given it must lie between 50 and 1000 inclusive. For
        // example, "50" and "1000" pass, while "49" or "1001" show a toast and return an empty
        // string.
        if (!TextUtils.isEmpty(words)) {
            if (words.toInt() < 50 || words.toInt() > 1000) {
                ToastUtils.showToast(getString(R.string.chat_gpt_weekly_max_1000))
                return ""
            }
        }
        // Returns the first selected tag or null. The click handler keeps at most one tag
        // selected.
        val select = tagList.find { it.isSelect }
        val sb = StringBuffer()
        sb.append(getString(R.string.chat_gpt_weekly_daily_week) + " " + editText)
        select?.let {
            sb.append(" " + it.text)
        }
        // Example: description "sales", the first tag selected and words "200" give the
        // chat_gpt_weekly_daily_week text, " sales", a space plus the first tag's text, then a
        // space, the chat_gpt_weekly_words_numbers text and "200" with no space between the label
        // and the number.
        if (!TextUtils.isEmpty(words)) {
            sb.append(" " + getString(R.string.chat_gpt_weekly_words_numbers) + words)
        }
        return sb.toString()
    }
}

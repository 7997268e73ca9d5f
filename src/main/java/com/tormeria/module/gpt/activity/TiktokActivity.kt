/*
 * Builds the prompt for a short-video script request from a required topic plus an optional
 * copywriting-style chip and an optional duration chip. initViews sets up the text box with its
 * counter and both chip rows. Each row stores its choice in the isSelect flags of its TagItemBean
 * list: the adapter reads them when drawing and createRealQuestion reads them when composing.
 * createQuestion returns only the typed topic, createRealQuestion adds a fixed heading and the
 * chosen chips, and classify returns CLASSIFY_TIKTOK_SCRIPT.
 */
package com.tormeria.module.gpt.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.databinding.ActivityTiktokBinding
import com.tormeria.module.gpt.entity.TagItemBean
import com.tormeria.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class TiktokActivity : CreateBaseActivity<BaseViewModel, ActivityTiktokBinding>() {
    /**
     * Six style chips with labels from resources. Lazy postpones getString until initOption first
     * reads the list.
     */
    private val tagStyleList: List<TagItemBean> by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_short_video_emotional)),
            TagItemBean(getString(R.string.chat_gpt_short_video_funny)),
            TagItemBean(getString(R.string.chat_gpt_short_video_skill_sharing)),
            TagItemBean(getString(R.string.chat_gpt_short_video_interview)),
            TagItemBean(getString(R.string.chat_gpt_short_video_record)),
            TagItemBean(getString(R.string.chat_gpt_short_video_sitcom)),
        )
    }
    /**
     * Duration labels are literal strings rather than resources, so the same text, e.g. "90s", is
     * shown and appended to the prompt in every locale.
     */
    private val tagTimeList: List<TagItemBean> by lazy {
        listOf(
            TagItemBean("30s"),
            TagItemBean("90s"),
            TagItemBean("270s"),
        )
    }

    override fun initViews() {
        super.initViews()
        initEdit()
        initOption()
    }

    private fun initEdit() {
        mBinding.viewVideoEdit.run {
            tvTitle.text = getString(R.string.chat_gpt_short_video_script)
            etGptContent.hint = getString(R.string.chat_gpt_short_video_for_example)
            etGptContent.addTextChangedListener(
                TextWatchNum(tvGptContentNum, etGptContent, object : BaseCallback<Boolean>() {
                    // refreshBtn(0) runs only while WeikeChatGpt.isWorking() is false, so edits
                    // made during a running request leave the button alone on this path.
                    override fun callback(code: Int, t: Boolean) {
                        if (!WeikeChatGpt.isWorking()) {
                            refreshBtn(0)
                        }
                    }
                })
            )
            tvClear.setOnClickListener {
                etGptContent.clearInput()
            }
        }
        mBinding.viewVideoEdit.tvTips.text =
            getString(R.string.chat_gpt_short_video_for_example_title)
    }

    private fun initOption() {
        mBinding.viewVideoStyle.run {
            tvFlowTitle.text = getString(R.string.chat_gpt_short_video_copywriting_style)
            val styleAdapter = object : TagAdapter<TagItemBean>(tagStyleList) {

                // Each call inflates a new TextView with tagFlow as parent but unattached, sets
                // the label and picks the checked or normal background from isSelect. The return
                // inside run exits getView with that view.
                override fun getView(parent: FlowLayout?, position: Int, t: TagItemBean): View {
                    (LayoutInflater.from(context).inflate(
                        com.tormeria.module.gpt.R.layout.view_tv, this@TiktokActivity.mBinding.viewVideoStyle.tagFlow,
                        false
                    ) as TextView).run {
                        text = t.text
                        setBackgroundResource(
                            if (t.isSelect) com.tormeria.module.gpt.R.drawable.wk_gpt_checked_bg else com.tormeria.module.gpt.R.drawable.wk_gpt_normal_bg
                        )
                        return this
                    }
                }
            }
            tagFlow.adapter = styleAdapter
            // Tapping a selected tag deselects it; otherwise it becomes the only selected one
            tagFlow.setOnTagClickListener { view, position, parent ->
                if (tagStyleList[position].isSelect) {
                    tagStyleList[position].isSelect = false
                } else {
                    tagStyleList.forEach {
                        it.isSelect = false
                    }
                    tagStyleList[position].isSelect = true
                }
                // Redrawing after every tap is what moves the checked background. Without it, the
                // flags would change while the chips kept their old look.
                styleAdapter.notifyDataChanged()
                true
            }
        }
        mBinding.viewVideoTime.run {
            tvFlowTitle.text = getString(R.string.chat_gpt_short_video_duration)
            val timeAdapter = object : TagAdapter<TagItemBean>(tagTimeList) {

                override fun getView(parent: FlowLayout?, position: Int, t: TagItemBean): View {
                    (LayoutInflater.from(context).inflate(
                        com.tormeria.module.gpt.R.layout.view_tv, this@TiktokActivity.mBinding.viewVideoTime.tagFlow,
                        false
                    ) as TextView).run {
                        text = t.text
                        setBackgroundResource(
                            if (t.isSelect) com.tormeria.module.gpt.R.drawable.wk_gpt_checked_bg else com.tormeria.module.gpt.R.drawable.wk_gpt_normal_bg
                        )
                        return this
                    }
                }
            }
            tagFlow.adapter = timeAdapter
            // Duration uses the same toggle, so tagTimeList ends each tap with zero or one
            // selected item. For example, tapping "30s" then "270s" leaves only "270s" selected.
            tagFlow.setOnTagClickListener { view, position, parent ->
                if (tagTimeList[position].isSelect) {
                    tagTimeList[position].isSelect = false
                } else {
                    tagTimeList.forEach {
                        it.isSelect = false
                    }
                    tagTimeList[position].isSelect = true
                }
                timeAdapter.notifyDataChanged()
                true
            }
        }
    }

    override fun createRealQuestion(): String {
        val inputWord = mBinding.viewVideoEdit.etGptContent.text.toString()
        // A blank topic shows a toast and returns an empty string, skipping the chips entirely.
        if (TextUtils.isEmpty(inputWord)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_short_video_input_theme_content))
            return ""
        }

        // find picks the single flagged chip in each list, or null when none is chosen.
        val selectTagStyle = tagStyleList.find { it.isSelect }
        val selectTagTime = tagTimeList.find { it.isSelect }
        val question = StringBuffer()
        // Example: topic "coffee shop" with the funny style and "90s" chosen yields the heading +
        // " coffee shop" + " " + funny label + " 90s". With no chips, only the heading and the
        // topic remain.
        question.append(getString(R.string.chat_gpt_tiktok_script) + " " + inputWord)
        selectTagStyle?.let { question.append(" " + it.text) }
        selectTagTime?.let { question.append(" " + it.text) }

        return question.toString()
    }

    /**
     * Only the raw topic text, with none of the heading or chips that createRealQuestion adds.
     */
    override fun createQuestion(): String {
        return mBinding.viewVideoEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_TIKTOK_SCRIPT
    }
}

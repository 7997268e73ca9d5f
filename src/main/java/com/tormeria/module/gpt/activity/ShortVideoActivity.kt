/*
 * Builds a short-video script request from a topic field plus two single-choice tag rows, one for
 * style and one for duration. initViews fills in the edit panel and then initOption binds each tag
 * list to a flow-layout adapter. Selection state is kept on the shared TagItemBean objects. The
 * click listeners change that state, and createRealQuestion later reads it to add the chosen style
 * and duration to the prompt. createQuestion returns only the typed topic, and classify reports
 * the video-script category.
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
import com.tormeria.module.gpt.databinding.ActivityShortVideoBinding
import com.tormeria.module.gpt.entity.TagItemBean
import com.tormeria.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ShortVideoActivity : CreateBaseActivity<BaseViewModel, ActivityShortVideoBinding>() {
    /**
     * Because the list is lazy, getString waits until first access, after the activity has its
     * context. One list instance is reused, so each item's isSelect flag survives adapter
     * refreshes and can be read when the question is built.
     */
    private val tagStyleList by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_short_video_emotional)),
            TagItemBean(getString(R.string.chat_gpt_short_video_funny)),
            TagItemBean(getString(R.string.chat_gpt_short_video_skill_sharing)),
            TagItemBean(getString(R.string.chat_gpt_short_video_interview)),
            TagItemBean(getString(R.string.chat_gpt_short_video_record)),
            TagItemBean(getString(R.string.chat_gpt_short_video_sitcom))
        )
    }
    /**
     * The labels are literal text with no string resource, and that same text is what gets
     * appended to the prompt.
     */
    private val tagTimeList by lazy {
        listOf(
            TagItemBean("30s"),
            TagItemBean("90s"),
            TagItemBean("270s")
        )
    }

    override fun initViews() {
        super.initViews()
        initEdit()
        initOption()
    }

    private fun initEdit() {
        mBinding.viewVideoEdit.tvTitle.text =
            getString(R.string.chat_gpt_short_video_script)
        mBinding.viewVideoEdit.etGptContent.hint =
            getString(R.string.chat_gpt_short_video_for_example)
        mBinding.viewVideoEdit.etGptContent.addTextChangedListener(
            TextWatchNum(
                mBinding.viewVideoEdit.tvGptContentNum,
                mBinding.viewVideoEdit.etGptContent,
                object : BaseCallback<Boolean>() {
                    override fun callback(code: Int, t: Boolean) {
                        // The button is refreshed with state 0 only while WeikeChatGpt is idle, so
                        // typing during a running request leaves it untouched.
                        if (!WeikeChatGpt.isWorking()) {
                            //当前没有操作
                            refreshBtn(0)
                        }
                    }
                }
            )
        )
        mBinding.viewVideoEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewVideoEdit.etGptContent)
        }
        mBinding.viewVideoEdit.tvTips.text =
            getString(R.string.chat_gpt_short_video_for_example_title)
    }

    /**
     * Both tag rows follow the same pattern: inflate a TextView per item, pick its background from
     * isSelect, and toggle the selection on click.
     */
    private fun initOption() {
        mBinding.viewVideoStyle.tvFlowTitle.text =
            getString(R.string.chat_gpt_short_video_copywriting_style)
        val tagStyleAdapter = object : TagAdapter<TagItemBean>(tagStyleList) {
            override fun getView(parent: FlowLayout?, position: Int, item: TagItemBean): View {
                // attachToRoot is false, so the view takes layout params from the flow layout
                // without being added there; the adapter returns it for the flow layout to place.
                val tagView = LayoutInflater.from(context).inflate(
                    com.tormeria.module.gpt.R.layout.view_tv,
                    mBinding.viewVideoStyle.tagFlow,
                    false
                ) as TextView
                tagView.text = item.text
                tagView.setBackgroundResource(
                    if (item.isSelect) com.tormeria.module.gpt.R.drawable.wk_gpt_checked_bg else com.tormeria.module.gpt.R.drawable.wk_gpt_normal_bg
                )
                return tagView
            }
        }
        mBinding.viewVideoStyle.tagFlow.adapter = tagStyleAdapter
        // Each click leaves at most one item selected. Tapping the selected tag clears it, so no
        // style is chosen. Tapping another tag clears all of them and then selects that one. For
        // example, with index 1 selected, tapping index 3 deselects 1 and selects 3.
        mBinding.viewVideoStyle.tagFlow.setOnTagClickListener { view, position, parent ->
            //选中的状态在该实例化类中保存着，那么我们在OnTagClick()中更改它的选中状态
            if (tagStyleList[position].isSelect) {
                tagStyleList[position].isSelect = false
            } else {
                tagStyleList.forEach {
                    it.isSelect = false
                }
                tagStyleList[position].isSelect = true
            }
            //刷新数据
            tagStyleAdapter.notifyDataChanged()
            // Returning true reports the tag click as handled.
            return@setOnTagClickListener true
        }
        mBinding.viewVideoTime.tvFlowTitle.text = getString(R.string.chat_gpt_short_video_duration)
        val tagTimeAdapter = object : TagAdapter<TagItemBean>(tagTimeList) {
            override fun getView(parent: FlowLayout?, position: Int, item: TagItemBean): View {
                val tagView = LayoutInflater.from(context).inflate(
                    com.tormeria.module.gpt.R.layout.view_tv,
                    mBinding.viewVideoTime.tagFlow,
                    false
                ) as TextView
                tagView.text = item.text
                tagView.setBackgroundResource(
                    if (item.isSelect) com.tormeria.module.gpt.R.drawable.wk_gpt_checked_bg else com.tormeria.module.gpt.R.drawable.wk_gpt_normal_bg
                )
                return tagView
            }
        }
        mBinding.viewVideoTime.tagFlow.adapter = tagTimeAdapter
        // Same single-choice toggle as the style row. Tapping the chosen duration again leaves no
        // duration selected.
        mBinding.viewVideoTime.tagFlow.setOnTagClickListener { view, position, parent ->
            //选中的状态在该实例化类中保存着，那么我们在OnTagClick()中更改它的选中状态
            if (tagTimeList[position].isSelect) {
                tagTimeList[position].isSelect = false
            } else {
                tagTimeList.forEach {
                    it.isSelect = false
                }
                tagTimeList[position].isSelect = true
            }
            //刷新数据
            tagTimeAdapter.notifyDataChanged()
            return@setOnTagClickListener true
        }
    }

    override fun createRealQuestion(): String {
        val productDescription: String =
            mBinding.viewVideoEdit.etGptContent.text.toString()
        // Only an empty string stops the request here. Topics made only of spaces still pass. On
        // empty input a toast is shown and "" is returned in place of a question.
        if (TextUtils.isEmpty(productDescription)) {
            ToastUtils.showToast(
                getString(R.string.chat_gpt_short_video_input_theme_content)
            )
            return ""
        }
        // firstOrNull is enough because the click handlers keep at most one item selected per row.
        // It returns null when nothing is chosen, and that option is then left out.
        val selectStyle = tagStyleList.firstOrNull { it.isSelect }
        val selectTime = tagTimeList.firstOrNull { it.isSelect }

        val builder: StringBuffer = StringBuffer()
        // For the topic "coffee shop", with the second style and "90s" selected, the result is the
        // script title, " coffee shop", a space and the second style's text, then " 90s". With
        // neither tag chosen, only the title and the topic remain.
        builder.append(getString(R.string.chat_gpt_short_video_script) + " " + productDescription)
        if (selectStyle != null) {
            builder.append(" " + selectStyle.text)
        }
        if (selectTime != null) {
            builder.append(" " + selectTime.text)
        }
        return builder.toString()
    }

    override fun createQuestion(): String {
        //对于页面展示的问题框的拼装，上面作为发送给AI真正的问题
        return mBinding.viewVideoEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_VIDEO_SCRIPT
    }
}

/*
 * Builds the title-generation screen: a theme field with a character counter and a clear button,
 * plus a row of style tags where at most one can be selected. initViews runs the base setup first
 * and then configures both parts. The tag list is shared by three pieces of code: the adapter that
 * draws the tags, the click listener that changes the selection, and createRealQuestion, which
 * reads it. createRealQuestion builds the prompt from a fixed prefix, the typed theme and the
 * selected tag's text. createQuestion returns only the typed text, and classify reports
 * CLASSIFY_TITLE.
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
import com.tormeria.module.gpt.databinding.ActivityTitleBinding
import com.tormeria.module.gpt.entity.TagItemBean
import com.tormeria.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 标题生成
 */
class TitleActivity :
    CreateBaseActivity<BaseViewModel, ActivityTitleBinding>() {

    /**
     * The two tags are built lazily because getString needs the activity's resources, which are
     * not ready while fields are initialized. Each TagItemBean's isSelect flag is the only record
     * of the selection.
     */
    private val tagList: List<TagItemBean> by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_title_hot)),
            TagItemBean(getString(R.string.chat_gpt_title_currency))
        )
    }

    override fun initViews() {
        super.initViews()
        initEdit()
        initOption()
    }

    private fun initEdit() {
        mBinding.viewTitleEdit.tvTitle.setText(getString(R.string.chat_gpt_title_description))
        mBinding.viewTitleEdit.etGptContent.hint = getString(R.string.chat_gpt_title_for_overseas)
        mBinding.viewTitleEdit.etGptContent
            .addTextChangedListener(
                TextWatchNum(
                    mBinding.viewTitleEdit.tvGptContentNum,
                    mBinding.viewTitleEdit.etGptContent,
                    object : BaseCallback<Boolean>() {
                        // This callback is passed to TextWatchNum together with the counter view
                        // and the field. It calls refreshBtn(0) only while WeikeChatGpt reports
                        // that it is not working.
                        override fun callback(code: Int, t: Boolean) {
                            if (!WeikeChatGpt.isWorking()) {
                                refreshBtn(0)
                            }
                        }
                    })
            )
        mBinding.viewTitleEdit.tvClear.setOnClickListener {
            clearInput(mBinding.viewTitleEdit.etGptContent)
        }
        mBinding.viewTitleEdit.tvTips
            .setText(getString(R.string.chat_gpt_title_for_example_overseas))
    }

    private fun initOption() {
        mBinding.viewTitleFlow.tvFlowTitle.setText(getString(R.string.chat_gpt_title_style))
        val tagAdapter: TagAdapter<TagItemBean> =
            object : TagAdapter<TagItemBean>(tagList) {
                override fun getView(
                    flowLayout: FlowLayout,
                    position: Int,
                    t: TagItemBean
                ): View {
                    // The flow layout is passed as the parent so the view gets the right layout
                    // params, but it is not attached (false), so adding the view is left to the
                    // flow layout.
                    val tv = LayoutInflater.from(context)
                        .inflate(
                            com.tormeria.module.gpt.R.layout.view_tv,
                            mBinding.viewTitleFlow.tagFlow as ViewGroup,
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
        mBinding.viewTitleFlow.tagFlow.adapter = tagAdapter
        // Keeps at most one tag selected. Tapping a selected tag clears it, and tapping another
        // tag clears all of them and then selects that one. Example: tag 0 is selected and tag 1
        // is tapped, so 0 becomes false and 1 true; tapping 1 again leaves none selected.
        mBinding.viewTitleFlow.tagFlow.setOnTagClickListener { view, position, parent -> //刷新数据用
            if (tagList[position].isSelect) tagList[position].isSelect = false
            else {
                for (bean in tagList) {
                    bean.isSelect = false
                }
                tagList[position].isSelect = true
            }
            // getView reads isSelect, so the tags must be redrawn here to show the new
            // backgrounds. The lambda then returns true.
            tagAdapter.notifyDataChanged()
            true
        }

    }

    override fun createRealQuestion(): String {
        val titleEdit = mBinding.viewTitleEdit.etGptContent.text.toString()
        // The theme is required: if it is empty, a toast is shown and an empty string is returned
        // instead of a prompt.
        if (TextUtils.isEmpty(titleEdit)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_title_input_theme_style))
            return ""
        }
        // find returns the selected tag or null. Example: theme "coffee" with the second tag
        // selected gives the chat_gpt_title_home text, a space, "coffee", a space, then the
        // chat_gpt_title_currency text.
        val select = tagList.find { it.isSelect }
        val sb = StringBuffer()
        sb.append(getString(R.string.chat_gpt_title_home) + " " + titleEdit)
        select?.let {
            sb.append(" " + it.text)
        }
        return sb.toString()
    }

    override fun createQuestion(): String {
        return mBinding.viewTitleEdit.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_TITLE
    }

}

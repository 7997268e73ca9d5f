/*
 * Builds the prompt for a sport-plan request from a required goal text, an optional target chip,
 * an optional sport chip and an optional day count. initViews wires the title bar, the text box
 * with its character counter and both chip rows. Each row stores its choice in the isSelect flags
 * of its TagItemBean list: the adapter reads them when drawing and createRealQuestion reads them
 * when composing. createQuestion returns only the typed text, and classify returns CLASSIFY_SPORT.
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
import com.tormeria.module.gpt.databinding.ActivitySportPlanBinding
import com.tormeria.module.gpt.entity.TagItemBean
import com.tormeria.module.gpt.view.TextWatchNum
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SportPlanActivity : CreateBaseActivity<BaseViewModel, ActivitySportPlanBinding>() {
    /**
     * Four goal chips. Lazy defers the getString calls until the list is first read, which
     * initOption triggers, instead of running them while the activity is being constructed.
     */
    private val tagList: List<TagItemBean> by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_sport_plan_reducing_fat)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_build_muscles)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_shaping)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_improve_physical_fitness)),
        )
    }
    /**
     * Six sport chips, built the same lazy way. Their isSelect flags last for the life of the
     * activity and are the only record of the user's choice.
     */
    private val sportList: List<TagItemBean> by lazy {
        listOf(
            TagItemBean(getString(R.string.chat_gpt_sport_plan_walk)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_run)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_yoga)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_fitness)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_rope_skipping)),
            TagItemBean(getString(R.string.chat_gpt_sport_plan_ride)),
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        initEdit()
        initOption()
        mBinding.etDays.inputChangeWatch()
        mBinding.etDaysClear.setOnClickListener {
            mBinding.etDays.clearInput()
        }
    }

    private fun initEdit() {
        mBinding.viewSportType.run {
            tvTitle.text = getString(R.string.gpt_create_sport_plan)
            etGptContent.hint = getString(R.string.chat_gpt_sport_plan_for_example)
            etGptContent.addTextChangedListener(
                TextWatchNum(tvGptContentNum, etGptContent, object : BaseCallback<Boolean>() {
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
        mBinding.viewSportType.tvTips.text =
            getString(R.string.chat_gpt_sport_plan_for_example_title)
    }

    private fun initOption() {
        mBinding.viewFlowTarget.run {
            tvFlowTitle.text = getString(R.string.chat_gpt_sport_plan_title_style)
            val targetAdapter = object : TagAdapter<TagItemBean>(tagList) {

                // Inflates a fresh TextView for each chip. It passes tagFlow as parent with
                // attachToRoot false, so layout params come from the flow layout but the view is
                // not added here. The return inside run exits getView with that view.
                override fun getView(parent: FlowLayout?, position: Int, t: TagItemBean): View {
                    (LayoutInflater.from(context).inflate(
                        com.tormeria.module.gpt.R.layout.view_tv, mBinding.viewFlowTarget.tagFlow, false
                    ) as TextView).run {
                        text = t.text
                        setBackgroundResource(
                            if (t.isSelect) com.tormeria.module.gpt.R.drawable.wk_gpt_checked_bg else com.tormeria.module.gpt.R.drawable.wk_gpt_normal_bg
                        )
                        return this
                    }
                }
            }
            tagFlow.adapter = targetAdapter
            // Tapping a selected tag deselects it; otherwise it becomes the only selected one
            tagFlow.setOnTagClickListener { view, position, parent ->
                if (tagList[position].isSelect) {
                    tagList[position].isSelect = false
                } else {
                    tagList.forEach {
                        it.isSelect = false
                    }
                    tagList[position].isSelect = true
                }
                // notifyDataChanged redraws every chip through getView so the backgrounds follow
                // the new flags. Returning true reports the click as consumed.
                targetAdapter.notifyDataChanged()
                true
            }
        }
        mBinding.viewFlowSport.run {
            tvFlowTitle.text = getString(R.string.chat_gpt_sport_plan_motion_type)
            val sportAdapter = object : TagAdapter<TagItemBean>(sportList) {

                override fun getView(parent: FlowLayout?, position: Int, t: TagItemBean): View {
                    (LayoutInflater.from(context).inflate(
                        com.tormeria.module.gpt.R.layout.view_tv, mBinding.viewFlowSport.tagFlow, false
                    ) as TextView).run {
                        text = t.text
                        setBackgroundResource(
                            if (t.isSelect) com.tormeria.module.gpt.R.drawable.wk_gpt_checked_bg else com.tormeria.module.gpt.R.drawable.wk_gpt_normal_bg
                        )
                        return this
                    }
                }
            }
            tagFlow.adapter = sportAdapter
            // The sport row follows the same rule as the target row, so after any tap sportList
            // has zero or one selected item. For example, tapping the second chip twice leaves
            // none selected.
            tagFlow.setOnTagClickListener { view, position, parent ->
                if (sportList[position].isSelect) {
                    sportList[position].isSelect = false
                } else {
                    sportList.forEach {
                        it.isSelect = false
                    }
                    sportList[position].isSelect = true
                }
                sportAdapter.notifyDataChanged()
                true
            }
        }
    }

    override fun createRealQuestion(): String {
        val inputWord = mBinding.viewSportType.etGptContent.text.toString()
        // An empty goal shows a toast and returns an empty string, ignoring chips and days
        // entirely.
        if (TextUtils.isEmpty(inputWord)) {
            ToastUtils.showToast(getString(R.string.chat_gpt_sport_plan_theme_content))
            return ""
        }
        val days = mBinding.etDays.text.toString()
        // find returns the single selected chip or null. This relies on the click handlers keeping
        // at most one flag set per list.
        val selectTarget = tagList.find { it.isSelect }
        val selectSport = sportList.find { it.isSelect }
        val question = StringBuffer()
        // Example: goal "lose weight", with the second target and second sport chips selected and
        // days "7", gives the heading + " lose weight" + " " + build-muscles label + " " + run
        // label + " " + chat_gpt_travel_days formatted with "7". With nothing chosen, only the
        // heading and the goal remain.
        question.append(getString(R.string.gpt_create_sport_plan) + " " + inputWord)
        selectTarget?.let { question.append(" " + it.text) }
        selectSport?.let { question.append(" " + it.text) }
        if (!TextUtils.isEmpty(days)) {
            question.append(" " + String.format(getString(R.string.chat_gpt_travel_days), days))
        }
        return question.toString()
    }

    /**
     * Returns only the raw typed text, without the heading, chips or days that createRealQuestion
     * adds.
     */
    override fun createQuestion(): String {
        return mBinding.viewSportType.etGptContent.text.toString()
    }

    override fun classify(): ChatGptClassify {
        return ChatGptClassify.CLASSIFY_SPORT
    }
}

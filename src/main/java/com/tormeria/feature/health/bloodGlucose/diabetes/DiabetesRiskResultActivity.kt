/*
 * Shows a diabetes risk analysis answer that was produced before this screen opened, and lets the
 * user move on to an AI advisor. start packs the form, file ids, answer and tracking source into
 * the intent. initViews reads them back, records an exposure event and begins a
 * DiabetesAdvisorSession that onDestroy clears again. It then wires the scroll tracking, unlock
 * overlay and ask-AI bar. refreshResultUi runs from both initViews and onResume and picks a locked
 * placeholder, the markdown answer or empty text. The scroll listener and scrollToBottomIfNeeded
 * share stickToBottom to decide whether the view follows the bottom.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.R
import com.tormeria.feature.plans.ui.detail.PlansMarkdownRenderer
import com.tormeria.feature.health.databinding.ActivityDiabetesRiskResultBinding

class DiabetesRiskResultActivity : BaseActivity<NoViewModel, ActivityDiabetesRiskResultBinding>() {

    /**
     * Null when the form extra is missing or has another type; then no advisor session starts and
     * openAdvisor returns early.
     */
    private var formData: DiabetesFormData? = null

    private val markdownRenderer by lazy { PlansMarkdownRenderer(this) }

    /**
     * Answer after DiabetesThinkingFilter.strip; the same text is rendered, seeds the session and
     * is passed to the advisor.
     */
    private var preloadedAnswer: String = ""

    /**
     * Starts true so the first render scrolls to the bottom; the scroll listener clears it once
     * the user moves away from the end.
     */
    private var stickToBottom = true

    /**
     * Defaults to 2 when the extra is absent, and is passed to every tracker call.
     */
    private var resultSource = 2

    override fun initViews() {
        super.initViews()
        resultSource = intent.getIntExtra(EXTRA_RESULT_SOURCE, 2)
        com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesRiskTracker.resultExposure(resultSource)
        com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesRiskTracker.bindPageClick(mBinding.scrollResult) {
            com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesRiskTracker.resultPageClick(
                resultSource
            )
        }
        formData = readFormData()
        preloadedAnswer = DiabetesThinkingFilter.strip(intent.getStringExtra(EXTRA_ANSWER).orEmpty())

        formData?.let { form ->
            val fileIds = intent.getStringArrayListExtra(EXTRA_FILE_IDS)
                ?: form.fileIds()
            // Prefers the intent's ids; if that list is empty, it falls back to the first id from
            // the form.
            val firstFileId = fileIds.firstOrNull() ?: form.fileIds().firstOrNull()
            DiabetesAdvisorSession.beginResultSession(
                reportAnswer = preloadedAnswer,
                userPrompt = DiabetesAiPrompt.buildUserText(form),
                primaryFileId = firstFileId
            )
        }

        // Nothing in this class shows the thinking layout again.
        mBinding.layoutThinking.visibility = View.GONE

        mBinding.scrollResult.setOnScrollChangeListener(View.OnScrollChangeListener { view, _, scrollY, _, _ ->
            val v = view as NestedScrollView
            val child = v.getChildAt(0) ?: return@OnScrollChangeListener
            // coerceAtLeast(0) keeps maxScroll at 0 when the content is shorter than the viewport.
            val maxScroll = (child.height - v.height).coerceAtLeast(0)
            // With density 3 the threshold is 144px; for a 3000px child in a 1000px view,
            // maxScroll is 2000, so following stays on when scrollY ≥ 1856.
            stickToBottom = scrollY >= maxScroll - scrollBottomThresholdPx()
        })

        mBinding.titleBar.setCallBack { finish() }

        mBinding.btnUnlockOverlay.setOnClickListener {
            showUnlockSheet()
        }

        setupAskAiModule()

        refreshResultUi()
    }

    /** 结果页底部「向 AI 提问」模块；设 false 可隐藏底部入口栏。 */
    private fun setupAskAiModule() {
        if (SHOW_ASK_AI_MODULE) {
            mBinding.layoutBottomBar.visibility = View.VISIBLE
            mBinding.btnAskAi.setOnClickListener { openAdvisor() }
            mBinding.chipGlucose.setOnClickListener {
                openAdvisor(getString(R.string.diabetes_chip_glucose))
            }
            mBinding.chipExercise.setOnClickListener {
                openAdvisor(getString(R.string.diabetes_chip_exercise))
            }
            mBinding.chipDiet.setOnClickListener {
                openAdvisor(getString(R.string.diabetes_chip_diet))
            }
        } else {
            mBinding.layoutBottomBar.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        refreshResultUi()
    }

    private fun refreshResultUi() {
        // The shown access check always returns true, so the overlay and free tag are hidden and
        // the answer branch runs.
        val unlocked = DiabetesReportAccess.isFullReportUnlocked()
        mBinding.layoutUnlockOverlay.visibility =
            if (unlocked) View.GONE else View.VISIBLE
        // 已解锁：不展示免费预览角标；未解锁：保留角标提示
        mBinding.tvFreeTag.visibility =
            if (unlocked) View.GONE else View.VISIBLE
        mBinding.progressStream.visibility = View.GONE

        when {
            // The locked branch returns early, so it never auto-scrolls.
            !unlocked -> {
                mBinding.tvResult.text = getString(R.string.diabetes_unlock_title)
                return
            }
            preloadedAnswer.isNotBlank() -> {
                markdownRenderer.render(mBinding.tvResult, preloadedAnswer)
            }
            else -> mBinding.tvResult.text = getString(R.string.diabetes_result_empty)
        }
        scrollToBottomIfNeeded()
    }

    private fun showUnlockSheet() {
        val dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.layout_diabetes_unlock_sheet, null)
        view.findViewById<View>(R.id.btn_unlock_sheet).setOnClickListener {
            dialog.dismiss()
            Navigator.start(this, "/appPage/aiVip")
        }
        dialog.setContentView(view)
        dialog.show()
    }

    private fun scrollToBottomIfNeeded() {
        if (!stickToBottom) return
        // Posting waits until the rendered text has been laid out; the scroll view clamps
        // scrolling to child.height down to its real maximum.
        mBinding.scrollResult.post {
            val child = mBinding.scrollResult.getChildAt(0) ?: return@post
            mBinding.scrollResult.scrollTo(0, child.height)
        }
    }

    private fun scrollBottomThresholdPx(): Int =
        (SCROLL_BOTTOM_THRESHOLD_DP * resources.displayMetrics.density).toInt()

    /**
     * API 33 and later use the typed overload; older versions cast with as?, so a value of the
     * wrong type yields null.
     */
    private fun readFormData(): DiabetesFormData? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_FORM, DiabetesFormData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_FORM) as? DiabetesFormData
        }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // Pairs with beginResultSession in initViews so the session does not outlive this screen.
        DiabetesAdvisorSession.clear()
        super.onDestroy()
    }

    private fun openAdvisor(prefillQuestion: String = "") {
        // The click is tracked even when the form is null and no advisor opens.
        com.tormeria.feature.health.bloodGlucose.diabetes.DiabetesRiskTracker.resultAskAiClick(
            resultSource
        )
        val form = formData ?: return
        // Passes only the intent's file ids, or an empty list, without the form fallback used for
        // the session.
        DiabetesHealthAdvisorActivity.start(
            context = this,
            form = form,
            fileIds = intent.getStringArrayListExtra(EXTRA_FILE_IDS)?.toList().orEmpty(),
            prefill = prefillQuestion,
            reportAnswer = preloadedAnswer
        )
    }

    companion object {
        /** 设为 false 可临时隐藏结果页「向 AI 提问」底部模块 */
        private const val SHOW_ASK_AI_MODULE = true
        private const val EXTRA_FORM = "form"
        private const val EXTRA_FILE_IDS = "file_ids"
        private const val EXTRA_ANSWER = "answer"
        private const val EXTRA_RESULT_SOURCE = "result_source"
        /** 距底部多少 dp 内视为「仍在跟随底部」 */
        private const val SCROLL_BOTTOM_THRESHOLD_DP = 48

        fun start(
            context: Context,
            form: DiabetesFormData,
            fileIds: List<String>,
            answer: String,
            resultSource: Int
        ) {
            context.startActivity(
                Intent(context, DiabetesRiskResultActivity::class.java).apply {
                    // The form is read back with getSerializableExtra, so it must be Serializable.
                    putExtra(EXTRA_FORM, form)
                    // Copied into an ArrayList because putStringArrayListExtra requires that type.
                    putStringArrayListExtra(EXTRA_FILE_IDS, ArrayList(fileIds))
                    putExtra(EXTRA_ANSWER, answer)
                    putExtra(EXTRA_RESULT_SOURCE, resultSource)
                }
            )
        }
    }
}

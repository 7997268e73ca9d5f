/*
 * Runs a chat screen where the user asks follow-up questions about a diabetes form and AI answers
 * stream into a vertical list of message bubbles. initData reads the form and an optional report
 * from the launching Intent and seeds DiabetesAdvisorSession. initViews then replays the session's
 * visible messages and wires up the input, scroll and keyboard handling. A send adds the user
 * bubble and opens an empty AI bubble, which fills chunk by chunk through streamingText; on
 * completion the whole text is rendered as markdown and the exchange is recorded in the session.
 * isSending allows only one request at a time, and onDestroy unregisters the keyboard listener and
 * calls cancel on the repository.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.R
import com.tormeria.feature.plans.ui.detail.PlansMarkdownRenderer
import com.tormeria.feature.health.databinding.ActivityDiabetesHealthAdvisorBinding
import com.tormeria.module.ai.port.MoeAgiStreamListener

/**
 * AI 健康顾问。
 */
class DiabetesHealthAdvisorActivity : BaseActivity<NoViewModel, ActivityDiabetesHealthAdvisorBinding>() {

    /**
     * One repository per activity instance. onDestroy calls its cancel method, so it is tied to
     * this screen's lifetime.
     */
    private val repository = DiabetesAiRepository()

    /**
     * The renderer is built on first use, which is the first AI bubble rendered, not when the
     * activity is constructed.
     */
    private val markdownRenderer by lazy { PlansMarkdownRenderer(this) }
    /**
     * Stays null when the Intent carries no usable form. In that case ensureSessionContext does
     * nothing and sendMessage returns without sending.
     */
    private var formData: DiabetesFormData? = null
    /**
     * True from a send until onComplete or onError. While set it disables the send button and
     * makes sendMessage return early.
     */
    private var isSending = false
    private var limitHit = false

    /**
     * Root bottom padding captured before any keyboard change. Each keyboard callback sets padding
     * to this base plus the keyboard height, so values never pile up: a base of 48 gives 348 with
     * a 300 px keyboard, then 48 again when it closes.
     */
    private var navBarPaddingBottom = 0
    /**
     * The bubble the current stream writes into. It is null whenever no reply is streaming.
     */
    private var streamingBubble: TextView? = null
    /**
     * Holds the raw chunks of the current reply. It is cleared at stream start, on completion and
     * on error.
     */
    private val streamingText = StringBuilder()
    /**
     * Time of the last accepted scroll on the elapsedRealtime clock. Non-forced scrolls use it for
     * throttling.
     */
    private var lastScrollMs = 0L
    // Auto-scroll only while the user stays near the bottom of the list.
    private var stickToBottom = true

    override fun initData() {
        super.initData()
        // On API 33+ the typed overload is used. Older versions use the untyped call with a safe
        // cast, so an extra of the wrong type yields null rather than an exception.
        formData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_FORM, DiabetesFormData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_FORM) as? DiabetesFormData
        }
        // This must run after formData is assigned, because it returns early when the form is
        // null.
        ensureSessionContext()
    }

    override fun initViews() {
        super.initViews()
        setupDiabetesHeader()
        setupScrollTracking()
        setupKeyboardListener()
        mBinding.titleBar.setCallBack { finish() }
        // The advisor tag is always hidden on this screen.
        mBinding.tvAdvisorTag.visibility = View.GONE

        DiabetesRiskTracker.askExposure()
        DiabetesRiskTracker.bindPageClick(mBinding.scrollMessages) {
            DiabetesRiskTracker.askPageClick()
        }

        restoreVisibleMessages()
        refreshTagAndInput()
        // The TextWatcher is only attached further down, so this setText does not trigger it and
        // the send button state has to be refreshed by hand.
        intent.getStringExtra(EXTRA_PREFILL).orEmpty().takeIf { it.isNotEmpty() }?.let {
            mBinding.etInput.setText(it)
            updateSendButton()
        }
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        mBinding.btnSend.setOnClickListener { sendMessage() }
    }

    /**
     * Seeds the session only when both a form and a non-blank report remain after
     * DiabetesThinkingFilter.strip. The file id comes from the first Intent entry; when that list
     * is missing or empty, the first of form.fileIds() is used, and the id may end up null.
     */
    private fun ensureSessionContext() {
        val form = formData ?: return
        val report = DiabetesThinkingFilter.strip(intent.getStringExtra(EXTRA_REPORT).orEmpty())
        if (report.isBlank()) return
        val fileId = intent.getStringArrayListExtra(EXTRA_FILE_IDS)?.firstOrNull()
            ?: form.fileIds().firstOrNull()
        DiabetesAdvisorSession.ensureReportContext(
            reportAnswer = report,
            userPrompt = DiabetesAiPrompt.buildUserText(form),
            primaryFileId = fileId,
        )
    }

    /**
     * When the session holds no visible messages, one fixed AI bubble is shown instead. Otherwise
     * role "user" produces a right-aligned bubble, and every other role produces a
     * markdown-rendered AI bubble.
     */
    private fun restoreVisibleMessages() {
        val messages = DiabetesAdvisorSession.visibleMessages()
        if (messages.isEmpty()) {
            appendAiMessage("\u60a8\u597d\uff01\u6211\u662fAI\u5065\u5eb7\u987e\u95ee\uff0c\u5df2\u7ed3\u5408\u60a8\u7684\u5065\u5eb7\u6570\u636e\u4e3a\u60a8\u63d0\u4f9b\u4e2a\u6027\u5316\u89e3\u7b54\u3002\u8bf7\u95ee\u6709\u4ec0\u4e48\u53ef\u4ee5\u5e2e\u60a8\uff1f")
            return
        }
        messages.forEach { (role, content) ->
            if (role == "user") {
                appendUserMessage(content)
            } else {
                appendAiMessage(content)
            }
        }
    }

    /**
     * On API 28+ the title uses a weight-600 typeface; older versions fall back to bold. The
     * layout params unhook the centered constraints and anchor the wrap-content title just after
     * back_img with zero bias, so it sits left-aligned beside the back button.
     */
    private fun setupDiabetesHeader() {
        mBinding.titleBar.tvTitle.apply {
            textSize = 17f
            setTextColor(0xFF111111.toInt())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                typeface = Typeface.create(Typeface.DEFAULT, 600, false)
            } else {
                setTypeface(typeface, Typeface.BOLD)
            }
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            lp.matchConstraintPercentWidth = -1f
            lp.startToStart = ConstraintLayout.LayoutParams.UNSET
            lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
            lp.startToEnd = com.tormeria.commonui.R.id.back_img
            lp.endToStart = ConstraintLayout.LayoutParams.UNSET
            lp.horizontalBias = 0f
            lp.marginStart = resources.getDimensionPixelSize(com.tormeria.commonui.R.dimen.dp_4)
            layoutParams = lp
        }
    }

    /**
     * Re-enables the input and restores its hint. It runs after every completed or failed reply
     * and on each resume.
     */
    private fun refreshTagAndInput() {
        limitHit = false
        mBinding.etInput.isEnabled = true
        mBinding.etInput.hint = getString(R.string.diabetes_advisor_input_hint)
        updateSendButton()
    }

    private fun updateSendButton() {
        // The text is trimmed, so whitespace-only input such as "  " counts as empty. That leaves
        // the button disabled at 0.4 alpha.
        val hasText = mBinding.etInput.text.toString().trim().isNotEmpty()
        val enabled = hasText && !isSending
        mBinding.btnSend.alpha = if (enabled) 1f else 0.4f
        mBinding.btnSend.isEnabled = enabled
    }

    private fun sendMessage() {
        val text = mBinding.etInput.text.toString().trim()
        if (text.isEmpty()) return

        if (isSending) return
        val form = formData ?: return

        // Clearing the input fires the TextWatcher, which disables the button because the text is
        // empty. isSending then keeps it disabled even if the user types again.
        appendUserMessage(text)
        mBinding.etInput.setText("")
        isSending = true
        updateSendButton()

        beginStreamingAiReply()
        repository.chatAdvisor(
            form = form,
            historyMessages = DiabetesAdvisorSession.contextForApi(),
            userMessage = text,
            listener = object : MoeAgiStreamListener {
                override fun onOpen() = Unit

                // Chunks are shown raw as plain text; filtering and markdown happen only once the
                // stream completes.
                override fun onAnswerChunk(chunk: String) {
                    appendStreamingChunk(chunk)
                }

                // The filtered text replaces the streamed plain text in the same bubble. Only
                // successful replies are written to the session.
                override fun onComplete() {
                    val finalText = DiabetesThinkingFilter.strip(streamingText.toString())
                    finishStreamingReply(finalText)
                    DiabetesAdvisorSession.appendExchange(text, finalText)
                    isSending = false
                    refreshTagAndInput()
                }

                // The partial bubble is removed and nothing is saved, so a failed reply leaves no
                // trace in the list or the history.
                override fun onError(message: String) {
                    streamingBubble?.let { mBinding.messagesContainer.removeView(it) }
                    streamingBubble = null
                    streamingText.clear()
                    isSending = false
                    ToastUtils.showToast(DiabetesAiErrorMapper.toUserMessage(this@DiabetesHealthAdvisorActivity, message))
                    refreshTagAndInput()
                }
            },
        )
    }

    private fun beginStreamingAiReply() {
        streamingText.clear()
        streamingBubble = createAiBubble()
        mBinding.messagesContainer.addView(streamingBubble)
        // The scroll is forced so the new empty bubble is visible even if the user had scrolled
        // up.
        scrollToBottomIfNeeded(force = true)
    }

    private fun appendStreamingChunk(chunk: String) {
        streamingText.append(chunk)
        streamingBubble?.text = streamingText.toString()
        // This scroll is not forced, so it is throttled and skipped when the user has scrolled
        // away from the bottom.
        scrollToBottomIfNeeded()
    }

    private fun finishStreamingReply(fullText: String) {
        streamingBubble?.let { bubble ->
            renderAiContent(bubble, fullText)
        }
        streamingBubble = null
        streamingText.clear()
        scrollToBottomIfNeeded(force = true)
    }

    private fun renderAiContent(textView: TextView, text: String) {
        markdownRenderer.render(textView, text)
    }

    private fun appendUserMessage(text: String) {
        // User bubbles wrap their content and align to the end. AI bubbles span the width minus a
        // 24dp end margin.
        val bubble = TextView(this).apply {
            this.text = text
            setTextColor(Color.WHITE)
            textSize = 13f
            setPadding(dp(13), dp(10), dp(13), dp(10))
            setBackgroundResource(R.drawable.shape_diabetes_advisor_user_bubble)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.END
                bottomMargin = dp(10)
            }
        }
        mBinding.messagesContainer.addView(bubble)
        scrollToBottomIfNeeded(force = true)
    }

    private fun appendAiMessage(text: String) {
        val bubble = createAiBubble()
        renderAiContent(bubble, text)
        mBinding.messagesContainer.addView(bubble)
        scrollToBottomIfNeeded(force = true)
    }

    private fun createAiBubble(): TextView {
        return TextView(this).apply {
            setTextColor(0xFF333333.toInt())
            textSize = 13f
            setPadding(dp(13), dp(10), dp(13), dp(10))
            setBackgroundResource(R.drawable.shape_diabetes_advisor_ai_bubble)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.START
                bottomMargin = dp(10)
                marginEnd = dp(24)
            }
        }
    }

    /**
     * Builds a card with a title, a hint and an unlock button. The button opens the same bottom
     * sheet as showUnlockSheet.
     */
    private fun appendLimitCard() {
        val card = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dp(16), dp(16), dp(16), dp(16))
            setBackgroundResource(R.drawable.shape_diabetes_card_outline)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply { bottomMargin = dp(10) }
        }
        card.addView(TextView(this).apply {
            text = getString(R.string.diabetes_advisor_limit_title)
            setTextColor(0xFF333333.toInt())
            textSize = 13f
            gravity = Gravity.CENTER
        })
        card.addView(TextView(this).apply {
            text = getString(R.string.diabetes_advisor_limit_hint)
            setTextColor(0xFF999999.toInt())
            textSize = 11f
            gravity = Gravity.CENTER
            setPadding(0, dp(8), 0, dp(12))
        })
        card.addView(TextView(this).apply {
            text = getString(R.string.diabetes_unlock_now)
            setTextColor(0xFFFFFFFF.toInt())
            gravity = Gravity.CENTER
            textSize = 13f
            setPadding(dp(16), dp(10), dp(16), dp(10))
            setBackgroundResource(R.drawable.shape_diabetes_btn_unlock)
            setOnClickListener { showUnlockSheet() }
        })
        mBinding.messagesContainer.addView(card)
        scrollToBottomIfNeeded(force = true)
    }

    private fun showLimitDialog() {
        showUnlockSheet()
    }

    private fun showUnlockSheet() {
        val sheet = BottomSheetDialog(this)
        // The sheet's button dismisses the sheet before navigating to the "/appPage/aiVip" route.
        sheet.setContentView(layoutInflater.inflate(R.layout.layout_diabetes_unlock_sheet, null).also { root ->
            root.findViewById<View>(R.id.btn_unlock_sheet).setOnClickListener {
                sheet.dismiss()
                Navigator.start(this, "/appPage/aiVip")
            }
        })
        sheet.show()
    }

    private fun setupKeyboardListener() {
        navBarPaddingBottom = mBinding.root.paddingBottom
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            mBinding.root.setPadding(
                mBinding.root.paddingLeft,
                mBinding.root.paddingTop,
                mBinding.root.paddingRight,
                navBarPaddingBottom + height,
            )
            scrollToBottomIfNeeded(force = true)
        }
    }

    private fun setupScrollTracking() {
        mBinding.scrollMessages.setOnScrollChangeListener { view, _, scrollY, _, _ ->
            val scrollView = view as ScrollView
            val child = scrollView.getChildAt(0) ?: return@setOnScrollChangeListener
            // The furthest scroll position is child height minus viewport, floored at 0. With a
            // 2000 px child, an 800 px view and density 3 (threshold 144 px), any scrollY of 1056
            // or more counts as near the bottom.
            stickToBottom = scrollY >= (child.height - scrollView.height).coerceAtLeast(0) - scrollBottomThresholdPx()
        }
    }

    /**
     * Non-forced calls are dropped when the user is away from the bottom or when the last scroll
     * was under 150 ms ago. Forced calls skip both checks but still reset the timer.
     */
    private fun scrollToBottomIfNeeded(force: Boolean = false) {
        if (!force && !stickToBottom) return
        val now = SystemClock.elapsedRealtime()
        if (!force && now - lastScrollMs < SCROLL_THROTTLE_MS) return
        lastScrollMs = now
        // The scroll is posted so it runs after layout has measured newly added content.
        // ScrollView clamps the target to its maximum offset.
        mBinding.scrollMessages.post {
            val scrollMessages = mBinding.scrollMessages
            val child = scrollMessages.getChildAt(0) ?: return@post
            scrollMessages.scrollTo(0, child.height)
        }
    }

    private fun scrollBottomThresholdPx(): Int =
        (SCROLL_BOTTOM_THRESHOLD_DP * resources.displayMetrics.density).toInt()

    override fun onResume() {
        super.onResume()
        refreshTagAndInput()
    }

    /**
     * The keyboard listener is unregistered and the repository cancelled before super.onDestroy.
     */
    override fun onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        repository.cancel()
        super.onDestroy()
    }

    /**
     * The result is truncated toward zero: 13dp at density 2.75 gives 35 px.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()

    companion object {
        private const val EXTRA_FORM = "form"
        private const val EXTRA_FILE_IDS = "file_ids"
        private const val EXTRA_PREFILL = "prefill"
        private const val EXTRA_REPORT = "report"
        private const val ENABLE_ADVISOR_UNLOCK_LIMIT = false
        private const val SCROLL_BOTTOM_THRESHOLD_DP = 48
        private const val SCROLL_THROTTLE_MS = 150L

        // The form goes in as a Serializable extra, matching how initData reads it. The file id
        // list is copied into an ArrayList as the extra API requires. Empty prefill and report
        // defaults make the prefill and session-seeding paths skip.
        fun start(
            context: Context,
            form: DiabetesFormData,
            fileIds: List<String> = emptyList(),
            prefill: String = "",
            reportAnswer: String = "",
        ) {
            context.startActivity(Intent(context, DiabetesHealthAdvisorActivity::class.java).apply {
                putExtra(EXTRA_FORM, form)
                putStringArrayListExtra(EXTRA_FILE_IDS, ArrayList(fileIds))
                putExtra(EXTRA_PREFILL, prefill)
                putExtra(EXTRA_REPORT, reportAnswer)
            })
        }
    }
}

/*
 * Shows one plan task with its history of generated messages, and lets the user test-run, edit,
 * pause, resume or delete the task, or delete single records. initViews reads the task id from the
 * intent. The view model's LiveData observers then feed the bind methods that fill the header,
 * info rows and history list. The latest detail, summary and default prompt are cached in fields,
 * so whichever arrives later can redraw the rows with the others. Tracking events carry a template
 * id and name that come from two separate sources, and while the page is resumed the detail is
 * reloaded every DETAIL_POLL_MS.
 */
package com.tormeria.feature.plans.ui.detail

import android.app.AlertDialog
import android.graphics.drawable.Animatable
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.plans.R
import com.tormeria.feature.plans.databinding.PlansActivityDetailBinding
import com.tormeria.feature.plans.model.PlanMessage
import com.tormeria.feature.plans.model.TaskDetail
import com.tormeria.feature.plans.track.PlansTracker
import com.tormeria.feature.plans.ui.PlansAuth
import com.tormeria.feature.plans.ui.PlansCityCatalog
import com.tormeria.feature.plans.ui.PlansMessageUtils
import com.tormeria.feature.plans.ui.PlansNav
import com.tormeria.feature.plans.ui.PlansUiHelper
import com.tormeria.feature.plans.vm.PlansDetailViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 任务详情页
 */
class PlansDetailActivity : BaseActivity<PlansDetailViewModel, PlansActivityDetailBinding>() {

    /**
     * An empty value means no id was passed, and startDetailPolling, loadData and onResume then
     * skip loading.
     */
    var taskId: String = ""
    /**
     * Replaced in bindDetail; the adapter reads it through a lambda, so rows drawn later get the
     * current value.
     */
    private var taskEmoji: String = "✨"
    /**
     * Mirrors detail.status == "paused" and decides both the label of menu item 1 and whether that
     * item resumes or pauses.
     */
    private var paused: Boolean = false
    private var latestSummary: String? = null
    private var latestDetail: TaskDetail? = null
    private var latestDefaultPrompt: String = ""
    private var taskTitle: String = ""
    /** 埋点用 template_id（来自任务详情） */
    private var trackTemplateId: String = ""
    /** 埋点用模版标题（来自 templateTitleLiveData） */
    private var trackTemplateName: String = ""
    /**
     * Makes listEnter fire at most once per visible period; onPause resets it so the next resume
     * can fire it again.
     */
    private var listEnterTracked: Boolean = false
    private var pageVisible: Boolean = false

    /**
     * Either part can still be empty if its source has not arrived yet.
     */
    private fun trackContext(): Pair<String, String> =
        trackTemplateId to trackTemplateName

    /**
     * Called from onResume, bindDetail and the title observer, so whichever completes the
     * conditions last sends the event. Only the id is required, so the name can still be empty.
     * For example, onResume sets pageVisible while the id is empty, so nothing is sent. A later
     * detail with templateId "x" then sends listEnter("x", "") if the title has not come in.
     */
    private fun trackListEnterIfReady() {
        if (!pageVisible || listEnterTracked) return
        if (trackTemplateId.isEmpty()) return
        listEnterTracked = true
        PlansTracker.listEnter(trackTemplateId, trackTemplateName)
    }

    /**
     * Created lazily, and its lambdas are evaluated when rows bind, not when the adapter is built.
     */
    private val historyAdapter by lazy {
        HistoryAdapter(
            taskTitle = { mViewModel.detailLiveData.value?.title.orEmpty() },
            taskEmoji = { taskEmoji },
            onClick = { msg -> onHistoryItemClick(msg) },
            onLongClick = { msg -> confirmDeleteRecord(msg.messageId) },
        )
    }

    /**
     * Marks the message read through the view model and also in the adapter, so the row updates
     * without waiting for a reload, and only then navigates.
     */
    private fun onHistoryItemClick(msg: PlanMessage) {
        val (templateId, templateName) = trackContext()
        PlansTracker.listRecordClick(templateId, templateName)
        mViewModel.markRead(taskId, msg.messageId)
        historyAdapter.markRead(msg.messageId)
        PlansNav.openMessageDetail(
            context,
            taskId,
            msg.messageId,
            templateId,
            templateName,
        )
    }

    override fun initViews() {
        super.initViews()
        // Leaving here ends setup, so no listeners are set and polling never starts for a
        // logged-out user.
        if (!PlansAuth.ensureLoggedIn(this)) {
            finish()
            return
        }
        setStatusBarColor(true)
        PlansUiHelper.applyStatusBarHeader(this, mBinding.header)
        taskId = intent?.extras?.getString("plans_taskId").orEmpty()

        mBinding.ivBack.setOnClickListener {
            val (templateId, templateName) = trackContext()
            PlansTracker.listBackClick(templateId, templateName)
            finish()
        }
        mBinding.rvHistory.layoutManager = LinearLayoutManager(context)
        mBinding.rvHistory.adapter = historyAdapter

        mBinding.btnTest.setOnClickListener {
            // A null value counts as not testing, so the first tap works before the flag has ever
            // been posted.
            if (mViewModel.testingLiveData.value != true) {
                val (templateId, templateName) = trackContext()
                PlansTracker.listTestClick(templateId, templateName)
                mViewModel.testRun(taskId)
            }
        }
        mBinding.btnEdit.setOnClickListener {
            val (templateId, templateName) = trackContext()
            PlansTracker.listEditClick(templateId, templateName)
            PlansNav.openEdit(context, taskId)
        }
        mBinding.ivMore.setOnClickListener { showMoreMenu() }
        // Must come after taskId is read, because startDetailPolling returns at once while the id
        // is empty.
        startDetailPolling()
    }

    private fun startDetailPolling() {
        if (taskId.isEmpty()) return
        // 页面处于前台时定时刷新详情
        lifecycleScope.launch {
            // The loop is cancelled when the page drops below RESUMED and restarts on the next
            // resume. The delay comes first because onResume has just loaded the detail, so the
            // first poll runs 30 seconds later.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {
                    delay(DETAIL_POLL_MS)
                    mViewModel.load(taskId)
                }
            }
        }
    }

    /**
     * Rebuilt on every tap so the first item's label matches the current paused value.
     */
    private fun showMoreMenu() {
        val popup = PopupMenu(context, mBinding.ivMore)
        popup.menu.add(0, 1, 0, if (paused) getString(R.string.plans_resume) else getString(R.string.plans_pause))
        popup.menu.add(0, 2, 1, getString(R.string.plans_delete))
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> {
                    val (templateId, templateName) = trackContext()
                    if (paused) {
                        PlansTracker.listRecoverClick(templateId, templateName)
                        mViewModel.resume(taskId)
                    } else {
                        PlansTracker.listPauseClick(templateId, templateName)
                        mViewModel.pause(taskId)
                    }
                    true
                }
                2 -> {
                    val (templateId, templateName) = trackContext()
                    PlansTracker.listDeleteClick(templateId, templateName)
                    // The page closes only when the view model calls back, not right after the
                    // request.
                    mViewModel.delete(taskId) { finish() }
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    /**
     * After the server deletion succeeds, the row is removed locally and the count UI is updated
     * from the adapter's new size, then a reload brings the rest of the detail in sync.
     */
    private fun confirmDeleteRecord(messageId: String) {
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.plans_delete_record_confirm))
            .setPositiveButton(getString(R.string.plans_delete_record)) { _, _ ->
                mViewModel.deleteMessage(taskId, messageId) {
                    historyAdapter.remove(messageId)
                    updateRecordCountUi(historyAdapter.itemCount)
                    mViewModel.load(taskId)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.detailLiveData.observe(this) { detail ->
            latestDetail = detail
            // latestDetail is set before bindDetail, so updateRecordCountUi inside it builds the
            // schedule line from this detail, not the previous one.
            bindDetail(detail!!)
        }
        mViewModel.templateSummaryLiveData.observe(this) { summary ->
            latestSummary = summary
            // A summary that arrives before any detail is only cached; bindDetail applies it later
            // through latestSummary.
            latestDetail?.let { bindTaskInfo(summary, it) }
        }
        mViewModel.templateDefaultPromptLiveData.observe(this) { prompt ->
            latestDefaultPrompt = prompt.orEmpty()
            latestDetail?.let { bindPromptRow(it) }
        }
        mViewModel.templateTitleLiveData.observe(this) { name ->
            trackTemplateName = name.orEmpty()
            trackListEnterIfReady()
        }
        mViewModel.testNavigateLiveData.observe(this) { (msgId, agentMsgId) ->
            val (templateId, templateName) = trackContext()
            PlansNav.openMessageDetail(
                context,
                msgId,
                agentMsgId,
                templateId,
                templateName,
            )
        }
        mViewModel.testingLiveData.observe(this) { testing -> updateTestButtonState(testing!!) }
        // A null error message falls back to the generic load-failure text.
        mViewModel.errorLiveData.observe(this) { err ->
            ToastUtils.showShort(err ?: getString(R.string.plans_load_fail))
        }
    }

    /**
     * Sets the tracking id and calls trackListEnterIfReady before rendering, then fills the info
     * rows and replaces the history list with the records filtered from detail.messages.
     */
    private fun bindDetail(detail: TaskDetail) {
        taskTitle = detail.title
        trackTemplateId = detail.templateId
        trackListEnterIfReady()
        taskEmoji = PlansMessageUtils.emojiForTask(detail.displayEmoji, detail.icon)
        mBinding.tvTitle.text = detail.title
        paused = detail.status == "paused"
        mBinding.tvPausedBadge.visibility =
            if (paused) android.view.View.VISIBLE else android.view.View.GONE

        bindTaskInfo(latestSummary, detail)
        bindCityRow(detail)
        bindPromptRow(detail)

        val records = PlansMessageUtils.historyRecords(detail.messages)
        historyAdapter.submit(records)
        updateRecordCountUi(records.size)
    }

    /**
     * With 3 records the format with records is filled with the frequency label, timeOfDay and 3;
     * with 0 the shorter format without a count is used.
     */
    private fun bindScheduleLine(detail: TaskDetail, recordCount: Int) {
        val freq = frequencyLabel(detail.frequency)
        mBinding.tvSchedule.text = if (recordCount > 0) {
            getString(R.string.plans_schedule_line_with_records, freq, detail.timeOfDay, recordCount)
        } else {
            getString(R.string.plans_schedule_line, freq, detail.timeOfDay)
        }
    }

    /**
     * A count of 0 shows the empty text and hides the list; any other count does the reverse.
     */
    private fun updateRecordCountUi(recordCount: Int) {
        latestDetail?.let { bindScheduleLine(it, recordCount) }
        mBinding.tvHistoryCount.text = getString(R.string.plans_history_count, recordCount)
        mBinding.tvHistoryEmpty.visibility =
            if (recordCount == 0) android.view.View.VISIBLE else android.view.View.GONE
        mBinding.rvHistory.visibility =
            if (recordCount == 0) android.view.View.GONE else android.view.View.VISIBLE
    }

    private fun bindCityRow(detail: TaskDetail) {
        if (detail.templateId == "daily_weather") {
            mBinding.rowCity.visibility = android.view.View.VISIBLE
            // A blank or whitespace-only city falls back to a fixed default key before the catalog
            // lookup.
            val cityKey = detail.city.trim().ifBlank { "北京" }
            mBinding.tvCity.text = PlansCityCatalog.displayLabel(context, cityKey)
        } else {
            mBinding.rowCity.visibility = android.view.View.GONE
        }
    }

    /**
     * The row is always shown. The task's own prompt wins over the template default. For example,
     * a prompt of "  " with default "Hi" shows "Hi" in the normal color. If both are blank, a
     * placeholder appears in the secondary color.
     */
    private fun bindPromptRow(detail: TaskDetail) {
        mBinding.rowPrompt.visibility = android.view.View.VISIBLE
        val prompt = detail.prompt.trim().ifBlank { latestDefaultPrompt.trim() }
        if (prompt.isNotBlank()) {
            mBinding.tvPrompt.text = prompt
            mBinding.tvPrompt.setTextColor(
                ContextCompat.getColor(context, R.color.plans_text),
            )
        } else {
            mBinding.tvPrompt.text = getString(R.string.plans_prompt_empty)
            mBinding.tvPrompt.setTextColor(
                ContextCompat.getColor(context, R.color.plans_text_secondary),
            )
        }
    }

    private fun bindTaskInfo(summary: String?, detail: TaskDetail) {
        // A null or blank summary falls back to the task title.
        mBinding.tvSummary.text = summary?.takeIf { it.isNotBlank() } ?: detail.title

        // The category row appears only for the daily_vocab template when it has a non-blank
        // category.
        if (detail.templateId == "daily_vocab" && detail.category.isNotBlank()) {
            mBinding.rowCategory.visibility = android.view.View.VISIBLE
            mBinding.tvCategory.text = categoryLabel(detail.category)
        } else {
            mBinding.rowCategory.visibility = android.view.View.GONE
        }
    }

    /**
     * Unknown codes pass through unchanged; for example, "monthly" is shown as "monthly".
     */
    private fun frequencyLabel(freq: String): String = when (freq) {
        "daily" -> "每天"
        "weekdays" -> "工作日"
        "weekly" -> "每周"
        "once" -> "一次"
        else -> freq
    }

    /**
     * As with frequencies, an unlisted code such as "jlpt" is shown as-is.
     */
    private fun categoryLabel(category: String): String = when (category) {
        "cet4" -> "四级单词"
        "cet6" -> "六级单词"
        "ielts" -> "雅思单词"
        "toefl" -> "托福单词"
        "gre" -> "GRE单词"
        else -> category
    }

    override fun loadData() {
        super.loadData()
        if (taskId.isNotEmpty()) mViewModel.load(taskId)
    }

    /**
     * Reloads on every resume, so edits made on other pages show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        if (!pageVisible) {
            pageVisible = true
            trackListEnterIfReady()
        }
        if (taskId.isNotEmpty()) mViewModel.load(taskId)
    }

    override fun onPause() {
        // Sends listExit only if listEnter's visible period began, and does so before
        // super.onPause.
        if (pageVisible) {
            pageVisible = false
            listEnterTracked = false
            val (templateId, templateName) = trackContext()
            PlansTracker.listExit(templateId, templateName)
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Stops the spinning icon before the activity is torn down.
        stopTestIconSpin()
        super.onDestroy()
    }

    private fun updateTestButtonState(testing: Boolean) {
        // Disabling the button blocks repeated taps while testing, alongside the flag check in the
        // click listener.
        mBinding.btnTest.isEnabled = !testing
        mBinding.btnTest.alpha = if (testing) 0.5f else 1f
        if (testing) {
            mBinding.btnTest.setIconResource(R.drawable.plans_btn_loading_spin)
            startTestIconSpin()
            mBinding.btnTest.text = getString(R.string.plans_testing)
        } else {
            stopTestIconSpin()
            mBinding.btnTest.setIconResource(R.drawable.ic_plans_btn_test)
            mBinding.btnTest.text = getString(R.string.plans_test_now)
        }
    }

    private fun startTestIconSpin() {
        // Runs after the current message, once the loading icon set by setIconResource is in
        // place.
        mBinding.btnTest.post {
            (mBinding.btnTest.icon as? Animatable)?.start()
        }
    }

    private fun stopTestIconSpin() {
        (mBinding.btnTest.icon as? Animatable)?.stop()
    }

    private companion object {
        /**
         * 30 seconds between detail refreshes while the page is resumed.
         */
        private const val DETAIL_POLL_MS = 30_000L
    }
}

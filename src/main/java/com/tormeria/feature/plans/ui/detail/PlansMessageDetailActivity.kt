/*
 * Shows one conversation record of a plan task and lets the user keep chatting under it. It has
 * two modes: a record view built from the task's messages starting at an anchor message, and a
 * test-stream mode that mirrors a live generation from PlansTestStreamSession. initViews reads the
 * task id, anchor and mode from intent extras, and loadData uses them to pick which view model
 * load to start. The observers in addObserve then drive all rendering from view model LiveData.
 * When the stream reports Done, the page takes the assistant message id as its anchor, leaves
 * test-stream mode and re-initialises the view model as a normal record.
 */
package com.tormeria.feature.plans.ui.detail

import android.app.AlertDialog
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.plans.R
import com.tormeria.feature.plans.databinding.PlansActivityMessageDetailBinding
import com.tormeria.feature.plans.model.PlanMessage
import com.tormeria.feature.plans.model.TaskDetail
import com.tormeria.feature.plans.track.PlansTracker
import com.tormeria.feature.plans.ui.PlansAuth
import com.tormeria.feature.plans.ui.PlansMessageUtils
import com.tormeria.feature.plans.ui.PlansTestStreamSession
import com.tormeria.feature.plans.ui.PlansTimeFormat
import com.tormeria.feature.plans.ui.PlansUiHelper
import com.tormeria.feature.plans.vm.PlansMessageDetailViewModel

class PlansMessageDetailActivity : BaseActivity<PlansMessageDetailViewModel, PlansActivityMessageDetailBinding>() {

    /**
     * Created on first use and shared with the thread adapter, so the record body and the thread
     * render markdown through one renderer.
     */
    private val markdownRenderer by lazy { PlansMarkdownRenderer(this) }
    private val threadAdapter by lazy { MessageAdapter(markdownRenderer, true) }

    /**
     * An empty task id makes loadData return without loading anything.
     */
    private var taskId = ""
    /**
     * A blank anchor in test-stream mode means no record exists yet, so the header shows the
     * generating state and the delete menu stays hidden.
     */
    private var anchorMessageId = ""
    private var testStreamMode = false
    /**
     * Makes the ask-input click tracked at most once per activity instance.
     */
    private var askInputTracked = false
    /**
     * Pairs each detailEnter with one detailExit across resume and pause cycles.
     */
    private var pageVisible = false
    /**
     * Unsubscribe handle from PlansTestStreamSession; it is invoked before re-subscribing and in
     * onDestroy, so at most one listener is held.
     */
    private var streamUnsubscribe: (() -> Unit)? = null

    private var trackTemplateId = ""
    private var trackTemplateName = ""

    private fun trackContext(): Pair<String, String> = trackTemplateId to trackTemplateName

    override fun initViews() {
        super.initViews()
        // On a failed login check the page closes before any extras or listeners are set up.
        if (!PlansAuth.ensureLoggedIn(this)) {
            finish()
            return
        }
        setStatusBarColor(true)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        PlansUiHelper.applyStatusBarHeader(this, mBinding.header)
        PlansUiHelper.applyImeAwareScroll(mBinding.root, mBinding.scrollContent, mBinding.inputBar)
        taskId = intent?.extras?.getString("plans_taskId").orEmpty()
        anchorMessageId = intent?.extras?.getString("plans_messageId").orEmpty()
        trackTemplateId = intent?.extras?.getString("plans_templateId").orEmpty()
        trackTemplateName = intent?.extras?.getString("plans_templateName").orEmpty()
        // Comparing with true turns a missing extras bundle, which gives null, into false.
        testStreamMode = intent?.extras?.getBoolean("plans_testStream", false) == true
        mViewModel.init(anchorMessageId, testStreamMode)

        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.ivMore.setOnClickListener { showMoreMenu() }
        mBinding.rvThread.layoutManager = LinearLayoutManager(context)
        mBinding.rvThread.adapter = threadAdapter
        mBinding.btnSend.setOnClickListener { sendMessage() }
        mBinding.etChat.setOnEditorActionListener { _, _, _ ->
            sendMessage()
            true
        }
        mBinding.etChat.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (!askInputTracked) {
                    askInputTracked = true
                    trackContext().let { (id, name) -> PlansTracker.detailAskInputClick(id, name) }
                }
                // The 300 ms delay lets the keyboard finish resizing the layout before scrolling,
                // so the scroll targets the final bottom.
                mBinding.scrollContent.postDelayed({ scrollThreadToBottom() }, 300L)
            }
        }
        // While streaming, the page only watches a generation, so chat input stays off until
        // streamDone turns it back on.
        if (testStreamMode) {
            mBinding.etChat.isEnabled = false
            mBinding.btnSend.isEnabled = false
            if (anchorMessageId.isBlank()) {
                mBinding.ivMore.visibility = View.GONE
            }
        }
    }

    private fun sendMessage() {
        // Ignores sends while a previous reply is still in flight.
        if (mViewModel.chattingLiveData.value == true) return
        // The text is trimmed, so input made only of whitespace sends nothing.
        val text = mBinding.etChat.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        trackContext().let { (id, name) -> PlansTracker.detailAskInputSendClick(id, name) }
        mBinding.etChat.setText("")
        // Disables the controls at once to block a second tap before chattingLiveData reports
        // busy; that observer re-enables them later.
        mBinding.etChat.isEnabled = false
        mBinding.btnSend.isEnabled = false
        mViewModel.chat(taskId, text)
    }

    private fun showMoreMenu() {
        // Same rule as hiding ivMore: there is no record to delete before the stream finishes.
        if (testStreamMode && anchorMessageId.isBlank()) return
        val menu = PopupMenu(context, mBinding.ivMore)
        // Item id 1 is matched in the click listener below.
        menu.menu.add(0, 1, 0, getString(R.string.plans_delete_record))
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> {
                    confirmDeleteRecord()
                    true
                }
                else -> false
            }
        }
        menu.show()
    }

    private fun confirmDeleteRecord() {
        // Deletion runs in the view model; the page closes only when deletedLiveData emits true.
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.plans_delete_record_confirm))
            .setPositiveButton(getString(R.string.plans_delete_record)) { _, _ ->
                mViewModel.deleteRecord(taskId)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.detailLiveData.observe(this) { detail ->
            if (testStreamMode && anchorMessageId.isBlank()) {
                bindStreamingHeader(detail)
            } else {
                bindRecord(detail)
            }
        }
        mViewModel.streamBodyLiveData.observe(this) {
            renderBody(it, streaming = true)
            scrollThreadToBottom()
        }
        mViewModel.streamDoneLiveData.observe(this) { assistant ->
            anchorMessageId = assistant.messageId
            testStreamMode = false
            mBinding.ivMore.visibility = View.VISIBLE
            mBinding.etChat.isEnabled = true
            mBinding.btnSend.isEnabled = true
            mViewModel.init(anchorMessageId, false)
            applyStreamResult(assistant)
        }
        mViewModel.threadLiveData.observe(this) { thread ->
            renderThread(thread)
            // Runs after renderThread, because the loading flag targets an item the adapter must
            // already hold.
            markPendingAssistantLoading(thread)
        }
        mViewModel.chatDeltaLiveData.observe(this) { (id, delta) ->
            threadAdapter.setMessageLoading(id, false)
            threadAdapter.appendDelta(id, delta)
            scrollThreadToBottom()
        }
        mViewModel.chatReplaceLiveData.observe(this) { (tempId, real) ->
            threadAdapter.setMessageLoading(tempId, false)
            threadAdapter.replaceMessage(tempId, real)
            scrollThreadToBottom()
        }
        mViewModel.chattingLiveData.observe(this) { busy ->
            mBinding.btnSend.isEnabled = !busy && !testStreamMode
            mBinding.etChat.isEnabled = !busy && !testStreamMode
        }
        mViewModel.deletedLiveData.observe(this) { deleted ->
            if (deleted) finish()
        }
        mViewModel.errorLiveData.observe(this) {
            ToastUtils.showShort(it ?: getString(R.string.plans_load_fail))
        }
    }

    private fun renderThread(thread: List<PlanMessage>) {
        // An empty thread hides the list and also clears the adapter, so no stale messages stay
        // behind.
        if (thread.isNotEmpty()) {
            mBinding.rvThread.isVisible = true
            threadAdapter.submit(thread)
            scrollThreadToBottom()
        } else {
            mBinding.rvThread.isVisible = false
            threadAdapter.submit(emptyList())
        }
    }

    private fun markPendingAssistantLoading(thread: List<PlanMessage>) {
        // Finds the newest locally created assistant placeholder that has no text yet. Example:
        // for [user, assistant "local-7" with blank text], the spinner is shown on local-7.
        val pending = thread.lastOrNull {
            it.role == "assistant" && it.text.isBlank() && it.messageId.startsWith("local-")
        } ?: return
        threadAdapter.setMessageLoading(pending.messageId, true)
        scrollThreadToBottom()
    }

    private fun scrollThreadToBottom() {
        PlansUiHelper.scrollToBottomWithoutFocus(mBinding.scrollContent)
    }

    private fun formatRecordTime(createdAt: String?): String =
        PlansTimeFormat.formatDisplay(createdAt)

    private fun bindStreamingHeader(detail: TaskDetail) {
        mBinding.tvEmoji.text = PlansMessageUtils.emojiForTask(detail.displayEmoji, detail.icon)
        mBinding.tvTaskTitle.text = detail.title
        mBinding.tvTitle.text = getString(R.string.plans_generating)
        mBinding.tvMetaTime.text = ""
    }

    private fun applyStreamResult(assistant: PlanMessage) {
        // The record title is used when it is non-blank; otherwise the first preview line of the
        // text is used.
        val title = assistant.recordTitle.takeIf { it.isNotBlank() }
            ?: PlansMessageUtils.previewLine(assistant.text)
        mBinding.tvTitle.text = title
        if (assistant.text.isNotBlank()) {
            renderBody(assistant.text, streaming = false)
        }
    }

    private fun bindRecord(detail: TaskDetail) {
        // The first message of the anchored thread is treated as the record. With no match, the
        // title falls back to the preview of an empty string and the body is rendered empty.
        val thread = PlansMessageUtils.threadFromAnchor(detail.messages, anchorMessageId)
        val record = thread.firstOrNull()
        mBinding.tvEmoji.text = PlansMessageUtils.emojiForTask(detail.displayEmoji, detail.icon)
        mBinding.tvTaskTitle.text = detail.title
        mBinding.tvTitle.text = record?.recordTitle?.takeIf { it.isNotBlank() }
            ?: PlansMessageUtils.previewLine(record?.text.orEmpty())
        mBinding.tvMetaTime.text = formatRecordTime(record?.createdAt)
        renderBody(record?.text.orEmpty(), streaming = false)
    }

    private fun renderBody(text: String, streaming: Boolean) {
        // While streaming, each update is set as raw text, and markdown is rendered once the text
        // is final.
        if (streaming) {
            mBinding.tvBody.movementMethod = null
            mBinding.tvBody.text = text
        } else {
            markdownRenderer.render(mBinding.tvBody, text)
        }
    }

    override fun loadData() {
        super.loadData()
        // In test-stream mode it subscribes and loads only the header; otherwise it loads the task
        // only when an anchor exists, so a task id with no anchor loads nothing.
        if (taskId.isEmpty()) return
        if (testStreamMode) {
            attachTestStream()
            mViewModel.loadHeaderOnly(taskId)
        } else if (anchorMessageId.isNotEmpty()) {
            mViewModel.load(taskId)
        }
    }

    private fun attachTestStream() {
        // Drops any earlier subscription so repeated loads don't stack listeners.
        streamUnsubscribe?.invoke()
        streamUnsubscribe = PlansTestStreamSession.subscribe { update ->
            when (update) {
                is PlansTestStreamSession.Update.Delta -> mViewModel.postStreamBody(update.fullText)
                is PlansTestStreamSession.Update.Done -> mViewModel.onStreamDone(taskId, update.message)
                is PlansTestStreamSession.Update.Error -> mViewModel.postStreamError(update.message)
            }
        }
        // Replays text already streamed before subscribing, so the body is not blank until the
        // next delta.
        PlansTestStreamSession.currentText().takeIf { it.isNotEmpty() }?.let {
            mViewModel.postStreamBody(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks entry once per visible period, guarded by pageVisible.
        if (!pageVisible) {
            pageVisible = true
            trackContext().let { (id, name) -> PlansTracker.detailEnter(id, name) }
        }
    }

    override fun onPause() {
        if (pageVisible) {
            pageVisible = false
            trackContext().let { (id, name) -> PlansTracker.detailExit(id, name) }
        }
        // Marks the conversation read on every pause while a task id is set.
        if (taskId.isNotEmpty()) {
            mViewModel.markConversationRead(taskId)
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Unsubscribing here stops the session from posting updates to this destroyed page's view
        // model.
        streamUnsubscribe?.invoke()
        streamUnsubscribe = null
        super.onDestroy()
    }

    override fun getViewForNavigationBarPadding(): View? = null
}

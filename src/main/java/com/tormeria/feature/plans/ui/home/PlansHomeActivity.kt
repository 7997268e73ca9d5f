/*
 * Shows a two-tab page: a two-column grid of plan templates and a list of the user's tasks, opened
 * only for logged-in users. The view model's task, template, badge and error LiveData feed the
 * adapters, the tasks tab's title and unread dot, and the empty-state text. Tab selection switches
 * which RecyclerView is visible and restyles both custom tab views. Pull-to-refresh, every resume
 * and a 30-second poll while resumed all reload tasks. Analytics calls are guarded by flags and a
 * set, so enter/exit events pair up and exposure events are not repeated.
 */
package com.tormeria.feature.plans.ui.home

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.plans.R
import com.tormeria.feature.plans.databinding.PlansActivityHomeBinding
import com.tormeria.feature.plans.model.TaskSummary
import com.tormeria.feature.plans.track.PlansTracker
import com.tormeria.feature.plans.ui.PlansAuth
import com.tormeria.feature.plans.ui.PlansNav
import com.tormeria.feature.plans.ui.PlansUiHelper
import com.tormeria.feature.plans.vm.PlansHomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlansHomeActivity : BaseActivity<PlansHomeViewModel, PlansActivityHomeBinding>() {

    private enum class Tab { TEMPLATES, TASKS }

    /**
     * Starts on TEMPLATES to match tab 0, which setupTabs styles as selected.
     */
    private var currentTab = Tab.TEMPLATES
    /**
     * Set once and never reset, so the task exposure event fires at most once per activity
     * instance.
     */
    private var tasksTabExposed = false
    /**
     * The badge count and the last task list are cached because the unread dot depends on both,
     * and either LiveData may emit first.
     */
    private var lastBadgeCount = 0
    private var lastTasks: List<TaskSummary> = emptyList()
    /**
     * Rebuilt on each templates emission; a task whose templateId is missing here is tracked with
     * an empty name.
     */
    private var templateTitleById: Map<String, String> = emptyMap()
    /**
     * Card positions already reported; cleared when templates reload so each card reports once per
     * loaded list.
     */
    private val exposedCardIndexes = mutableSetOf<Int>()
    /**
     * Pairs planEnter with planExit so repeated resumes without a pause do not double-report.
     */
    private var pageVisible = false

    private var templatesTabView: View? = null
    private var tasksTabView: View? = null

    private fun templateNameFor(templateId: String): String {
        return templateTitleById[templateId].orEmpty()
    }

    private val taskAdapter by lazy {
        TaskAdapter { task ->
            PlansTracker.planTaskClick(
                templateId = task.templateId,
                templateName = templateNameFor(task.templateId)
            )
            PlansNav.openDetail(context, task.taskId)
        }
    }

    private val templateAdapter by lazy {
        TemplateAdapter(
            onUse = { item, position ->
                PlansTracker.planCardClick(
                    cardIndex = position,
                    templateId = item.templateId,
                    templateName = item.title
                )
                PlansNav.openCreate(context, item)
            },
            onCardExposure = { position, item ->
                if (currentTab == Tab.TEMPLATES && exposedCardIndexes.add(position)) {
                    PlansTracker.planCardExposure(
                        templateId = item.templateId,
                        templateName = item.title
                    )
                }
            }
        )
    }

    override fun initViews() {
        super.initViews()

        // Without a login the activity finishes before any listener, adapter or polling is set up.
        if (!PlansAuth.ensureLoggedIn(this)) {
            finish()
            return
        }

        setStatusBarColor(true)
        PlansUiHelper.applyStatusBarHeader(this, mBinding.header)
        mBinding.ivBack.setOnClickListener {
            PlansTracker.planBackClick()
            finish()
        }
        mBinding.rvTasks.layoutManager = LinearLayoutManager(context)
        mBinding.rvTasks.adapter = taskAdapter
        mBinding.rvTemplates.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvTemplates.adapter = templateAdapter

        // Reloads both lists; the spinner is cleared by whichever of the tasks, templates or error
        // observers fires.
        mBinding.refresh.setOnRefreshListener {
            mViewModel.refresh()
            mViewModel.loadTemplates()
        }

        setupTabs()
        startTaskListPolling()
    }

    // Periodically refreshes the task list while the page is resumed.
    private fun startTaskListPolling() {
        lifecycleScope.launch {
            // The block is cancelled when the page drops below RESUMED and restarted on the next
            // resume. The delay comes first, so the first poll lands 30 seconds after each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {
                    delay(TASK_LIST_POLL_MS)
                    mViewModel.refresh()
                }
            }
        }
    }

    private fun setupTabs() {
        mBinding.tabLayout.addTab(
            mBinding.tabLayout.newTab().also {
                templatesTabView = inflateTabView(getString(R.string.plans_tab_templates), showDot = false)
                it.customView = templatesTabView
            }
        )
        mBinding.tabLayout.addTab(
            mBinding.tabLayout.newTab().also {
                tasksTabView = inflateTabView(getString(R.string.plans_tab_tasks), showDot = false)
                it.customView = tasksTabView
            }
        )
        // Initial styling is set by hand because the selection listener is added afterwards and
        // does not fire for the first tab.
        styleTab(mBinding.tabLayout.getTabAt(0), selected = true)
        styleTab(mBinding.tabLayout.getTabAt(1), selected = false)

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 means templates; any other position, or a null tab, means tasks.
                currentTab = if (tab?.position == 0) Tab.TEMPLATES else Tab.TASKS
                if (currentTab == Tab.TEMPLATES) {
                    PlansTracker.planTemplateTabClick()
                } else {
                    PlansTracker.planMyTaskTabClick()
                    trackTasksTabExposure()
                    // Switching to tasks reloads them at once instead of waiting for the next
                    // poll.
                    mViewModel.refresh()
                }
                styleTab(mBinding.tabLayout.getTabAt(0), selected = currentTab == Tab.TEMPLATES)
                styleTab(mBinding.tabLayout.getTabAt(1), selected = currentTab == Tab.TASKS)
                updateTabContent()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
        // Applies initial visibility for TEMPLATES, since no selection event has fired yet.
        updateTabContent()
    }

    private fun inflateTabView(title: String, showDot: Boolean): View {
        // Not attached to the parent here; TabLayout hosts it through the tab's customView.
        val view = LayoutInflater.from(context).inflate(R.layout.plans_tab_item, mBinding.tabLayout, false)
        view.findViewById<TextView>(R.id.tvTabTitle).text = title
        view.findViewById<View>(R.id.vTabDot).visibility = if (showDot) View.VISIBLE else View.GONE
        return view
    }

    private fun styleTab(tab: TabLayout.Tab?, selected: Boolean) {
        // Returns silently when the tab or its custom title view is absent.
        val title = tab?.customView?.findViewById<TextView>(R.id.tvTabTitle) ?: return
        title.setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) R.color.plans_text else R.color.plans_text_secondary
            )
        )
        title.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun updateTabContent() {
        val templates = currentTab == Tab.TEMPLATES
        mBinding.rvTemplates.visibility = if (templates) View.VISIBLE else View.GONE
        mBinding.rvTasks.visibility = if (templates) View.GONE else View.VISIBLE
        if (currentTab == Tab.TEMPLATES) {
            // Forces visible template cards to rebind on returning to this tab; the exposure set
            // still blocks duplicate reports.
            templateAdapter.notifyDataSetChanged()
        } else {
            trackTasksTabExposure()
        }
        updateEmptyState()
    }

    /**
     * Reports both tab titles as exposed, once per visible period.
     */
    private fun trackTabBarExposure() {
        PlansTracker.planTabExposure(getString(R.string.plans_tab_templates))
        PlansTracker.planTabExposure(getString(R.string.plans_tab_tasks))
    }

    /**
     * Called from tab selection, tab content updates and onResume; the flag makes those calls
     * report once in total.
     */
    private fun trackTasksTabExposure() {
        if (tasksTabExposed) return
        tasksTabExposed = true
        PlansTracker.planTaskExposure()
    }

    private fun updateTasksTabTitle(taskCount: Int) {
        val title = tasksTabView?.findViewById<TextView>(R.id.tvTabTitle) ?: return
        // For example, a count of 3 formats plans_tab_tasks_count with 3, while 0 falls back to
        // the plain tab title.
        title.text = if (taskCount > 0) {
            getString(R.string.plans_tab_tasks_count, taskCount)
        } else {
            getString(R.string.plans_tab_tasks)
        }
    }

    private fun updateTasksTabDot(show: Boolean) {
        tasksTabView?.findViewById<View>(R.id.vTabDot)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    private fun updateUnreadIndicators() {
        // The dot shows when the badge count is positive or any task is unread; a badge of 0 with
        // one unread task still shows it.
        val showDot = lastBadgeCount > 0 || lastTasks.any { it.hasUnread }
        updateTasksTabDot(showDot)
    }

    private fun updateEmptyState() {
        // The empty text applies only to the tasks tab, which is empty when the task adapter holds
        // no items.
        if (currentTab == Tab.TEMPLATES) {
            mBinding.tvEmpty.visibility = View.GONE
            return
        }
        mBinding.tvEmpty.visibility =
            if (taskAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun addObserve() {
        super.addObserve()
        // Each emission replaces the cached list, then updates the adapter, the tab title count,
        // the empty state and the dot, in that order.
        mViewModel.tasksLiveData.observe(this) { tasks ->
            mBinding.refresh.isRefreshing = false
            lastTasks = tasks
            taskAdapter.submit(tasks)
            updateTasksTabTitle(tasks.size)
            updateEmptyState()
            updateUnreadIndicators()
        }
        mViewModel.templatesLiveData.observe(this) { templates ->
            mBinding.refresh.isRefreshing = false
            templateTitleById = templates.associate { it.templateId to it.title }
            exposedCardIndexes.clear()
            templateAdapter.submit(templates)
        }
        mViewModel.badgeLiveData.observe(this) { count ->
            mBinding.tvBadge.visibility = View.GONE
            lastBadgeCount = count
            updateUnreadIndicators()
        }
        mViewModel.errorLiveData.observe(this) { message ->
            mBinding.refresh.isRefreshing = false
            // A null message falls back to the generic load-failure string.
            ToastUtils.showShort(message ?: getString(R.string.plans_load_fail))
        }
    }

    override fun loadData() {
        super.loadData()
        // Initial load of both lists; later task reloads come from resume, tab switches, polling
        // and pull-to-refresh.
        mViewModel.refresh()
        mViewModel.loadTemplates()
    }

    override fun onResume() {
        super.onResume()
        if (!pageVisible) {
            pageVisible = true
            PlansTracker.planEnter()
            trackTabBarExposure()
            // If the tasks tab is already selected when the page becomes visible, its exposure is
            // tracked here as well.
            if (currentTab == Tab.TASKS) {
                trackTasksTabExposure()
            }
        }
        // Tasks are reloaded on every resume, including the first.
        mViewModel.refresh()
    }

    override fun onPause() {
        if (pageVisible) {
            // Cleared before super.onPause so the next resume counts as a fresh page entry.
            pageVisible = false
            PlansTracker.planExit()
        }
        super.onPause()
    }

    companion object {
        /**
         * Poll interval in milliseconds: 30 seconds between task reloads while the page is
         * resumed.
         */
        private const val TASK_LIST_POLL_MS = 30_000L
    }
}

/*
 * Builds the screen that creates a plan task from a template or edits an existing one, with edit
 * mode chosen by a non-blank "plans_taskId" extra. The view model's templates and task LiveData
 * fill the form, and the task may arrive before the templates, so its detail is parked and bound
 * again. The pickers and text fields write into shared fields: currentTemplate, lastValidTime,
 * frequencyValue, categoryValue and selectedCityName. submit() reads those fields back into a
 * CreateTaskRequest or an UpdateTaskRequest. City and category rows only appear for the
 * "daily_weather" and "daily_vocab" templates, and enter/exit tracking is paired through
 * pageVisible.
 */
package com.tormeria.feature.plans.ui.create

import android.view.View
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.plans.databinding.PlansActivityCreateBinding
import com.tormeria.feature.plans.model.CreateTaskRequest
import com.tormeria.feature.plans.model.PlanTemplate
import com.tormeria.feature.plans.model.TaskDetail
import com.tormeria.feature.plans.model.UpdateTaskRequest
import com.tormeria.feature.plans.track.PlansTracker
import com.tormeria.feature.plans.ui.PlansAuth
import com.tormeria.feature.plans.ui.PlansCityCatalog
import com.tormeria.feature.plans.ui.PlansNav
import com.tormeria.feature.plans.ui.PlansTimeHelper
import com.tormeria.feature.plans.ui.PlansUiHelper
import com.tormeria.feature.plans.vm.PlansCreateViewModel

class PlansCreateActivity : BaseActivity<PlansCreateViewModel, PlansActivityCreateBinding>() {

    /**
     * Read from the "plans_templateId" extra and used only in create mode, to pick the spinner
     * entry once templates load.
     */
    private var preselectTemplateId: String? = null
    private var editTaskId: String? = null
    private var editMode: Boolean = false
    /**
     * Holds a task detail that came in before any templates, so the templates observer can bind it
     * again with its matching template; it also backs currentTemplateId until a template is set.
     */
    private var pendingEditDetail: TaskDetail? = null
    private var templates: List<PlanTemplate> = emptyList()
    private var unregisterKeyboardLift: (() -> Unit)? = null
    private var currentTemplate: PlanTemplate? = null
    private var selectedCityName: String? = null
    private var selectedCityDisplayLabel: String? = null
    /**
     * Lets applyTemplate tell a real template switch, which resets the city and prompt, from the
     * same template being applied again, which keeps them.
     */
    private var lastAppliedTemplateId: String? = null
    private var frequencyValue: String = "daily"
    private var categoryValue: String = "cet4"
    /**
     * categoryValues and categoryLabels are parallel by index, so label index 2 maps to value
     * "ielts"; both must keep the same order and length.
     */
    private val categoryValues = listOf("cet4", "cet6", "ielts", "toefl", "gre")
    private val categoryLabels by lazy { listOf("四级单词", "六级单词", "雅思单词", "托福单词", "GRE单词") }
    /**
     * freqLabels and freqValues come from resources and are read by shared index in applyTemplate,
     * so the two arrays must line up entry for entry.
     */
    private val freqLabels by lazy { resources.getStringArray(com.tormeria.feature.plans.R.array.plans_freq_labels) }
    private val freqValues by lazy { resources.getStringArray(com.tormeria.feature.plans.R.array.plans_freq_values) }
    /**
     * Only ever set to a normalized time by setTimeField, and it is the time that submit sends and
     * the picker opens on.
     */
    private var lastValidTime: String = PlansTimeHelper.defaultTime()
    /**
     * Makes createEnter and createExit fire once per resume/pause pair, even if a callback
     * repeats.
     */
    private var pageVisible = false
    /**
     * Falls back to the parked edit detail's template id, then to "" when neither is known.
     */
    private val currentTemplateId: String
        get() = currentTemplate?.templateId ?: pendingEditDetail?.templateId ?: ""

    private val currentTemplateName: String
        get() = currentTemplate?.title.orEmpty()

    override fun initViews() {
        super.initViews()
        // A user who is not logged in closes the screen before any listener or field is set up.
        if (!PlansAuth.ensureLoggedIn(this)) {
            finish()
            return
        }

        setStatusBarColor(true)
        PlansUiHelper.applyStatusBarHeader(this, mBinding.plansHeader)

        preselectTemplateId = intent?.extras?.getString("plans_templateId")
        // A blank task id counts as absent, so the screen stays in create mode.
        editTaskId = intent?.extras?.getString("plans_taskId")?.takeIf { it.isNotBlank() }
        editMode = !editTaskId.isNullOrBlank()
        if (editMode) {
            mBinding.tvPageTitle.text = getString(com.tormeria.feature.plans.R.string.plans_edit_title)
            mBinding.btnCreate.text = getString(com.tormeria.feature.plans.R.string.plans_submit_save)
        }

        mBinding.ivBack.setOnClickListener {
            PlansTracker.createCloseClick(currentTemplateId, currentTemplateName)
            finish()
        }
        mBinding.btnCreate.setOnClickListener { submit() }
        mBinding.rowTime.setOnClickListener { pickTime() }
        mBinding.timeValueArea.setOnClickListener { pickTime() }
        mBinding.tvTime.setOnClickListener { pickTime() }
        mBinding.ivTimeDropdown.setOnClickListener { pickTime() }
        mBinding.rowFrequency.setOnClickListener { pickFrequency() }
        mBinding.rowCategory.setOnClickListener { pickCategory() }
        // The first label matches the default categoryValue "cet4" at index 0.
        mBinding.tvCategory.text = categoryLabels.first()
        mBinding.rowCity.setOnClickListener { pickCity() }
        // Each keystroke re-runs the length check so the error line under the field shows or hides
        // live.
        mBinding.etTitle.addTextChangedListener(lengthWatcher { validateTitle() })
        mBinding.etPrompt.addTextChangedListener(lengthWatcher { validatePrompt() })
        // The returned callback is kept so onDestroy can undo the keyboard binding.
        unregisterKeyboardLift = PlansUiHelper.bindKeyboardLiftForm(
            this,
            mBinding.root,
            mBinding.scrollContent,
            mBinding.etTitle,
            mBinding.etPrompt
        )

        setTimeField(PlansTimeHelper.defaultTime())
        // Label and value both take index 0, so the shown frequency and the submitted one agree.
        mBinding.tvFrequency.text = freqLabels.first()
        frequencyValue = freqValues.first()
    }

    override fun onDestroy() {
        unregisterKeyboardLift?.invoke()
        unregisterKeyboardLift = null
        super.onDestroy()
    }

    private fun setTimeField(value: String) {
        // An invalid input falls back to the default time, and a time that will not split shows as
        // 8:00.
        val normalized = PlansTimeHelper.normalize(value) ?: PlansTimeHelper.defaultTime()
        lastValidTime = normalized
        val (h, m) = PlansTimeHelper.split(normalized) ?: (8 to 0)
        mBinding.tvTime.text = "${PlansTimeHelper.formatHour(h)}:${PlansTimeHelper.formatMinute(m)}"
    }

    private fun pickTime() {
        // The picker opens on the last valid time, and a picked hour and minute pass through
        // setTimeField so they are normalized before use.
        val (h, m) = PlansTimeHelper.split(lastValidTime) ?: (8 to 0)
        PlansUiHelper.showTimePicker(mBinding.rowTime, h, m) { hour, minute ->
            setTimeField(PlansTimeHelper.combine(hour, minute))
        }
    }

    override fun addObserve() {
        super.addObserve()

        mViewModel.templatesLiveData.observe(this) { ts ->
            templates = ts
            // The task can arrive before the templates, so a detail parked by the task observer is
            // bound again here, with its template, once the list exists. This runs before the
            // edit-mode return, so edit mode still gets its fields filled.
            pendingEditDetail?.let { detail ->
                bindEditTask(detail)
                pendingEditDetail = null
            }
            // Edit mode gives the spinner no adapter, so the template cannot change; submit then
            // relies on currentTemplate from bindEditTask.
            if (editMode) return@observe
            mBinding.spTemplate.adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                ts.map { it.title }
            ).also { it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

            val preselect = preselectTemplateId
            // A preselected id that is not in the list leaves nothing applied, while without a
            // preselect the first template is applied.
            if (preselect != null) {
                val idx = ts.indexOfFirst { it.templateId == preselect }
                if (idx >= 0) {
                    mBinding.spTemplate.setSelection(idx)
                    applyTemplate(ts[idx])
                }
            } else if (ts.isNotEmpty()) {
                mBinding.spTemplate.setSelection(0)
                applyTemplate(ts[0])
            }

            // The listener is attached after the first setSelection; if the spinner reports that
            // same position again, applyTemplate sees the same lastAppliedTemplateId and keeps the
            // city and prompt.
            mBinding.spTemplate.onItemSelectedListener = object :
                android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p: android.widget.AdapterView<*>?,
                    v: android.view.View?,
                    pos: Int,
                    id: Long
                ) {
                    ts.getOrNull(pos)?.let { applyTemplate(it) }
                }

                override fun onNothingSelected(p: android.widget.AdapterView<*>?) {}
            }
        }

        // With no templates yet the detail is parked but still bound now, without a matched
        // template, so the fields fill at once and are bound again later.
        mViewModel.taskLiveData.observe(this) { detail ->
            if (templates.isEmpty()) {
                pendingEditDetail = detail
            }
            bindEditTask(detail)
        }

        // After a create, the new task's detail page opens and this screen closes.
        mViewModel.createdLiveData.observe(this) { taskMeta ->
            ToastUtils.showShort("已创建")
            PlansNav.openDetail(context, taskMeta.taskId)
            finish()
        }

        mViewModel.updatedLiveData.observe(this) {
            ToastUtils.showShort("已保存")
            finish()
        }

        // While loading is true the submit button is disabled and dimmed to 60% alpha.
        mViewModel.loadingLiveData.observe(this) { loading ->
            mBinding.btnCreate.isEnabled = !loading
            mBinding.btnCreate.alpha = if (loading) 0.6f else 1f
        }

        mViewModel.errorLiveData.observe(this) { msg ->
            ToastUtils.showShort(msg ?: getString(com.tormeria.feature.plans.R.string.plans_load_fail))
        }
    }

    override fun loadData() {
        super.loadData()
        // Both modes load templates; edit mode also loads the task, and the two results can arrive
        // in either order.
        if (editMode) {
            mViewModel.loadTemplates()
            editTaskId?.let { mViewModel.loadTask(it) }
        } else {
            mViewModel.loadTemplates()
        }
    }

    private fun bindEditTask(detail: TaskDetail) {
        // With no matching template the summary shows the task title and
        // updateTemplateFields(null) hides the city row.
        val matchedTemplate = templates.firstOrNull { it.templateId == detail.templateId }
        if (matchedTemplate != null) {
            currentTemplate = matchedTemplate
            lastAppliedTemplateId = matchedTemplate.templateId
            mBinding.tvTemplateSummary.text = matchedTemplate.summary.ifBlank { matchedTemplate.title }
            updateTemplateFields(matchedTemplate)
        } else {
            mBinding.tvTemplateSummary.text = detail.title
            updateTemplateFields(null)
        }
        mBinding.etTitle.setText(detail.title)
        if (detail.templateId == "daily_weather") {
            // A weather task with a blank city falls back to the catalog's default city name.
            val cityName = detail.city.trim().ifBlank {
                PlansCityCatalog.resolveDefault(context).submitName
            }
            setSelectedCity(cityName, PlansCityCatalog.displayLabel(context, cityName))
        }
        // The saved prompt is used when non-blank; otherwise the template's hint becomes the text.
        bindPromptField(matchedTemplate, detail.prompt)
        setTimeField(detail.timeOfDay)
        // The frequency is kept as stored, even if it is not in freqValues; frequencyLabel then
        // shows the raw value.
        frequencyValue = detail.frequency
        mBinding.tvFrequency.text = frequencyLabel(detail.frequency)
        if (detail.templateId == "daily_vocab" && !detail.category.isNullOrBlank()) {
            categoryValue = detail.category
            // Maps the stored category to its label through the shared index of the two category
            // lists.
            val idx = categoryValues.indexOf(detail.category).coerceAtLeast(0)
            mBinding.tvCategory.text = categoryLabels.getOrElse(idx) { detail.category }
        }
        updateCategoryRow(detail.templateId)
    }

    private fun applyTemplate(t: PlanTemplate) {
        currentTemplate = t
        // The title is only filled when empty, so text the user typed survives a template switch.
        if (mBinding.etTitle.text.isNullOrBlank()) {
            mBinding.etTitle.setText(t.title)
        }
        mBinding.tvTemplateSummary.text = t.summary.ifBlank { t.title }
        // On a switch the city is cleared, weather templates get the default city, and the prompt
        // resets to the new template's hint.
        if (lastAppliedTemplateId != t.templateId) {
            selectedCityName = null
            selectedCityDisplayLabel = null
            lastAppliedTemplateId = t.templateId
            if (t.templateId == "daily_weather") {
                prefillWeatherCity()
            }
            bindPromptField(t, "")
        } else if (t.templateId == "daily_weather" && selectedCityName.isNullOrBlank()) {
            prefillWeatherCity()
        }
        updateTemplateFields(t)

        val time = t.defaultTime.orEmpty()
        if (time.isNotBlank()) setTimeField(time)
        // A default frequency found in freqValues uses its resource label; an unlisted non-blank
        // one is kept raw; a blank one leaves the current choice.
        val idx = freqValues.indexOf(t.defaultFrequency)
        if (idx >= 0) {
            mBinding.tvFrequency.text = freqLabels[idx]
            frequencyValue = freqValues[idx]
        } else if (t.defaultFrequency.isNotBlank()) {
            frequencyValue = t.defaultFrequency
            mBinding.tvFrequency.text = frequencyLabel(t.defaultFrequency)
        }
        updateCategoryRow(t.templateId)
    }

    private fun updateTemplateFields(template: PlanTemplate?) {
        // Only "daily_weather" shows the city row, and hiding it also clears a city error left
        // from before.
        val showCity = template?.templateId == "daily_weather"
        mBinding.rowCitySection.visibility = if (showCity) View.VISIBLE else View.GONE
        mBinding.rowPromptSection.visibility = View.VISIBLE
        if (!showCity) {
            clearCityError()
        }
    }

    private fun bindPromptField(template: PlanTemplate?, savedPrompt: String?) {
        val hint = template?.defaultPromptHint?.trim().orEmpty()
        mBinding.etPrompt.hint = hint.ifBlank { getString(com.tormeria.feature.plans.R.string.plans_prompt_hint) }
        // Text is the trimmed saved prompt, or the hint itself when that is blank: a saved "  "
        // with hint "Ask about X" gives "Ask about X".
        mBinding.etPrompt.setText(savedPrompt?.trim().orEmpty().ifBlank { hint })
    }


    /**
     * Only onTextChanged reports a change; the other two callbacks do nothing.
     */
    private fun lengthWatcher(onChanged: () -> Unit): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChanged()
        override fun afterTextChanged(s: Editable?) = Unit
    }

    private fun validateTitle(): Boolean {
        // The check is strictly greater than, so 15 characters pass and 16 show the error.
        val tooLong = (mBinding.etTitle.text?.length ?: 0) > TITLE_MAX_LENGTH
        mBinding.tvTitleError.visibility = if (tooLong) View.VISIBLE else View.GONE
        return !tooLong
    }

    private fun validatePrompt(): Boolean {
        val tooLong = (mBinding.etPrompt.text?.length ?: 0) > PROMPT_MAX_LENGTH
        mBinding.tvPromptError.visibility = if (tooLong) View.VISIBLE else View.GONE
        return !tooLong
    }

    private fun validateInputLimits(): Boolean {
        // Both checks run before the results are combined, so both error lines update; a
        // short-circuiting && would skip the prompt check whenever the title fails.
        val titleOk = validateTitle()
        val promptOk = validatePrompt()
        return titleOk && promptOk
    }

    private fun prefillWeatherCity() {
        val selection = PlansCityCatalog.resolveDefault(context)
        setSelectedCity(selection.submitName, selection.displayLabel)
    }

    private fun setSelectedCity(cityName: String, displayLabel: String? = null) {
        selectedCityName = cityName.trim()
        // The label is the trimmed given label, or else the catalog label for the city name.
        selectedCityDisplayLabel = displayLabel?.trim()?.takeIf { it.isNotBlank() }
            ?: selectedCityName?.takeIf { it.isNotBlank() }?.let {
                PlansCityCatalog.displayLabel(context, it)
            }
        // A blank city name clears the label and text but leaves any city error showing.
        if (!selectedCityName.isNullOrBlank()) {
            mBinding.tvCity.text = selectedCityDisplayLabel.orEmpty()
            clearCityError()
        } else {
            selectedCityDisplayLabel = null
            mBinding.tvCity.text = ""
        }
    }

    private fun pickCity() {
        PlansUiHelper.showCityPicker(
            mBinding.rowCity,
            selectedCityName,
            selectedCityDisplayLabel
        ) { selection ->
            setSelectedCity(selection.submitName, selection.displayLabel)
        }
    }

    private fun showCityError() {
        mBinding.tvCityError.visibility = View.VISIBLE
    }

    private fun clearCityError() {
        mBinding.tvCityError.visibility = View.GONE
    }

    private fun resolveCity(): String? {
        val fromTextView = selectedCityName?.trim().orEmpty()
        // A missing city shows the city error and returns null, which makes submit stop.
        if (fromTextView.isBlank()) { showCityError(); return null }
        return fromTextView
    }

    private fun resolvePrompt(templateId: String): String {
        // Returns the trimmed prompt text, which may be empty.
        return mBinding.etPrompt.text?.toString()?.trim().orEmpty()
    }

    private fun updateCategoryRow(templateId: String?) {
        val show = templateId == "daily_vocab"
        mBinding.rowCategorySection.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.rowCategory.visibility = if (show) View.VISIBLE else View.GONE
        // Showing the vocab row with a blank category resets it to the first value and label.
        if (show && categoryValue.isBlank()) {
            categoryValue = categoryValues.first()
            mBinding.tvCategory.text = categoryLabels.first()
        }
    }

    private fun pickCategory() {
        val current = mBinding.tvCategory.text?.toString().orEmpty()
        PlansUiHelper.showDropdown(mBinding.rowCategory, categoryLabels, current) { selected ->
            val idx = categoryLabels.indexOf(selected).coerceAtLeast(0)
            mBinding.tvCategory.text = categoryLabels[idx]
            categoryValue = categoryValues[idx]
        }
    }

    private fun pickFrequency() {
        // Options come from the template's non-blank supported frequencies, or from all resource
        // values when none are given.
        val supported = currentTemplate?.supportedFrequencies
            ?.filter { it.isNotBlank() }
            .orEmpty()
        val optionValues = supported.ifEmpty { freqValues.toList() }
        val optionLabels = optionValues.map(::frequencyLabel)
        val current = mBinding.tvFrequency.text?.toString().orEmpty()
        PlansUiHelper.showDropdown(mBinding.rowFrequency, optionLabels, current) { selected ->
            val idx = optionLabels.indexOf(selected).coerceAtLeast(0)
            mBinding.tvFrequency.text = optionLabels[idx]
            frequencyValue = optionValues[idx]
        }
    }

    private fun submit() {
        if (!validateInputLimits()) return
        if (!editMode) {
            // Create mode takes the template from the spinner position, not from currentTemplate.
            val t = templates.getOrNull(mBinding.spTemplate.selectedItemPosition)
            if (t == null) { ToastUtils.showShort("请选择模板"); return }
            // A weather template needs a city, and the submit stops if none is set; other
            // templates send "".
            val city = if (t.templateId == "daily_weather") (resolveCity() ?: return) else ""
            val req = CreateTaskRequest(
                t.templateId,
                mBinding.etTitle.text?.toString()?.trim().orEmpty().ifBlank { t.title },
                lastValidTime,
                frequencyValue.ifBlank { t.defaultFrequency },
                resolvePrompt(t.templateId),
                city,
                if (t.templateId == "daily_vocab") categoryValue else ""
            )
            // Tracking fires before the request is sent, whatever its result.
            PlansTracker.createSubmitClick(currentTemplateId, currentTemplateName)
            mViewModel.createTask(req)
            return
        }

        val taskId = editTaskId ?: return
        // An unmatched template gives an empty id here, so neither city nor category is sent.
        val templateId = currentTemplate?.templateId.orEmpty()
        val city = if (templateId == "daily_weather") (resolveCity() ?: return) else ""
        // Unlike create, the trimmed title is sent even when it is empty.
        val req = UpdateTaskRequest(
            mBinding.etTitle.text?.toString()?.trim().orEmpty(),
            lastValidTime,
            frequencyValue,
            resolvePrompt(templateId),
            city,
            if (templateId == "daily_vocab") categoryValue else ""
        )
        mViewModel.updateTask(taskId, req)
    }

    /**
     * Unknown frequency values are shown as they are.
     */
    private fun frequencyLabel(freq: String): String = when (freq) {
        "daily" -> "每天"
        "weekdays" -> "工作日"
        "weekly" -> "每周"
        "once" -> "一次"
        else -> freq
    }

    override fun onResume() {
        super.onResume()
        // Reports entry with the template known at that moment, which may still be empty.
        if (!pageVisible) {
            pageVisible = true
            PlansTracker.createEnter(currentTemplateId, currentTemplateName)
        }
    }

    override fun onPause() {
        if (pageVisible) {
            pageVisible = false
            PlansTracker.createExit(currentTemplateId, currentTemplateName)
        }
        super.onPause()
    }

    /**
     * Returns null, so no view is handed to the base class for navigation-bar padding.
     */
    override fun getViewForNavigationBarPadding(): View? = null

    companion object {
        /**
         * Both limits are inclusive maxima, since the checks fail only when the length is above
         * them.
         */
        private const val TITLE_MAX_LENGTH = 15
        private const val PROMPT_MAX_LENGTH = 200
    }
}

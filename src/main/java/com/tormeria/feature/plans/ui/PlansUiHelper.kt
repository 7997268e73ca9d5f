/*
 * Shared UI helpers for the plans screens: anchored drop-down and wheel-picker popups, header
 * spacing under the status bar, and keyboard-aware scrolling for forms. The popup entry points
 * wait one layout pass when the anchor has no width yet. They then take their width from
 * resolveAnchorWidth and show the popup 4dp below the anchor. The keyboard helpers either listen
 * to window insets or to KeyboardUtils soft-input callbacks. They pad a root or scroll view by the
 * keyboard height and post scroll requests so the focused field is measured after layout.
 * attachImeLiftToPopup moves an already shown popup, which is a separate window, above the
 * keyboard.
 */
package com.tormeria.feature.plans.ui

import android.app.Activity
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.tormeria.feature.plans.R
import com.tormeria.feature.plans.model.PlansCitySelection

/**
 * A singleton with no mutable fields of its own; per-call state such as the selected wheel indices
 * or the last keyboard height lives in closures created by each call.
 */
object PlansUiHelper {

    /**
     * Floor for every popup width, so a narrow or unmeasured anchor still gets a usable 120dp
     * list.
     */
    private fun minPopupWidth(): Int {
        return ConvertUtils.dp2px(120f)
    }

    /**
     * With 44dp rows, five visible rows give a 220dp wheel viewport.
     */
    private const val wheelVisibleRows = 5

    private fun wheelRowHeightPx(): Int {
        return ConvertUtils.dp2px(44f)
    }

    private fun wheelViewportHeightPx(): Int {
        return wheelRowHeightPx() * wheelVisibleRows
    }

    private fun wheelPopupPaddingPx(): Int {
        return ConvertUtils.dp2px(16f)
    }

    private fun wheelConfirmRowHeight(): Int {
        return ConvertUtils.dp2px(46f)
    }

    /**
     * Measures the content at the exact popup width with unbounded height. The result is then
     * floored at 220dp viewport + 16dp padding + 46dp confirm row = 282dp. This floor matters
     * because the RecyclerView columns may report little height before their items are bound.
     */
    private fun measurePopupHeight(content: View, width: Int): Int {
        content.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return content.measuredHeight.coerceAtLeast(
            wheelViewportHeightPx() + wheelPopupPaddingPx() + wheelConfirmRowHeight()
        )
    }

    /**
     * Exposes the same floored measurement to other code in this module that builds wheel popups.
     */
    internal fun measureWheelPopupHeight(content: View, width: Int): Int {
        return measurePopupHeight(content, width)
    }

    /**
     * Fixed 4dp gap below the anchor. Both showing and the keyboard lift use it, so a popup that
     * needs no lift stays exactly where it first appeared.
     */
    internal fun popupDropDownYOffset(anchor: View): Int {
        return ConvertUtils.dp2px(4f)
    }

    /**
     * Builds but does not show the popup. The fourth constructor argument makes it focusable, so
     * it takes key and touch input and an outside touch dismisses it. With needsIme, a text field
     * inside can raise the keyboard and the popup window resizes for it.
     */
    internal fun createAnchorPopup(
        context: android.content.Context,
        anchor: View,
        content: View,
        width: Int,
        height: Int,
        needsIme: Boolean = false
    ): PopupWindow {
        return PopupWindow(content, width, height, true).apply {
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_plans_dropdown))
            isOutsideTouchable = true
            elevation = ConvertUtils.dp2px(8f).toFloat()
            animationStyle = R.style.PlansDropdownAnimation
            if (needsIme) {
                @Suppress("DEPRECATION")
                inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                softInputMode = android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            }
        }
    }

    /**
     * Adds a top margin equal to the status bar height. It then overwrites the header's top and
     * bottom padding with the same dimension, discarding whatever vertical padding the layout gave
     * it.
     */
    fun applyStatusBarHeader(activity: Activity, header: View) {
        BarUtils.addMarginTopEqualStatusBarHeight(header)
        val extra = header.resources.getDimensionPixelSize(R.dimen.plans_header_vertical_padding)
        header.setPadding(
            header.paddingLeft,
            extra,
            header.paddingRight,
            extra
        )
    }

    /**
     * Prefers the laid-out width, then the measured width, then the minimum. For example, a 90dp
     * anchor yields 120dp, while a 300dp anchor yields 300dp.
     */
    private fun resolveAnchorWidth(anchor: View): Int {
        val min = minPopupWidth()
        return when {
            anchor.width > 0 -> anchor.width.coerceAtLeast(min)
            anchor.measuredWidth > 0 -> anchor.measuredWidth.coerceAtLeast(min)
            else -> min
        }
    }

    /**
     * Caps the list at six rows. Three options give 132dp and ten options give 264dp; an empty
     * list never gets here because showDropdown returns first.
     */
    private fun dropdownHeight(optionCount: Int): Int {
        val visible = optionCount.coerceAtMost(6)
        return wheelRowHeightPx() * visible
    }

    /**
     * When the anchor has neither a laid-out nor a measured width, opening is posted to the
     * anchor's queue so it runs after layout and resolveAnchorWidth reads a real width.
     */
    private fun showAnchorPopup(
        anchor: View,
        content: View,
        height: Int,
        needsIme: Boolean = false,
        block: PopupWindow.() -> Unit = {}
    ) {
        val context = anchor.context
        if (anchor.width > 0 || anchor.measuredWidth > 0) {
            openAnchorPopup(context, anchor, content, height, needsIme, block)
        } else {
            anchor.post {
                openAnchorPopup(context, anchor, content, height, needsIme, block)
            }
        }
    }

    /**
     * Width is resolved here rather than in showAnchorPopup, so the deferred path also sees the
     * post-layout size.
     */
    private fun openAnchorPopup(
        context: android.content.Context,
        anchor: View,
        content: View,
        height: Int,
        needsIme: Boolean,
        block: PopupWindow.() -> Unit
    ) {
        createAnchorPopup(
            context,
            anchor,
            content,
            resolveAnchorWidth(anchor),
            height,
            needsIme
        ).apply {
            // The caller's block runs before showAsDropDown, which is how openTimePickerPopup
            // stores the popup reference before the confirm button can be tapped.
            block()
            showAsDropDown(anchor, 0, popupDropDownYOffset(anchor))
        }
    }

    /**
     * Options are plain strings; the chosen string, not its index, is passed to onSelect.
     */
    fun showDropdown(anchor: View, options: List<String>, selected: String, onSelect: (String) -> Unit) {
        if (options.isEmpty()) return
        val context = anchor.context

        if (anchor.width > 0 || anchor.measuredWidth > 0) {
            openDropdownPopup(context, anchor, options, selected, onSelect)
        } else {
            anchor.post {
                openDropdownPopup(context, anchor, options, selected, onSelect)
            }
        }
    }

    /**
     * Builds a modal ListPopupWindow whose adapter highlights entries equal to selected. Equality
     * is by string, so every duplicate of the selected text is highlighted.
     */
    private fun openDropdownPopup(
        context: android.content.Context,
        anchor: View,
        options: List<String>,
        selected: String,
        onSelect: (String) -> Unit
    ) {
        val popup = ListPopupWindow(context)
        popup.setAdapter(object : BaseAdapter() {
            override fun getCount(): Int = options.size
            override fun getItem(position: Int): String = options[position]
            override fun getItemId(position: Int): Long = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // Recycles convertView when the list offers one, inflating a row only for new
                // positions.
                val view = convertView ?: LayoutInflater.from(context)
                    .inflate(R.layout.plans_dropdown_item, parent, false)
                val textView = view.findViewById<TextView>(R.id.tvOption)
                val item = options[position]
                textView.text = item
                // Colour and typeface are both set on every bind because a recycled row keeps the
                // styling of whatever item it showed before.
                textView.setTextColor(
                    if (item == selected) {
                        ContextCompat.getColor(context, R.color.plans_primary)
                    } else {
                        ContextCompat.getColor(context, R.color.plans_text)
                    }
                )
                textView.typeface = if (item == selected) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
                return view
            }
        })
        popup.anchorView = anchor
        popup.width = resolveAnchorWidth(anchor)
        popup.height = dropdownHeight(options.size)
        // Modal, so the popup takes focus and touches outside dismiss it instead of reaching views
        // underneath.
        popup.isModal = true
        popup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_plans_dropdown))
        popup.animationStyle = R.style.PlansDropdownAnimation
        popup.verticalOffset = popupDropDownYOffset(anchor)
        // Reports the choice first, then closes the popup.
        popup.setOnItemClickListener { _, _, position, _ ->
            onSelect(options[position])
            popup.dismiss()
        }
        popup.show()
    }

    /**
     * Clamps the incoming time, so hour 25 becomes 23 and minute -3 becomes 0. The clamped values
     * are used directly as positions in the hour and minute option lists, and the positions read
     * back at confirm are reported as hour and minute.
     */
    fun showTimePicker(anchor: View, hour: Int, minute: Int, onSelect: (Int, Int) -> Unit) {
        val context = anchor.context
        val hourOptions = PlansTimeHelper.hourPickerOptions
        val minuteOptions = PlansTimeHelper.minutePickerOptions
        val initialHour = hour.coerceIn(0, 23)
        val initialMinute = minute.coerceIn(0, 59)
        // One binder serves both wheel columns of this popup.
        val binder = PlansWheelPicker.WheelBinder(context)

        if (anchor.width > 0 || anchor.measuredWidth > 0) {
            openTimePickerPopup(context, anchor, binder, hourOptions, initialHour, minuteOptions, initialMinute, onSelect)
        } else {
            anchor.post {
                openTimePickerPopup(context, anchor, binder, hourOptions, initialHour, minuteOptions, initialMinute, onSelect)
            }
        }
    }

    private fun openTimePickerPopup(
        context: android.content.Context,
        anchor: View,
        binder: PlansWheelPicker.WheelBinder,
        hourOptions: List<String>,
        initialHour: Int,
        minuteOptions: List<String>,
        initialMinute: Int,
        onSelect: (Int, Int) -> Unit
    ) {
        // Inflated without a parent because the view becomes the popup's root.
        val content = LayoutInflater.from(context).inflate(R.layout.plans_time_picker_popup, null, false)
        val lvHour = content.findViewById<RecyclerView>(R.id.lvHour)
        val lvMinute = content.findViewById<RecyclerView>(R.id.lvMinute)
        val btnConfirm = content.findViewById<TextView>(R.id.btnWheelConfirm)
        var selectedHour = initialHour
        var selectedMinute = initialMinute
        // Assigned by the showAnchorPopup block before the popup is shown, so the confirm handler
        // never reads it unset.
        lateinit var popup: PopupWindow
        val width = resolveAnchorWidth(anchor)

        // Scroll callbacks keep the selection current as each column settles.
        binder.bindStringColumn(lvHour, hourOptions, initialHour) { selectedHour = it }
        binder.bindStringColumn(lvMinute, minuteOptions, initialMinute) { selectedMinute = it }

        // At confirm time each column's index is taken again from the binder rather than from the
        // last callback, then reported and the popup closed.
        btnConfirm.setOnClickListener {
            selectedHour = binder.snapToCenterIndex(lvHour)
            selectedMinute = binder.snapToCenterIndex(lvMinute)
            onSelect(selectedHour, selectedMinute)
            popup.dismiss()
        }

        // Height is measured before showing and never falls below 282dp.
        val height = measurePopupHeight(content, width)
        showAnchorPopup(anchor, content, height) {
            popup = this
        }
    }

    /**
     * Unlike the other pickers, the width is resolved immediately without waiting for layout, so
     * an unlaid-out anchor passes the 120dp minimum to the city picker.
     */
    fun showCityPicker(
        anchor: View,
        selectedSubmitName: String?,
        selectedDisplayLabel: String? = null,
        onSelect: (PlansCitySelection) -> Unit
    ) {
        val context = anchor.context
        val binder = PlansWheelPicker.WheelBinder(context)
        PlansCityPickerHelper.show(
            anchor,
            selectedSubmitName,
            selectedDisplayLabel,
            resolveAnchorWidth(anchor),
            binder,
            onSelect
        )
    }

    /**
     * The root's bottom padding first follows the navigation bar. With an input bar, that bar
     * alone is padded by 16dp plus the keyboard height. Without one, the root takes the larger of
     * the navigation and keyboard insets; for example, nav 48 and keyboard 800 give 800. Insets
     * are returned unconsumed so children still receive them.
     */
    fun applyImeAwareScroll(root: View, scrollView: NestedScrollView, inputBar: View? = null) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navInsets.bottom)
            if (inputBar != null) {
                val dp16 = ConvertUtils.dp2px(16f)
                inputBar.setPadding(
                    inputBar.paddingLeft,
                    inputBar.paddingTop,
                    inputBar.paddingRight,
                    dp16 + imeBottom
                )
            } else {
                val bottom = maxOf(navInsets.bottom, imeBottom)
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            }
            // Scrolls only while the keyboard is up.
            if (imeBottom > 0) {
                scrollFocusedFieldOrBottom(scrollView)
            }
            insets
        }
        // Forces a first inset pass so padding is correct before any keyboard change.
        ViewCompat.requestApplyInsets(root)
    }

    /**
     * Lifts a form using the soft-input height reported by KeyboardUtils rather than window
     * insets. Setting onFocusChangeListener replaces any listener already on each field. The
     * returned function must be called when the form goes away; it unregisters the window
     * callback, cancels the pending scroll, restores the root padding and removes the layout
     * listeners.
     */
    fun bindKeyboardLiftForm(
        activity: Activity,
        root: View,
        scrollView: NestedScrollView,
        vararg keyboardFields: View
    ): () -> Unit {
        val window = activity.window
        // Padding is always recomputed from this captured value, so repeated keyboard heights
        // never stack up.
        val basePbB = root.paddingBottom
        val dp24 = ConvertUtils.dp2px(24f)
        // Last reported keyboard height; 0 means hidden, and the layout listeners act only when it
        // is positive.
        var lastInsetB = 0
        // At most one immediate ensure task is queued; scheduling again cancels the previous one.
        var pendingEnsure: Runnable? = null
        val layoutListeners = mutableListOf<Pair<View, View.OnLayoutChangeListener>>()

        fun scheduleEnsureVisible(scroll: NestedScrollView) {
            pendingEnsure?.let { scroll.removeCallbacks(it) }
            val task = Runnable {
                pendingEnsure = null
                ensureFocusedVisible(scroll, dp24)
            }
            pendingEnsure = task
            scroll.post(task)
        }

        // Runs once right away and again at 100ms and 300ms to catch layout changes while the
        // keyboard animates in. Only the first run is cancellable through pendingEnsure.
        fun scheduleEnsureVisibleWithRetry(scroll: NestedScrollView) {
            scheduleEnsureVisible(scroll)
            scroll.postDelayed({ ensureFocusedVisible(scroll, dp24) }, 100)
            scroll.postDelayed({ ensureFocusedVisible(scroll, dp24) }, 300)
        }

        keyboardFields.forEach { field ->
            val focusListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) scheduleEnsureVisibleWithRetry(scrollView)
            }
            field.onFocusChangeListener = focusListener

            // A focused field that grows, for example by wrapping onto a new line while the
            // keyboard is up, is scrolled back into view.
            val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (lastInsetB > 0 && field.hasFocus()) {
                    scheduleEnsureVisible(scrollView)
                }
            }
            field.addOnLayoutChangeListener(layoutListener)
            layoutListeners.add(field to layoutListener)
        }

        // Ignores repeat reports of the same height, so padding and scrolling run once per change.
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (height == lastInsetB) return@registerSoftInputChangedListener
            lastInsetB = height
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, basePbB + height)
            if (height > 0) {
                scheduleEnsureVisibleWithRetry(scrollView)
            }
        }

        return {
            KeyboardUtils.unregisterSoftInputChangedListener(window)
            pendingEnsure?.let { scrollView.removeCallbacks(it) }
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, basePbB)
            layoutListeners.forEach { (field, listener) ->
                field.removeOnLayoutChangeListener(listener)
            }
        }
    }

    /**
     * Computes the field's top in the scroll content's coordinates by summing each view's top up
     * to the content child. For an EditText it targets the bottom of the caret's line, adjusted
     * for internal scroll, so a tall multi-line field shows the caret. It only ever scrolls down:
     * fieldBottom 1500, viewport 1000 and extra 72 give a target of 572. If scrollY is 300 it
     * moves to 572; if it is 700 it stays.
     */
    private fun ensureFieldVisible(scrollView: NestedScrollView, extraBottom: Int, field: View) {
        scrollView.post {
            val content = scrollView.getChildAt(0) ?: return@post
            var fieldTop = 0
            var v: View? = field
            while (v != null && v !== content) {
                fieldTop += v.top
                v = v.parent as? View
            }
            val fieldBottom = if (field is EditText) {
                val layout = field.layout
                if (layout != null && field.lineCount > 0) {
                    // selectionStart is -1 when there is no selection; clamping maps it to 0, the
                    // first line.
                    val cursorPos = field.selectionStart.coerceIn(0, field.text?.length ?: 0)
                    val line = layout.getLineForOffset(cursorPos)
                    fieldTop + field.compoundPaddingTop + layout.getLineBottom(line) - field.scrollY
                } else {
                    fieldTop + field.height
                }
            } else {
                fieldTop + field.height
            }
            val viewportHeight = scrollView.height - scrollView.paddingTop - scrollView.paddingBottom
            // A zero or negative viewport means the scroll view is not laid out yet, so no target
            // can be computed.
            if (viewportHeight <= 0) return@post
            val targetScroll = (fieldBottom - viewportHeight + extraBottom).coerceAtLeast(0)
            if (targetScroll > scrollView.scrollY) {
                scrollView.scrollTo(0, targetScroll)
            }
        }
    }

    private fun ensureFocusedVisible(scrollView: NestedScrollView, extraBottom: Int) {
        val focused = scrollView.findFocus() ?: return
        ensureFieldVisible(scrollView, extraBottom, focused)
    }

    /**
     * Pads by the keyboard height when it is showing, otherwise by the system bar inset. Both are
     * added to the padding captured here, so repeated inset passes do not accumulate.
     */
    fun applyImeAwareFormScroll(scrollView: NestedScrollView) {
        val basePaddingBottom = scrollView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(scrollView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val bottom = if (imeBottom > 0) imeBottom else systemBars.bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, basePaddingBottom + bottom)
            if (imeBottom > 0) {
                scrollFocusedFieldOrBottom(scrollView)
            }
            insets
        }
        ViewCompat.requestApplyInsets(scrollView)
    }

    /**
     * Without a focused descendant, the form is scrolled to its end instead.
     */
    private fun scrollFocusedFieldOrBottom(scrollView: NestedScrollView) {
        val focused = scrollView.findFocus()
        if (focused != null) {
            scrollFieldIntoView(scrollView, focused)
        } else {
            scrollToBottomWithoutFocus(scrollView)
        }
    }

    /**
     * Scrolls to the content's bottom edge; NestedScrollView clamps this to its maximum scroll
     * range.
     */
    fun scrollToBottomWithoutFocus(scrollView: NestedScrollView) {
        scrollView.post {
            val child = scrollView.getChildAt(0) ?: return@post
            scrollView.scrollTo(0, child.bottom)
        }
    }

    /**
     * Asks the scroll view to reveal a rectangle from the field's top to the bottom of its last
     * text line plus extraBottom. Unlike ensureFieldVisible, this targets the last line, not the
     * caret line. Passing true scrolls without animation.
     */
    fun scrollFieldIntoView(scrollView: NestedScrollView, field: View, extraBottom: Int = ConvertUtils.dp2px(24f)) {
        scrollView.post {
            val fieldBottom = if (field is EditText) {
                val layout = field.layout
                if (layout != null && field.lineCount > 0) {
                    layout.getLineBottom(field.lineCount - 1)
                } else {
                    field.height
                }
            } else {
                field.height
            }
            val target = Rect(0, 0, field.width, fieldBottom + extraBottom)
            scrollView.requestChildRectangleOnScreen(field, target, true)
        }
    }

    /**
     * Replaces each field's focus listener. On gaining focus it scrolls at once and again at 120ms
     * and 320ms, covering late resizes from the keyboard.
     */
    fun bindScrollToFocusedField(scrollView: NestedScrollView, vararg fields: View) {
        fun scrollField(field: View) {
            scrollFieldIntoView(scrollView, field)
            scrollView.postDelayed({ scrollFieldIntoView(scrollView, field) }, 120)
            scrollView.postDelayed({ scrollFieldIntoView(scrollView, field) }, 320)
        }

        fields.forEach { field ->
            field.setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) return@setOnFocusChangeListener
                scrollField(view)
            }
        }
    }

    /**
     * 键盘弹出时将 PopupWindow 抬到输入框上方（PopupWindow 为独立窗口，需单独处理）。
     */
    fun attachImeLiftToPopup(
        popup: PopupWindow,
        anchor: View,
        content: View
    ) {
        // Does nothing unless the anchor's context is itself an Activity instance.
        val context = anchor.context
        val activity = context as? Activity ?: return
        val decorView = activity.window.decorView
        val margin = ConvertUtils.dp2px(8f)

        val listener = androidx.core.view.OnApplyWindowInsetsListener { _, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            attachImeLiftToPopupReposition(popup, anchor, decorView, margin, content, imeBottom)
            insets
        }
        // This becomes the decor view's inset listener, replacing any set earlier; dismissal
        // clears it to null and requests a new pass.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, listener)
        ViewCompat.requestApplyInsets(decorView)

        // This replaces any dismiss listener set on the popup before this call.
        popup.setOnDismissListener {
            ViewCompat.setOnApplyWindowInsetsListener(decorView, null)
            ViewCompat.requestApplyInsets(decorView)
        }

        // Focusing the search field reads the current keyboard inset and repositions after the
        // popup content has settled.
        content.findViewById<EditText>(R.id.etCitySearch)?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@setOnFocusChangeListener
            val imeBottom = ViewCompat.getRootWindowInsets(decorView)
                ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
            content.post {
                attachImeLiftToPopupReposition(
                    popup
                    , anchor
                    , decorView
                    , margin
                    , content
                    , imeBottom)
            }
        }

        // Initial reposition after layout covers a keyboard that is already open when the popup
        // appears.
        content.post {
            val imeBottom = ViewCompat.getRootWindowInsets(decorView)
                ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
            attachImeLiftToPopupReposition(
                popup
                , anchor
                , decorView
                , margin
                , content
                , imeBottom)
        }
    }

    /**
     * Prefers the content's laid-out size and otherwise the popup's configured size. That size may
     * be a negative layout constant such as WRAP_CONTENT, which the caller's size check treats as
     * unknown.
     */
    private fun popupSize(view: View, window: PopupWindow): Pair<Int, Int> {
        val w = when {
            view.width > 0 -> view.width
            else -> window.width
        }
        val h = when {
            view.height > 0 -> view.height
            else -> window.height
        }
        return w to h
    }

    private fun attachImeLiftToPopupReposition(
        window: PopupWindow,
        anchor: View,
        decorView: View,
        margin: Int,
        view: View,
        imeBottom: Int
    ) {
        // Skips popups that are not showing or whose size is still unknown.
        if (!window.isShowing) return
        val (w, h) = popupSize(view, window)
        if (w <= 0 || h <= 0) return

        val anchorLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorLoc)
        val rootLoc = IntArray(2)
        decorView.getLocationOnScreen(rootLoc)

        // Bottom edge still visible above the keyboard, as a screen y. For example,
        // decor 2000px with a 800px IME gives 1200; a 600px popup with a 24px margin is lifted to
        // y=576.
        val visibleBottom = rootLoc[1] + decorView.height - imeBottom
        // Screen y where the popup's top sits in normal drop-down position, 4dp under the anchor.
        val dropDownBottom = anchorLoc[1] + anchor.height + popupDropDownYOffset(anchor)

        // Lift above the keyboard only when the popup would overlap it
        val bitmapY = if (imeBottom > 0 && dropDownBottom + h + margin > visibleBottom) {
            (visibleBottom - h - margin).coerceAtLeast(rootLoc[1] + margin)
        } else {
            // The clamp keeps the top at least margin below the window top. With visibleBottom
            // 700, height 900 and margin 21, the raw value is -221 and the result is 21, leaving
            // the lower part behind the keyboard.
            dropDownBottom
        }

        // Horizontal position is the anchor's x relative to the decor view, never negative.
        val bitmapX = (anchorLoc[0] - rootLoc[0]).coerceAtLeast(0)

        // Converts the screen y back to decor-relative, clamped at 0, and moves and resizes the
        // already shown popup in place.
        window.update(bitmapX, (bitmapY - rootLoc[1]).coerceAtLeast(0), w, h)
    }
}

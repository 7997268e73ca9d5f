/*
 * Builds a bottom-anchored dialog where the user picks one of two play modes and controls a sleep
 * timer through a switch and a row of minute chips. Mode taps update the local selectedMode,
 * restyle both rows and report through onModeSelected. Timer taps call start or cancel on
 * AsmrSleepTimer, redraw with renderTimer and then fire onTimerChanged. The dialog keeps no timer
 * state of its own: every render reads isActive, selectedMinutes and lastMinutes from
 * AsmrSleepTimer. onCreate must run first, because it creates the binding and fills chipViews,
 * which renderTimer walks in step with OPTIONS_MINUTES.
 */
package com.tormeria.feature.aimusic.ui.feed

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimSheetPlayOptionsBinding
import com.tormeria.feature.aimusic.player.AsmrSleepTimer
import com.tormeria.feature.aimusic.player.PlayMode

/**
 * ASMR播放管理底部弹窗（Dialog）：播放方式（列表循环/单曲循环）+ 定时助睡（预设时长快切）。
 * 选方式 → onModeSelected(mode)；定时开关或点时长 → onTimerChanged()；
 * 点当前已生效的时长会取消定时，点其他时长则按该时长开始定时。
 */
class AsmrPlayOptionsSheet(
    context: Context,
    private val currentMode: PlayMode,
    private val onModeSelected: (PlayMode) -> Unit,
    private val onTimerChanged: () -> Unit,
) : Dialog(context) {

    private lateinit var b: AimSheetPlayOptionsBinding
    /**
     * Any currentMode other than SINGLE starts as LIST_LOOP, so exactly one of the two rows is
     * highlighted.
     */
    private var selectedMode: PlayMode =
        if (currentMode == PlayMode.SINGLE) PlayMode.SINGLE else PlayMode.LIST_LOOP
    /**
     * Entries follow the order of OPTIONS_MINUTES, and renderTimer depends on index i of this list
     * matching index i of that array.
     */
    private val chipViews = ArrayList<Pair<View, TextView>>() // 胶囊容器 + 时长文字

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView; requesting it afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        b = AimSheetPlayOptionsBinding.inflate(layoutInflater)
        setContentView(b.root)
        // The window is full width and wraps its content at the bottom of the screen. The
        // transparent background means only the inflated layout's own background is drawn.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.35f)
            setWindowAnimations(R.style.AimSheetSlideAnim)
        }
        b.optOrder.setOnClickListener { selectMode(PlayMode.LIST_LOOP) }
        b.optSingle.setOnClickListener { selectMode(PlayMode.SINGLE) }
        b.switchTimer.setOnClickListener { toggleTimer() }
        // bindChips must run before renderTimer, because renderTimer only styles the chips that
        // chipViews already holds.
        renderModes()
        bindChips()
        renderTimer()
    }

    /**
     * The mode is reported even when the row tapped is already selected, and the dialog stays
     * open.
     */
    private fun selectMode(mode: PlayMode) {
        selectedMode = mode
        renderModes()
        onModeSelected(mode)
    }

    private fun renderModes() {
        val orderOn = selectedMode == PlayMode.LIST_LOOP
        styleMode(b.optOrderIconBox, b.ivOptOrder, b.tvOptOrder, orderOn)
        styleMode(b.optSingleIconBox, b.ivOptSingle, b.tvOptSingle, !orderOn)
    }

    private fun styleMode(iconBox: View, icon: ImageView, label: TextView, on: Boolean) {
        // The selected and unselected styles differ in icon box background, in the tint shared by
        // icon and label, and in bold versus normal weight.
        iconBox.setBackgroundResource(if (on) R.drawable.aim_bg_mode_icon_selected else R.drawable.aim_bg_mode_icon_normal)
        val color = ContextCompat.getColor(context, if (on) R.color.aim_sheet_mode_on else R.color.aim_sheet_mode_off)
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color))
        label.setTextColor(color)
        label.typeface = Typeface.create(label.typeface, if (on) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun bindChips() {
        // Clearing both the views and chipViews lets this method run again without leaving
        // duplicate chips or an index mismatch.
        b.llTimerChips.removeAllViews()
        chipViews.clear()
        val density = context.resources.displayMetrics.density
        // For example, at density 2.75 the gap is 22 px; toInt truncates any fraction.
        val gap = (8 * density).toInt()
        AsmrSleepTimer.OPTIONS_MINUTES.forEachIndexed { i, min ->
            val cell = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(0, (9 * density).toInt(), 0, (9 * density).toInt())
            }
            val num = TextView(context).apply {
                text = min.toString(); textSize = 14f; gravity = Gravity.CENTER
            }
            val unit = TextView(context).apply {
                text = context.getString(R.string.aim_sleep_timer_unit); textSize = 10f
                gravity = Gravity.CENTER; alpha = 0.7f
            }
            cell.addView(num); cell.addView(unit)
            // Tapping the chip that matches an active timer cancels it. Any other tap calls
            // start(min), whether the timer is off or set to a different option.
            cell.setOnClickListener {
                if (AsmrSleepTimer.isActive() && AsmrSleepTimer.selectedMinutes == min) {
                    AsmrSleepTimer.cancel()
                } else {
                    AsmrSleepTimer.start(min)
                }
                renderTimer()
                onTimerChanged()
            }
            // A zero width with weight 1 splits the row equally among the chips, and only chips
            // after the first get the leading gap.
            val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            if (i > 0) lp.marginStart = gap
            b.llTimerChips.addView(cell, lp)
            // Only the number view is stored; renderTimer reaches the unit label as child 1 of the
            // cell.
            chipViews.add(cell to num)
        }
    }

    private fun toggleTimer() {
        if (AsmrSleepTimer.isActive()) AsmrSleepTimer.cancel()
        else AsmrSleepTimer.start(AsmrSleepTimer.lastMinutes.coerceAtLeast(DEFAULT_TIMER_MIN))
        renderTimer()
        onTimerChanged()
    }

    private fun renderTimer() {
        val active = AsmrSleepTimer.isActive()
        val last = AsmrSleepTimer.lastMinutes
        // A lastMinutes of 0 or below shows the "none" text instead of a number.
        b.tvLastTimer.text = if (last > 0)
            context.getString(R.string.aim_sleep_last_timer, last)
        else
            context.getString(R.string.aim_sleep_last_timer_none)

        b.switchTimer.setBackgroundResource(
            if (active) R.drawable.aim_bg_timer_switch_on else R.drawable.aim_bg_timer_switch_off
        )
        // The cast assumes switchThumb sits inside a FrameLayout. When active, the thumb is pinned
        // to the end with a 3dp end margin; when off, it is pinned to the start with a 3dp start
        // margin.
        val lp = b.switchThumb.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.CENTER_VERTICAL or if (active) Gravity.END else Gravity.START
        lp.marginStart = if (active) 0 else dp(3)
        lp.marginEnd = if (active) dp(3) else 0
        b.switchThumb.layoutParams = lp

        // When the timer is off, sel is -1, so selectedMinutes is not compared against the chip
        // options.
        val sel = if (active) AsmrSleepTimer.selectedMinutes else -1
        chipViews.forEachIndexed { i, (container, num) ->
            val on = AsmrSleepTimer.OPTIONS_MINUTES[i] == sel
            container.setBackgroundResource(
                if (on) R.drawable.aim_bg_timer_chip_light_selected else R.drawable.aim_bg_timer_chip_light
            )
            val color = ContextCompat.getColor(context, if (on) R.color.aim_sheet_timer_on else R.color.aim_sheet_timer_off)
            num.setTextColor(color)
            num.typeface = Typeface.create(num.typeface, if (on) Typeface.BOLD else Typeface.NORMAL)
            (container as? ViewGroup)?.getChildAt(1)?.let { (it as? TextView)?.setTextColor(color) }
        }
    }

    /**
     * Truncates to whole pixels; for example, dp(3) at density 2.0 gives 6.
     */
    private fun dp(v: Int) = (v * context.resources.displayMetrics.density).toInt()

    companion object {
        // Used as the lowest duration the switch will start.
        private const val DEFAULT_TIMER_MIN = 30
    }
}

/*
 * Lays out the lower cards of a device home screen: a sleep card, a diet ring, a health metrics
 * board and a function board, which setCombinedBoard can merge into one card switched by two
 * icons. Callers push data in through the bind methods and get user actions back through the
 * nullable callback properties, which init wires up and the tab switches rebind. The private flags
 * combined, showHealth, functionBoardVisible and combinedFunctionEmpty decide which containers are
 * visible, so calling setCombinedBoard before bindFunctionComponents decides which container gets
 * filled. isHealthCardVisible and isFunctionCardVisible read the same flags to report what is on
 * screen.
 */
package com.tormeria.howear.view.home.device.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ViewHomeV2BelowCardsBinding
import com.tormeria.howear.databinding.ViewHomeV2FunctionItemBinding
import com.tormeria.howear.databinding.ViewHomeV2MetricChipBinding
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

/**
 * 设备首页下方卡片：睡眠卡、饮食卡、健康看板与功能看板（可合并为一张带切换的看板）。
 */
class HomeV2BelowCardsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attrs, style) {
    private val binding = ViewHomeV2BelowCardsBinding.inflate(LayoutInflater.from(context), this, true)

    // 是否合并健康看板与功能看板。
    private var combined = false
    /**
     * True while the health tab is selected in combined mode; starts true.
     */
    private var showHealth = true
    /**
     * Set only by setFunctionBoardVisible; while false, the function tab cannot be selected in
     * combined mode.
     */
    private var functionBoardVisible = true
    /**
     * True when, in combined mode, the last bound function list was empty after filtering; chooses
     * the empty placeholder over the item container.
     */
    private var combinedFunctionEmpty = false
    /**
     * Metric names in render order, exposed with 1-based indices by healthIndicatorItems.
     */
    private var healthIndicators: List<String> = emptyList()
    private var functionNames: List<String> = emptyList()

    // 合并看板切换到对应页签时的回调。
    var onHealthCardShown: (() -> Unit)? = null
    var onFunctionCardShown: (() -> Unit)? = null

    // 卡片点击回调。
    var onSleepClick: (() -> Unit)? = null
    var onDietClick: (() -> Unit)? = null
    var onHealthBoardClick: (() -> Unit)? = null
    var onHealthAllClick: (() -> Unit)? = null
    /**
     * index is 1-based, matching healthIndicatorItems.
     */
    var onHealthMetricClick: ((index: Int, name: String, type: HomeV2HealthMetric) -> Unit)? = null
    var onFunctionMoreClick: (() -> Unit)? = null
    /**
     * index is the 0-based position in the filtered and capped list, not in the list the caller
     * passed.
     */
    var onFunctionItemClick: ((FunctionComponentModel, index: Int) -> Unit)? = null
    var onSleepInputClick: (() -> Unit)? = null

    init {
        binding.cardSleep.setOnClickListener { onSleepClick?.invoke() }
        binding.tvSleepInput.setOnClickListener { onSleepInputClick?.invoke() }
        binding.cardDiet.setOnClickListener { onDietClick?.invoke() }
        binding.cardHealthBoard.setOnClickListener { onHealthBoardClick?.invoke() }
        binding.tvHealthMore.setOnClickListener { onHealthAllClick?.invoke() }
        binding.tvFunctionMore.setOnClickListener { onFunctionMoreClick?.invoke() }
        binding.cardFunctionEmpty.setOnClickListener { onFunctionMoreClick?.invoke() }
        binding.llCombinedFunctionEmpty.setOnClickListener { onFunctionMoreClick?.invoke() }
        binding.ivBoardHealth.setOnClickListener {
            // Read before showHealthTab, which sets showHealth to true; the exposure callback
            // fires only on a real switch away from the function tab in combined mode.
            val needExposure = combined && !showHealth
            showHealthTab()
            if (needExposure) onHealthCardShown?.invoke()
        }
        binding.ivBoardFunction.setOnClickListener {
            // Taps are ignored while the function board is hidden, even though
            // setFunctionBoardVisible also disables the icon.
            if (!functionBoardVisible) return@setOnClickListener
            val needExposure = combined && showHealth
            showFunctionTab()
            if (needExposure) onFunctionCardShown?.invoke()
        }
        // Placeholder data: zero kcal, every metric shown as "--" and a sleep value of "--" with
        // no units or delta.
        bindDiet(0, 0)
        bindHealthBoard(null, null, null, null, null, null, "℃")
        bindSleep(false, "--", "", null)
    }

    /**
     * 开启/关闭健康看板与功能看板的合并切换条。
     */
    fun setCombinedBoard(enabled: Boolean) {
        combined = enabled
        binding.llBoardSwitch.isVisible = enabled
        // Turning the merge off restores the standalone health card: metrics shown, combined
        // function containers hidden, title and click handlers reset; showHealth itself is not
        // reset.
        if (!enabled) {
            binding.hsvHealthMetrics.isVisible = true
            binding.flCombinedFunctionItems.isVisible = false
            binding.llCombinedFunctionEmpty.isVisible = false
            combinedFunctionEmpty = false
            binding.tvHealthSync.isVisible = true
            binding.tvBoardTitle.setText(R.string.home_v2_health_board)
            binding.tvBoardTitle.setTextColor(Color.BLACK)
            binding.tvHealthMore.setText(R.string.home_v2_click_view)
            // Handlers are set again because showFunctionTab clears the card's listener and points
            // the more link at the function list.
            binding.cardHealthBoard.setOnClickListener { onHealthBoardClick?.invoke() }
            binding.tvHealthMore.setOnClickListener { onHealthAllClick?.invoke() }
            return
        }
        // Turning the merge on hides the standalone function cards, since function items then live
        // inside the health card; it opens on the health tab.
        binding.cardFunctionBoard.isVisible = false
        binding.cardFunctionEmpty.isVisible = false
        binding.llCombinedFunctionEmpty.isVisible = false
        combinedFunctionEmpty = false
        binding.tvHealthSync.isVisible = false
        showHealthTab()
    }

    /**
     * With hasDuration false only the hour text stays visible, e.g. "--". A deltaMin of -25 shows
     * "25m" with the arrow rotated; null hides the delta row.
     */
    fun bindSleep(hasDuration: Boolean, hour: String, minute: String, deltaMin: Int?) {
        binding.tvSleepHour.text = hour
        binding.tvSleepMinute.text = minute
        binding.tvSleepHourUnit.isVisible = hasDuration
        binding.tvSleepMinute.isVisible = hasDuration
        binding.tvSleepMinuteUnit.isVisible = hasDuration
        if (deltaMin == null) {
            binding.llSleepDelta.isVisible = false
            return
        }
        binding.llSleepDelta.isVisible = true
        binding.tvSleepDelta.text = "${abs(deltaMin)}m"
        // 偏差为负时箭头旋转 180°。
        binding.ivSleepDelta.rotation = if (deltaMin < 0) 180f else 0f
    }

    /**
     * In combined mode this also switches to the function tab as a side effect, unless
     * showFunctionTab's guard stops it; the combined container is returned either way.
     */
    fun getFunctionBoardContainer(): ViewGroup {
        if (combined) {
            showFunctionTab()
            return binding.flCombinedFunctionItems
        }
        return binding.flFunctionItems
    }

    /**
     * Both containers are cleared because the merge mode may have changed since the last bind.
     */
    fun clearFunctionBoard() {
        binding.flFunctionItems.removeAllViews()
        binding.flCombinedFunctionItems.removeAllViews()
    }

    /**
     * In combined mode the standalone cards stay hidden and the switch icon is disabled and dimmed
     * to 40% alpha; if the function tab was open, it falls back to health without calling
     * onHealthCardShown.
     */
    fun setFunctionBoardVisible(visible: Boolean) {
        functionBoardVisible = visible
        if (combined) {
            binding.cardFunctionBoard.isVisible = false
            binding.cardFunctionEmpty.isVisible = false
            binding.llCombinedFunctionEmpty.isVisible = false
            combinedFunctionEmpty = false
            binding.ivBoardFunction.isEnabled = visible
            binding.ivBoardFunction.alpha = if (visible) 1f else 0.4f
            if (!visible && !showHealth) showHealthTab()
            return
        }
        // The empty card is hidden here in both cases and only bindFunctionComponents can show it
        // again.
        binding.cardFunctionEmpty.isVisible = false
        binding.cardFunctionBoard.isVisible = visible
    }

    /**
     * The container is chosen from the merge mode at call time. Entries with appFunctionId 21 are
     * dropped and the first five kept, e.g. seven entries with one such id show five items.
     */
    fun bindFunctionComponents(list: List<FunctionComponentModel>, emptyCustomize: Boolean = false) {
        val container = if (combined) binding.flCombinedFunctionItems else binding.flFunctionItems
        container.removeAllViews()
        val visibleList = list.filterNot { it.appFunctionId == 21 }.take(MAX_FUNCTION_ITEM_COUNT)
        functionNames = visibleList.map { it.name ?: "" }
        // The standalone empty card appears only when the caller asks for it, the board is visible
        // and nothing is left to show; the board card is then hidden in its place.
        val showEmptyCustomize = !combined && functionBoardVisible && visibleList.isEmpty() && emptyCustomize
        combinedFunctionEmpty = combined && functionBoardVisible && visibleList.isEmpty()
        binding.cardFunctionEmpty.isVisible = showEmptyCustomize
        // In combined mode the placeholder or items show only while the function tab is open;
        // showFunctionTab reapplies them on a switch.
        binding.llCombinedFunctionEmpty.isVisible = combinedFunctionEmpty && !showHealth
        if (!combined) {
            binding.cardFunctionBoard.isVisible = !showEmptyCustomize && functionBoardVisible
        } else {
            binding.flCombinedFunctionItems.isVisible = !showHealth && !combinedFunctionEmpty
        }
        // The container was already cleared above, so an empty list leaves it blank.
        if (visibleList.isEmpty()) return
        // weightSum 5 with weight 1 per item makes each item one fifth wide whatever the count,
        // e.g. three items fill the left three fifths.
        val row = LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            weightSum = MAX_FUNCTION_ITEM_COUNT.toFloat()
        }
        visibleList.forEachIndexed { i, model ->
            val item = ViewHomeV2FunctionItemBinding.inflate(
                LayoutInflater.from(context), row, false
            )
            item.root.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f,
            )
            item.tvName.text = model.name.orEmpty()
            // With no icon, ivIcon is left as inflated.
            if (!model.icon.isNullOrEmpty()) {
                ImageUtil.load(context, model.icon, item.ivIcon)
            }
            item.root.setOnClickListener { onFunctionItemClick?.invoke(model, i) }
            row.addView(item.root)
        }
        container.addView(row)
    }

    // 切换到健康看板页签。
    private fun showHealthTab() {
        // Not guarded by combined, so it also resets the title and listeners when the merge is
        // off.
        showHealth = true
        binding.hsvHealthMetrics.isVisible = true
        binding.flCombinedFunctionItems.isVisible = false
        binding.llCombinedFunctionEmpty.isVisible = false
        binding.tvBoardTitle.setText(R.string.home_v2_health_board)
        binding.tvBoardTitle.setTextColor(Color.BLACK)
        binding.tvHealthMore.setText(R.string.home_v2_click_view)
        bindBoardSwitch(true)
        binding.cardHealthBoard.setOnClickListener { onHealthBoardClick?.invoke() }
        binding.tvHealthMore.setOnClickListener { onHealthAllClick?.invoke() }
    }

    // 切换到功能看板页签。
    private fun showFunctionTab() {
        // When the function board is hidden in combined mode, the switch is refused and every flag
        // stays unchanged.
        if (combined && !functionBoardVisible) return
        showHealth = false
        binding.hsvHealthMetrics.isVisible = false
        binding.flCombinedFunctionItems.isVisible = !combinedFunctionEmpty
        binding.llCombinedFunctionEmpty.isVisible = combinedFunctionEmpty
        binding.tvBoardTitle.setText(R.string.home_v2_function_board)
        binding.tvBoardTitle.setTextColor(Color.BLACK)
        binding.tvHealthMore.setText(R.string.home_v2_all_functions)
        bindBoardSwitch(false)
        // On the function tab the card body no longer responds, and the more link opens the
        // function list instead.
        binding.cardHealthBoard.setOnClickListener(null)
        binding.cardHealthBoard.isClickable = false
        binding.tvHealthMore.setOnClickListener { onFunctionMoreClick?.invoke() }
    }

    /**
     * The selected icon gets the on background and a white tint; the other gets no background and
     * a translucent grey tint.
     */
    private fun bindBoardSwitch(healthSelected: Boolean) {
        val grey = Color.parseColor("#66000000")
        binding.ivBoardHealth.setBackgroundResource(
            if (healthSelected) R.drawable.bg_home_v2_board_switch_on else 0
        )
        binding.ivBoardFunction.setBackgroundResource(
            if (healthSelected) 0 else R.drawable.bg_home_v2_board_switch_on
        )
        binding.ivBoardHealth.imageTintList =
            ColorStateList.valueOf(if (healthSelected) Color.WHITE else grey)
        binding.ivBoardFunction.imageTintList =
            ColorStateList.valueOf(if (healthSelected) grey else Color.WHITE)
    }

    /**
     * Needs the card to be VISIBLE and, in combined mode, the health tab to be open.
     */
    fun isHealthCardVisible(): Boolean {
        if (binding.cardHealthBoard.visibility != View.VISIBLE) return false
        return !combined || showHealth
    }

    fun isFunctionCardVisible(): Boolean {
        if (!functionBoardVisible) return false
        // In standalone mode either the board or its empty placeholder counts as shown.
        return if (!combined) {
            binding.cardFunctionBoard.visibility == View.VISIBLE ||
                binding.cardFunctionEmpty.visibility == View.VISIBLE
        } else {
            !showHealth
        }
    }

    /**
     * 1-based pairs, e.g. the heart metric comes first as (1, its name).
     */
    fun healthIndicatorItems(): List<Pair<Int, String>> =
        healthIndicators.mapIndexed { index, name -> index + 1 to name }

    fun functionEntryItems(): List<Pair<Int, String>> =
        functionNames.mapIndexed { index, name -> index + 1 to name }

    // 显示健康数据同步时间，空值时保持原文案。
    fun bindSyncTime(clock: String?) {
        // Null or blank input keeps whatever text is already shown.
        if (!clock.isNullOrBlank()) {
            binding.tvHealthSync.text = context.getString(R.string.home_v2_sync_at, clock)
        }
    }

    // 饮食圆环。
    fun bindDiet(remainKcal: Int, goalKcal: Int) {
        // Negative inputs are clamped to 0 before display.
        val remain = remainKcal.coerceAtLeast(0)
        val goal = goalKcal.coerceAtLeast(0)
        binding.tvDietRemain.text = formatKcal(remain)
        binding.tvDietGoal.text = context.getString(R.string.home_v2_diet_goal_format, formatKcal(goal))
        // Progress is the consumed share: goal 2000 and remain 500 give 0.75; remain above goal
        // clamps to 0, and a zero goal gives 0 instead of dividing by zero.
        binding.vDietArc.progress =
            if (goal <= 0) 0f else ((goal - remain).toFloat() / goal).coerceIn(0f, 1f)
    }

    // 健康看板五项数据：心率、血氧、血压(收缩/舒张)、呼吸率、体温。
    fun bindHealthBoard(
        heart: Int?, bloodOxygen: Int?,
        systolic: Int?, diastolic: Int?,
        breathe: Int?, temperature: String?, temperatureUnit: String,
    ) {
        // Blood pressure puts systolic in the value and "/diastolic" in the unit, e.g. 120 and 80
        // show "120" and "/80"; a null reading shows "--".
        val items = listOf(
            Metric(HomeV2HealthMetric.HEART, context.getString(com.tormeria.commonui.R.string.heart_rate), "❤️", heart?.toString() ?: "--", "bpm", "#FC6459"),
            Metric(HomeV2HealthMetric.BLOOD_OXYGEN, context.getString(com.tormeria.commonui.R.string.blood_oxygen), "🩸", bloodOxygen?.toString() ?: "--", "%", "#08BDE0"),
            Metric(HomeV2HealthMetric.BLOOD_PRESSURE, context.getString(com.tormeria.commonui.R.string.blood_pressure), "💉", systolic?.toString() ?: "--", if (diastolic != null) "/$diastolic" else "", "#F5893B"),
            Metric(HomeV2HealthMetric.BREATHE, context.getString(com.tormeria.commonui.R.string.sub_view_respiratory_rate_title), "👃", breathe?.toString() ?: "--", context.getString(com.tormeria.commonui.R.string.lrh_21_1027_23), "#AB58C9"),
            Metric(HomeV2HealthMetric.TEMPERATURE, context.getString(com.tormeria.commonui.R.string.tiwen), "🌡", temperature ?: "--", temperatureUnit, "#F5893B"),
        )
        renderHealthMetrics(items)
    }

    private fun formatKcal(value: Int): String {
        // Uses the default locale's grouping, e.g. 1500 becomes "1,500" under an English locale.
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(value)
    }

    private fun renderHealthMetrics(items: List<Metric>) {
        // Names and chips are rebuilt together on each bind, so the indices match the chip order.
        healthIndicators = items.map { it.name }
        binding.llHealthMetrics.removeAllViews()
        items.forEachIndexed { index, m ->
            val item = ViewHomeV2MetricChipBinding.inflate(
                LayoutInflater.from(context),
                binding.llHealthMetrics,
                false
            )
            item.tvName.text = m.name
            item.tvEmoji.text = m.emoji
            item.tvValue.text = m.value
            item.tvValue.setTextColor(Color.parseColor(m.color))
            item.tvUnit.text = m.unit
            item.root.setOnClickListener {
                // Passes a 1-based position, matching healthIndicatorItems.
                onHealthMetricClick?.invoke(index + 1, m.name, m.type)
            }
            binding.llHealthMetrics.addView(item.root)
        }
    }

    /**
     * color holds a hex string that Color.parseColor reads when the chip is rendered.
     */
    private data class Metric(
        val type: HomeV2HealthMetric,
        val name: String,
        val emoji: String,
        val value: String,
        val unit: String,
        val color: String,
    )

    companion object {
        /**
         * Caps the function items and also sets the row's weightSum.
         */
        private const val MAX_FUNCTION_ITEM_COUNT = 5
    }
}

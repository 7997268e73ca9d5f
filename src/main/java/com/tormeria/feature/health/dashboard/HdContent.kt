/*
 * Turns a health dashboard Snapshot into display text: a grade label, per-scene insight sentences
 * with highlighted key values, lists of suggested HdAction items with optional jump targets,
 * single-metric status labels and score deltas against history. The object holds no mutable state;
 * each call reads Snapshot fields plus Context string and color resources. insight and actions
 * branch on a scene key, test each metric against thresholds where zero or below means no reading,
 * and collect fragments in a fixed order. insight passes templates through mark to splice in the
 * value with colored bold spans, then join keeps the first two. When nothing qualifies, scene
 * fallback strings are returned instead.
 */
package com.tormeria.feature.health.dashboard

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.tormeria.commponent.module.h5.api.HealthDashboardRepository
import com.tormeria.feature.health.R
import java.text.NumberFormat
import java.util.Locale

/**
 * 内容生成:把实时快照转成洞察文案 [CharSequence] 与动作建议 [HdAction]。
 *
 * 关键词高亮:洞察里的 {v} 关键值染色加粗,
 * 用 [CharSequence]/[Spannable] 承载,页面直接 setText。
 */
object HdContent {

    /** 呼吸练习跳转标识。 */
    const val LINK = "breathe"

    /** 白噪音跳转标识。 */
    const val NOISE = "whitenoise"

    /**
     * Packed color ints handed to mark as highlight colors; a value equal to the hd_text resource
     * color gets no span at all.
     */
    private const val GREEN = -15681151
    private const val ORANGE = -680437
    private const val RED = -1096636

    /** 评分等级:>=90 / 75~89 / 60~74 / 40~59 / <40 分别对应 excellent / good / fair / low / poor 文案。 */
    fun grade(context: Context, score: Int): String = when {
        // Branches are checked top-down, so each bound is the lower edge of its band: 82 fails
        // >=90, matches >=75 and yields the good label; 0 and negatives fall through to poor.
        score >= 90 -> context.getString(R.string.hd_grade_excellent)
        score >= 75 -> context.getString(R.string.hd_grade_good)
        score >= 60 -> context.getString(R.string.hd_grade_fair)
        score >= 40 -> context.getString(R.string.hd_grade_low)
        else -> context.getString(R.string.hd_grade_poor)
    }

    // MARK: 场景化评分

    /** 某场景的分:优先 sceneScores 中大于 0 的值,否则回退到 nativeScore。 */
    fun sceneScore(data: HealthDashboardRepository.Snapshot, key: String): Int =
        data.sceneScores[key]?.takeIf { it > 0 } ?: data.nativeScore

    /** 某场景的等级:score<=0 为计算中;否则优先 sceneGrades,其次 nativeGrade,最后按 [grade] 计算。 */
    fun sceneGrade(context: Context, data: HealthDashboardRepository.Snapshot, key: String, score: Int): String =
        if (score <= 0) context.getString(R.string.hd_score_calculating)
        else data.sceneGrades[key]?.takeIf { it.isNotEmpty() }
            ?: data.nativeGrade.ifEmpty { grade(context, score) }

    // MARK: 格式化

    /** 步数大数字:按默认区域千分位格式化。 */
    fun formatSteps(value: Int): String = NumberFormat.getIntegerInstance().format(value)

    /** 分钟→小时文案:150→"2.5",无=—。 */
    fun hours(min: Int): String = if (min <= 0) "—" else String.format(Locale.US, "%.1f", min / 60.0)

    // MARK: 洞察

    /** 按场景逐维判定生成洞察,最多取 2 句拼接;没有可用数据时返回该场景的兜底文案。 */
    fun insight(context: Context, sceneKey: String, data: HealthDashboardRepository.Snapshot): CharSequence {
        // Each metric is read once; zero or negative values mean no reading and are skipped by the
        // checks below.
        val hr = data.heartRate; val st = data.stress; val slM = data.sleepDuration
        // Minutes become fractional hours, e.g. 450 min gives 7.5, which reaches the >=7.5
        // good-sleep threshold in recovery and sleep.
        val sl = if (slM > 0) slM / 60.0 else 0.0                       // 小时
        val deep = data.deepSleepRatio; val spo2 = data.bloodOxygen; val resp = data.respiratoryRate
        val steps = data.steps; val cal = data.calories
        // score only feeds the tail sentence of the generic branch.
        val score = sceneScore(data, sceneKey)
        // Fragments are appended in a fixed priority order and join keeps only the first two, so
        // reordering these checks changes what the user sees.
        val parts = ArrayList<CharSequence>()
        when (sceneKey) {
            "recovery" -> {
                // Heart rate bands: below 65 green, 65–79 body-text color (so mark adds no
                // highlight), 80 and above orange; e.g. 72 gives the mid template with a plain
                // "72bpm".
                if (hr > 0) when { hr < 65 -> parts.add(mark(context, R.string.hd_in_rec_hr_good, "${hr}bpm", GREEN)); hr < 80 -> parts.add(mark(context, R.string.hd_in_rec_hr_mid, "${hr}bpm", context.getColor(R.color.hd_text))); else -> parts.add(mark(context, R.string.hd_in_rec_hr_high, "${hr}bpm", ORANGE)) }
                // Stress from 40 to 65 inclusive adds nothing.
                if (st > 0) when { st < 40 -> parts.add(context.getString(R.string.hd_in_rec_stress_low)); st > 65 -> parts.add(context.getString(R.string.hd_in_rec_stress_high)) }
                if (sl > 0) {
                    // Locale.US keeps the decimal separator a dot whatever the device locale.
                    val s = String.format(Locale.US, "%.1fh", sl)
                    // Sleep from 6 hours up to just under 7.5 adds no fragment in this scene.
                    when { sl >= 7.5 -> parts.add(mark(context, R.string.hd_in_rec_sleep_good, s, GREEN)); sl < 6 -> parts.add(mark(context, R.string.hd_in_rec_sleep_bad, s, RED)) }
                }
                // A missing blood oxygen value of 0 never reaches 97, so only real high readings
                // contribute.
                if (spo2 >= 97) parts.add(mark(context, R.string.hd_in_rec_spo2, "$spo2%", GREEN))
                // Returning early gives a plain String fallback instead of a lone "。" from join.
                if (parts.isEmpty()) return context.getString(R.string.hd_fallback_recovery)
            }
            "sleep" -> {
                if (sl > 0) {
                    val s = String.format(Locale.US, "%.1f 小时", sl)
                    // Unlike recovery, every positive sleep value yields a fragment: 7.5+ green, 6
                    // to below 7.5 orange, below 6 red.
                    when { sl >= 7.5 -> parts.add(mark(context, R.string.hd_in_sleep_good, s, GREEN)); sl >= 6 -> parts.add(mark(context, R.string.hd_in_sleep_mid, s, ORANGE)); else -> parts.add(mark(context, R.string.hd_in_sleep_bad, s, RED)) }
                }
                if (deep > 0) {
                    val s = "$deep%"
                    // Deep sleep ratio is shown as a percentage; 20 or more is green, 1–19 orange.
                    if (deep >= 20) parts.add(mark(context, R.string.hd_in_sleep_deep_good, s, GREEN)) else parts.add(mark(context, R.string.hd_in_sleep_deep_low, s, ORANGE))
                }
                if (resp > 0) {
                    val s = "${resp}次/分"
                    // Rates 12–20 use the text color so they appear unhighlighted; 1–11 produce
                    // nothing.
                    if (resp in 12..20) parts.add(mark(context, R.string.hd_in_sleep_resp, s, context.getColor(R.color.hd_text)))
                    else if (resp > 20) parts.add(mark(context, R.string.hd_in_sleep_resp_high, s, ORANGE))
                }
                // Stress above 60 appends a plain, unhighlighted sentence.
                if (st > 60) parts.add(context.getString(R.string.hd_in_sleep_stress))
                if (parts.isEmpty()) return context.getString(R.string.hd_fallback_sleep)
            }
            "exam" -> {
                if (sl > 0) {
                    val s = String.format(Locale.US, "%.1f 小时", sl)
                    // The exam scene counts 7 hours as good, lower than the 7.5 used by recovery
                    // and sleep.
                    when { sl >= 7 -> parts.add(mark(context, R.string.hd_in_exam_sleep_good, s, GREEN)); sl >= 6 -> parts.add(mark(context, R.string.hd_in_exam_sleep_mid, s, ORANGE)); else -> parts.add(mark(context, R.string.hd_in_exam_sleep_bad, s, RED)) }
                }
                // Stress bands: above 70 red, 51–70 orange, 1–50 green; the stress number itself
                // is the highlighted token.
                if (st > 0) when { st > 70 -> parts.add(mark(context, R.string.hd_in_exam_stress_high, st.toString(), RED)); st > 50 -> parts.add(mark(context, R.string.hd_in_exam_stress_mid, st.toString(), ORANGE)); else -> parts.add(mark(context, R.string.hd_in_exam_stress_low, st.toString(), GREEN)) }
                // Heart rate is mentioned only when stress is 50 or below, which includes a
                // missing stress of 0.
                if (hr > 0 && st <= 50) parts.add(mark(context, R.string.hd_in_exam_hr, "${hr}bpm", context.getColor(R.color.hd_text)))
                // The range 1..94 leaves out the missing value 0, so only a real reading of 94 or
                // less is flagged red.
                if (spo2 in 1..94) parts.add(mark(context, R.string.hd_in_exam_spo2, "$spo2%", RED))
                if (steps in 1..2999) parts.add(context.getString(R.string.hd_in_exam_steps))
                if (parts.isEmpty()) return context.getString(R.string.hd_fallback_exam)
            }
            "fatburn" -> {
                if (cal > 0) {
                    // Above 300 kcal is green; 1–300 is shown in the text color.
                    val s = "$cal 千卡"
                    if (cal > 300) parts.add(mark(context, R.string.hd_in_fat_cal_good, s, GREEN))
                    else parts.add(mark(context, R.string.hd_in_fat_cal, s, context.getColor(R.color.hd_text)))
                }
                if (steps > 0) {
                    // The count is shown with grouping separators, e.g. 6500 as "6,500" in an
                    // English locale; 6000 or more is green.
                    val s = formatSteps(steps)
                    if (steps >= 6000) parts.add(mark(context, R.string.hd_in_fat_steps_good, s, GREEN))
                    else parts.add(mark(context, R.string.hd_in_fat_steps, s, context.getColor(R.color.hd_text)))
                }
                if (hr > 0) {
                    // 100–140 bpm is the green zone, above 140 orange, below 100 nothing.
                    if (hr in 100..140) parts.add(mark(context, R.string.hd_in_fat_hr_zone, "${hr}bpm", GREEN))
                    else if (hr > 140) parts.add(mark(context, R.string.hd_in_fat_hr_high, "${hr}bpm", ORANGE))
                }
                if (sl > 0 && sl < 6) parts.add(context.getString(R.string.hd_in_fat_sleep))
                if (parts.isEmpty()) return context.getString(R.string.hd_fallback_fatburn)
            }
            else -> {  // generic
                // Any other scene key builds plain tokens instead of resource templates.
                val toks = ArrayList<String>()
                if (hr > 0) toks.add("心率 ${hr}bpm"); if (st > 0) toks.add("压力 $st"); if (steps > 0) toks.add("步数 ${formatSteps(steps)}")
                if (toks.isEmpty()) return context.getString(R.string.hd_fallback_generic)
                // The tail depends on sceneScore: 70+ good, 50–69 mid, below 50 low; e.g. heart
                // rate 72, stress 30, steps 0 and score 55 give "当前 心率 72bpm，压力 30" plus the mid
                // tail.
                val tail = when { score >= 70 -> context.getString(R.string.hd_in_generic_tail_good); score >= 50 -> context.getString(R.string.hd_in_generic_tail_mid); else -> context.getString(R.string.hd_in_generic_tail_low) }
                return "当前 " + toks.joinToString("，") + tail   // 纯文本,不高亮
            }
        }
        return join(parts)
    }

    /**
     * 动作建议:按当前场景(sleep / exam / recovery)逐项判定生成;
     * 场景未产出任何建议时,按压力、步数、睡眠给通用建议,仍无则给默认提示。
     */
    fun actions(context: Context, sceneKey: String, data: HealthDashboardRepository.Snapshot): List<HdAction> {
        val out = ArrayList<HdAction>()
        val hr = data.heartRate; val st = data.stress; val slM = data.sleepDuration
        val sl = if (slM > 0) slM / 60.0 else 0.0
        val steps = data.steps; val spo2 = data.bloodOxygen; val cal = data.calories; val deep = data.deepSleepRatio
        // Only sleep, exam and recovery have scene rules here; any other key, fatburn included,
        // goes straight to the fallback block below.
        when (sceneKey) {
            "sleep" -> {
                // Below 6.5 hours is tested first, so the mid branch effectively covers 6.5 up to
                // 7.49 and 7.5+ is ok; the short-sleep action carries a white-noise jump via
                // NOISE.
                if (sl > 0 && sl < 6.5) out.add(HdAction(context.getString(R.string.hd_act_sleep_bad), context.getString(R.string.hd_link_noise_sleep), NOISE))
                else if (sl in 0.01..7.49) out.add(HdAction(context.getString(R.string.hd_act_sleep_mid)))
                else if (sl >= 7.5) out.add(HdAction(context.getString(R.string.hd_act_sleep_ok)))
                // Deep ratio 15–19 yields no action; 1–14 offers a breathing exercise via LINK.
                if (deep in 1..14) out.add(HdAction(context.getString(R.string.hd_act_sleep_deep_low), context.getString(R.string.hd_link_breathe_relax), LINK))
                else if (deep >= 20) out.add(HdAction(context.getString(R.string.hd_act_sleep_deep_ok)))
                if (st > 60) out.add(HdAction(context.getString(R.string.hd_act_sleep_stress)))
            }
            "exam" -> {
                // Stress above 65 links to breathing, 41–65 gets the mid tip, 1–40 the low tip; 0
                // adds nothing.
                if (st > 65) out.add(HdAction(context.getString(R.string.hd_act_exam_stress_high), context.getString(R.string.hd_link_breathe_5), LINK))
                else if (st in 41..65) out.add(HdAction(context.getString(R.string.hd_act_exam_stress_mid)))
                else if (st > 0) out.add(HdAction(context.getString(R.string.hd_act_exam_stress_low)))
                // Under 7 hours suggests white noise; 7 or more affirms.
                if (sl > 0 && sl < 7) out.add(HdAction(context.getString(R.string.hd_act_exam_sleep_low), context.getString(R.string.hd_link_noise), NOISE))
                else if (sl >= 7) out.add(HdAction(context.getString(R.string.hd_act_exam_sleep_ok)))
                if (steps in 1..3999) out.add(HdAction(context.getString(R.string.hd_act_exam_steps)))
                if (spo2 in 1..94) out.add(HdAction(context.getString(R.string.hd_act_exam_spo2)))
            }
            "recovery" -> {
                // Above 80 bpm gets the high tip, 1–80 the regular tip.
                if (hr > 80) out.add(HdAction(context.getString(R.string.hd_act_rec_hr_high)))
                else if (hr > 0) out.add(HdAction(context.getString(R.string.hd_act_rec_hr)))
                if (st > 60) out.add(HdAction(context.getString(R.string.hd_act_rec_stress), context.getString(R.string.hd_link_meditate), LINK))
                // 6.5 up to just under 7.5 hours adds no sleep action here.
                if (sl > 0 && sl < 6.5) out.add(HdAction(context.getString(R.string.hd_act_rec_sleep_low)))
                else if (sl >= 7.5) out.add(HdAction(context.getString(R.string.hd_act_rec_sleep_ok)))
                if (spo2 >= 97) out.add(HdAction(context.getString(R.string.hd_act_rec_spo2)))
            }
        }
        // Runs only when the scene produced nothing, e.g. recovery with every metric 0 or an
        // unrecognized key; stress, steps and sleep are checked independently, so up to three
        // actions can be added before the default.
        if (out.isEmpty()) {
            if (st > 60) out.add(HdAction(context.getString(R.string.hd_act_fallback_stress), context.getString(R.string.hd_link_breathe), LINK))
            if (steps in 1..4999) out.add(HdAction(context.getString(R.string.hd_act_fallback_steps)))
            if (sl > 0 && sl < 7) out.add(HdAction(context.getString(R.string.hd_act_fallback_sleep)))
            if (out.isEmpty()) out.add(HdAction(context.getString(R.string.hd_action_empty)))
        }
        return out
    }

    /**
     * 燃脂场景动作建议:步数、热量、睡眠逐项判定,低于目标给提醒,达标给肯定;
     * 均无则给默认提示。
     */
    fun fatburnActions(context: Context, data: HealthDashboardRepository.Snapshot): List<HdAction> {
        val out = ArrayList<HdAction>()
        val sl = if (data.sleepDuration > 0) data.sleepDuration / 60.0 else 0.0
        // Below 3000 steps warns; 3000 and up passes the formatted count as the string's format
        // argument.
        if (data.steps in 1..2999) out.add(HdAction(context.getString(R.string.hd_act_fat_steps_low)))
        else if (data.steps > 0) out.add(HdAction(context.getString(R.string.hd_act_fat_steps, formatSteps(data.steps))))
        // Calories from 200 to 299 produce no action.
        if (data.calories in 1..199) out.add(HdAction(context.getString(R.string.hd_act_fat_cal_low)))
        else if (data.calories >= 300) out.add(HdAction(context.getString(R.string.hd_act_fat_cal_ok)))
        if (sl > 0 && sl < 6) out.add(HdAction(context.getString(R.string.hd_act_fat_sleep)))
        // Guarantees the returned list is never empty.
        if (out.isEmpty()) out.add(HdAction(context.getString(R.string.hd_action_empty)))
        return out
    }


    // MARK: 单指标状态

    /**
     * 单指标实时状态 + 是否正常(绿色)。value<=0 视为暂无数据(灰色)。
     * 正常才绿,偏高/偏低为灰。
     */
    fun metricStatus(context: Context, key: String, value: Int): Pair<String, Boolean> {
        // Any non-positive value short-circuits to the no-data label with false, whatever the key.
        if (value <= 0) return context.getString(R.string.hd_no_data) to false
        // For the four vital signs only the inclusive normal range returns true; e.g. heartRate
        // 105 gives high/false and bloodOxygen 94 gives low/false. Stress never returns true, and
        // unknown keys return the no-data label.
        return when (key) {
            "heartRate" -> if (value in 60..100) context.getString(R.string.hd_status_normal) to true
                           else if (value < 60) context.getString(R.string.hd_status_low) to false
                           else context.getString(R.string.hd_status_high) to false
            "hrv"       -> if (value in 40..100) context.getString(R.string.hd_status_normal) to true
                           else if (value < 40) context.getString(R.string.hd_status_low) to false
                           else context.getString(R.string.hd_status_high) to false
            "bloodOxygen" -> if (value in 95..100) context.getString(R.string.hd_status_normal) to true
                             else if (value < 95) context.getString(R.string.hd_status_low) to false
                             else context.getString(R.string.hd_status_high) to false
            "respiratoryRate" -> if (value in 12..20) context.getString(R.string.hd_status_normal) to true
                                 else if (value < 12) context.getString(R.string.hd_status_low) to false
                                 else context.getString(R.string.hd_status_high) to false
            // 压力:<=40 中高,>40 高,均不标绿
            "stress"    -> if (value <= 40) context.getString(R.string.hd_status_mid_high) to false
                           else context.getString(R.string.hd_status_high) to false
            else -> context.getString(R.string.hd_no_data) to false
        }
    }

    // MARK: 评分差

    /**
     * 今日 vs 昨天、今日 vs 历史均值 → score delta。要求 todayScore>0 且历史≥2 条。
     * history 的最后一项视为今日并被排除;均值只统计 score>0 的项。
     * 返回 (今日-昨天, 今日-历史均值) 两个差值;任一不可算则对应项为 null。
     */
    fun scoreDelta(history: List<Map<String, Any?>>, todayScore: Int): Pair<Int?, Int?> {
        // Missing or non-numeric score entries count as 0, which the later checks treat as absent.
        fun scoreOf(m: Map<String, Any?>): Int = (m["score"] as? Number)?.toInt() ?: 0

        // At least two entries are needed because the last is dropped as today and one must remain
        // as yesterday.
        if (todayScore <= 0 || history.size < 2) return null to null
        val oldArr = history.dropLast(1)        // 排除今日
        val yesterday = scoreOf(oldArr.last())
        // Example: today 80 and yesterday 74 give +6; a yesterday score of 0 gives null.
        val delta1 = if (yesterday > 0) todayScore - yesterday else null
        val avgRecent = oldArr.map { scoreOf(it) }.filter { it > 0 }
        // Integer division truncates: earlier scores 70, 75 and 0 filter to 70 and 75, mean 72, so
        // today 80 gives +8.
        val delta2 = if (avgRecent.isNotEmpty()) todayScore - (avgRecent.sum() / avgRecent.size) else null
        return delta1 to delta2
    }

    // MARK: 内部:关键值染色 + 拼接

    /** 把模板里的 {v} 替换成 [value];[color] 不是正文色时,[value] 染色并加粗。模板无 {v} 则原样返回。 */
    private fun mark(context: Context, res: Int, value: String, color: Int): CharSequence {
        val tpl = context.getString(res)
        // Only the first {v} is replaced; any later one stays literal in the tail.
        val i = tpl.indexOf("{v}")
        // Without a placeholder the value is dropped and the plain template is returned.
        if (i < 0) return tpl
        return SpannableStringBuilder().apply {
            append(tpl.substring(0, i))
            // s records where the value starts so both spans cover exactly the inserted value.
            val s = length
            append(value)
            // Passing the hd_text color is how callers ask for an unhighlighted value.
            if (color != context.getColor(R.color.hd_text)) {
                setSpan(ForegroundColorSpan(color), s, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), s, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // 3 is the length of "{v}", so the tail starts right after the placeholder.
            append(tpl.substring(i + 3))
        }
    }

    /** 取 [parts] 前 2 句,以"。"连接并以"。"结尾。 */
    private fun join(parts: List<CharSequence>): CharSequence {
        val out = SpannableStringBuilder()
        // Example: parts A, B, C give "A。B。"; an empty list gives just "。".
        parts.take(2).forEachIndexed { n, p -> if (n > 0) out.append("。"); out.append(p) }
        out.append("。")
        return out
    }
}

/*
 * Renders a static, scrollable help page that explains a 0–100 recovery score. It shows a fixed
 * top bar with a back tap target, then a gauge card, four aspect cards, a relation card, a banded
 * legend, five score-range cards and closing notes. All text is hard-coded and no data or state is
 * read, apart from the scroll position. RecoveryIndexHelpScreen is the only public entry point; it
 * calls the private helpers from top to bottom, and its only outward effect is calling onBack. The
 * five Band colours are shared by the gauge arc, the gradient bar, the segmented legend and the
 * score cards, so each band has the same colour everywhere.
 */
package com.tormeria.feature.health.bodyindex.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val PageBg = Color(0xFFF4F6F8)

private val Title = Color(0xFF1A1A1A)

private val Body = Color(0xFF6B6E76)

private val Card = Color.White

private val Cyan = Color(0xFF11C3E5)

/**
 * Band colours in ascending score order, from 0–39 up to 90–100. The gradients and legend segments
 * are built from lists in this order, so reordering them would make the drawings disagree with the
 * ScoreCard ranges.
 */
private val BandPoor = Color(0xFFFF5B5B)
private val BandLow = Color(0xFFFF9A3C)
private val BandMid = Color(0xFFE4C44A)
private val BandGood = Color(0xFF6FCF7A)
private val BandGreat = Color(0xFF2FBF71)

/**
 * The only public composable here. It calls onBack from the top bar's tap target and does nothing
 * else with it.
 */
@Composable
fun RecoveryIndexHelpScreen(onBack: () -> Unit) {
    // statusBarsPadding comes after background, so the page colour fills the area behind the
    // status bar while the content starts below it.
    Column(
        Modifier
            .fillMaxSize()
            .background(PageBg)
            .statusBarsPadding()
    ) {
        // The top bar sits outside the scrolling Column, so it stays in place while the body
        // scrolls beneath it.
        HelpTopBar(onBack)
        // The remembered scroll state keeps the scroll position across recompositions. Horizontal
        // padding is applied after verticalScroll, so it insets the scrolled content rather than
        // the viewport edges.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            Text(
                "恢复指数",
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = Title,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "恢复指数是根据你前一晚的睡眠和夜间身体数据，综合计算出的 0–100 分恢复评分。",
                fontSize = 14.sp,
                color = Body,
                lineHeight = 22.sp,
            )
            Spacer(Modifier.height(6.dp))
            Text("你可以把它理解成：", fontSize = 14.sp, color = Body)
            Text(
                "身体睡了一晚之后，到底恢复了多少“电量”。",
                fontSize = 14.sp,
                color = Body,
            )

            Spacer(Modifier.height(14.dp))
            GaugeCard()

            Spacer(Modifier.height(22.dp))
            // The embedded newline forces a two-line title. SectionTitle places the trailing
            // caption beside it, aligned to the bottom.
            SectionTitle("它主要\n看四个方面", "从睡眠时长到夜间身体状态 一起描绘昨晚的恢复情况")

            Spacer(Modifier.height(12.dp))
            // The first and third aspect cards pass both tag and value, so each shows a
            // highlighted reference row. The second and fourth omit them, so no row is drawn.
            AspectCard(
                label = "01 / Sleep",
                title = "睡眠充电效率",
                question = "看你的睡眠时长够不够。",
                body = "睡眠就像给身体充电，睡得太少，身体修复时间不够；睡得太久，也可能反映疲劳或作息紊乱。" +
                    "7–8 小时通常是比较理想的区间。",
                tag = "睡眠时长参考",
                value = "7-8 小时",
            )
            AspectCard(
                label = "02 / Heart",
                title = "静息心率稳态",
                question = "看夜间静息心率相对你平时基线有没有明显变化。",
                body = "静息心率可以理解为身体在休息时的“发动机怠速”。如果比平时明显升高，可能和压力大、熬夜、饮酒、感冒、疲劳或训练过量有关；如果异常降低，也可能是身体过度疲劳的信号。所以不是越低越好，稳定在个人正常范围更重要。",
            )
            AspectCard(
                label = "03 / Oxygen",
                title = "血氧饱和度",
                question = "看夜间平均血氧有没有下降。",
                body = "血氧反映睡眠时身体供氧情况。正常波动通常问题不大，但如果持续下降，可能意味着呼吸不畅、睡眠环境不佳或存在潜在呼吸问题。低于 94% 需要特别留意。",
                tag = "特别留意",
                value = "低于 94%",
            )
            AspectCard(
                label = "04 / Continuity",
                title = "睡眠连续性",
                question = "看夜里清醒时间占总睡眠时间的比例。",
                body = "夜里频繁醒来，会打断深睡和身体修复，就像手机反复拔插充电线，即使总时长不短，恢复效果也可能打折。",
            )

            Spacer(Modifier.height(8.dp))
            SectionTitle("恢复指数和\n身体健康有什么关系？")
            Spacer(Modifier.height(8.dp))
            Text("恢复指数不是疾病诊断，而是一个身体恢复信号灯。", fontSize = 14.sp, color = Body)

            Spacer(Modifier.height(12.dp))
            RelationCard()

            Spacer(Modifier.height(22.dp))
            SectionTitle("如何解读\n你的恢复指数", "不同分数区间 对应不同恢复状态")

            Spacer(Modifier.height(12.dp))
            ScoreLegend()

            Spacer(Modifier.height(12.dp))
            // Each card has weight 1f, so the pair splits the row width equally after the 10dp
            // gap. Top alignment keeps cards with shorter text pinned to the top instead of
            // centred.
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                ScoreCard(
                    Modifier.weight(1f), BandPoor, "0 - 39", "较差",
                    "明显恢复不足，建议充分休息，减少日常活动，必要时咨询医生。",
                )
                ScoreCard(
                    Modifier.weight(1f), BandLow, "40 - 59", "偏低",
                    "恢复不足，建议减少高强度活动，优先补觉、放松和恢复。",
                )
            }
            Spacer(Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                ScoreCard(
                    Modifier.weight(1f), BandMid, "60 - 79", "一般",
                    "恢复中等，可能存在睡眠不足、压力或轻度疲劳，建议早点休息。",
                )
                ScoreCard(
                    Modifier.weight(1f), BandGood, "80 - 89", "良好",
                    "恢复较好，整体状态不错，保持当前节奏即可。",
                )
            }
            Spacer(Modifier.height(10.dp))
            // The last range card sits alone in the Column, so it takes the full width through
            // fillMaxWidth rather than a weight.
            ScoreCard(
                Modifier.fillMaxWidth(), BandGreat, "90 - 100", "优秀",
                "恢复充分，身体状态很好，可正常安排工作与训练。",
            )

            Spacer(Modifier.height(22.dp))
            Text("温馨提示", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Title)
            Spacer(Modifier.height(8.dp))
            Text(
                "恢复指数仅用于健康趋势参考，不构成医疗诊断。\n" +
                    "单日分数会受饮酒、生病、熬夜、压力、时差等因素影响，建议重点看 7 天趋势。",
                fontSize = 13.sp,
                color = Body,
                lineHeight = 20.sp,
            )
            Spacer(Modifier.height(6.dp))
            Text("如果身体明显不适，请及时就医。", fontSize = 13.sp, color = Body)
            // Trailing space so the last note can scroll clear of the bottom edge.
            Spacer(Modifier.height(28.dp))
        }
    }
}

@Composable
private fun HelpTopBar(onBack: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The interaction source is remembered so the same instance is reused on every
        // recomposition.
        val iSrc = remember { MutableInteractionSource() }
        // The 36dp box is the tap target around the 18dp chevron. indication = null turns off the
        // ripple, so a tap gives no visual feedback.
        Box(
            Modifier
                .size(36.dp)
                .clickable(interactionSource = iSrc, indication = null, onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            // Back chevron
            Canvas(Modifier.size(18.dp)) {
                // A 2dp stroke with round caps, so the open ends of the chevron are rounded.
                val s = Stroke(2.dp.toPx(), cap = StrokeCap.Round)
                val path = Path().apply {
                    // The three points are fractions of the 18dp canvas: (62%,18%), (28%,50%) and
                    // (62%,82%). The tip is on the left, pointing back. The path is stroked only
                    // and never closed.
                    moveTo(size.width * 0.62f, size.height * 0.18f)
                    lineTo(size.width * 0.28f, size.height * 0.50f)
                    lineTo(size.width * 0.62f, size.height * 0.82f)
                }
                drawPath(path, Title, style = s)
            }
        }
        Text("恢复指数说明", fontSize = 17.sp, fontWeight = FontWeight.Medium, color = Title)
    }
}

@Composable
private fun GaugeCard() {
    Column(
        Modifier
            .fillMaxWidth()
            .background(Card, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.BottomCenter) {
            Canvas(Modifier.fillMaxSize()) {
                // The arc circle is 72% of the card width, and left centres it horizontally. For
                // example, on a 300px-wide canvas the diameter is 216px and left is 42px.
                val arcDiameter = size.width * 0.72f
                val left = (size.width - arcDiameter) / 2f
                // Sets the circle's centre 8dp above the canvas bottom, because top + diameter/2 =
                // height − 8dp. For example, with height 360px and 8dp = 24px: top = 360 − 108 −
                // 24 = 228, and the centre y is 336.
                val top = size.height - arcDiameter / 2f - 8.dp.toPx()
                val arcSize = Size(arcDiameter, arcDiameter)
                val topLeft = Offset(left, top)
                val colors = listOf(BandPoor, BandLow, BandMid, BandGood, BandGreat)
                // Starting at 180° and sweeping 180° draws only the upper half of the circle, from
                // left to right over the top. The horizontal gradient therefore runs from the poor
                // colour on the left end to the great colour on the right end.
                drawArc(
                    brush = Brush.horizontalGradient(colors),
                    startAngle = 180f,
                    sweepAngle = 180f,
                    useCenter = false,
                    topLeft = topLeft,
                    size = arcSize,
                    style = Stroke(14.dp.toPx(), cap = StrokeCap.Round),
                )
            }
            // The Box's BottomCenter alignment puts this label column at the bottom middle, inside
            // the bowl of the arc.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("0–100", fontSize = 22.sp, fontWeight = FontWeight.Bold, color = Title)
                Spacer(Modifier.height(4.dp))
                Text("你的身体恢复了多少“电量”", fontSize = 12.sp, color = Body)
            }
        }

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("0", fontSize = 12.sp, color = Body)
            Text("100", fontSize = 12.sp, color = Body)
        }
        Spacer(Modifier.height(12.dp))
        // A corner radius of half the height gives the bar fully rounded pill ends; the 6dp bar
        // gets a 3dp radius.
        Canvas(Modifier.fillMaxWidth().height(6.dp)) {
            val colors = listOf(BandPoor, BandLow, BandMid, BandGood, BandGreat)
            drawRoundRect(
                brush = Brush.horizontalGradient(colors),
                cornerRadius = CornerRadius(size.height / 2, size.height / 2),
            )
        }

        // SpaceBetween pins the two end labels to the edges and places the caption in the middle
        // gap.
        Row(
            Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text("0", fontSize = 11.sp, color = Body)
            Text("评分范围： 0-100分", fontSize = 11.sp, color = Body)
            Text("100", fontSize = 11.sp, color = Body)
        }

        Spacer(Modifier.height(14.dp))
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFEEEEF0))
        )
        Spacer(Modifier.height(12.dp))

        // The two info columns share the width equally. A 1dp-wide, 36dp-tall divider with 12dp of
        // padding on each side sits between them.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
            Column(Modifier.weight(1f)) {
                Text("更新时间", fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Title)
                Spacer(Modifier.height(4.dp))
                Text("每天醒来后开始更新", fontSize = 12.sp, color = Body)
            }
            Box(
                Modifier
                    .padding(horizontal = 12.dp)
                    .width(1.dp)
                    .height(36.dp)
                    .background(Color(0xFFEEEEF0))
            )
            Column(Modifier.weight(1f)) {
                Text("重置时间", fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Title)
                Spacer(Modifier.height(4.dp))
                Text("次日入睡后重置", fontSize = 12.sp, color = Body)
            }
        }
    }
}

@Composable
private fun SectionTitle(title: String, trailing: String? = null) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // With a caption, the widths split 1 : 1.1. On a 330dp row the title gets about 157dp and
        // the caption about 173dp, and the caption's 12dp start padding falls inside its own
        // share. With no caption, the title is the only weighted child and takes the whole row.
        Text(
            title,
            Modifier.weight(1f),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = Title,
            lineHeight = 26.sp,
        )
        if (trailing != null) {
            // Bottom alignment lines the caption up with the title's last line, and the extra 2dp
            // bottom padding lifts it slightly.
            Text(
                trailing,
                Modifier
                    .weight(1.1f)
                    .padding(start = 12.dp, bottom = 2.dp),
                fontSize = 12.sp,
                color = Body,
                lineHeight = 18.sp,
            )
        }
    }
}

@Composable
private fun AspectCard(
    label: String,
    title: String,
    question: String,
    body: String,
    tag: String? = null,
    value: String? = null,
) {
    // The bottom padding comes before background, so the 10dp gap between stacked cards lies
    // outside the white area. The second padding is the card's inner spacing.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .background(Card, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text(label, fontSize = 12.sp, color = Cyan, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(8.dp))
        Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Title)
        Spacer(Modifier.height(6.dp))
        Text(question, fontSize = 14.sp, color = Title, lineHeight = 20.sp)
        Spacer(Modifier.height(6.dp))
        Text(body, fontSize = 13.sp, color = Body, lineHeight = 20.sp)
        // The reference row appears only when tag and value are both non-null. Passing just one of
        // them shows nothing.
        if (tag != null && value != null) {
            Spacer(Modifier.height(12.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF6F7F9), RoundedCornerShape(10.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(tag, fontSize = 13.sp, color = Body)
                Text(value, fontSize = 13.sp, fontWeight = FontWeight.Medium, color = Title)
            }
        }
    }
}

@Composable
private fun RelationCard() {
    val lines = listOf(
        "你昨晚睡得好不好；",
        "身体有没有从压力、运动、工作中恢复；",
        "夜间心率是否稳定；",
        "睡眠时供氧是否正常；",
        "睡眠是否被频繁打断；",
    )
    Column(
        Modifier
            .fillMaxWidth()
            .background(Card, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text("它综合反映：", fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Title)
        Spacer(Modifier.height(10.dp))
        // Rows are numbered from list order, so reordering or adding lines renumbers them
        // automatically.
        lines.forEachIndexed { i, t ->
            Row(
                Modifier.padding(bottom = 6.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                // "%02d" zero-pads the one-based index, so the five lines show 01 to 05.
                Text("%02d".format(i + 1), fontSize = 13.sp, color = Cyan, fontWeight = FontWeight.Medium)
                Spacer(Modifier.width(10.dp))
                Text(t, fontSize = 13.sp, color = Body)
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(
            "如果恢复指数长期偏低，可能提示你最近存在：睡眠不足、压力过大、饮酒、感冒生病、过度训练、作息不规律或呼吸不畅等情况。\n" +
                "如果只是偶尔一天偏低，不必太紧张；但如果连续多天偏低，建议优先休息、调整作息，必要时咨询医生。",
            Modifier
                .fillMaxWidth()
                .background(Color(0xFFF6F7F9), RoundedCornerShape(10.dp))
                .padding(12.dp),
            fontSize = 13.sp,
            color = Body,
            lineHeight = 20.sp,
        )
    }
}

@Composable
private fun ScoreLegend() {
    // Only the label half of each pair is read below; the colour half goes unused.
    val legend = listOf(
        BandPoor to "较差",
        BandLow to "偏低",
        BandMid to "一般",
        BandGood to "良好",
        BandGreat to "优秀",
    )
    Column(
        Modifier
            .fillMaxWidth()
            .background(Card, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 14.dp)
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // SpaceBetween spreads the six tick labels across the width. Their positions depend on
            // the label widths, not on the segment geometry drawn below.
            for (p in listOf("0", "40", "60", "80", "90", "100")) {
                Text(p, fontSize = 11.sp, color = Body)
            }
        }
        Spacer(Modifier.height(6.dp))
        // One rounded segment per score band, separated by a small gap
        Canvas(Modifier.fillMaxWidth().height(8.dp)) {
            val colors = listOf(BandPoor, BandLow, BandMid, BandGood, BandGreat)
            // All segments have the same width, whatever the size of their score range. w = (width
            // − gap·(n−1)) / n. For example, with a 300px width and a 9px gap: (300 − 36) / 5 =
            // 52.8px.
            val n = colors.size
            val gap = 3.dp.toPx()
            val totalW = size.width
            val w = (totalW - gap * (n - 1)) / n
            // Segment i starts at i·(w + gap), so the last one ends exactly at the full width:
            // 4·61.8 + 52.8 = 300px.
            colors.forEachIndexed { i, c ->
                drawRoundRect(
                    c,
                    topLeft = Offset(i * (w + gap), 0f),
                    size = Size(w, size.height),
                    cornerRadius = CornerRadius(size.height / 2, size.height / 2),
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // Each label gets an equal fifth of the width and is left-aligned in its slot, which
        // roughly lines it up with its segment above.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
            legend.forEach { (_, lab) ->
                Text(
                    lab,
                    Modifier.weight(1f),
                    fontSize = 12.sp,
                    color = Title,
                )
            }
        }
    }
}

@Composable
private fun ScoreCard(
    modifier: Modifier,
    dot: Color,
    score: String,
    title: String,
    desc: String,
) {
    // The caller's modifier comes first, so its weight or fillMaxWidth sets the card size before
    // the background and padding are applied.
    Column(
        modifier
            .background(Card, RoundedCornerShape(14.dp))
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An 8dp box with a 4dp corner radius draws a filled circle in the band colour.
            Box(
                Modifier
                    .size(8.dp)
                    .background(dot, RoundedCornerShape(4.dp)),
            )
            Spacer(Modifier.width(6.dp))
            Text(score, fontSize = 12.sp, color = Body)
        }
        Spacer(Modifier.height(8.dp))
        Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Title)
        Spacer(Modifier.height(4.dp))
        Text(desc, fontSize = 12.sp, color = Body, lineHeight = 18.sp)
    }
}

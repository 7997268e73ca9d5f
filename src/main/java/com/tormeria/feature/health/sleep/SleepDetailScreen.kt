/*
 * Renders a scrollable sleep detail page from one SleepDetailUi value and reports back, tab and
 * date taps through the three callbacks; it keeps no state of its own beyond scroll position and
 * interaction sources. SleepDetailScreen draws a gradient header and hands the same ui to
 * DurationCard, then to StageCard only when ui.hasData is true. DurationCard shows the tab row,
 * total duration and date picker, then either a proportional timeline of segments or a row of
 * stacked period bars, chosen by ui.showTimeline. StageCard adds the optional score with stars, a
 * stage donut, per-stage minute lines and the night summary.
 */
package com.tormeria.feature.health.sleep

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.ranges.coerceAtLeast

/**
 * Purple, LightSleep and AwakeSleep serve as the stage colors in the timeline, period bars, donut
 * and legend dots alike, so changing one keeps every chart and its legend in step.
 */
private val PageBg = Color(0xFFF1F3F5)
private val HeaderTop = Color(0xFFE4E0FB)
private val Purple = Color(0xFF8981F8)
private val LightSleep = Color(0xFF67D4F5)
private val AwakeSleep = Color(0xFFF7A3B7)
private val Track = Color(0xFFEDEDED)
private val SubText = Color(0xFF6D6E75)
private val StarOn = Color(0xFFFFCC00)
private val StarOff = Color(0xFFE4E4E4)

@Composable
fun SleepDetailScreen(
    ui: SleepDetailUi,
    onBack: () -> Unit,
    onTab: (Int) -> Unit,
    onDateClick: () -> Unit
) {
    // verticalScroll is on the outer column, so the header and both cards scroll together as one
    // page.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PageBg)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(HeaderTop, PageBg)))
                .statusBarsPadding()
                .padding(horizontal = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(44.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back target is a 24dp box with indication set to null, so a tap calls onBack
                // with no ripple; the interaction source is remembered so it survives
                // recomposition.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onBack
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Back chevron
                    Canvas(modifier = Modifier.size(10.dp, 18.dp)) {
                        // The two strokes meet at (0.22 width, 0.5 height) and end at 0.08 and
                        // 0.92 of the height, forming a left-pointing chevron inside the 10x18dp
                        // canvas.
                        val stroke = 1.8.dp.toPx()
                        drawLine(Color.Black, Offset(size.width * 0.78f, size.height * 0.08f), Offset(size.width * 0.22f, size.height * 0.5f), strokeWidth = stroke, cap = StrokeCap.Round)
                        drawLine(Color.Black, Offset(size.width * 0.22f, size.height * 0.5f), Offset(size.width * 0.78f, size.height * 0.92f), strokeWidth = stroke, cap = StrokeCap.Round)
                    }
                }
                Spacer(Modifier.width(4.dp))
                // Turning off font padding and trimming the line height on both sides centers the
                // title glyphs vertically in the 44dp row.
                Text("睡眠", color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Medium, style = TextStyle(lineHeight = 24.sp, platformStyle = PlatformTextStyle(includeFontPadding = false), lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, trim = LineHeightStyle.Trim.Both)))
            }
            Spacer(Modifier.height(13.dp))
            DurationCard(ui, onTab, onDateClick)
            Spacer(Modifier.height(12.dp))
            // With no data the stage card is left out entirely, and only the duration card is
            // shown.
            if (ui.hasData) StageCard(ui)
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
private fun DurationCard(ui: SleepDetailUi, onTab: (Int) -> Unit, onDateClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(16.dp)
    ) {
        TabRow(ui.tab, onTab)
        Spacer(Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            // A "--" placeholder stands in for the hours and minutes when there is no data, so the
            // label beside it still lines up on the bottom baseline.
            if (ui.hasData) DurationText(ui.hour, ui.minute) else Text("--", color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.width(6.dp))
            Text("睡眠时长", color = Color.Black.copy(alpha = 0.6f), fontSize = 12.sp, modifier = Modifier.padding(bottom = 2.dp))
        }
        Spacer(Modifier.height(8.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDateClick
            )
        ) {
            Text(ui.dateLabel, color = Color.Black, fontSize = 12.sp)
            Spacer(Modifier.width(4.dp))
            Text("▾", color = Color.Black, fontSize = 10.sp)
        }
        Spacer(Modifier.height(16.dp))
        // showTimeline picks the single-night timeline over the period bar chart; the sleep and
        // wake labels under the timeline also need hasData, so an empty timeline track can appear
        // without them.
        if (ui.showTimeline) {
            TimelineBar(ui.segments)
            Spacer(Modifier.height(12.dp))
            if (ui.hasData) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Column {
                        Text(ui.fallDate, color = SubText, fontSize = 10.sp)
                        Text("入睡 ${ui.fallClock}", color = SubText, fontSize = 10.sp)
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(ui.wakeDate, color = SubText, fontSize = 10.sp)
                        Text("醒来 ${ui.wakeClock}", color = SubText, fontSize = 10.sp)
                    }
                }
            }
        } else {
            PeriodBars(ui.bars)
        }
    }
}

/**
 * Tabs are matched by id 0 to 3, so a selected value outside that range leaves every tab inactive;
 * tapping the active tab still calls onSelect.
 */
@Composable
private fun TabRow(selected: Int, onSelect: (Int) -> Unit) {
    val items = listOf(0 to "日", 1 to "周", 2 to "月", 3 to "年")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(33.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(Track)
            .padding(4.dp)
    ) {
        items.forEach { (id, label) ->
            val active = id == selected
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(100.dp))
                    .background(if (active) Purple else Color.Transparent)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onSelect(id) },
                contentAlignment = Alignment.Center
            ) {
                Text(label, color = if (active) Color.White else Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

@Composable
private fun DurationText(hour: Int, minute: Int) {
    Row(verticalAlignment = Alignment.Bottom) {
        Text(hour.toString(), color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Medium)
        Text("小时", color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Medium, modifier = Modifier.padding(bottom = 1.dp))
        Text(minute.toString(), color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Medium)
        Text("分钟", color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Medium, modifier = Modifier.padding(bottom = 1.dp))
    }
}

/**
 * Each segment's width is its share of the summed minutes. For example, segments of 60, 30 and 30
 * minutes on a 300px canvas give widths of 150, 75 and 75px. An empty list draws a single
 * track-colored bar instead.
 */
@Composable
private fun TimelineBar(segments: List<SleepSegment>) {
    Canvas(modifier = Modifier.fillMaxWidth().height(28.dp)) {
        val r = CornerRadius(4.dp.toPx(), 4.dp.toPx())
        if (segments.isEmpty()) {
            drawRoundRect(color = Track, size = size, cornerRadius = r)
            return@Canvas
        }
        // Negative durations count as zero, and the total is floored at 1, so all-zero segments
        // produce zero-width rectangles rather than a division by zero.
        val total = segments.sumOf { it.durationMin.coerceAtLeast(0) }.coerceAtLeast(1)
        var x = 0f
        segments.forEach { s ->
            val w = size.width * s.durationMin.coerceAtLeast(0) / total
            // Every segment gets its own rounded corners, so the joins between segments are
            // rounded as well.
            drawRoundRect(color = stageColor(s.type), topLeft = Offset(x, 0f), size = Size(w, size.height), cornerRadius = r)
            x += w
        }
    }
}

/**
 * Bars are scaled against the largest item total, so the tallest bar fills the full 110dp canvas;
 * an empty list shows a 120dp track placeholder.
 */
@Composable
private fun PeriodBars(items: List<SleepBar>) {
    if (items.isEmpty()) {
        Box(Modifier.fillMaxWidth().height(120.dp).clip(RoundedCornerShape(4.dp)).background(Track))
        return
    }
    // Each item total is floored at 1 before the max is taken, so maxTotal is at least 1 and the
    // height division below is always defined.
    val maxTotal = items.maxOf { (it.deepMin + it.lightMin + it.awakeMin).coerceAtLeast(1) }
    Row(
        modifier = Modifier.fillMaxWidth().height(140.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        items.forEach { item ->
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Canvas(modifier = Modifier.size(10.dp, 110.dp)) {
                    val total = (item.deepMin + item.lightMin + item.awakeMin).coerceAtLeast(0)
                    // For example, with maxTotal 480 and an item total of 240, the bar takes half
                    // the canvas height, anchored to the bottom.
                    val barHeight = size.height * total / maxTotal
                    var y = size.height - barHeight
                    // Stages stack downward from the bar's top in the order deep, light, awake,
                    // each taking a height proportional to its minutes. Stages with zero minutes
                    // are skipped, and so is an item whose total is 0.
                    listOf(item.deepMin to Purple, item.lightMin to LightSleep, item.awakeMin to AwakeSleep).forEach { (min, color) ->
                        if (min > 0 && total != 0) {
                            val h = barHeight * min / total
                            drawRect(color = color, topLeft = Offset(0f, y), size = Size(size.width, h))
                            y += h
                        }
                    }
                }
                Text(item.label, color = SubText, fontSize = 9.sp)
            }
        }
    }
}

@Composable
private fun StageCard(ui: SleepDetailUi) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(16.dp)
    ) {
        // The score, stars, copy and beat text appear only when showScore is set; blank copy is
        // skipped along with its spacer.
        if (ui.showScore) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(ui.score.toString(), color = Color.Black, fontSize = 36.sp, fontWeight = FontWeight.Medium)
                Text("分", color = Color.Black, fontSize = 14.sp, modifier = Modifier.padding(top = 10.dp))
            }
            StarRow(ui.score)
            Spacer(Modifier.height(8.dp))
            if (ui.copy.isNotBlank()) {
                Text(ui.copy, color = Color(0xFF333333), fontSize = 13.sp, lineHeight = 18.sp)
                Spacer(Modifier.height(6.dp))
            }
            Text(ui.beatText, color = SubText, fontSize = 12.sp)
            Spacer(Modifier.height(16.dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            SleepDonut(ui)
            Spacer(Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                StageLine(Purple, "深睡", ui.deepMin)
                StageLine(LightSleep, "浅睡", ui.lightMin)
                StageLine(AwakeSleep, "清醒", ui.awakeMin)
            }
        }
        Spacer(Modifier.height(16.dp))
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // The night total reuses hour and minute, the same values DurationCard shows.
                Text("夜间睡眠 ${ui.hour}小时${ui.minute}分钟", color = Color.Black, fontSize = 14.sp)
                Text("参考值 6-10/小时", color = SubText, fontSize = 12.sp)
            }
            Text(ui.nightStatus, color = Color(ui.nightStatusColor), fontSize = 14.sp)
        }
    }
}

@Composable
private fun StarRow(score: Int) {
    Row(verticalAlignment = Alignment.Top) {
        // Each star stands for 20 points. For example, a score of 75 fills stars one to three
        // (thresholds 20, 40 and 60) and leaves the fourth, which needs 80, empty.
        repeat(5) { index ->
            val filled = score >= (index + 1) * 20
            Text("★", color = if (filled) StarOn else StarOff, fontSize = 14.sp)
        }
    }
}

/**
 * Arcs start at -90 degrees, the top of the circle, and run clockwise at 3.6 degrees per percent.
 * For example, 25 percent sweeps 90 degrees. Zero or negative percents are skipped, and percents
 * summing under 100 leave an undrawn gap.
 */
@Composable
private fun SleepDonut(ui: SleepDetailUi) {
    Box(Modifier.size(96.dp), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val stroke = 12.dp.toPx()
            // Shrinking the arc by one stroke width and offsetting it by half keeps the 12dp ring
            // inside the 96dp box.
            val arcSize = Size(size.width - stroke, size.height - stroke)
            val topLeft = Offset(stroke / 2, stroke / 2)
            var start = -90f
            listOf(ui.deepPercent to Purple, ui.lightPercent to LightSleep, ui.awakePercent to AwakeSleep).forEach { (percent, color) ->
                if (percent > 0) {
                    val sweep = percent * 3.6f
                    drawArc(color, start, sweep, false, topLeft, arcSize, style = Stroke(stroke, cap = StrokeCap.Butt))
                    start += sweep
                }
            }
        }
        Text("睡眠\n比例", color = SubText, fontSize = 11.sp, lineHeight = 14.sp)
    }
}

@Composable
private fun StageLine(color: Color, label: String, minutes: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(8.dp).clip(RoundedCornerShape(4.dp)).background(color))
        Spacer(Modifier.width(6.dp))
        Text(label, color = SubText, fontSize = 12.sp, modifier = Modifier.width(36.dp))
        Text(minuteText(minutes), color = Color.Black, fontSize = 13.sp)
    }
}

/**
 * Splits total minutes into whole hours and the remainder. For example, 135 becomes 2 hours and 15
 * minutes.
 */
private fun minuteText(minutes: Int): String = "${minutes / 60}小时${minutes % 60}分钟"

/**
 * Type 2 maps to the Purple color and type 1 to LightSleep, matching the legend; any other value,
 * including unexpected ones, falls back to AwakeSleep.
 */
private fun stageColor(type: Int) = when (type) {
    2 -> Purple
    1 -> LightSleep
    else -> AwakeSleep
}

/*
 * Shows a bottom sheet over a dimmed backdrop where the user sets a bedtime and a wake time with
 * up/down steppers, sees the sleep length derived from them, and then saves or dismisses.
 * RecordSleepScreen owns the four time values as remembered state. TimeCard arranges two Steppers,
 * and each Stepper only proposes the current value plus or minus one, so the caller's lambda has
 * to wrap that proposal back into range. Each interaction is reported to BodyIndexTracker, and the
 * enter and exit events are tied to how long the sheet stays in composition. Saving passes the
 * four numbers to onSave and does not close the sheet by itself.
 */
package com.tormeria.feature.health.bodyindex.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.tormeria.feature.health.bodyindex.BodyIndexTracker
import org.json.JSONObject

/**
 * 「保存记录」按钮的内容。
 */
internal val saveButtonContent: @Composable RowScope.() -> Unit = { Text(text = "保存记录", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium) }

/**
 * These colors are shared by the sheet and its private cards: the purple for titles and digits,
 * the accent for the save button, and the two background colors for the sheet's top-to-bottom
 * gradient.
 */
private val SheetPurple = Color(0xFF2D1B6F)
private val SheetAccent = Color(0xFF6B4EFF)
private val SheetBgTop = Color(0xFFF3ECFF)
private val SheetBgBottom = Color(0xFFF8F4FF)

@Composable
fun RecordSleepScreen(
    initialBedHour: Int = 23,
    initialBedMinute: Int = 0,
    initialWakeHour: Int = 7,
    initialWakeMinute: Int = 0,
    onClose: () -> Unit,
    onSave: (Int, Int, Int, Int) -> Unit,
) {
    // These values are taken from the initial parameters only on first composition, because
    // remember has no keys, so later parameter changes are ignored. The initial values are not
    // normalized, so an out-of-range value stays on screen until its first step.
    var bedHour by remember { mutableStateOf(initialBedHour) }
    var bedMinute by remember { mutableStateOf(initialBedMinute) }
    var wakeHour by remember { mutableStateOf(initialWakeHour) }
    var wakeMinute by remember { mutableStateOf(initialWakeMinute) }

    // Because the key is Unit, enter fires once when the sheet enters composition and exit fires
    // once when it leaves, whether it was closed with ✕, by a backdrop tap, or by the caller after
    // a save.
    DisposableEffect(Unit) {
        BodyIndexTracker.sleepBoxEnter()
        onDispose { BodyIndexTracker.sleepBoxExit() }
    }

    // This is recomputed only when one of the four times changes. A wake time earlier than the
    // bedtime counts as the next day. For example, bed 23:00 is 1380 and wake 07:00 is 420, so 420
    // + 1440 − 1380 = 480, shown as 8h 0m. Equal times give 0, not 24 hours.
    val durationMinutes = remember(bedHour, bedMinute, wakeHour, wakeMinute) {
        val start = bedHour * 60 + bedMinute
        val end = wakeHour * 60 + wakeMinute
        val normalizedEnd = if (end < start) end + 24 * 60 else end
        normalizedEnd - start
    }

    // This is a full-screen scrim. Tapping outside the sheet calls onClose without logging a
    // tracker click, unlike the ✕ button. A null indication suppresses the ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.45f))
            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { onClose() },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The empty clickable consumes taps on the sheet so they never reach the scrim's onClose.
        // The navigation-bar padding keeps the save button clear of the system bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(SheetBgTop, SheetBgBottom),
                    ),
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                )
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {}
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // This handle bar is purely visual, and no drag gesture is attached to it.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(33.dp)
                    .height(4.dp)
                    .background(color = Color(0xFFD8D0EA), shape = RoundedCornerShape(2.dp)),
            )

            Spacer(modifier = Modifier.height(14.dp))

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "记录睡眠",
                    modifier = Modifier.weight(1f),
                    color = SheetPurple,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The close control logs its click before calling onClose, so the event is
                // recorded before the caller removes the sheet.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .background(Color.White, CircleShape)
                        .clickable {
                            BodyIndexTracker.sleepBoxClick("sleepinput_close_click")
                            onClose()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = "✕", color = Color.Black.copy(alpha = 0.4f), fontSize = 12.sp)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The hour and minute handlers share one event name. The double modulo wraps in
                // both directions: hour 24 becomes 0 and −1 becomes 23, and minute 60 becomes 0
                // and −1 becomes 59. A minute wrap never carries into the hour, so ▲ on 07:59
                // gives 07:00.
                TimeCard(
                    title = "🌙 入睡时间",
                    hour = bedHour,
                    minute = bedMinute,
                    onHourChange = {
                        BodyIndexTracker.sleepBoxClick("sleepinput_bedtime_click")
                        bedHour = ((it % 24) + 24) % 24
                    },
                    onMinuteChange = {
                        BodyIndexTracker.sleepBoxClick("sleepinput_bedtime_click")
                        bedMinute = ((it % 60) + 60) % 60
                    },
                    modifier = Modifier.weight(1f),
                )

                // This uses the same wrapping as the bedtime card, but logs under the wake-time
                // event name.
                TimeCard(
                    title = "☀️ 起床时间",
                    hour = wakeHour,
                    minute = wakeMinute,
                    onHourChange = {
                        BodyIndexTracker.sleepBoxClick("sleepinput_waketime_click")
                        wakeHour = ((it % 24) + 24) % 24
                    },
                    onMinuteChange = {
                        BodyIndexTracker.sleepBoxClick("sleepinput_waketime_click")
                        wakeMinute = ((it % 60) + 60) % 60
                    },
                    modifier = Modifier.weight(1f),
                )
            }

            // Integer division and remainder split the total. For example, 450 minutes becomes 7
            // and 30, shown as "7h 30m".
            Text(
                text = "预计睡眠时长 ${durationMinutes / 60}h ${durationMinutes % 60}m",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 18.dp, bottom = 16.dp),
                color = SheetPurple,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )

            // The chosen times are logged as zero-padded HH:mm strings, for example 23:05, and
            // then the raw integers go to onSave. Dismissing afterwards is left to the caller.
            Button(
                onClick = {
                    BodyIndexTracker.sleepBoxClick(
                        "sleepinput_save_click",
                        JSONObject()
                            .put("bedtime", String.format("%02d:%02d", bedHour, bedMinute))
                            .put("waketime", String.format("%02d:%02d", wakeHour, wakeMinute)),
                    )
                    onSave(bedHour, bedMinute, wakeHour, wakeMinute)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = SheetAccent),
            ) {
                // This label is drawn directly in the button. The saveButtonContent lambda defined
                // above is not used here.
                Text("确定保存", fontSize = 14.32.sp, fontWeight = FontWeight.Bold, color = Color.White)
            }

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * TimeCard holds no state. It shows the title and an HH:MM pair of Steppers and forwards each
 * stepper's proposed value to the matching callback.
 */
@Composable
private fun TimeCard(
    title: String,
    hour: Int,
    minute: Int,
    onHourChange: (Int) -> Unit,
    onMinuteChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(14.dp))
            .padding(horizontal = 12.dp, vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, color = SheetPurple, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.height(12.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Stepper(value = hour, onValueChange = onHourChange)
            Text(
                text = ":",
                modifier = Modifier.padding(horizontal = 6.dp),
                color = SheetPurple,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            // The minute stepper is independent of the hour stepper beside it, and any range
            // wrapping comes only from onMinuteChange.
            Stepper(value = minute, onValueChange = onMinuteChange)
        }
    }
}

/**
 * Stepper is stateless. ▲ proposes value + 1 and ▼ proposes value − 1 with no bounds check, so
 * wrapping depends entirely on the callback. The displayed value changes only when the caller
 * feeds a new value back in.
 */
@Composable
private fun Stepper(value: Int, onValueChange: (Int) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "▲",
            modifier = Modifier
                .clickable { onValueChange(value + 1) }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = Color.Black.copy(alpha = 0.28f),
            fontSize = 11.sp,
        )
        // The %02d pattern pads single digits, so 7 shows as "07". A negative value passed in
        // unwrapped would show as "-1".
        Text(
            text = String.format("%02d", value),
            color = SheetPurple,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = "▼",
            modifier = Modifier
                .clickable { onValueChange(value - 1) }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = Color.Black.copy(alpha = 0.28f),
            fontSize = 11.sp,
        )
    }
}

/*
 * Builds notification text prefixed by a battery-level symbol. Negative levels are treated as 0
 * before the symbol is chosen or the text is formatted.
 */
package com.tormeria.commonui.notify

import android.content.Context
import androidx.annotation.StringRes
import com.tormeria.commonui.R

/**
 * 通知中的电量前缀：≥20% 用满电电池，≤19% 用低电量电池。
 */
object DeviceNotifyBatteryEmoji {

    private const val BATTERY = "\uD83D\uDD0B"
    private const val LOW_BATTERY = "\uD83E\uDEAB"

    /**
     * Levels 0 to 19 give LOW_BATTERY and 20 and above give BATTERY; for example, -5 becomes 0,
     * and 20 picks BATTERY.
     */
    fun tierEmoji(battery: Int): String =
        if (battery.coerceAtLeast(0) <= 19) LOW_BATTERY else BATTERY

    fun withBatteryEmoji(context: Context, battery: Int, @StringRes textRes: Int, vararg formatArgs: Any): String =
        tierEmoji(battery.coerceAtLeast(0)) + context.getString(textRes, *formatArgs)

    /**
     * Each ear gets its own symbol and percent text, and the two segments fill the left/right
     * string resource in that order.
     */
    fun dualEarWithBatteryEmoji(context: Context, left: Int, right: Int): String {
        val l = left.coerceAtLeast(0)
        val r = right.coerceAtLeast(0)
        return context.getString(
            R.string.notify_headset_battery_lr_v2,
            earBatterySegment(context, l),
            earBatterySegment(context, r),
        )
    }

    private fun earBatterySegment(context: Context, battery: Int): String =
        tierEmoji(battery) + context.getString(R.string.notify_device_battery_percent, battery)
}

/*
 * Shows the recovery index detail page by passing a RecoveryIndexUi to BodyIndexDetailScaffold
 * with a fixed accent and rank-level colours, and reports indicator, period and chart taps to
 * BodyIndexTracker.
 */
package com.tormeria.feature.health.bodyindex.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.tormeria.feature.health.bodyindex.BodyIndexTracker

@Composable
public fun RecoveryIndexScreen(
    ui: RecoveryIndexUi,
    onBack: () -> Unit,
    onMore: () -> Unit = {},
) {
    val accent = Color(0xFF11C3E5)
    // A null score switches the header to grey instead of the accent, and backButtonVisible is
    // false even though onBack is still passed on.
    BodyIndexDetailScaffold(
        title = "恢复指数",
        syncTime = ui.syncTime,
        score = ui.score,
        headerColor = if (ui.score == null) Color(0xFFC8CDD6) else accent,
        accent = accent,
        statusEmoji = ui.statusEmoji,
        statusText = ui.statusText,
        statusDesc = ui.statusDesc,
        rankLevelColors = listOf(Color(0xFFE8F7FC), Color(0xFFF3FAFD), Color(0xFFF1F3F5)),
        metrics = ui.metrics,
        charts = ui.charts,
        onBack = onBack,
        onMore = onMore,
        backButtonVisible = false,
        onIndicatorClick = { metricIndex, name ->
            BodyIndexTracker.recoveryIndicator(metricIndex, name)
        },
        onPeriodChange = { period -> BodyIndexTracker.recoveryPeriod(period) },
        onChartClick = { chartKey -> BodyIndexTracker.recoveryChart(chartKey) },
    )
}

/*
 * Shows the strain index detail page through BodyIndexDetailScaffold with a fixed accent, and
 * greys the header when the score is null.
 */
package com.tormeria.feature.health.bodyindex.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
public fun StrainIndexScreen(
    ui: StrainIndexUi,
    onBack: () -> Unit,
    onMore: () -> Unit = {},
) {
    val accent = Color(0xFFFA7020)
    // Unlike the recovery screen, this passes no tracker callbacks, and the caller's onMore is
    // handed over as headerBack.
    BodyIndexDetailScaffold(
        title = "消耗指数",
        syncTime = ui.syncTime,
        score = ui.score,
        headerColor = if (ui.score == null) Color(0xFFC8CDD6) else accent,
        accent = accent,
        statusEmoji = ui.statusEmoji,
        statusText = ui.statusText,
        statusDesc = ui.statusDesc,
        rankLevelColors = listOf(Color(0xFFFFF0E4), Color(0xFFFFF8F2), Color(0xFFF1F3F5)),
        metrics = ui.metrics,
        charts = ui.charts,
        onBack = onBack,
        headerBack = onMore,
    )
}

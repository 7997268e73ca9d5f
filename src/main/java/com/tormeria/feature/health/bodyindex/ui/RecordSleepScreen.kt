package com.tormeria.feature.health.bodyindex.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 「保存记录」按钮的内容。
 */
internal val saveButtonContent: @Composable RowScope.() -> Unit = { Text(text = "保存记录", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium) }

/*
 * Hosts the sleep detail screen in Compose. The ViewModel's ui state is collected and passed,
 * together with the activity, the ViewModel and one shared calendar dialog, into
 * SleepDetailContent, which recomposes on each new state.
 */
package com.tormeria.feature.health.sleep

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog

/**
 * 睡眠详情（纯 Compose）。
 */
class SleepDetailActivity : ComponentActivity() {

    private val viewModel: SleepDetailViewModel by lazy {
        ViewModelProvider(this)[SleepDetailViewModel::class.java]
    }

    private val calendarDialog: CalendarSelectDialog by lazy {
        // Only the first date from the callback is used, and it is forwarded to selectDate.
        CalendarSelectDialog(this) { d1, _, _, _ -> viewModel.selectDate(d1) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val ui by viewModel.ui.collectAsState()
            MaterialTheme {
                SleepDetailContent(
                    activity = this,
                    viewModel = viewModel,
                    calendarDialog = calendarDialog,
                    stateFlowUi = ui,
                )
            }
        }
    }
}

/*
 * Hosts the recovery page, where Compose renders the view model's ui state. An enter event is sent
 * in onCreate and an exit event in onDestroy, so the two events bracket each activity instance. A
 * saved boolean controls the header info panel. While the panel is shown, Back closes it instead
 * of leaving the page.
 */
package com.tormeria.feature.health.bodyindex

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.ViewModelProvider

/** 恢复力独立页 */
class RecoveryIndexActivity : ComponentActivity() {

    /**
     * Created on first access inside setContent. ViewModelProvider returns the same instance
     * across configuration changes.
     */
    private val viewModel: RecoveryIndexViewModel by lazy { ViewModelProvider(this)[RecoveryIndexViewModel::class.java] }

    /** Activity 销毁时触发退出埋点。 */
    override fun onDestroy() {
        // onDestroy also runs when the activity is recreated, so a rotation sends an exit event
        // followed by a new enter event.
        BodyIndexTracker.recoveryExit()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT),
        )
        // These contrast flags exist only from API 29. Turning them off keeps the system from
        // drawing a scrim behind the transparent bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
        BodyIndexTracker.recoveryEnter()
        setContent {
            val ui by viewModel.ui.collectAsState()
            // rememberSaveable keeps the panel open or closed across recreation.
            val showHeadInfo = rememberSaveable { mutableStateOf(false) }
            // Disabled while the panel is hidden, so Back then falls through to the default
            // handling and leaves the page.
            BackHandler(enabled = showHeadInfo.value) {
                showHeadInfo.value = false
            }
            MaterialTheme {
                RecoveryIndexContent(ui, onBack = { finish() }, showHeadInfo = showHeadInfo)
            }
        }
    }

}

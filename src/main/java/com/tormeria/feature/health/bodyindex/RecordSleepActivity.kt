/*
 * Shows a Compose screen for entering sleep and wake times, prefilled with the repository's last
 * manual record. It saves the times through the repository in a coroutine tied to the activity
 * lifecycle. While a save is running, the saving flag makes further save taps do nothing. On
 * success the activity shows a toast and closes. On failure it clears the flag so the user can
 * retry, shows a toast and logs the error message.
 */
package com.tormeria.feature.health.bodyindex

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.health.bodyindex.net.HealthIndexRepository
import com.tormeria.feature.health.bodyindex.ui.RecordSleepScreen
import kotlinx.coroutines.launch

/**
 * 记录睡眠：头部 X 退出、「保存」提交睡眠/醒来时间。
 */
class RecordSleepActivity : ComponentActivity() {

    /**
     * Set before the save starts and cleared only in the failure branch. After a success it stays
     * true, because the activity is closing.
     */
    private var saving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the Compose content extend behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 进入时预置上次手动记录时间
        val preset = HealthIndexRepository.lastManualSleepClock()

        setContent {
            MaterialTheme {
                RecordSleepScreen(
                    initialSleepH = preset.sleepHour,
                    initialSleepM = preset.sleepMinute,
                    initialWakeH = preset.wakeHour,
                    initialWakeM = preset.wakeMinute,
                    onBack = { finish() },
                    onSave = { sleepH, sleepM, wakeH, wakeM -> saveSleep(sleepH, sleepM, wakeH, wakeM) },
                )
            }
        }
    }

    fun saveSleep(sleepH: Int, sleepM: Int, wakeH: Int, wakeM: Int) {
        if (saving) return
        saving = true
        lifecycleScope.launch {
            // runCatching sends any exception thrown by saveManualSleep to onFailure instead of
            // letting it escape the coroutine.
            runCatching { HealthIndexRepository.saveManualSleep(sleepH, sleepM, wakeH, wakeM) }
                .onSuccess {
                    // The result can arrive after the activity is destroyed. In that case no toast
                    // is shown and finish is not called.
                    if (!isDestroyed) {
                        Toast.makeText(this@RecordSleepActivity, "已保存", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
                .onFailure { e ->
                    if (!isDestroyed) {
                        saving = false
                        Toast.makeText(this@RecordSleepActivity, "保存失败", Toast.LENGTH_SHORT).show()
                        LogUtils.w("RecordSleep", HealthIndexRepository.messageOf(e))
                    }
                }
        }
    }
}

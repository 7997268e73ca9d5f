/*
 * Hosts the strain-index screen. It gets its view model through ViewModelProvider, so the model
 * outlives configuration changes. It lets content draw behind the system bars and renders
 * StrainIndexContent under MaterialTheme.
 */
package com.tormeria.feature.health.bodyindex

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider

/** 用力指数页面。 */
class StrainIndexActivity : ComponentActivity() {

    private val viewModel: StrainIndexViewModel by lazy {
        ViewModelProvider(this)[StrainIndexViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // Collecting the flow as state makes the content recompose on every new UI value the
            // view model emits.
            val ui by viewModel.ui.collectAsState()
            MaterialTheme {
                StrainIndexContent(this, ui)
            }
        }
    }
}

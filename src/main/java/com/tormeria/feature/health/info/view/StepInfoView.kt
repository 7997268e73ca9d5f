/*
 * Shows an inflated step help panel whose step statistics label is underlined. When that label is
 * tapped, it opens a web page through the H5 service, titled with R.string.step.
 */
package com.tormeria.feature.health.info.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tormeria.common.network.host.GlassesH5Host
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.health.databinding.LayoutStepInfoBinding

class StepInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) : LinearLayout(context, attrs, style) {
    init {
        // The layout is inflated without a parent, so addView supplies MATCH_PARENT params for the
        // root.
        val binding = LayoutStepInfoBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(-1, -1))

        // The underline is added to the paint's existing flags, keeping the others.
        binding.stepStatistics.paint.flags =
            binding.stepStatistics.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        // Each tap builds a new H5Config from the view's context, with the title string and
        // GlassesH5Host.stepHelpUrl, and passes it to ServiceManager.getH5Service().open.
        binding.stepStatistics.setOnClickListener {
            ServiceManager.getH5Service().open(
                context, H5Config.Builder()
                    .setTitle(context.getString(R.string.step))
                    .setUrl(GlassesH5Host.stepHelpUrl)
                    .build()
            )
        }

    }
}

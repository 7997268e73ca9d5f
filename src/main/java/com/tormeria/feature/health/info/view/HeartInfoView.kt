/*
 * Builds a fixed heart rate reference panel. On construction it inflates its layout and fills
 * eight range labels with hard-coded numbers, each followed by the R.string.qinyou_cifenzhong
 * text. It also sets two hint lines rendered from HTML, and nothing is changed after init.
 */
package com.tormeria.feature.health.info.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tormeria.commonui.R
import com.tormeria.feature.health.databinding.LayoutHeartInfoBinding

class HeartInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) : LinearLayout(context, attrs, style) {
    init {
        // The layout is inflated without a parent, so the root's own layout params are not
        // applied; addView below gives it MATCH_PARENT (-1) in both directions.
        val binding = LayoutHeartInfoBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(-1, -1))

        // Each Low/Up pair of labels holds one band: ideal 55–70, normal 60–100, fast 100–160 and
        // slow 45–60. "%s%s" joins the number and the unit with no space between them.
        binding.tvIdealHeartRateLow.text = String.format(
            "%s%s",
            55,
            context.getString(R.string.qinyou_cifenzhong)
        )
        binding.tvIdealHeartRateUp.text = String.format(
            "%s%s",
            70,
            context.getString(R.string.qinyou_cifenzhong)
        )
        binding.tvNormalHrLow.text =
            String.format("%s%s", 60, context.getString(R.string.qinyou_cifenzhong))
        binding.tvNormalHrUp.text =
            String.format("%s%s", 100, context.getString(R.string.qinyou_cifenzhong))
        binding.tvHrFastLow.text =
            String.format("%s%s", 100, context.getString(R.string.qinyou_cifenzhong))
        binding.tvHrFastUp.text =
            String.format("%s%s", 160, context.getString(R.string.qinyou_cifenzhong))
        binding.tvHrSlowLow.text =
            String.format("%s%s", 45, context.getString(R.string.qinyou_cifenzhong))
        binding.tvHrSlowUp.text =
            String.format("%s%s", 60, context.getString(R.string.qinyou_cifenzhong))

        // Newlines become <br> because HTML rendering collapses raw line breaks into spaces, and a
        // larger coloured asterisk is put in front of each hint.
        binding.tvHrHintOne.text =
            Html.fromHtml(
                "<big> <font color=\"#FF4848\">*</font> </big>" + context.getString(R.string.heart_rate_illustrate_hint_one).replace(
                    "\n",
                    "<br>"
                )
            )
        binding.tvHrHintTwo.text =
            Html.fromHtml(
                "<big> <font color=\"#FF4848\">*</font> </big>" + context.getString(R.string.heart_rate_illustrate_hint_two).replace(
                    "\n",
                    "<br>"
                )
            )
    }
}

/*
 * Builds the blood glucose reference screen. It inflates its layout, attaches it so it fills this
 * LinearLayout, and fills two reference tables and a footnote entirely from code. The fasting
 * table (llFastingBloodSugar) and the other table (llOtherBloodSugar) use the same field names. In
 * each, tvBsInstructionsType lists measurement occasions, tv1, tv3 and tv5 get three range labels,
 * and tv2, tv4 and tv6 get status strings. The range bounds are fixed in this code: 4.4 and 7 for
 * the fasting table, 4.4 and 10 for the other.
 */
package com.tormeria.feature.health.info.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tormeria.commonui.R
import com.tormeria.feature.health.databinding.LayoutBloodGlucoseInfoBinding

class BloodGlucoseInfoView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is inflated with no parent, so its root's XML layout params are not applied.
        // The params passed to addView below make it fill this view instead.
        val binding = LayoutBloodGlucoseInfoBinding.inflate(LayoutInflater.from(context))
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.root, params)
        //空腹血糖
        binding.llBsReference.llFastingBloodSugar.tvBsInstructionsType.text = String.format(
            "%s%s ",
            context.getString(R.string.blood_sugar_fasting),
            "/"
        ) + String.format(
            "%s%s ",
            context.getString(R.string.tip_21_0427_25),
            "/"
        ) + context.getString(R.string.tip_21_0427_27)
        // Gives the label string followed by "< 4.4" and a trailing space.
        binding.llBsReference.llFastingBloodSugar.tv1.text = String.format(
            "%s%s ", context.getString(R.string.tip_21_0427_19), "< " + "4.4"
        )
        // The middle label reads "4.4≤", then the string, then "≤7". These bounds are inclusive,
        // while tv1 and tv5 use strict < and >.
        binding.llBsReference.llFastingBloodSugar.tv3.text = String.format(
            "%s%s%s", "4.4≤", context.getString(R.string.tip_22_0112_11), "≤7"
        )
        // ">" + 7 concatenates the Int into ">7", so the result is the label followed by ">7 ".
        binding.llBsReference.llFastingBloodSugar.tv5.text = String.format(
            "%s%s ", context.getString(R.string.tip_21_0427_19), ">" + 7
        )
        // The three status strings are set in the same order as the range labels tv1, tv3 and tv5.
        binding.llBsReference.llFastingBloodSugar.tv2.text = context.getString(R.string.tiwen_piandi)
        binding.llBsReference.llFastingBloodSugar.tv4.text = context.getString(R.string.tiwen_zhengchang)
        binding.llBsReference.llFastingBloodSugar.tv6.text = context.getString(R.string.mianyili_piangao)
        //非空腹血糖
        binding.llBsReference.llOtherBloodSugar.tvBsInstructionsType.text = String.format(
            "%s%s ",
            context.getString(R.string.tip_21_0427_24),
            "/"
        ) + String.format(
            "%s%s ",
            context.getString(R.string.tip_21_0427_26),
            "/"
        ) + String.format(
            "%s%s ",
            context.getString(R.string.tip_21_0427_28),
            "/"
        ) + String.format(
            "%s%s ",
            context.getString(R.string.blood_sugar_bedtime),
            "/"
        ) + String.format(
            "%s%s ",
            context.getString(R.string.blood_sugar_at_night),
            "/"
        ) + context.getString(R.string.blood_sugar_random)
        // "<" + 4.4 concatenates the Double into "<4.4", with no space, unlike the fasting row's
        // "< 4.4".
        binding.llBsReference.llOtherBloodSugar.tv1.text = String.format(
            "%s%s ", context.getString(R.string.tip_21_0427_19), "<" + 4.4
        )
        // In this table the upper bound is 10 rather than the fasting table's 7.
        binding.llBsReference.llOtherBloodSugar.tv3.text = String.format(
            "%s%s%s", "4.4≤", context.getString(R.string.tip_21_0427_19), "≤" + 10
        )
        binding.llBsReference.llOtherBloodSugar.tv5.text = String.format(
            "%s%s ", context.getString(R.string.tip_21_0427_19), ">" + 10
        )
        binding.llBsReference.llOtherBloodSugar.tv2.text = context.getString(R.string.tiwen_piandi)
        binding.llBsReference.llOtherBloodSugar.tv4.text = context.getString(R.string.tiwen_zhengchang)
        binding.llBsReference.llOtherBloodSugar.tv6.text = context.getString(R.string.mianyili_piangao)

        // The hint's newlines become <br> before Html.fromHtml parses the text, because HTML
        // renders plain newlines as spaces. The markup prefix puts an enlarged, colored asterisk
        // in front of the text.
        binding.llBsReference.tvHint.text =
            Html.fromHtml("<big> <font color=\"#FF4848\">*</font> </big>" + context.getString(R.string.blood_sugar_illustrate_hint).replace(
                "\n",
                "<br>"
            ))

    }
}

/*
 * Shows two scores side by side, each as a colored ring with a number, plus an optional sync time
 * and tip line. The layout is inflated into this view, and taps on the two score areas go to
 * optional callbacks. Callers push all data through bind, which fills each half through its own
 * helper and picks ring colors from score bands.
 */
package com.tormeria.howear.view.home.device.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ViewDualIndexCardBinding

class DualIndexCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached at inflation, so the layout exists before init registers the click listeners.
     */
    private val binding = ViewDualIndexCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read when the tap happens, so callbacks can be set or replaced after construction; a null
     * callback makes the tap do nothing.
     */
    var onRecoveryClick: (() -> Unit)? = null
    var onStrainClick: (() -> Unit)? = null

    init {
        // 绑定点击事件
        binding.llRecovery.setOnClickListener {
            onRecoveryClick?.invoke()
        }
        binding.llStrain.setOnClickListener {
            onStrainClick?.invoke()
        }
    }

    fun bind(
        recoveryScore: Int?,
        strainScore: Int?,
        tip: String?,
        syncTime: String?
    ) {
        // Blank text hides the row entirely, so a whitespace-only time leaves no empty gap.
        binding.tvSyncTime.text = syncTime ?: ""
        binding.tvSyncTime.visibility = if (syncTime.isNullOrBlank()) View.GONE else View.VISIBLE

        bindRecovery(recoveryScore)
        bindStrain(strainScore)

        // The tip text is only replaced when shown, so a hidden tip keeps its earlier text.
        if (tip.isNullOrBlank()) {
            binding.tvTip.visibility = View.GONE
        } else {
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = tip
        }
    }

    private fun bindRecovery(score: Int?) {
        val progress = score
        val color = recoveryColor(score)

        binding.ringRecovery.ringColor = color
        binding.ringRecovery.score = progress

        // A missing score shows the no-data string and hides the max label, while the ring still
        // gets null and the neutral color.
        if (score == null) {
            binding.tvRecoveryScore.text = context.getString(R.string.body_index_no_data)
            binding.tvRecoveryMax.visibility = View.GONE
        } else {
            binding.tvRecoveryScore.text = score.toString()
            binding.tvRecoveryMax.visibility = View.VISIBLE
        }
    }

    private fun bindStrain(score: Int?) {
        val progress = score
        val color = strainColor(score)

        binding.ringStrain.ringColor = color
        binding.ringStrain.score = progress

        if (score == null) {
            binding.tvStrainScore.text = context.getString(R.string.body_index_no_data)
            binding.tvStrainMax.visibility = View.GONE
        } else {
            binding.tvStrainScore.text = score.toString()
            binding.tvStrainMax.visibility = View.VISIBLE
        }
    }

    /**
     * 恢复指数颜色（50 及以下 灰，50~80 浅蓝，80 以上 深蓝）
     */
    private fun recoveryColor(score: Int?): Int {
        if (score == null) return Color.parseColor("#C8CDD6")
        // Upper bounds are inclusive, so exactly 50 takes the first branch and exactly 80 the
        // second; null gets the same neutral color that strainColor uses.
        return when {
            score <= 50 -> Color.parseColor("#9AA3B2")   // 浅灰
            score <= 80 -> Color.parseColor("#7EB6FF")   // 蓝色
            else -> Color.parseColor("#4C8DFF")          // 深蓝
        }
    }

    /**
     * 身体负荷颜色（30 及以下 浅橙，30~70 中橙，70 以上 深橙）
     */
    private fun strainColor(score: Int?): Int {
        if (score == null) return Color.parseColor("#C8CDD6")
        return when {
            score <= 30 -> Color.parseColor("#FFD0A8")   // 浅橙
            score <= 70 -> Color.parseColor("#FF9A4D")   // 中橙
            else -> Color.parseColor("#FA7020")          // 深橙
        }
    }
}

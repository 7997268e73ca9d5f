/*
 * Renders a DialPromoDetail as a dialog with a title, an optional subtitle and summary, and one
 * inflated row per ladder entry appended to llPromoLadder. initViews does all the binding and
 * calls createLadderRow for each entry. That method uses parseColorOrNull to pick the row's accent
 * colour. The close view is the only control and just dismisses the dialog.
 */
package com.tormeria.feature.device.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.dial.DialPromoDetail
import com.tormeria.common.network.entity.device.dial.DialPromoLadder
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogDialPromoDetailBinding
import com.tormeria.feature.device.databinding.ItemDialPromoLadderBinding

class DialPromoDetailDialog(
    context: Context,
    private val detail: DialPromoDetail,
    private val fallbackTitle: String?
) : BaseDialog<DialogDialPromoDetailBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()

        val horizontalPadding = mContext.resources.getDimensionPixelSize(R.dimen.dp_28)
        window?.setLayout(
            mContext.resources.displayMetrics.widthPixels - horizontalPadding * 2,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The detail's own title wins, and fallbackTitle is used only when it is null. If the
        // result is null or empty, the layout's own title text stays.
        val title = detail.title ?: fallbackTitle
        if (!title.isNullOrEmpty()) {
            mBinding.tvPromoDialogTitle.text = title
        }

        mBinding.tvPromoDialogSub.apply {
            text = detail.subTitle
            visibility = if (detail.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        mBinding.tvPromoDialogSummary.apply {
            text = detail.summary
            visibility = if (detail.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val ladders = detail.ladders.orEmpty()
        // Clearing first means the container holds exactly one row per ladder entry.
        mBinding.llPromoLadder.removeAllViews()
        ladders.forEachIndexed { index, ladder ->
            mBinding.llPromoLadder.addView(
                createLadderRow(
                    ladder = ladder,
                    isLast = index == ladders.lastIndex
                )
            )
        }

        mBinding.tvPromoDialogClose.setOnClickListener {
            dismiss()
        }
    }

    private fun createLadderRow(ladder: DialPromoLadder, isLast: Boolean): View {
        val rowBinding = ItemDialPromoLadderBinding.inflate(LayoutInflater.from(mContext))
        rowBinding.tvLadderIndex.text = ladder.index
        rowBinding.tvLadderLabel.text = ladder.label
        rowBinding.tvLadderDesc.text = ladder.desc

        // A missing, empty or unparsable colour falls back to color_888888, and that one colour
        // tints both the index badge and the description text.
        val color = parseColorOrNull(ladder.color)
            ?: ContextCompat.getColor(mContext, R.color.color_888888)
        rowBinding.tvLadderIndex.backgroundTintList = ColorStateList.valueOf(color)
        rowBinding.tvLadderDesc.setTextColor(color)
        rowBinding.vLadderDivider.visibility = if (isLast) View.GONE else View.VISIBLE

        return rowBinding.root
    }

    private fun parseColorOrNull(colorValue: String?): Int? {
        if (colorValue.isNullOrEmpty()) return null
        return try {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, which is
            // caught here.
            Color.parseColor(colorValue)
        } catch (e: IllegalArgumentException) {
            LogUtils.w(TAG, "invalid ladder color: $colorValue")
            null
        }
    }

    companion object {
        private const val TAG = "DialPromoDetailDialog"
    }
}

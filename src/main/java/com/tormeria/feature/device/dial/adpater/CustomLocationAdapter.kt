/*
 * Shows one preview per dial style position. All previews load the same styleUrl image, and each
 * item's position value places the image at the top, centre or bottom of its card. Square
 * resolutions fix each container at 96dp, and round dials (shapeType 0) get a corner radius on the
 * card. styleUrl has to be set before rows bind, because every row reads it.
 */
package com.tormeria.feature.device.dial.adpater

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemDialLocationPickerBinding
import com.tormeria.feature.device.dial.bean.CustomPositionModel

/**
 *  表盘定制->表盘样式选择
 */
class CustomLocationAdapter(private val resolution: IntArray, private val shapeType: Int) : BaseAdapter<CustomPositionModel, ItemDialLocationPickerBinding>(
    ItemDialLocationPickerBinding::inflate) {

    private val dp96 = UIHelper.dp2px(96f)
    /**
     * Shared by every row, so a new URL appears only on rows that bind again.
     */
    var styleUrl = ""

    override fun convert(holder: BaseViewHolder<ItemDialLocationPickerBinding>, item: CustomPositionModel) {
        // shapeType 0 为圆形表盘
        val roundShape = shapeType == 0
        if (resolution[0] == resolution[1] ) {
            UIHelper.setViewSize(holder.binding.clContainer, dp96, dp96)
        }

        // Only round dials get the radius; other shapes keep the card's radius from the layout.
        if (roundShape) {
            holder.binding.cardView.radius = dp96.toFloat()
        }

        // Assumes ivContent sits in a ConstraintLayout. The same params object is changed in place
        // and then assigned back so the view lays out again.
        val params = holder.binding.ivContent.layoutParams as ConstraintLayout.LayoutParams
        holder.binding.ivContent.layoutParams =  adjust(item.position, params)
        holder.binding.ivSelected.visibility = if (item.isSelect) View.VISIBLE else View.GONE
        Glide.with(context)
            .load(styleUrl)
            .into(holder.binding.ivContent)
    }

    /**
     * Any position other than 1, 2 or 3 leaves the params unchanged, so they keep whatever
     * constraints they already had.
     */
    private fun adjust(position: Int, layoutParams: ConstraintLayout.LayoutParams): ConstraintLayout.LayoutParams {
        when (position) {
            1 -> {
                // Top is pinned and bottom unset, so the image sits at the top and is centred
                // horizontally.
                layoutParams.topToTop = ConstraintSet.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                layoutParams.startToStart = ConstraintSet.PARENT_ID
                layoutParams.endToEnd = ConstraintSet.PARENT_ID
            }
            2 -> {
                // Pinning both top and bottom centres the image vertically.
                layoutParams.topToTop = ConstraintSet.PARENT_ID
                layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
                layoutParams.startToStart = ConstraintSet.PARENT_ID
                layoutParams.endToEnd = ConstraintSet.PARENT_ID
            }
            3 -> {
                // Only the bottom is pinned, which places the image at the bottom edge.
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
                layoutParams.startToStart = ConstraintSet.PARENT_ID
                layoutParams.endToEnd = ConstraintSet.PARENT_ID
            }
        }

        return layoutParams
    }

}

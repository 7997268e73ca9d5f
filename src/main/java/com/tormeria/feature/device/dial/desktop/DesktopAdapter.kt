/*
 * Binds DesktopImgModel items into tiles that switch between a round and a square look. One shape
 * flag, set through setRoundScreen, is read by every bind. Each convert call first restyles the
 * tile in applyShape, then shows either the add icon or the loaded image with its selection marks
 * and delete button. Changing the flag rebinds the whole list, so no tile keeps the old shape.
 */
package com.tormeria.feature.device.dial.desktop

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemDesktopBinding

class DesktopAdapter :
    BaseAdapter<DesktopImgModel, ItemDesktopBinding>(ItemDesktopBinding::inflate) {

    private var isRound: Boolean = false

    init {
        // Registers the delete icon with the base adapter for child click handling.
        addChildClickViewIds(R.id.iv_del)
    }

    /**
     * A relative size of 0.5 rounds each corner by half the view's size, so a square view becomes
     * a circle.
     */
    private val roundShapeAppearance: ShapeAppearanceModel by lazy {
        ShapeAppearanceModel.builder()
            .setAllCornerSizes(RelativeCornerSize(0.5f))
            .build()
    }

    /**
     * Built once, on first use, with SQUARE_CORNER_DP converted to pixels as the size of every
     * corner.
     */
    private val squareShapeAppearance: ShapeAppearanceModel by lazy {
        ShapeAppearanceModel.builder()
            .setAllCornerSizes(UIHelper.dp2px(SQUARE_CORNER_DP).toFloat())
            .build()
    }

    fun setRoundScreen(isRoundScreen: Boolean) {
        // Returns early when the shape is unchanged, which avoids a full rebind.
        if (isRound == isRoundScreen) return
        isRound = isRoundScreen
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder<ItemDesktopBinding>, item: DesktopImgModel) {
        applyShape(holder)
        if (item.isAdd) {
            holder.binding.ivSelect.visibility = View.GONE
            holder.binding.ivDel.visibility = View.GONE
            holder.binding.ivImage.visibility = View.GONE
            holder.binding.ivAdd.visibility = View.VISIBLE
            holder.binding.viewSelectedStroke.visibility = View.GONE
        } else {
            ImageUtil.load(holder.binding.ivImage, item.path)
            holder.binding.ivImage.visibility = View.VISIBLE
            holder.binding.ivAdd.visibility = View.GONE
            holder.binding.ivSelect.visibility = if (item.isSelect) View.VISIBLE else View.GONE
            holder.binding.viewSelectedStroke.visibility =
                if (item.isSelect) View.VISIBLE else View.GONE
            // The delete button shows only on unselected custom tiles. For example, isSelect=false
            // with isCustom=true shows it, while a selected tile or a non-custom tile hides it.
            holder.binding.ivDel.visibility =
                if (item.isSelect || !item.isCustom) View.GONE else View.VISIBLE
        }
    }

    /**
     * Runs on every bind because a recycled holder may still carry the other shape's background,
     * corners and size.
     */
    private fun applyShape(holder: BaseViewHolder<ItemDesktopBinding>) {
        val cardView = holder.binding.cardView
        val image = holder.binding.ivImage
        val addIcon = holder.binding.ivAdd
        addIcon.setBackgroundResource(
            if (isRound) {
                R.drawable.ic_desktop_round_add
            } else {
                R.drawable.ic_desktop_square_add
            }
        )
        image.shapeAppearanceModel = if (isRound) roundShapeAppearance else squareShapeAppearance
        holder.binding.viewSelectedStroke.setBackgroundResource(
            if (isRound) {
                R.drawable.shape_desktop_selected_round
            } else {
                R.drawable.shape_desktop_selected_square
            }
        )
        val params = cardView.layoutParams as ConstraintLayout.LayoutParams
        if (isRound) {
            // A zero width and height with a 1:1 ratio let the constraints size the card as a
            // square.
            params.width = 0
            params.height = 0
            params.dimensionRatio = "1:1"
            cardView.radius = ROUND_CARD_RADIUS_PX
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = UIHelper.dp2px(SQUARE_ITEM_HEIGHT_DP)
            // Clears the ratio so a holder that was last bound as round stops forcing a square.
            params.dimensionRatio = null
            cardView.radius = UIHelper.dp2px(SQUARE_CORNER_DP).toFloat()
        }
        // Assigning the edited params back makes the view request a new layout.
        cardView.layoutParams = params
    }

    private companion object {
        const val SQUARE_CORNER_DP = 30f
        const val SQUARE_ITEM_HEIGHT_DP = 130f
        /**
         * Already in pixels, so it is used without dp conversion.
         */
        const val ROUND_CARD_RADIUS_PX = 9999f
    }
}

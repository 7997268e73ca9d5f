/*
 * Shows a row of promotional dial faces with image, name and both prices, and keeps one of them
 * marked as selected by its id. The selection starts on the first item. select() moves the
 * selection and redraws every row. convert() adds a stroke foreground and a check icon to the row
 * whose id matches the stored one.
 */
package com.tormeria.feature.device.dial.adpater

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.device.dial.DialPromoNextDial
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemDialPromoFaceBinding

/** 表盘营销默认选中首张，点选时切换选中边框 */
class DialPromoFaceAdapter(
    list: MutableList<DialPromoNextDial>,
    private val themeColor: Int,
) : BaseAdapter<DialPromoNextDial, ItemDialPromoFaceBinding>(ItemDialPromoFaceBinding::inflate, list) {
    /**
     * Stores an id rather than a position. It is -1 when the list starts empty, and then no row is
     * marked until select() is called.
     */
    private var selectedId = list.firstOrNull()?.id ?: -1

    /**
     * Returns null when no item carries the selected id, for example after the data was emptied.
     */
    fun getSelectedDial(): DialPromoNextDial? = data.find { it.id == selectedId }

    fun select(position: Int) {
        // Positions out of range are ignored, and picking the item that is already selected does
        // nothing.
        val id = data.getOrNull(position)?.id ?: return
        if (id == selectedId) return
        selectedId = id
        // Both the old and the new selected rows must redraw, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder<ItemDialPromoFaceBinding>, item: DialPromoNextDial) {
        val binding = holder.binding
        // With no image URL the preview is cleared, so a recycled row does not keep another face's
        // picture.
        if (!TextUtils.isEmpty(item.imgUrl)) Glide.with(context)
            .load(item.imgUrl)
            .into(binding.ivFacePreview)
        else binding.ivFacePreview.setImageDrawable(null)
        binding.tvFaceName.text = item.name
        binding.tvFaceNewPrice.text = item.newPrice
        binding.tvFaceOldPrice.text = item.oldPrice
        // The stroke and the check icon are set on every bind, so a recycled row drops the
        // selected look when its item is not selected.
        val selected = item.id == selectedId
        binding.cvFace.foreground = if (selected) createStroke() else null
        binding.ivFaceCheck.isVisible = selected
        binding.ivFaceCheck.backgroundTintList = ColorStateList.valueOf(themeColor)
    }

    /** 选中态：主色描边 + 圆角 */
    private fun createStroke(): GradientDrawable {
        // At density 3 the corner radius is 30 px, and the stroke is (2*3+0.5) truncated to 6 px;
        // the added 0.5 rounds to the nearest pixel.
        val d = context.resources.displayMetrics.density
        return GradientDrawable().apply {
            cornerRadius = 10 * d
            setStroke((2 * d + 0.5f).toInt(), themeColor)
        }
    }
}

/*
 * Binds ring category entries into fixed-width cells, each showing a label and an icon loaded with
 * Glide. The cell width is set once when the holder is created, so about four and a half cells fit
 * across the window.
 */
package com.tormeria.feature.device.dial.ring.adapter

import android.text.TextUtils
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.ring.RingListType
import com.tormeria.commonui.databinding.ItemCategoryIconBinding
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

class RingTypeAdapter : BaseAdapter<RingListType, ItemCategoryIconBinding>({ layoutInflater, parent, attachToParent ->
    ItemCategoryIconBinding.inflate(layoutInflater, parent, attachToParent)
}) {

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemCategoryIconBinding> {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        // For example, a 1080 px window gives 1080 / 4.5 = 240 px per cell; toInt truncates any
        // fraction.
        viewHolder.itemView.layoutParams.width =
            (UIHelper.getWindowWidth(context) / 4.5f).toInt()
        return viewHolder
    }

    override fun convert(holder: BaseViewHolder<ItemCategoryIconBinding>, item: RingListType) {
        // Icon and label are set only when non-empty; otherwise they are cleared.
        if (!TextUtils.isEmpty(item.icon)) {
            Glide.with(context).load(item.icon).into(
                holder.binding.ivTypeIcon
            )
        } else {
            // Clearing cancels any pending Glide load into this recycled view, so an earlier
            // category's icon cannot land on it later.
            Glide.with(context).clear(holder.binding.ivTypeIcon)
            holder.binding.ivTypeIcon.setImageDrawable(null)
        }
        if (!TextUtils.isEmpty(item.name)) {
            holder.binding.tvTypeLabel.text = item.name
        } else {
            // The text is reset so a recycled view does not keep the previous category's label.
            holder.binding.tvTypeLabel.text = ""
        }
    }
}

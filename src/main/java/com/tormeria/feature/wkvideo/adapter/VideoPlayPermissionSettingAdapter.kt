/*
 * Lists permission levels in a dialog. Each row shows the level name, a check icon when the level
 * is selected, and a lock icon for level 1 or an unlock icon for any other level. The divider
 * below a row is hidden only for the last row.
 */
package com.tormeria.feature.wkvideo.adapter

import android.view.View
import com.tormeria.common.network.entity.video.CategoryEntity
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.databinding.DialogVideoPlayPermissionItemBinding

/**
 * The optional list is handed to the base adapter as its starting data, and the lambda inflates
 * one row binding.
 */
class VideoPlayPermissionSettingAdapter(mList: MutableList<CategoryEntity>? = null) :
    BaseAdapter<CategoryEntity, DialogVideoPlayPermissionItemBinding>(
        { inflater, parent, attachToParent ->
            DialogVideoPlayPermissionItemBinding.inflate(inflater, parent, attachToParent)
        },
        mList
    ) {

    override fun convert(
        holder: BaseViewHolder<DialogVideoPlayPermissionItemBinding>,
        item: CategoryEntity
    ) {
        holder.binding.tvName.text = item.levelName
        // This only reflects isSelected. Moving the selection means updating the entities and
        // rebinding the affected rows.
        if (item.isSelected) {
            holder.binding.ivSelectIcon.visibility = View.VISIBLE
        } else {
            holder.binding.ivSelectIcon.visibility = View.GONE
        }
        if (item.levelId == 1) {
            holder.binding.ivPermissionIcon.setBackgroundResource(R.drawable.ic_permission_lock)
        } else {
            holder.binding.ivPermissionIcon.setBackgroundResource(R.drawable.ic_permission_unlock)
        }
        // The divider is hidden only when the item sits at the last index. With 3 items, only
        // index 2 hides it. Because this runs only at bind time, adding an item after the old last
        // row needs that row rebound to show its divider.
        if (getItemPosition(item) == data.size - 1) {
            holder.binding.line.visibility = View.GONE
        } else {
            holder.binding.line.visibility = View.VISIBLE
        }
    }

}

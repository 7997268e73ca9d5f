/*
 * Binds music category entries to rows showing an icon and a label. Each created holder gets a
 * fixed width derived from the window width, and each bind either loads the icon with Glide or
 * clears it, then sets the label text.
 */
package com.tormeria.feature.device.music.library.adapter

import android.text.TextUtils
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.music.library.MusicClassEntity
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemMusicCategoryIconBinding

class MusicTypeAdapter(list: List<MusicClassEntity>) :
    BaseAdapter<MusicClassEntity, ItemMusicCategoryIconBinding>(ItemMusicCategoryIconBinding::inflate,list.toMutableList()) {
    /**
     * Holds the constructor list as passed, while the base adapter gets its own mutable copy, so
     * reassigning this field leaves the base adapter's items unchanged.
     */
    var list = list

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemMusicCategoryIconBinding> {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        val params = holder.itemView.layoutParams
        // Four and a half items fit across the screen width
        params.width = (UIHelper.getWindowWidth(context) / 4.5f).toInt()
        return holder
    }

    override fun convert(holder: BaseViewHolder<ItemMusicCategoryIconBinding>, item: MusicClassEntity) {
            // An empty icon or name clears that view, so no content remains from a recycled
            // row.
            if(!TextUtils.isEmpty(item.icon)){
                Glide.with(context).load(item.icon).into(holder.binding.ivTypeIcon)
            } else {
                // Clearing cancels any pending Glide request on this view, so a late load started
                // for a previous item cannot fill it.
                Glide.with(context).clear(holder.binding.ivTypeIcon)
                holder.binding.ivTypeIcon.setImageDrawable(null)
            }
            if(!TextUtils.isEmpty(item.name)){
                holder.binding.tvTypeLabel.text = item.name
            } else {
                holder.binding.tvTypeLabel.text = ""
            }
    }
}

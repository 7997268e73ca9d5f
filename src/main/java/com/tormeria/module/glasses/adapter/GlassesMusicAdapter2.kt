/*
 * Lists music entries by name, with a download button on each row; LoadMoreModule adds the helper
 * library's load-more paging to this adapter.
 */
package com.tormeria.module.glasses.adapter

import android.view.View
import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.network.entity.music.library.LocalMusicNewEntity
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.databinding.ItemGlassesMusic2Binding

class GlassesMusicAdapter2 : BaseAdapter<LocalMusicNewEntity, ItemGlassesMusic2Binding>(ItemGlassesMusic2Binding::inflate),
    LoadMoreModule{

    init {
        // The download button reports through the adapter's child click listener.
        addChildClickViewIds(R.id.fl_music_download)
    }
    override fun convert(holder: BaseViewHolder<ItemGlassesMusic2Binding>, item: LocalMusicNewEntity) {
        holder.binding.apply {
            tvName.text = item.name
            // The divider hides only on the row that is last at bind time, so after more items
            // load, the old last row needs a rebind to show it again.
            line.visibility = if (holder.layoutPosition == itemCount - 1) View.GONE else View.VISIBLE
        }
    }
}

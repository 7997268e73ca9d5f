/*
 * Binds recorded audio items into rows showing name, creation time and duration, plus either a
 * selection mark or a rename button. The shown name comes from a rename cache supplied through
 * refreshCacheName and falls back to the item's own name. The rename icon is registered as a child
 * click view, so taps on it go to the adapter's child click listener, not the item click.
 */
package com.tormeria.module.glasses.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.TimeUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr.SoundNameCache
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.databinding.ItemGlassesAudioContentBinding

class GlassesAudioEditAdapter(private val showSelect: Boolean = false) :
    BaseAdapter<AudioItemBean, ItemGlassesAudioContentBinding>(ItemGlassesAudioContentBinding::inflate) {

    /**
     * Starts empty, so every row shows item.name until a cache is supplied. refreshCacheName
     * replaces the whole list, and rows already bound change only when rebound.
     */
    private var cacheName: List<SoundNameCache> = emptyList()

    init {
        addChildClickViewIds(R.id.iv_rename)
    }

    override fun convert(
        holder: BaseViewHolder<ItemGlassesAudioContentBinding>,
        item: AudioItemBean
    ) {
        // showSelect is fixed at construction. In selection mode the select mark is shown and
        // rename is hidden; otherwise it is the reverse.
        holder.binding.ivSelectStatus.visibility =
            if (showSelect) View.VISIBLE else View.GONE
        holder.binding.ivRename.visibility = if (showSelect) View.GONE else View.VISIBLE
        val resourceId =
            if (item.isSelect) com.tormeria.commonui.R.drawable.ic_g_album_select else com.tormeria.commonui.R.drawable.ic_g_audio_normal
        holder.binding.ivSelectStatus.background = ContextCompat.getDrawable(context, resourceId)
        holder.binding.tvName.text = getName(item)
        // createTime is taken as milliseconds and formatted with this pattern, for example 2
        // digits each for month, day, hour, minute and second.
        holder.binding.tvCalendar.text =
            TimeUtils.millis2String(item.createTime, "yyyy-MM-dd HH:mm:ss")
        holder.binding.tvTime.text = com.tormeria.common.utils.TimeUtils.formatMinutesToTime(item.duration)
    }


    // A cached rename for the same file path takes precedence over the item's own name
    private fun getName(item: AudioItemBean): String? {
        // A linear scan where the first entry with a matching path wins. No match, or a match
        // whose name is null, falls back to item.name.
        return cacheName.firstOrNull { it.path == item.file }?.name ?: item.name
    }

    fun refreshCacheName(list: List<SoundNameCache>) {
        cacheName = list
    }

}

/*
 * Binds album items much like GlassesAlbumEditAdapter, but without the upgrade animation or
 * payload handling. A video always shows frame 0 of its file instead of a stored cover, next to
 * its formatted duration.
 */
package com.tormeria.module.glasses.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.bean.ImageItemBean
import com.tormeria.module.glasses.databinding.ItemAlbumContent2Binding

class GlassesAlbumEditAdapter2(var isEdit: Boolean = true) :
    BaseAdapter<ImageItemBean, ItemAlbumContent2Binding>(ItemAlbumContent2Binding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemAlbumContent2Binding>, item: ImageItemBean) {
        if (item.isVideo) {
            holder.binding.tvVideoDuration.visibility = View.VISIBLE
            holder.binding.tvVideoDuration.text = TimeUtils.formatMinutesToTime(item.duration)
            // Glide's frame(0) asks for the frame at time zero of the video, so the thumbnail is
            // always the first frame.
            Glide.with(context).load(item.file).frame(0)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.binding.ivAlbum)
        } else {
            holder.binding.tvVideoDuration.visibility = View.GONE
            ImageUtil.load(holder.binding.ivAlbum, item.file)
        }

        // isEdit is read on every bind. After it changes, rows already on screen keep their old
        // state until the adapter rebinds them.
        if (isEdit) {
            holder.binding.ivSelectStatus.visibility = View.VISIBLE
            // A selected item gets the select drawable from commonui, and any other item gets this
            // module's normal drawable.
            val resourceId =
                if (item.isSelect) com.tormeria.commonui.R.drawable.ic_g_album_select else R.drawable.ic_g_album_normal
            holder.binding.ivSelectStatus.background =
                ContextCompat.getDrawable(context, resourceId)
        } else {
            holder.binding.ivSelectStatus.visibility = View.GONE
        }
    }
}

/*
 * Binds album photos and videos into cells, with an optional selection mark and an upgrade
 * animation. The full convert draws the thumbnail, the video duration, the select state and the
 * animation. The payload convert reacts only to an "upgrade" first payload: it toggles the
 * animation and reloads the image once the upgrade is over. isEdit is a public var read at bind
 * time, so a change affects only items bound afterwards.
 */
package com.tormeria.module.glasses.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.bean.ImageItemBean
import com.tormeria.module.glasses.databinding.ItemAlbumContentBinding

class GlassesAlbumEditAdapter(var isEdit: Boolean = true) :
    BaseAdapter<ImageItemBean, ItemAlbumContentBinding>(ItemAlbumContentBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemAlbumContentBinding>, item: ImageItemBean) {
        if (item.isVideo) {
            holder.binding.tvVideoDuration.visibility = View.VISIBLE
            holder.binding.tvVideoDuration.text = TimeUtils.formatMinutesToTime(item.duration)
            // A video with a stored cover shows that cover. Without one, Glide takes frame 0 of
            // the file itself as the thumbnail.
            if (!TextUtils.isEmpty(item.videoCover)) {
                Glide.with(context).load(item.videoCover)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.binding.ivAlbum)
            } else {
                Glide.with(context).load(item.file).frame(0)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.binding.ivAlbum)
            }
        } else {
            holder.binding.tvVideoDuration.visibility = View.GONE
            refreshImagePhoto(holder.binding.ivAlbum, item.file)
        }

        // In edit mode the select icon is shown and switches between the selected drawable from
        // commonui and this module's normal drawable.
        if (isEdit) {
            holder.binding.ivSelectStatus.visibility = View.VISIBLE
            val resourceId =
                if (item.isSelect) com.tormeria.commonui.R.drawable.ic_g_album_select else R.drawable.ic_g_album_normal
            holder.binding.ivSelectStatus.background =
                ContextCompat.getDrawable(context, resourceId)
        } else {
            holder.binding.ivSelectStatus.visibility = View.GONE
        }
        // Both the play/cancel call and the visibility are set in each branch. This way a recycled
        // holder does not keep the previous item's animation running or visible.
        if (item.isUpgrade) {
            holder.binding.ivUpgradeAnim.playAnimation()
        } else {
            holder.binding.ivUpgradeAnim.cancelAnimation()
        }
        holder.binding.ivUpgradeAnim.visibility =
            if (item.isUpgrade) View.VISIBLE else View.GONE
    }


    override fun convert(
        holder: BaseViewHolder<ItemAlbumContentBinding>,
        item: ImageItemBean,
        payloads: List<Any>
    ) {
        // Only the first payload is examined. An empty payload list or any other first payload
        // changes nothing in this override.
        if (payloads.isNotEmpty()) {
            if (payloads[0] == "upgrade") {
                if (item.isUpgrade) {
                    holder.binding.ivUpgradeAnim.playAnimation()
                } else {
                    holder.binding.ivUpgradeAnim.cancelAnimation()
                    // When the upgrade ends, the image is loaded again from item.file through
                    // ImageUtil.
                    refreshImagePhoto(holder.binding.ivAlbum, item.file)
                }
                holder.binding.ivUpgradeAnim.visibility =
                    if (item.isUpgrade) View.VISIBLE else View.GONE
            }
        }

    }

    private fun refreshImagePhoto(view: ImageView, mPath: String) {
        ImageUtil.load(view, mPath)
    }

}

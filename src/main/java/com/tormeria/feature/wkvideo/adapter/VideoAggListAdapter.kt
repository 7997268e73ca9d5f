/*
 * Binds collection entries: a cover image, the collection title, and an update line. The update
 * line is built from two string resources with the chapter value between them. For chapter 12, the
 * text is the first string, then "12", then the second string.
 */
package com.tormeria.feature.wkvideo.adapter

import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.wkvideo.databinding.AdapterAggregateItemBinding

class VideoAggListAdapter :
    BaseAdapter<VideoEntity, AdapterAggregateItemBinding>(AdapterAggregateItemBinding::inflate) {

    override fun convert(holder: BaseViewHolder<AdapterAggregateItemBinding>, item: VideoEntity) {
        ImageUtil.load(holder.binding.ivBg, item.imageUrl)
        holder.binding.tvTitle.text = item.collectionTitle ?: ""
        holder.binding.tvDesc.text = context.getString(R.string.video_update) +
                item.collectionChapter +
                context.getString(R.string.video_update_index)
    }

}

/*
 * Binds each video entry to its cover image and category title, in a list that supports loading
 * more. Every bind also posts a "show" event tagged with the sport list view, so scrolling an item
 * back into view posts it again.
 */
package com.tormeria.feature.wkvideo.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.wkvideo.databinding.AdapterSportsVideoItemBinding

class SportsVideoAdapter :
    BaseAdapter<VideoEntity, AdapterSportsVideoItemBinding>(AdapterSportsVideoItemBinding::inflate),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder<AdapterSportsVideoItemBinding>, item: VideoEntity) {
        ImageUtil.load(holder.binding.ivBg, item.imageUrl)
        // A null category title shows as empty text, so a reused row never keeps an older title.
        holder.binding.videoContent.text = item.categoryTitle ?: ""
        BiMgr.postAction(item, "show", dataView = "sport_list", originPage = "")
    }

}

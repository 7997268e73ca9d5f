/*
 * Binds video entries to a cover image, a like count and a badge that shows only for videos with
 * "self" visibility. A full bind also posts a "show" event tagged with the two position fields. A
 * bind with payloads refreshes only the count and the badge.
 */
package com.tormeria.feature.wkvideo.adapter

import android.view.View
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.wkvideo.databinding.AdapterHistoryItemBinding

class VideoListAdapter :
    BaseAdapter<VideoEntity, AdapterHistoryItemBinding>(AdapterHistoryItemBinding::inflate) {

    /**
     * Sent as the event's data view on every full bind. Set it before items are bound, or the
     * first events carry the empty default.
     */
    var biPosition = ""

    var biOriginPosition = ""

    override fun convert(holder: BaseViewHolder<AdapterHistoryItemBinding>, item: VideoEntity) {
        ImageUtil.load(holder.binding.ivBg, item.imageUrl)
        holder.binding.tvLike.text = (item.likeNumber ?: 0).toString()
        // The badge is shown only for an exact "self" match. Null or any other value hides it.
        if ("self" == item.categoryVisibility) {
            holder.binding.ivVideoSelfSee.visibility = View.VISIBLE
        } else {
            holder.binding.ivVideoSelfSee.visibility = View.GONE
        }

        BiMgr.postAction(item, "show", dataView = biPosition, originPage = biOriginPosition)
    }


    /**
     * A partial refresh skips reloading the image and posting a "show" event. Like-count and
     * visibility changes can then update a row without counting an extra show.
     */
    override fun convert(
        holder: BaseViewHolder<AdapterHistoryItemBinding>,
        item: VideoEntity,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        holder.binding.tvLike.text = (item.likeNumber ?: 0).toString()
        if ("self" == item.categoryVisibility) {
            holder.binding.ivVideoSelfSee.visibility = View.VISIBLE
        } else {
            holder.binding.ivVideoSelfSee.visibility = View.GONE
        }
    }

}

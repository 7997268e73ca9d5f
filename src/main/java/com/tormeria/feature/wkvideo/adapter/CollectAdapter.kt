/*
 * Binds saved-video rows: each row shows a cover, a description built from the category title and
 * content, and a formatted duration. A playing marker appears only on the row whose id equals
 * currentPlayId. Every bind also posts a "show" action tagged with the two bi position fields.
 */
package com.tormeria.feature.wkvideo.adapter

import android.view.View
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.wkvideo.databinding.ItemVideoCollectBinding

class CollectAdapter: BaseAdapter<VideoEntity, ItemVideoCollectBinding>(ItemVideoCollectBinding::inflate) {


    /**
     * "-1" hides the marker on every row. Visibility is set only in convert, so after changing
     * this the rows must be rebound before the marker moves.
     */
    var currentPlayId = "-1"
    var biPosition: String = ""
    var biOriginPosition: String = ""

    override fun convert(holder: BaseViewHolder<ItemVideoCollectBinding>, item: VideoEntity) {
        ImageUtil.load(context, item.imageUrl, holder.binding.ivCover)
        holder.binding.tvDesc.text = StringBuilder().apply {

            var categoryTitle: String = item.categoryTitle ?: ""
            var categoryContent = ""
            item.categoryContent.let {
                if (!it.isNullOrEmpty()) {
                    categoryContent = it
                }
            }
            append(categoryTitle)
            // Content is appended only when it differs from the title, with no separator. Title
            // "A" with content "B" shows "AB", while title "A" with content "A" shows just "A".
            if (categoryTitle != categoryContent)
                append(categoryContent)
        }

        holder.binding.tvDuration.text =
            CommonUtil.convertMinuteSecond(item.categoryTime)

            holder.binding.ivPlayAnimation.visibility = if (currentPlayId == "-1") {
                View.GONE
            } else {
                if (currentPlayId == item.id) View.VISIBLE else View.GONE
            }


        // This fires on every bind, so a row scrolled back into view is reported again.
        BiMgr.postAction(item, "show", "", biPosition, biOriginPosition)
    }


}

/*
 * Binds each headline to an album row with title, author and formatted duration, and marks the row
 * whose id matches HeadLinePlayManager's current track.
 */
package com.tormeria.feature.headline.adpter

import android.view.View
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.headline.databinding.ItemHeadLinesAlbumBinding
import com.tormeria.feature.headline.utils.NumberConvertUtil
import com.tormeria.module.play.HeadLinePlayManager

class HeadLinesAlbumAdapter : BaseAdapter<HeadLinesBean, ItemHeadLinesAlbumBinding>(ItemHeadLinesAlbumBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemHeadLinesAlbumBinding>, item: HeadLinesBean) {
        holder.binding.apply {
            // Play state is read only when the row binds, so a later play or pause shows only
            // after a rebind.
            if (HeadLinePlayManager.getPlayMusicId() == item.id) {
                if (HeadLinePlayManager.isPlaying()) {
                    ivPlayAnimation.playAnimation()
                } else {
                    ivPlayAnimation.pauseAnimation()
                }
                ivPlayAnimation.visibility = View.VISIBLE
            } else {
                // Hiding it on every other row keeps a recycled row from showing the animation of
                // the track it showed before.
                ivPlayAnimation.visibility = View.GONE
            }

            tvTitle.text = item.title
            tvSubTitle.text = item.author
            tvTime.text = NumberConvertUtil.formattedDuration(item.audioTime)
        }

    }
}

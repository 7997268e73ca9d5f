/*
 * Shows watch history as a mixed list of title rows and video rows. Each row type is registered
 * with its own binding. When binding, the code branches on the binding's actual class, so only the
 * matching fields of the entry are used.
 */
package com.tormeria.feature.wkvideo.adapter

import androidx.viewbinding.ViewBinding
import com.tormeria.common.network.entity.video.VideoHistoryEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.wkvideo.databinding.AdapterHistoryItemBinding
import com.tormeria.feature.wkvideo.databinding.AdapterHistoryItemTitleBinding

class VideoHistoryListAdapter : BaseMultiAdapter<VideoHistoryEntity>() {

    companion object {
        /**
         * These values key the bindings registered below. Items must report one of them for a row
         * to be inflated with the right layout.
         */
        const val VIEW_TYPE_NORMAL = 0x01
        const val VIEW_TYPE_TITLE = 0x00
    }

    init {
        addViewBinding(VIEW_TYPE_NORMAL, AdapterHistoryItemBinding::inflate)
        addViewBinding(VIEW_TYPE_TITLE, AdapterHistoryItemTitleBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: VideoHistoryEntity) {
        when (val binding = holder.binding) {
            is AdapterHistoryItemBinding -> {
                ImageUtil.load(binding.ivBg, item.data.imageUrl)
                // A missing like count shows as "0".
                binding.tvLike.text = (item.data.likeNumber ?: 0).toString()
            }
            is AdapterHistoryItemTitleBinding -> {
                binding.tvTitle.text = item.title
            }
        }
    }

}

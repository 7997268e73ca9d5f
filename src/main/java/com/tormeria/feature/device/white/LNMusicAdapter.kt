/*
 * Binds each music item to a list row, showing its name and a download icon that reflects whether
 * it is already downloaded. It also registers the play and download icons for child clicks, and
 * LoadMoreModule lets the list page in more items.
 */
package com.tormeria.feature.device.white

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemLNMBinding

class LNMusicAdapter :
    BaseAdapter<BasicResponse.MusicItemBean, ItemLNMBinding>(ItemLNMBinding::inflate),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.iv_l_m_play)
        addChildClickViewIds(R.id.iv_l_m_down)
    }

    override fun convert(holder: BaseViewHolder<ItemLNMBinding>, item: BasicResponse.MusicItemBean) {
        holder.binding.run {
            tvName.text = item.name
            // Both branches set a drawable, so a recycled row never keeps the previous item's
            // icon.
            ivLMDown.setImageDrawable(ContextCompat.getDrawable(context, if (item.downloaded) R.drawable.ic_l_n_downloaded else R.drawable.ic_l_n_download))
        }
    }
}

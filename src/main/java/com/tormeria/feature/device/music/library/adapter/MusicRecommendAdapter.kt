/*
 * Binds a recommendation card with cover image, title and play count for each MusicLibraryEntity
 * passed in. The constructor copies the list with toMutableList, so later changes to the caller's
 * list do not reach the adapter.
 */
package com.tormeria.feature.device.music.library.adapter

import com.tormeria.common.network.entity.music.library.MusicLibraryEntity
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemMusicRecommendListBinding

class MusicRecommendAdapter(list: List<MusicLibraryEntity>) : BaseAdapter<MusicLibraryEntity, ItemMusicRecommendListBinding>(
    ItemMusicRecommendListBinding::inflate,
    list.toMutableList()
) {
    override fun convert(holder: BaseViewHolder<ItemMusicRecommendListBinding>, item: MusicLibraryEntity) {
        ImageUtil.load(context, item.icon, holder.binding.ivImage)
        // Non-isZh locales get the parsed count times 10, as in the other music adapters.
        val number = if (CommonUtil.isZh()) {
            item.playNumStr
        } else {
            (NumberUtils.parseFloat(item.playNumStr) * 10).toString()
        }
        holder.binding.itemMusicHot.text = context.getString(R.string.unit_ten_thousand, number)
        holder.binding.tvTitle.text = item.name
    }
}

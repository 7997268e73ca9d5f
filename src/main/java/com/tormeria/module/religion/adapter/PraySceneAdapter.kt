/*
 * Binds scene rows with a title, a chapter count formatted through religion_chapters and an
 * optional cover image.
 */
package com.tormeria.module.religion.adapter

import com.tormeria.common.network.entity.qibla.PraySceneBean
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.religion.databinding.ItemPraySceneBinding

class PraySceneAdapter :
    BaseAdapter<PraySceneBean, ItemPraySceneBinding>(
        ItemPraySceneBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemPraySceneBinding>, item: PraySceneBean) {
        holder.binding.itemPraySceneTitle.text = item.title
        // The count is the size of chapters. Because the list may be null, null is then passed as
        // the format argument.
        val sceneCount = context.getString(
            R.string.religion_chapters,
            item.chapters?.size
        )
        holder.binding.itemPraySceneSura.text = sceneCount
        // A cover of 0 means no image, and the view is cleared.
        if (item.cover != 0) {
            holder.binding.itemPraySceneIv.setImageResource(item.cover)
        } else {
            // Clearing the drawable keeps a recycled row from showing the cover of an earlier
            // item.
            holder.binding.itemPraySceneIv.setImageDrawable(null)
        }
    }
}

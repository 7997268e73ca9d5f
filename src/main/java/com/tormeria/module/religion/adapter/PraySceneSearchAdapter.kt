package com.tormeria.module.religion.adapter

import com.tormeria.common.network.entity.qibla.PraySceneSuraBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.religion.databinding.ItemSearchSceneBinding

/**
 * The prayer scene search's results: each prayer found with its number, its title and the name of
 * its scene (MySceneAdapter's row, with the scene shown).
 */
class PraySceneSearchAdapter : BaseAdapter<PraySceneSuraBean, ItemSearchSceneBinding>(ItemSearchSceneBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemSearchSceneBinding>, item: PraySceneSuraBean) {
        holder.binding.apply {
            itemSceneOrderNumber.text = item.sura.toString()
            itemSearchTv.text = item.title
            itemSearchSceneTv.text = item.tagName
        }
    }
}

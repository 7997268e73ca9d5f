/*
 * Fills each search-scene row from a PraySceneSuraBean, showing its sura number and title while
 * keeping the row's scene text hidden.
 */
package com.tormeria.module.religion.adapter

import android.view.View
import com.tormeria.common.network.entity.qibla.PraySceneSuraBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.religion.databinding.ItemSearchSceneBinding

class MySceneAdapter : BaseAdapter<PraySceneSuraBean, ItemSearchSceneBinding>(ItemSearchSceneBinding::inflate){
    override fun convert(
        holder: BaseViewHolder<ItemSearchSceneBinding>,
        item: PraySceneSuraBean
    ) {
        holder.binding.apply {
            itemSceneOrderNumber.text = item.sura.toString()
            itemSearchTv.text = item.title
            // Set on every bind, so a recycled row never shows this view, whatever state it had
            // before.
            itemSearchSceneTv.visibility = View.GONE
        }
    }
}

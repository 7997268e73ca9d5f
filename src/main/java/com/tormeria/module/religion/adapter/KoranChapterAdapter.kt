/*
 * Shows each chapter as a row, with its id as the order number and its content split at colons
 * into two texts.
 */
package com.tormeria.module.religion.adapter

import android.view.View
import com.tormeria.common.network.entity.qibla.KoranBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.religion.R
import com.tormeria.module.religion.databinding.ItemKoranViewBinding

class KoranChapterAdapter(list: MutableList<KoranBean>) :
    BaseAdapter<KoranBean, ItemKoranViewBinding>(
        ItemKoranViewBinding::inflate,
        list) {

    override fun convert(holder: BaseViewHolder<ItemKoranViewBinding>, item: KoranBean) {
        // The content must hold at least one colon, or contentList[1] fails. For "A:B:C" the row
        // shows "A" and "B", and "C" is dropped.
        val contentList = item.content.split(":")
        holder.binding.itemKoranOrderNumber.visibility = View.VISIBLE
        holder.binding.itemKoranOrderNumber.text = item.id.toString()
        holder.setText(R.id.item_koran_tv, contentList[0])
        holder.setText(R.id.item_koran_tv2, contentList[1])
    }
}

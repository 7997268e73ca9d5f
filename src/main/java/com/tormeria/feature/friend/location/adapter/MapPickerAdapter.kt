/*
 * Shows AMap PoiItem rows with a title, an address built from province, city, area and snippet,
 * and a check icon on one selected position; setSelect moves the mark and redraws every row.
 */
package com.tormeria.feature.friend.location.adapter

import android.view.View
import com.amap.api.services.core.PoiItem
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.databinding.PickerItemPlaceBinding

class MapPickerAdapter(resultList: List<PoiItem>? = null) :
    BaseAdapter<PoiItem, PickerItemPlaceBinding>(PickerItemPlaceBinding::inflate, resultList?.toMutableList()) {

    private var select = 0

    override fun convert(holder: BaseViewHolder<PickerItemPlaceBinding>, item: PoiItem) {
        holder.binding.tvName.text = item.title
        holder.binding.tvAddress.text =
            item.provinceName + item.cityName + item.adName + item.snippet
        // The mark is shown by comparing this row's position with select.
        holder.binding.ivSelected.visibility =
            if (holder.layoutPosition == select) View.VISIBLE else View.INVISIBLE
    }

    fun setSelect(pos: Int) {
        select = pos
        notifyDataSetChanged()
    }

    /**
     * Returns the row at select, which is 0 until setSelect is called.
     */
    fun getSelect(): PoiItem? {
        return getItem(select)
    }
}

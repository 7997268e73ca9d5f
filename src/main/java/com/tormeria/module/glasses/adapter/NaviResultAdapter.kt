/*
 * Shows navigation search results, one row per NaviSearchBean, with its name as the title and its
 * address beneath.
 */
package com.tormeria.module.glasses.adapter

import android.text.TextUtils
import android.view.View
import com.tormeria.commonui.databinding.AdapterBaiduMapNaviItemBinding
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.device.work.NaviSearchBean

class NaviResultAdapter : BaseAdapter<NaviSearchBean, AdapterBaiduMapNaviItemBinding>(AdapterBaiduMapNaviItemBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<AdapterBaiduMapNaviItemBinding>,
        item: NaviSearchBean
    ) {
        holder.binding.apply {
            title.text = item.name
            content.text = item.address
            // TextUtils.isEmpty treats null and an empty string alike, so both hide the address
            // line. GONE removes it from the layout rather than leaving a blank gap.
            content.visibility = if (TextUtils.isEmpty(item.address)) View.GONE else View.VISIBLE
        }
    }
}

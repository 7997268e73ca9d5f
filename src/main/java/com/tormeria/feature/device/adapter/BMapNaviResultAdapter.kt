/*
 * Binds each navigation search result as a row with its name as the title and its address
 * underneath.
 */
package com.tormeria.feature.device.adapter

import android.text.TextUtils
import android.view.View
import com.tormeria.commonui.databinding.AdapterBaiduMapNaviItemBinding
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.device.work.NaviSearchBean

class BMapNaviResultAdapter : BaseAdapter<NaviSearchBean, AdapterBaiduMapNaviItemBinding>(
    AdapterBaiduMapNaviItemBinding::inflate
) {
    override fun convert(holder: BaseViewHolder<AdapterBaiduMapNaviItemBinding>, item: NaviSearchBean) {
        holder.binding.title.text = item.name
        holder.binding.content.text = item.address
        // TextUtils.isEmpty is true for null as well as "", so either case removes the address
        // line instead of leaving a blank gap.
        holder.binding.content.visibility = if (TextUtils.isEmpty(item.address)) View.GONE else View.VISIBLE
    }
}

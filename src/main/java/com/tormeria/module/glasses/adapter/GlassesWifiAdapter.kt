/*
 * Binds each WifiInfo to a row showing its SSID, with the lock icon visible only when isWifiSecure
 * returns true and GONE otherwise.
 */
package com.tormeria.module.glasses.adapter

import android.view.View
import com.tormeria.common.utils.WifiInfo
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.databinding.ItemWifiInfoBinding

class GlassesWifiAdapter : BaseAdapter<WifiInfo, ItemWifiInfoBinding>(ItemWifiInfoBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemWifiInfoBinding>, item: WifiInfo) {
        holder.binding.apply {
            tvWifi.text = item.ssid
            ivLock.visibility = if (item.isWifiSecure()) View.VISIBLE else View.GONE
        }
    }

}

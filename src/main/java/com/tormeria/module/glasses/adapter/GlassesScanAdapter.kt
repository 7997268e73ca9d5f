/*
 * Binds each scanned device to a list row with its name, lowercased MAC and an icon chosen by
 * product id. The connect button is registered for child clicks so the host can react per row.
 */
package com.tormeria.module.glasses.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.device.ScanDevice
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.databinding.ItemGlassesScanDeviceBinding
import java.util.Locale

class GlassesScanAdapter : BaseAdapter<ScanDevice, ItemGlassesScanDeviceBinding>(ItemGlassesScanDeviceBinding::inflate) {
    var productId = 11

    init {
        addChildClickViewIds(R.id.device_scan_connect)
    }

    override fun convert(holder: BaseViewHolder<ItemGlassesScanDeviceBinding>, item: ScanDevice) {
        holder.binding.deviceScanName.text = item.bleName
        holder.binding.deviceScanMac.text = item.mac.lowercase(Locale.getDefault())
        // Product id 25 gets the headset-video icon. Every other id falls back to the glasses
        // icon.
        if (item.productId == 25) {
            holder.binding.deviceScanIcon.setBackgroundResource(R.drawable.ic_search_headset_video)

        } else {
            holder.binding.deviceScanIcon.setBackgroundResource(R.drawable.ic_search_glasses)
        }
    }
}

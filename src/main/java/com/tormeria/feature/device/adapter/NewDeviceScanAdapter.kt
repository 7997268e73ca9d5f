/*
 * Binds scanned devices to the newer scan row layout in the same way as DeviceScanAdapter. Each
 * row shows an icon by productId, the device name and the lowercase MAC, and taps on the connect
 * button go to the child-click listener.
 */
package com.tormeria.feature.device.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.device.ScanDevice
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemScanDeviceNewBinding

import java.util.Locale

class NewDeviceScanAdapter :
    BaseAdapter<ScanDevice, ItemScanDeviceNewBinding>(ItemScanDeviceNewBinding::inflate) {

    init {
        // Registers the connect button so that its taps are reported as child clicks, not item
        // clicks.
        addChildClickViewIds(R.id.device_scan_connect)
    }

    override fun convert(holder: BaseViewHolder<ItemScanDeviceNewBinding>, item: ScanDevice) {
        // Unlike DeviceScanAdapter, id 11 has its own glasses icon here. Every other unlisted id,
        // such as 0 or 9, uses the generic result drawable.
        when (item.productId) {
            7 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_headset)
            2 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_sound)
            4 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_bj)
            12 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_power_bank)
            14 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_phone_shell)
            11 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_glasses)
            else -> holder.binding.deviceScanIcon.setImageResource(com.tormeria.commonui.R.drawable.ic_search_results)
        }

        holder.binding.deviceScanName.text = item.bleName
        // Lowercased with the default locale, so the MAC always shows in lower case whatever case
        // the scan supplied.
        holder.binding.deviceScanMac.text = item.mac.lowercase(Locale.getDefault())
    }
}

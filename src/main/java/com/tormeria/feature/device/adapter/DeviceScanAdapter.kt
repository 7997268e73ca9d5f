/*
 * Binds scanned devices to rows showing an icon chosen by productId, the device name and the MAC
 * address in lower case. The connect button in each row is registered for child clicks, so taps on
 * it reach the adapter's child-click listener.
 */
package com.tormeria.feature.device.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.device.ScanDevice
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemScanDeviceBinding

import java.util.Locale

class DeviceScanAdapter :
    BaseAdapter<ScanDevice, ItemScanDeviceBinding>(ItemScanDeviceBinding::inflate) {

    init {
        // Without this registration, taps on the connect button would not be reported as child
        // clicks.
        addChildClickViewIds(R.id.device_scan_connect)
    }

    override fun convert(holder: BaseViewHolder<ItemScanDeviceBinding>, item: ScanDevice) {
        // Ids without their own icon, including 0, 9 and 11, fall back to the generic
        // search-result drawable.
        when (item.productId) {
            7 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_headset)
            2 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_sound)
            4 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_bj)
            12 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_power_bank)
            14 -> holder.binding.deviceScanIcon.setImageResource(R.drawable.ic_search_phone_shell)
            else -> holder.binding.deviceScanIcon.setImageResource(com.tormeria.commonui.R.drawable.ic_search_results)
        }

        holder.binding.deviceScanName.text = item.bleName
        // The text is lowercased with the default locale, so a MAC stored in upper case still
        // shows in lower case.
        holder.binding.deviceScanMac.text = item.mac.lowercase(Locale.getDefault())
    }
}

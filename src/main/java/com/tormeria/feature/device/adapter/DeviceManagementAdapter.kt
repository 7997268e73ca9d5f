/*
 * Renders the device management list, where each row's item type picks its layout: 0 for
 * watch-style devices, 2 for headsets, 3 for 4G devices, 4 for AG devices and 1 for the static
 * add-device row. convert dispatches on the type to a show function. That function casts the
 * holder's binding to the matching layout and fills in the icon and name. For types 0, 2 and 4 it
 * then shows exactly one of three views: the battery panel, the connecting spinner or the connect
 * button. Which one depends on live state read from ServiceManager on every bind. onItemMove swaps
 * two rows and hands the new order of type 0 and 2 models to DeviceDao, then posts a list-change
 * event.
 */
package com.tormeria.feature.device.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.tormeria.common.EventMgr
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemDeviceMgr4gBinding
import com.tormeria.feature.device.databinding.ItemDeviceMgrAddBinding
import com.tormeria.feature.device.databinding.ItemDeviceMgrAgBinding
import com.tormeria.feature.device.databinding.ItemDeviceMgrBinding
import com.tormeria.feature.device.databinding.ItemDeviceMgrHeadsetBinding
import java.util.Collections

class DeviceManagementAdapter : BaseMultiAdapter<DeviceManagementItem>() {
    init {
        // Each integer here is the item type that convert switches on, so a new row kind needs
        // both a binding registered here and a branch there.
        addViewBinding(0, ItemDeviceMgrBinding::inflate)
        addViewBinding(2, ItemDeviceMgrHeadsetBinding::inflate)
        addViewBinding(3, ItemDeviceMgr4gBinding::inflate)
        addViewBinding(4, ItemDeviceMgrAgBinding::inflate)
        addViewBinding(1, ItemDeviceMgrAddBinding::inflate) //连接新设备

        // Registers tv_connect so taps on the connect button go to the adapter's child click
        // handling instead of counting as a tap on the whole row.
        addChildClickViewIds(R.id.tv_connect)
    }

    override fun convert(
        holder: BaseViewHolder<ViewBinding>,
        item: DeviceManagementItem,
    ) {
        // Type 1 needs no per-item binding because its layout is static, and any unregistered type
        // binds nothing.
        when (item.itemType) {
            0 -> {
                showWatch(holder, item)
            }

            2 -> {
                showHeadset(holder, item)
            }

            3 -> {
                show4GDevice(holder, item)
            }

            4 -> {
                showAGDevice(holder, item)
            }

            1 -> {
            }

            else -> {}
        }
    }

    private fun showWatch(
        holder: BaseViewHolder<ViewBinding>,
        item: DeviceManagementItem,
    ) {
        // The cast only holds if the item type matches the binding registered in init. Every
        // non-add row also needs a non-null model, or the !! below throws.
        val binding = holder.binding as ItemDeviceMgrBinding
        // device icon by product id
        binding.ivDeviceType.setBackgroundResource(
            when (item.model!!.productId) {
                // Product ids not listed here, including the explicit 0 and 6, all fall back to
                // the watch icon. For example, productId 9 shows the ring drawable.
                0 -> R.drawable.ic_device_watch
                2 -> R.drawable.ic_device_sound
                4 -> R.drawable.ic_device_jacket
                6 -> R.drawable.ic_device_watch
                9 -> R.drawable.ic_device_ring
                11 -> R.drawable.ic_device_glasses
                12 -> R.drawable.ic_device_power_bank
                14 -> R.drawable.ic_device_phone_shell
                15 -> R.drawable.ic_device_sound
                25 -> R.drawable.ic_device_headset_video
                else -> R.drawable.ic_device_watch
            },
        )
        binding.tvDeviceName.setText(item.model!!.equipmentAlias)

        refreshState(binding, item)
    }

    private fun show4GDevice(
        holder: BaseViewHolder<ViewBinding>,
        item: DeviceManagementItem,
    ) {
        val binding = holder.binding as ItemDeviceMgr4gBinding
        // 4G rows always show the glasses drawable and no connection or battery state.
        ImageUtil.load(context, R.drawable.ic_device_glasses, binding.ivDeviceType)
        binding.tvDeviceName.setText(item.model!!.equipmentAlias)
    }

    private fun showHeadset(
        holder: BaseViewHolder<ViewBinding>,
        item: DeviceManagementItem,
    ) {
        val binding = holder.binding as ItemDeviceMgrHeadsetBinding
        // Headset icons come from the model's url rather than a bundled drawable.
        ImageUtil.load(context, item.model!!.url, binding.ivDeviceType)
        binding.tvDeviceName.setText(item.model!!.equipmentAlias)
        binding.refreshHeadsetState(item)
    }

    private fun showAGDevice(
        holder: BaseViewHolder<ViewBinding>,
        item: DeviceManagementItem,
    ) {
        val binding = holder.binding as ItemDeviceMgrAgBinding
        binding.tvDeviceName.setText(item.model!!.equipmentAlias)
        binding.refreshAGState(item)
    }

    private fun refreshState(
        item: ItemDeviceMgrBinding,
        data: DeviceManagementItem,
    ) {
        // The connected check takes precedence. The spinner appears only when the global state is
        // connecting and connectingMac equals this row's mac, so other rows in that state show the
        // connect button.
        val connectingMac =
            ServiceManager.getDeviceService().connectingMac
        val state = ServiceManager.getDeviceService().deviceState
        if (ServiceManager.getDeviceService().isConnected(data.model!!.mac)) {
            //已连接
            item.showBattery(data.model!!)
        } else {
            //未连接
            if (state == DeviceState.STATE_CONNECTING &&
                connectingMac.equals(data.model!!.mac)
            ) {
                //正在连接
                item.showConnecting()
            } else {
                //没有连接
                item.showNotConnect()
            }
        }
    }

    private fun @receiver:SuppressLint("SetTextI18n")
    /**
     * Connected status and the current mac come from the headset service, but the connecting phase
     * is read from the device service's deviceState. Both services must agree for the spinner to
     * appear.
     */
    ItemDeviceMgrHeadsetBinding.refreshHeadsetState(data: DeviceManagementItem) {
        val currentConnectMac = ServiceManager.getHeadsetService().getCurrentConnectMac()
        val state = ServiceManager.getDeviceService().deviceState
        if (ServiceManager.getHeadsetService().isConnected(data.model!!.mac)) {
            //已连接
            showHeadsetBattery(data.model!!)
        } else {
            //未连接
            if (state == DeviceState.STATE_CONNECTING &&
                currentConnectMac.equals(data.model!!.mac)
            ) {
                //正在连接
                clBattery.visibility = View.GONE
                // Hides the battery panel and connect button and shows only the spinner, matching
                // showConnecting for watch rows.
                tvConnect.visibility = View.GONE
                ivConnecting.visibility = View.VISIBLE
            } else {
                //没有连接
                clBattery.visibility = View.GONE
                // Shows only the connect button, matching showNotConnect for watch rows.
                tvConnect.visibility = View.VISIBLE
                ivConnecting.visibility = View.GONE
            }
        }
    }

    private fun ItemDeviceMgrBinding.showNotConnect() {
        clBattery.visibility = View.GONE
        tvConnect.visibility = View.VISIBLE
        ivConnecting.visibility = View.GONE
    }

    private fun ItemDeviceMgrBinding.showConnecting() {
        clBattery.visibility = View.GONE
        tvConnect.visibility = View.GONE
        ivConnecting.visibility = View.VISIBLE
    }

    private fun ItemDeviceMgrBinding.showBattery(
        model: DeviceModel,
    ) {
        clBattery.visibility = View.VISIBLE
        tvConnect.visibility = View.GONE
        ivConnecting.visibility = View.GONE
        val mac = model.mac
        // The raw battery value is shown with no percent sign, unlike headset and AG rows. For
        // example, 45 shows "45" and the level-3 icon.
        val batteryByMac = ServiceManager.getDeviceService().getBatteryByMac(mac)
        tvBattery.text = batteryByMac.toString()
        showBattery(batteryByMac, ivBattery)

        // Feature 211 hides the icon and text but leaves clBattery visible, so a connected row
        // still hides its connect button and spinner.
        if (DeviceDao.isSupport(model, 211)) {
            ivBattery.visibility = View.GONE
            tvBattery.visibility = View.GONE
        } else {
            ivBattery.visibility = View.VISIBLE
            tvBattery.visibility = View.VISIBLE
        }
    }

    private fun @receiver:SuppressLint("SetTextI18n")
    ItemDeviceMgrHeadsetBinding.showHeadsetBattery(model: DeviceModel) {
        val mac = model.mac
        clBattery.visibility = View.VISIBLE
        tvConnect.visibility = View.GONE
        ivConnecting.visibility = View.GONE
        // Feature 209 selects a single head reading instead of separate left and right readings.
        if (DeviceDao.isSupport(model, 209)) {
            llBatteryRight.visibility = View.GONE
            llBatteryLeft.visibility = View.GONE
            llBatteryHead.visibility = View.VISIBLE
        } else {
            llBatteryRight.visibility = View.VISIBLE
            llBatteryLeft.visibility = View.VISIBLE
            llBatteryHead.visibility = View.GONE
        }
        // Runs after the 209 check so that feature 211 wins and hides all three readings whatever
        // 209 chose.
        if (DeviceDao.isSupport(model, 211)) {
            llBatteryRight.visibility = View.GONE
            llBatteryLeft.visibility = View.GONE
            llBatteryHead.visibility = View.GONE
        }
        val battery =
            ServiceManager.getHeadsetService().getBattery(mac!!)
        // first is read as the left level and second as the right level.
        val left = battery?.first
        val right = battery?.second
        tvBatteryLeft.text = "$left%"
        tvBatteryRight.text = "$right%"
        // The head reading reuses the second value, the same number shown as the right level.
        tvBatteryHead.text = "$right%"
    }

    private fun @receiver:SuppressLint("SetTextI18n")
    /**
     * Follows refreshHeadsetState's rules exactly, including the mixed use of the headset and
     * device services, but renders the AG battery layout.
     */
    ItemDeviceMgrAgBinding.refreshAGState(data: DeviceManagementItem) {
        val currentConnectMac = ServiceManager.getHeadsetService().getCurrentConnectMac()
        val state = ServiceManager.getDeviceService().deviceState
        if (ServiceManager.getHeadsetService().isConnected(data.model!!.mac)) {
            //已连接
            showAgBattery(data.model!!)
        } else {
            //未连接
            if (state == DeviceState.STATE_CONNECTING &&
                currentConnectMac.equals(data.model!!.mac)
            ) {
                //正在连接
                clBattery.visibility = View.GONE
                tvConnect.visibility = View.GONE
                ivConnecting.visibility = View.VISIBLE
            } else {
                //没有连接
                clBattery.visibility = View.GONE
                tvConnect.visibility = View.VISIBLE
                ivConnecting.visibility = View.GONE
            }
        }
    }

    private fun @receiver:SuppressLint("SetTextI18n")
    ItemDeviceMgrAgBinding.showAgBattery(model: DeviceModel) {
        val mac = model.mac
        clBattery.visibility = View.VISIBLE
        tvConnect.visibility = View.GONE
        ivConnecting.visibility = View.GONE
        // AG levels are read from CacheManager under keys built from the mac. A level never stored
        // shows as 0% with the lowest icon.
        val batteryLeft = CacheManager.getInt("battery_left_" + mac, 0)
        val batteryRight = CacheManager.getInt("battery_right_" + mac, 0)
        tvBatteryL.text = "$batteryLeft%"
        tvBatteryR.text = "$batteryRight%"
        showBattery(batteryLeft, ivBatteryL)
        showBattery(batteryRight, ivBatteryR)
    }

    private fun showBattery(
        battery: Int,
        imageView: ImageView,
    ) {
        // Values of 19 or less, including negatives, use level 1. Each 20-point band up to 99
        // steps one level higher, and 100 or more uses level 6. For example, 85 falls in 80..99
        // and shows level 5.
        if (battery <= 19) {
            imageView.setImageResource(com.tormeria.commonui.R.drawable.ic_black_device_battery_1)
        } else if (battery in 20..39) {
            imageView.setImageResource(com.tormeria.commonui.R.drawable.ic_black_device_battery_2)
        } else if (battery in 40..59) {
            imageView.setImageResource(com.tormeria.commonui.R.drawable.ic_black_device_battery_3)
        } else if (battery in 60..79) {
            imageView.setImageResource(com.tormeria.commonui.R.drawable.ic_black_device_battery_4)
        } else if (battery in 80..99) {
            imageView.setImageResource(com.tormeria.commonui.R.drawable.ic_black_device_battery_5)
        } else {
            imageView.setImageResource(com.tormeria.commonui.R.drawable.ic_black_device_battery_6)
        }
    }

    fun onItemMove(
        fromPosition: Int,
        toPosition: Int,
    ) {
        // Swaps the two entries in the backing list before the filter below reads it, so the saved
        // order already includes this move.
        Collections.swap(data, fromPosition, toPosition)
        val list =
            data
                .filter {
                    // Only watch-style and headset rows are saved. 4G, AG and add rows are left
                    // out, and every kept row must have a non-null model.
                    it.itemType == 0 ||
                        it.itemType == 2
                }
                .map { it.model!! }
        DeviceDao.saveSortList(list)
        // Animates the row after the data change, so the displayed row and the backing list stay
        // in step.
        notifyItemMoved(fromPosition, toPosition)
        // Posts false to listeners of the device list change.
        EventMgr.getDeviceListChange().post(false)
    }
}

/*
 * Builds the home-page card for each DeviceModel. convert highlights the row whose MAC matches the
 * selected MAC, then fills in the title, name and image, and wires the connect button to the
 * constructor callback. It then calls refreshConnectState and refreshBattery, which read
 * connection and battery data by product id from ServiceManager's headset or device service, or
 * from CacheManager for product 23. isConnectedSum is shared across all binds and is passed to
 * mDeviceConnectedCallback on each increase. Set that callback before rows are bound so that no
 * count is missed.
 */
package com.tormeria.howear.view.home

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView

import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.howear.databinding.ItemHomepageDeviceListBinding

class DeviceListAdapter (
    dataLists: MutableList<DeviceModel>?=null,
    deviceMac: String,
    callback: (deviceModel: DeviceModel) -> Unit
) :
    BaseAdapter<DeviceModel, ItemHomepageDeviceListBinding>(ItemHomepageDeviceListBinding::inflate, dataLists) {

    /**
     * Only ever increased here. Each bind of a connected row adds one, so a row that is bound
     * again is counted again.
     */
    var isConnectedSum = 0
    /**
     * Starts as the constructor's deviceMac. The row with an equal MAC gets the highlighted
     * background.
     */
    var selectedDeviceMac = ""
    val mCallback = callback
    /**
     * Called through a safe call, so while it is null the count still grows but is not reported.
     */
    var mDeviceConnectedCallback: ((Int) -> Unit)? = null

    init {
        this.selectedDeviceMac = deviceMac
    }


    override fun convert(holder: BaseViewHolder<ItemHomepageDeviceListBinding>, item: DeviceModel) {
        // Both branches set a background, because a recycled holder would otherwise keep the
        // previous row's highlight.
        if (item.getMac() == selectedDeviceMac) {
            holder.binding.root.setBackgroundResource(R.drawable.shape_0dff5b00_r4)
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.shape_f3f5f7_r4)
        }
        holder.binding.deviceName.text = getDeviceTitle(item)
        holder.binding.deviceModel.text = item.getName()
        ImageUtil.load(context, item.getUrl(), holder.binding.deviceImage)
        // The listener is replaced on every bind so that it captures this item and not one from an
        // earlier use of the holder.
        holder.binding.deviceConnectText.setOnClickListener { mCallback(item) }

        // 连接状态
        refreshConnectState(holder, item)
        // 电池状态
        refreshBattery(holder, item)
    }


    /**
     * 刷新连接状态
     */
    private fun refreshConnectState(holder: BaseViewHolder<ItemHomepageDeviceListBinding>, item: DeviceModel) {
        // Product 17 never queries a service. It is always shown as connected, with the model name
        // and battery layout visible.
        if (item.getProductId() == 17) {
            isConnectedSum++
            mDeviceConnectedCallback?.invoke(isConnectedSum)
            holder.binding.deviceModel.visibility = View.VISIBLE
            holder.binding.batteryLayout.visibility = View.VISIBLE
            holder.binding.deviceConnectText.visibility = View.GONE
            holder.binding.deviceConnecting.visibility = View.GONE
        } else {
            // product ids 7 and 23 are handled by the headset service
            val isConnected =
                if (item.getProductId() == 7 || item.getProductId() == 23) {
                    ServiceManager.getHeadsetService().isConnected(item.getMac())
                } else {
                    ServiceManager.getDeviceService().isConnected(item.getMac())
                }
            if (isConnected) {
                isConnectedSum++
                mDeviceConnectedCallback?.invoke(isConnectedSum)
                holder.binding.deviceModel.visibility = View.VISIBLE
                holder.binding.batteryLayout.visibility = View.VISIBLE
                holder.binding.deviceConnectText.visibility = View.GONE
                holder.binding.deviceConnecting.visibility = View.GONE
                // Stops a spinner left running from a time when this holder showed the connecting
                // state.
                if (holder.binding.connectingImage.animation != null) {
                    holder.binding.connectingImage.animation.cancel()
                }
            } else {
                // The state always comes from the device service, even for headset rows. Only the
                // MAC check in isCurrentConnectMac picks the service by product id.
                if (DeviceState.STATE_CONNECTING == ServiceManager.getDeviceService().deviceState && isCurrentConnectMac(item)) {
                    holder.binding.deviceConnectText.visibility = View.GONE
                    holder.binding.deviceModel.visibility = View.GONE
                    holder.binding.batteryLayout.visibility = View.GONE
                    holder.binding.deviceConnecting.visibility = View.VISIBLE
                    // The spinner turns about its own centre (both pivots are 0.5 of its size),
                    // one full turn per 1000 ms. It repeats until a later bind into another state
                    // cancels it.
                    val animation = RotateAnimation(
                        0f,
                        360f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    animation.duration = 1000
                    animation.repeatCount = Animation.INFINITE
                    holder.binding.connectingImage.startAnimation(animation)
                } else {
                    // Idle and disconnected: only the connect button is visible.
                    holder.binding.deviceConnectText.visibility = View.VISIBLE
                    holder.binding.deviceModel.visibility = View.GONE
                    holder.binding.batteryLayout.visibility = View.GONE
                    holder.binding.deviceConnecting.visibility = View.GONE
                    if (holder.binding.connectingImage.animation != null) {
                        holder.binding.connectingImage.animation.cancel()
                    }
                }
            }
        }
    }

    /**
     * 刷新电池状态
     */
    private fun refreshBattery(holder: BaseViewHolder<ItemHomepageDeviceListBinding>, item: DeviceModel) {
        // Battery views depend on the product id. Product 17 shows the 4G status block instead of
        // battery views.
        when (item.getProductId()) {
            17 -> {
                holder.binding.deviceBattery.visibility = View.GONE
                holder.binding.earphoneBattery.visibility = View.GONE
                // 4G状态
                holder.binding.ll4gStatus.visibility = View.VISIBLE
            }
            23 -> {
                holder.binding.deviceBatteryFlag1.visibility = View.VISIBLE
                holder.binding.deviceBatteryFlag2.visibility = View.VISIBLE
                holder.binding.deviceBatteryImage2.visibility = View.VISIBLE
                // Both values default to 0 when nothing is cached for this MAC, so an uncached
                // device shows the lowest icon (0 <= 19).
                val rightPower = CacheManager.getInt("battery_left_" + item.getMac(), 0)
                val leftPower = CacheManager.getInt("battery_right_" + item.getMac(), 0)
                setBatteryImage(holder.binding.deviceBatteryImage, leftPower)
                setBatteryImage(holder.binding.deviceBatteryImage2, rightPower)
            }
            7 -> {
                val pair = ServiceManager.getHeadsetService().getBattery(item.getMac())
                // A null pair from the headset service makes both sides 0.
                val leftPower = pair?.first ?: 0
                val rightPower = pair?.second ?: 0
                //如果需要显示电量界面1个电量球电量的能力 需单独显示 需要区分左右耳
                if(DeviceDao.isSupport(item, 209)){
                    holder.binding.deviceBattery.visibility = View.VISIBLE
                    holder.binding.earphoneBattery.visibility = View.GONE
                    setBatteryImage(holder.binding.deviceBatteryImage,rightPower)
                }else{
                    holder.binding.deviceBattery.visibility = View.GONE
                    holder.binding.earphoneBattery.visibility = View.VISIBLE
                }
                // 不支持显示电量
                if(DeviceDao.isSupport(item, 211)){
                    holder.binding.deviceBattery.visibility = View.GONE
                    holder.binding.earphoneBattery.visibility = View.GONE
                }
                holder.binding.deviceBatteryText.text = "$rightPower%"
                holder.binding.earphoneBatteryLeftText.text = "$leftPower%"
                holder.binding.earphoneBatteryRightText.text = "$rightPower%"

            }
            else -> {
                holder.binding.deviceBattery.visibility = View.VISIBLE
                holder.binding.earphoneBattery.visibility = View.GONE
                // 不支持显示电量
                if(DeviceDao.isSupport(item, 211)){
                    holder.binding.deviceBattery.visibility = View.GONE
                    return
                }
                val power = ServiceManager.getDeviceService().getBatteryByMac(item.getMac())
                holder.binding.deviceBatteryText.text = power.toString() + "%"
                setBatteryImage(holder.binding.deviceBatteryImage, power)
            }

        }
    }

    /**
     * Maps a percentage to one of six icons by range. For example, 15 and any negative value give
     * _11, 45 gives _33, 99 gives _55, and 100 or more falls to the homepage icon.
     */
    fun setBatteryImage(imageView: ImageView, battery: Int) {
        when {
            battery <= 19 -> {
                imageView.setImageResource(R.drawable.icon_device_battery_11)
            }
            battery in 20..39 -> {
                imageView.setImageResource(R.drawable.icon_device_battery_22)
            }
            battery in 40..59 -> {
                imageView.setImageResource(R.drawable.icon_device_battery_33)
            }
            battery in 60..79 -> {
                imageView.setImageResource(R.drawable.icon_device_battery_44)
            }
            battery in 80..99 -> {
                imageView.setImageResource(R.drawable.icon_device_battery_55)
            }
            else -> {
                imageView.setImageResource(R.drawable.icon_homepage_device_battery)
            }
        }
    }


    /**
     * Product ids 0, 6 and 17 share the watch title, and 2 and 15 share the sound title. Any id
     * not listed gets the generic title.
     */
    fun getDeviceTitle(deviceModel: DeviceModel): String {
        return when (deviceModel.getProductId()) {
            0,
            6,
            17 -> {
                context.getString(R.string.title_my_device_watch)
            }
            7 -> {
                context.getString(R.string.title_my_device_headset)
            }
            14 -> {
                context.getString(R.string.title_my_device_phone_shell)
            }
            4 -> {
                context.getString(R.string.title_my_device_jacket)
            }
            2,
            15 -> {
                context.getString(R.string.title_my_device_sound)
            }
            12 -> {
                context.getString(R.string.title_my_device_power_bank)
            }
            else -> {
                context.getString(R.string.title_my_device_usual)
            }
        }
    }

    /**
     * Replaces any earlier callback. Only counts made after this call reach the new one.
     */
    fun setDeviceConnectedCallback(callback: (Int) -> Unit) {
        mDeviceConnectedCallback = callback
    }

    /**
     * For ids 7 and 23 it compares against the headset service's current MAC. All other ids use
     * the device service's connecting MAC.
     */
    private fun isCurrentConnectMac(deviceModel: DeviceModel):Boolean {
        return if(deviceModel.getProductId() == 7 || deviceModel.getProductId() == 23) {
            deviceModel.getMac().equals(ServiceManager.getHeadsetService().getCurrentConnectMac())
        }else {
            ServiceManager.getDeviceService().connectingMac.equals(deviceModel.getMac())
        }
    }
}

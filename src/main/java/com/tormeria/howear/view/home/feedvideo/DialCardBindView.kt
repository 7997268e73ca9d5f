/*
 * Binds one home-feed dial card into its generated view binding and decides what a tap on it does.
 * bindWatchView clears the old click listener, lays out either a guide image or a dial preview
 * from the VideoEntity, and then installs a listener that posts an analytics click and either
 * opens DialInfoDetailActivity or falls back to showScanDeviceDialog. That dialog's callback leads
 * to jumpScanDevice, which checks BLE support, BLE permissions and Bluetooth state before routing
 * to the device connect page. getConnectWatch reads the stored device list to decide whether the
 * detail screen also receives a DeviceModel built from the item.
 */
package com.tormeria.howear.view.home.feedvideo

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.dial.DialInfoDetailActivity
import com.tormeria.howear.databinding.AdapterHomeFeedVideoWatchItemBinding

class DialCardBindView {

    companion object {
        /**
         * Called on every bind of a possibly reused binding. Each layout branch only sets the
         * views of the layout it shows, and any exception during binding is logged and swallowed,
         * so a bad item can leave the views partly updated.
         */
        fun bindWatchView(
            binding: AdapterHomeFeedVideoWatchItemBinding,
            item:VideoEntity,
            itemWidth: Int,
            context: Context,
            activity: FragmentActivity
        ){
            try {
                // Cleared first so that if binding throws before the listener below is set, a tap
                // cannot run the listener of the item this binding showed before.
                binding.clDialCard.setOnClickListener(null)
                LogUtils.d("DialCardBindView", "itemData = $item")
                // "dm8888" marks the guide card instead of a dial
                if (!TextUtils.isEmpty(item.itemId) && item.itemId == "dm8888") {
                    binding.clDialInfo.visibility = View.GONE
                    binding.rlGuideContainer.visibility = View.VISIBLE

                    // Falls back to 348x522 when either dimension is not positive, which also
                    // keeps the division below from dividing by zero.
                    val (imageWidth, imageHigh) = if (item.imageWidth > 0 && item.imageHigh > 0) {
                        item.imageWidth to item.imageHigh
                    } else {
                        348 to 522
                    }
                    // Integer math that keeps the image's aspect ratio at the card width, e.g.
                    // itemWidth 300 with the 348x522 fallback gives 522*300/348 = 450.
                    val scaleHeight = imageHigh * itemWidth / imageWidth
                    binding.ivGuide.layoutParams = binding.ivGuide.layoutParams.apply {
                        width = itemWidth
                        height = scaleHeight
                    }
                    binding.llText.layoutParams = binding.llText.layoutParams.apply {
                        // Multiplied before dividing to keep integer precision: a height of 450
                        // gives 450*85/261 = 146.
                        height = scaleHeight * 85 / 261
                    }
                    // With no URL, the bundled guide drawable is shown instead of loading from the
                    // network.
                    if (!TextUtils.isEmpty(item.imageUrl)) {
                        ImageUtil.load(context, item.imageUrl, binding.ivGuide)
                    } else {
                        binding.ivGuide.setImageResource(R.drawable.icon_feed_dial_guide_oversea)
                    }
                } else if (item.imageWidth > 0 && item.imageHigh > 0 && !TextUtils.isEmpty(item.imageUrl)) {
                    binding.clDialInfo.visibility = View.VISIBLE
                    binding.rlGuideContainer.visibility = View.GONE

                    // square image means a round dial
                    if (item.imageWidth == item.imageHigh) {
                        // Dial sizes are fixed in dp and do not follow itemWidth, unlike the guide
                        // image above.
                        binding.ivDial.layoutParams = binding.ivDial.layoutParams.apply {
                            width = UIHelper.dp2px(110f)
                            height = UIHelper.dp2px(110f)
                        }
                        ImageUtil.loadImageWithRoundedCorners(binding.ivDial, item.imageUrl, 63)
                        binding.ivDialBorder.layoutParams =
                            binding.ivDialBorder.layoutParams.apply {
                                width = UIHelper.dp2px(131f)
                                height = UIHelper.dp2px(126f)
                            }
                        binding.ivDialBorder.setImageResource(R.drawable.icon_watch_circle_border)
                    } else {
                        binding.ivDial.layoutParams = binding.ivDial.layoutParams.apply {
                            width = UIHelper.dp2px(99f)
                            height = UIHelper.dp2px(121f)
                        }
                        ImageUtil.loadImageWithRoundedCorners(binding.ivDial, item.imageUrl, 26)
                        binding.ivDialBorder.layoutParams =
                            binding.ivDialBorder.layoutParams.apply {
                                width = UIHelper.dp2px(130f)
                                height = UIHelper.dp2px(134f)
                            }
                        binding.ivDialBorder.setImageResource(R.drawable.icon_watch_square_border)
                    }
                    // The name view is hidden rather than left with stale text when there is no
                    // title.
                    if (!TextUtils.isEmpty(item.categoryTitle)) {
                        binding.tvDialName.text = item.categoryTitle
                        binding.tvDialName.visibility = View.VISIBLE
                    } else {
                        binding.tvDialName.visibility = View.GONE
                    }
                }
                // Installed for every item, including the guide card and items that matched no
                // layout branch. The click lambda runs later, so the outer try does not cover it.
                binding.clDialCard.setOnClickListener {
                    try {
                        // The analytics event is posted before any branch, so every tap is
                        // reported whether or not navigation follows.
                        BiMgr.postClickAction(
                            item,
                            "adClick",
                            GsonFactory.getSingletonGson().toJson(
                                mapOf(
                                    "from" to 4,
                                    "connectionStatus" to HistoryDeviceConnectedHelper.getConnectWatchStatus()
                                )
                            ),
                            "homepage",
                            ""
                        )
                        // Without all of itemId, mac and code the detail screen cannot be opened,
                        // so the user is asked to connect a watch instead.
                        if (TextUtils.isEmpty(item.itemId) || TextUtils.isEmpty(item.mac) || TextUtils.isEmpty(
                                item.code
                            )
                        ) {
                            showScanDeviceDialog(context, activity)
                        } else {
                            val bundle = bundleOf(
                                "id" to item.itemId.toString(),
                                "mac" to item.mac,
                                "from" to 4
                            )

                            // Only when no stored watch with product id 0 or 6 exists is a
                            // DeviceModel built from the item's own fields and passed along.
                            // Otherwise the bundle carries just id, mac and from.
                            if (getConnectWatch() == null) {
                                var device = DeviceModel().apply {
                                    name = item.categoryTitle
                                    mac = item.mac
                                    bluetoothName = item.bltName
                                    code = item.code
                                    val itemMajorVersion = item.majorVersion
                                    // majorVersion is left at its default when empty. A
                                    // non-numeric value makes toInt throw, which the catch below
                                    // logs, so no screen opens.
                                    if (!itemMajorVersion.isNullOrEmpty()) this.majorVersion =
                                        itemMajorVersion.toInt()
                                }
                                bundle.putSerializable("deviceModel", device)
                                // Returns before navigating, so the bundle built above is dropped
                                // when history connection is not enabled.
                                if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                                    showScanDeviceDialog(context, activity)
                                    return@setOnClickListener
                                }
                            }
                            Navigator.start(
                                context,
                                DialInfoDetailActivity::class.java,
                                bundle
                            )
                        }
                    } catch (e: Exception) {
                        // Only the exception message is logged. The tap then ends with at most the
                        // analytics event having been sent.
                        LogUtils.e("DialCardBindView", "onClick error: ${e.message}")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("DialCardBindView", "bindWatchView error: ${e.message}")
            }
        }

        fun showScanDeviceDialog(context: Context, activity: FragmentActivity) {
            // Bottom dialog with cancel and connect labels. Only the callback set below leads
            // anywhere further.
            val dialog = CommonBottomTipDialog(
                context,
                context.getString(R.string.string_watch_no_connect),
                context.getString(R.string.string_watch_connect_success_install),
                arrayOf(
                    context.getString(R.string.dialog_quxiao),
                    context.getString(R.string.string_connect_watch)
                )
            )
            dialog.setCallBack {
                jumpScanDevice(context, activity)
            }
            dialog.show()
        }

        fun jumpScanDevice(context: Context, activity: FragmentActivity) {
            // Devices without BLE get a toast and are never asked for permissions.
            if (!BleUtils.isSupportBle()) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip14))
                return
            }
            // Requests the whole BLE permission group, spread into the varargs. The callbacks
            // decide the outcome.
            PermissionsManager.queryPermission(
                object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        // When Bluetooth is off, the method tries to enable it and returns either
                        // way, so the connect page opens only on a later attempt with Bluetooth
                        // already on. The toast appears only if openBle reports failure.
                        if (!BleUtils.isBlueEnable()) {
                            if (!BleUtils.openBle(context)) {
                                ToastUtils.showToast(context.getString(R.string.device_not_open_tip))
                            }
                            return
                        }
                        val bundle = bundleOf("productId" to 0)
                        // Opens the connect route by path with productId 0 rather than by activity
                        // class.
                        Navigator.start(context, "/devicePage/connect", bundle)
                    }

                    override fun onDenied() {
                        // On denial a permission tip dialog is shown, with null as its second
                        // argument.
                        CommonTipDialog.showPermissionsTip(context, null)
                    }

                    override fun onShowDesc(): Snackbar? {
                        // The explanation is anchored on the activity's decor view, which is why
                        // the activity is passed alongside the context.
                        return PermissionsTipHelper.showDesc(
                            activity.window.decorView,
                            "LOCATION"
                        )
                    }
                },
                *PermissionGroup.BLE_PERMISSIONS)
        }

        // last connected watch (or the first device), only for product ids 0 and 6
        private fun getConnectWatch(): DeviceModel? {
            // A null or empty list gives null. A device whose product id fails the check gives
            // null even if another stored device would pass, e.g. with the last MAC on a product-3
            // device and a product-6 device also stored, the result is null.
            return DeviceDao.getDeviceList()?.let { deviceList ->
                if (deviceList.isNotEmpty()) {
                    val mac = DeviceDao.getLastDeviceMac()
                    (deviceList.find { it.mac == mac }?: deviceList[0]).let { model ->
                        model.takeIf { it.productId == 0 || it.productId == 6 }
                    }
                } else null
            }
        }
    }


}

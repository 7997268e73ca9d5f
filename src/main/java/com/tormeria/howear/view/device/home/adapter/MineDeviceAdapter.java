/*
 * Shows the user's paired devices as list rows, choosing a row layout per item and filling it with
 * connection status, battery and action buttons. The constructor maps four item-type keys to their
 * bindings. convert picks a fill method from the class of the recycled binding. Each fill method
 * asks ServiceManager's device or headset service and DeviceDao for live state at bind time, so a
 * row changes only when it is bound again. Clicks on delete, reconnect and the add card go to the
 * OnMineDeviceAdapterCallBack given to the constructor.
 */
package com.tormeria.howear.view.device.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.BaseMultiAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.howear.databinding.ItemMinedeviceAddBinding;
import com.tormeria.howear.databinding.ItemMinedeviceBinding;
import com.tormeria.howear.databinding.ItemMinedeviceGlassesBinding;
import com.tormeria.howear.databinding.ItemMinedeviceHeadsetBinding;
import com.tormeria.howear.view.device.home.HomeDeviceItem;

import java.util.List;

import kotlin.Pair;

public class MineDeviceAdapter extends BaseMultiAdapter<HomeDeviceItem> {
    /**
     * Used for URL image loads and headset strings; the default-image fallback in convertDevice
     * uses the base adapter's getContext() instead.
     */
    private final Context context;

    /**
     * Gets every row action; it is not null-checked, so a null listener throws on the first click.
     */
    private final OnMineDeviceAdapterCallBack callBack;

    public MineDeviceAdapter(Context context, List<HomeDeviceItem> data, OnMineDeviceAdapterCallBack listener) {
        super(data);
        // Each key pairs an item type with the binding inflated for it; convert relies only on the
        // resulting binding class, not on the key.
        addViewBinding(0, ItemMinedeviceBinding::inflate);
        addViewBinding(2, ItemMinedeviceHeadsetBinding::inflate);
        addViewBinding(3, ItemMinedeviceGlassesBinding::inflate);
        addViewBinding(1, ItemMinedeviceAddBinding::inflate);
        this.context = context;
        this.callBack = listener;
    }

    @Override
    protected void convert(BaseViewHolder<ViewBinding> viewHolder, HomeDeviceItem item) {
        // A holder whose binding matches none of the four classes is left unbound.
        ViewBinding viewBinding = viewHolder.getBinding();
        if (viewBinding instanceof ItemMinedeviceBinding) {
            convertDevice((ItemMinedeviceBinding) viewBinding, item);
        } else if (viewBinding instanceof ItemMinedeviceHeadsetBinding) {
            convertHeadset((ItemMinedeviceHeadsetBinding) viewBinding, item);
        } else if (viewBinding instanceof ItemMinedeviceGlassesBinding) {
            convertGlasses((ItemMinedeviceGlassesBinding) viewBinding, item);
        } else if (viewBinding instanceof ItemMinedeviceAddBinding) {
            convertAdd((ItemMinedeviceAddBinding) viewBinding, item);
        }
    }

    private void convertAdd(ItemMinedeviceAddBinding viewBinding, HomeDeviceItem item) {
        // The add-device page event is logged before the item is passed to onClickDevice, the only
        // place that callback is fired here.
        viewBinding.llMain.setOnClickListener(view -> {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ADD_DEVICE);
            callBack.onClickDevice(item);
        });
    }

    /**
     * 设备icon、设备名称、蓝牙icon、蓝牙名称、电池icon、电量%、移除按钮、重新连接按钮
     */
    private void convertDevice(ItemMinedeviceBinding viewBinding, HomeDeviceItem item) {
        // The row whose MAC equals the last-used device MAC gets the highlighted bg_watch2
        // background; a null item MAC would throw here.
        if (item.getMac().equals(DeviceDao.getLastDeviceMac())) {
            viewBinding.llMain.setBackgroundResource(R.drawable.bg_watch2);
        } else {
            viewBinding.llMain.setBackgroundResource(R.drawable.bg_watch);
        }
        // Read once and used only in the disconnected branch, where it limits the connecting
        // animation to the first row.
        int index = getItemPosition(item);

        viewBinding.ivDel.setOnClickListener(v -> callBack.removeDevice(item));
        viewBinding.tvConnect.setOnClickListener(v -> callBack.onClickConnect(item));

        // Rows are recycled, so visibility set by an earlier bind must be restored on every bind.
        viewBinding.ivImage.setVisibility(View.VISIBLE);
        viewBinding.llRight.setVisibility(View.VISIBLE);

        // With no image URL, a default picture is chosen from the stored screen type (0 gives the
        // circle image, anything else the rectangle). If no DeviceInfoModel is stored, the image
        // view is not touched.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            DeviceInfoModel model = DeviceInfoDao.getDeviceInfoModel(item.getMac());
            if (model != null) {
                ImageUtil.load(getContext(), model.getScreenType() == 0 ? R.drawable.img_def_watch_circle : R.drawable.img_def_watch_rect, viewBinding.ivImage);
            }
        } else {
            ImageUtil.load(context, item.getImageUrl(), viewBinding.ivImage);
        }
        viewBinding.tvName.setText(item.getBleName());

        // Connected: the row shows the connected icon and text and a cached battery level, and
        // hides the reconnect and delete controls.
        if (ServiceManager.getDeviceService().isConnected(item.getMac())) {
            // 已连接
            viewBinding.ivBleStatus.setImageResource(R.drawable.ic_device_bluetooth_n);
            viewBinding.tvBle.setText(StringUtils.getString(R.string.device_yilianjie));

            viewBinding.tvBattery.setVisibility(View.VISIBLE);
            viewBinding.ivBattery.setVisibility(View.VISIBLE);
            // The level comes from a cache entry keyed "battery_" plus the MAC. The default -1
            // means unknown and is shown as "--%".
            int battery = CacheManager.INSTANCE.getInt("battery_" + item.getMac(), -1);
            viewBinding.tvBattery.setText((battery == -1 ? "--" : battery) + "%");

            // Buckets of 20: 45 selects battery_33 and 85 selects battery_55. 100 or more selects
            // battery_66. Unknown (-1) falls into the lowest bucket, battery_11.
            if (battery <= 19) {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_11);
            } else if (battery >= 20 && battery <= 39) {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_22);
            } else if (battery >= 40 && battery <= 59) {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_33);
            } else if (battery >= 60 && battery <= 79) {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_44);
            } else if (battery >= 80 && battery <= 99) {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_55);
            } else {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_66);
            }

            viewBinding.reconnectLayout.setVisibility(View.GONE);
            viewBinding.llMain.setAlpha(1f);
            viewBinding.ivDel.setVisibility(View.GONE);

            DeviceModel deviceModel = DeviceDao.getDevice(item.getMac());
            // Capability 211 hides the battery views. This check comes after they were made
            // visible above, so it overrides them.
            if (DeviceDao.isSupport(deviceModel, 211)) {
                viewBinding.ivBattery.setVisibility(View.GONE);
                viewBinding.tvBattery.setVisibility(View.GONE);
            }

        } else {
            // 未连接
            viewBinding.reconnectLayout.setVisibility(View.GONE);
            viewBinding.ivDel.setVisibility(View.VISIBLE);
            viewBinding.tvConnect.setText(StringUtils.getString(R.string.device_chongxinlianjie));

            // Only the row at position 0 shows the connecting text and GIF, and only while the
            // device service is connecting. Every other disconnected row shows the disconnected
            // state.
            if (index == 0 && DeviceState.STATE_CONNECTING == ServiceManager.getDeviceService().getDeviceState()) {
                // 切换中
                viewBinding.tvBle.setText(StringUtils.getString(R.string.tip59));
                Glide.with(viewBinding.ivBleStatus).asGif().load(R.drawable.gif_device_connecting).into(viewBinding.ivBleStatus);
            } else {
                // 去连接
                viewBinding.ivBleStatus.setImageResource(R.drawable.ic_device_bluetooth_d);
                viewBinding.tvBle.setText(StringUtils.getString(R.string.device_yiduankai));

                viewBinding.reconnectLayout.setVisibility(View.VISIBLE);
            }

            // A disconnected device never shows battery.
            viewBinding.tvBattery.setVisibility(View.GONE);
            viewBinding.ivBattery.setVisibility(View.GONE);

        }
    }

    /**
     * 设备icon、设备名称、蓝牙icon、蓝牙名称、电池icon、电量%、移除按钮、重新连接按钮
     */
    private void convertHeadset(ItemMinedeviceHeadsetBinding viewBinding, HomeDeviceItem item) {
        if (item.getMac().equals(DeviceDao.getLastDeviceMac())) {
            viewBinding.llMain.setBackgroundResource(R.drawable.bg_watch2);
        } else {
            viewBinding.llMain.setBackgroundResource(R.drawable.bg_watch);
        }

        viewBinding.tvName.setText(item.getBleName());

        viewBinding.ivDel.setOnClickListener(v -> {
            callBack.removeDevice(item);
        });
        viewBinding.tvConnect.setOnClickListener(v -> callBack.onClickConnect(item));

        // The battery container starts hidden and is shown only in the connected branch.
        viewBinding.clBattery.setVisibility(View.GONE);

        viewBinding.ivImage.setVisibility(View.VISIBLE);
        // Unlike convertDevice, there is no default image when the URL is empty; the URL is passed
        // to ImageUtil as is.
        ImageUtil.load(context, item.getImageUrl(), viewBinding.ivImage);

        String mac = item.getMac();

        // Headset connectivity comes from the headset service rather than the device service.
        if (ServiceManager.getHeadsetService().isConnected(mac)) {
            DeviceModel deviceModel = DeviceDao.getDevice(mac);
            // Capability 209 shows one combined battery value; otherwise separate left and right
            // values are shown.
            if (deviceModel != null && DeviceDao.isSupport(deviceModel, 209)) {
                // 只显示一个电量元素
                viewBinding.llBatteryLeft.setVisibility(View.GONE);
                viewBinding.llBatteryRight.setVisibility(View.GONE);
                viewBinding.llBatteryHead.setVisibility(View.VISIBLE);
            } else {
                viewBinding.llBatteryLeft.setVisibility(View.VISIBLE);
                viewBinding.llBatteryRight.setVisibility(View.VISIBLE);
                viewBinding.llBatteryHead.setVisibility(View.GONE);
            }
            // Capability 211 hides all three battery rows even when 209 is set, because it is
            // checked second. The clBattery container below is still made visible.
            if (deviceModel != null && DeviceDao.isSupport(deviceModel, 211)) {
                viewBinding.llBatteryLeft.setVisibility(View.GONE);
                viewBinding.llBatteryRight.setVisibility(View.GONE);
                viewBinding.llBatteryHead.setVisibility(View.GONE);
            }
            viewBinding.clBattery.setVisibility(View.VISIBLE);
            // First is shown as the left value and second as the right value.
            Pair<Integer, Integer> battery = ServiceManager.getHeadsetService().getBattery(mac);

            viewBinding.tvBatteryLeft.setText(context.getString(R.string.hs_left) + ":" + battery.getFirst() + "%");
            viewBinding.tvBatteryRight.setText(context.getString(R.string.hs_right) + ":" + battery.getSecond() + "%");

            // The single combined value reuses the second (right) value of the pair.
            viewBinding.tvBatteryHead.setText(context.getString(R.string.hs_battery) + ":" + battery.getSecond() + "%");
            // 已连接
            viewBinding.ivBleStatus.setImageResource(R.drawable.ic_device_bluetooth_n);
            viewBinding.tvBle.setText(StringUtils.getString(R.string.device_yilianjie));

            viewBinding.reconnectLayout.setVisibility(View.GONE);
            viewBinding.ivDel.setVisibility(View.GONE);
            viewBinding.llMain.setAlpha(1f);
        } else {
            // 未连接
            viewBinding.reconnectLayout.setVisibility(View.GONE);
            viewBinding.ivDel.setVisibility(View.VISIBLE);

            viewBinding.tvConnect.setText(StringUtils.getString(R.string.device_chongxinlianjie));

            // The connecting state is taken from the device service, while the MAC being connected
            // comes from the headset service. Both must match for the switching animation.
            // getCurrentConnectMac must be non-null here.
            boolean isConnecting = ServiceManager.getDeviceService().getDeviceState() == DeviceState.STATE_CONNECTING;
            boolean b = ServiceManager.getHeadsetService().getCurrentConnectMac().equals(mac);
            if (isConnecting && b) {
                // 切换中
                viewBinding.tvBle.setText(StringUtils.getString(R.string.tip59));
                Glide.with(viewBinding.ivBleStatus).asGif().load(R.drawable.gif_device_connecting).into(viewBinding.ivBleStatus);
            } else {
                // 去连接
                viewBinding.ivBleStatus.setImageResource(R.drawable.ic_device_bluetooth_d);
                viewBinding.tvBle.setText(StringUtils.getString(R.string.device_yiduankai));

                viewBinding.reconnectLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设备icon、设备名称、蓝牙icon、蓝牙名称、电池icon、电量%、移除按钮、重新连接按钮
     */
    private void convertGlasses(ItemMinedeviceGlassesBinding viewBinding, HomeDeviceItem item) {
        // Same highlight rule as the other device rows: the last-used MAC gets bg_watch2.
        if (item.getMac().equals(DeviceDao.getLastDeviceMac())) {
            viewBinding.llMain.setBackgroundResource(R.drawable.bg_watch2);
        } else {
            viewBinding.llMain.setBackgroundResource(R.drawable.bg_watch);
        }

        viewBinding.tvName.setText(item.getBleName());

        viewBinding.ivDel.setOnClickListener(v -> {
            callBack.removeDevice(item);
        });
        viewBinding.tvConnect.setOnClickListener(v -> callBack.onClickConnect(item));

        viewBinding.ivImage.setVisibility(View.VISIBLE);
        viewBinding.llRight.setVisibility(View.VISIBLE);

        // As with headsets, the image URL is loaded with no default-image fallback.
        ImageUtil.load(context, item.getImageUrl(), viewBinding.ivImage);

        String mac = item.getMac();

        // The connected path matches convertDevice, including the cached battery and its buckets,
        // except that capability 211 is not checked.
        if (ServiceManager.getDeviceService().isConnected(mac)) {
            // 已连接
            viewBinding.ivBleStatus.setImageResource(R.drawable.ic_device_bluetooth_n);
            viewBinding.tvBle.setText(StringUtils.getString(R.string.device_yilianjie));

            viewBinding.tvBattery.setVisibility(View.VISIBLE);
            viewBinding.ivBattery.setVisibility(View.VISIBLE);
            // Same cache key and -1 unknown default as convertDevice, shown as "--%".
            int battery = CacheManager.INSTANCE.getInt("battery_" + item.getMac(), -1);
            viewBinding.tvBattery.setText((battery == -1 ? "--" : battery) + "%");

            if (battery <= 19) {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_11);
            } else if (battery >= 20 && battery <= 39) {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_22);
            } else if (battery >= 40 && battery <= 59) {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_33);
            } else if (battery >= 60 && battery <= 79) {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_44);
            } else if (battery >= 80 && battery <= 99) {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_55);
            } else {
                viewBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_66);
            }

            viewBinding.reconnectLayout.setVisibility(View.GONE);
            viewBinding.llMain.setAlpha(1f);
            viewBinding.ivDel.setVisibility(View.GONE);
        } else {
            // 未连接
            viewBinding.reconnectLayout.setVisibility(View.GONE);
            viewBinding.ivDel.setVisibility(View.VISIBLE);

            viewBinding.tvConnect.setText(StringUtils.getString(R.string.device_chongxinlianjie));

            boolean isConnecting = ServiceManager.getDeviceService().getDeviceState() == DeviceState.STATE_CONNECTING;
            // Unlike convertDevice's position-0 rule, the switching row is the one whose MAC
            // equals the device service's current device MAC. That MAC must be non-null.
            boolean b = ServiceManager.getDeviceService().getCurrentDeviceMac().equals(mac);
            if (isConnecting && b) {
                // 切换中
                viewBinding.tvBle.setText(StringUtils.getString(R.string.tip59));
                Glide.with(viewBinding.ivBleStatus).asGif().load(R.drawable.gif_device_connecting).into(viewBinding.ivBleStatus);
            } else {
                // 去连接
                viewBinding.ivBleStatus.setImageResource(R.drawable.ic_device_bluetooth_d);
                viewBinding.tvBle.setText(StringUtils.getString(R.string.device_yiduankai));

                viewBinding.reconnectLayout.setVisibility(View.VISIBLE);
            }

            // A disconnected device never shows battery.
            viewBinding.tvBattery.setVisibility(View.GONE);
            viewBinding.ivBattery.setVisibility(View.GONE);
        }
    }


    /**
     * Implemented by the hosting screen. Each method receives the bound HomeDeviceItem so the host
     * can act on that specific device.
     */
    public interface OnMineDeviceAdapterCallBack {
        void removeDevice(HomeDeviceItem item);

        void onClickConnect(HomeDeviceItem item);

        void onClickDevice(HomeDeviceItem item);
    }

}

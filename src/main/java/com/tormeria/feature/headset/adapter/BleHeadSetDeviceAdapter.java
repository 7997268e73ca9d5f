/*
 * Binds each saved headset to a list row showing its name, image and connection state, and sends
 * row taps to one of four caller-supplied callbacks. At bind time, the device service's connection
 * check for the row's MAC chooses between two styles. The connected style has full opacity, an
 * editable name and a hidden delete button. The disconnected style is dimmed and shows the delete
 * button. Each tap looks up the item's position when it fires, and the row tap checks the
 * connection again at that moment, so a state change after binding decides between the item-click
 * and reconnect callbacks.
 */
package com.tormeria.feature.headset.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ItemHeadsetDeviceBinding;
import com.tormeria.feature.headset.utils.HeadPhoneModuleUtils;

import java.util.List;

/**
 * 蓝牙耳机设备列表Adapter
 *
 */
public class BleHeadSetDeviceAdapter extends BaseAdapter<HeadSetDeviceInfo, ItemHeadsetDeviceBinding> {
    private static final String TAG = "BleHeadSetDeviceAdapter";
    public Context context;
    /**
     * The callbacks are stored as given and called without null checks, so each one must be
     * non-null for the taps that reach it.
     */
    public OnHeadSetDeviceAdapterCallBack onCallBack;
    public OnHeadDelSetDeviceCallBack onDelCallBack;
    public OnHeadReConnectSetDeviceCallBack onReConnectCallBack;
    public OnHeadEdNameCallBack onHeadEdNameCallBack;//编辑耳机已连接的名称

    public BleHeadSetDeviceAdapter(Context context, List<HeadSetDeviceInfo> data, OnHeadSetDeviceAdapterCallBack onCallBack, OnHeadDelSetDeviceCallBack onDelCallBack, OnHeadReConnectSetDeviceCallBack onReConnectCallBack,OnHeadEdNameCallBack onHeadEdNameCallBack) {
        super(ItemHeadsetDeviceBinding::inflate,data);
        this.context = context;
        this.onCallBack = onCallBack;
        this.onDelCallBack = onDelCallBack;
        this.onReConnectCallBack = onReConnectCallBack;
        this.onHeadEdNameCallBack = onHeadEdNameCallBack;
    }
    @Override
    protected void convert(BaseViewHolder<ItemHeadsetDeviceBinding> holder, HeadSetDeviceInfo headSetDeviceInfo) {
        String mac = headSetDeviceInfo.getMac();
        LogUtils.i(TAG, "mac:" + mac);
        LogUtils.i(TAG, "DeviceService.isConnected(mac) = " + ServiceManager.getDeviceService().isConnected(mac));
        LogUtils.i(TAG, "box = " + headSetDeviceInfo.getBox_dl());

        //耳机蓝牙名称
        String edBleNameByMac = HeadPhoneModuleUtils.getInstance().getEdBleNameByMac(headSetDeviceInfo.getMac());
        // A locally edited name for this MAC takes priority; an empty or null result falls back to
        // the device's Bluetooth name.
        if (TextUtils.isEmpty(edBleNameByMac)) {
            holder.getBinding().tvDeviceName.setText(headSetDeviceInfo.getBluetoothName());
        } else {
            holder.getBinding().tvDeviceName.setText(edBleNameByMac);
        }

        ImageUtil.load(context,headSetDeviceInfo.getEntiretyImg(),holder.getBinding().ivHeadsetBox);


        // Both branches set the alpha, delete visibility, colours, end drawable, Bluetooth icon
        // and status text, because a recycled row would otherwise keep the previous device's look.
        if (ServiceManager.getDeviceService().isConnected(mac)){
            holder.getBinding().ivHeadsetBox.setAlpha(1f);
            holder.getBinding().ivDel.setVisibility(View.GONE);
            holder.getBinding().tvDeviceName.setCompoundDrawablePadding(4);
            holder.getBinding().tvDeviceName.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.getBinding().tvConnectState.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.getBinding().tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_ed_headphone_name,0);
            holder.getBinding().ivBluetooth.setImageResource(R.drawable.ic_headphone_ble_link);
            holder.getBinding().tvConnectState.setText(StringUtils.getString(R.string.device_yilianjie));

            //加上点击事件，编辑绑定的耳机名称
            holder.getBinding().tvDeviceName.setOnClickListener(v -> onHeadEdNameCallBack.onEdNameItem(getItemPosition(headSetDeviceInfo)));

        }else {
            holder.getBinding().ivHeadsetBox.setAlpha(0.6f);//设置透明度
            holder.getBinding().ivDel.setVisibility(View.VISIBLE);
            holder.getBinding().tvDeviceName.setTextColor(context.getResources().getColor(R.color.textGray));
            holder.getBinding().tvConnectState.setTextColor(context.getResources().getColor(R.color.textGray));
            holder.getBinding().tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            // setOnClickListener marks a view clickable even when passed null, so the next line
            // clears clickable to stop the name from reacting to taps on a disconnected row.
            holder.getBinding().tvDeviceName.setOnClickListener(null);
            holder.getBinding().tvDeviceName.setClickable(false);
            holder.getBinding().tvConnectState.setText(StringUtils.getString(R.string.device_yiduankai));
            holder.getBinding().ivBluetooth.setImageResource(R.drawable.ic_headphone_ble_unlink);

        }
        // The connection is checked again on tap instead of reusing the bind-time result:
        // connected rows go to onCallBack and all others to onReConnectCallBack.
        holder.getBinding().llBleItem.setOnClickListener(v -> {
            if (ServiceManager.getDeviceService().isConnected(headSetDeviceInfo.getMac())){
                onCallBack.onClickItem(getItemPosition(headSetDeviceInfo));
            }else {
                onReConnectCallBack.onReConnectItem(getItemPosition(headSetDeviceInfo));
            }
        });
        // The delete button is visible only in the disconnected style, but its listener is
        // attached on every bind.
        holder.getBinding().ivDel.setOnClickListener(v -> {
            onDelCallBack.onDelItem(getItemPosition(headSetDeviceInfo));
        });

    }


    /**
     * Each callback receives the adapter position of the tapped item, looked up at the moment of
     * the tap rather than at bind time.
     */
    public interface OnHeadSetDeviceAdapterCallBack {
        void onClickItem(int pos);
    }

    public interface OnHeadDelSetDeviceCallBack {
        void onDelItem(int pos);
    }

    public interface OnHeadReConnectSetDeviceCallBack {
        void onReConnectItem(int pos);
    }

    public interface OnHeadEdNameCallBack{
        void onEdNameItem(int pos);
    }
}

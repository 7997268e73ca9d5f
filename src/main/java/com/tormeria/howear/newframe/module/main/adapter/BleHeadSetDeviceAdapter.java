/*
 * Binds saved headset entries to list rows, styling each row by whether DeviceService reports its
 * MAC as connected. A connected row is fully visible and offers renaming by tapping its name. A
 * disconnected row is dimmed and shows a delete icon. Tapping the row routes to the settings
 * callback or the reconnect callback, depending on the connection state at tap time. The four
 * callbacks, context and activity come from the long constructor and are called with the row's
 * bind position.
 */
package com.tormeria.howear.newframe.module.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.util.HeadPhoneModuleUtils;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.common.utils.StringUtils;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class BleHeadSetDeviceAdapter extends BaseRecyclerAdapter<HeadSetDeviceInfo, BleHeadSetDeviceAdapter.BleDeviceViewHolder> {

    /**
     * Read in initView to look up colors; activity is used for image loading there.
     */
    public Context context;
    public Activity activity;
    public OnHeadSetDeviceAdapterCallBack onCallBack;
    public OnHeadDelSetDeviceCallBack onDelCallBack;
    public OnHeadReConnectSetDeviceCallBack onReConnectCallBack;
    public OnHeadEdNameCallBack onHeadEdNameCallBack;

    public interface OnHeadSetDeviceAdapterCallBack {
        public void onClickItem(int position);
    }
    public interface OnHeadEdNameCallBack {
        public void onEdNameItem(int position);
    }
    public interface OnHeadDelSetDeviceCallBack {
        public void onDelItem(int position);
    }
    public interface  OnHeadReConnectSetDeviceCallBack{
        public void onReConnectItem(int position);
    }
    /**
     * This constructor leaves context, activity and every callback null, while initView and the
     * click listeners use them directly. Rows bound through it need these public fields set first.
     */
    public BleHeadSetDeviceAdapter(Context context, List<HeadSetDeviceInfo> mDataList) {
        super(context, mDataList);
    }

    public BleHeadSetDeviceAdapter(Context context, Activity activity, List<HeadSetDeviceInfo> mDataList, OnHeadSetDeviceAdapterCallBack OnCallBack,
                                   OnHeadDelSetDeviceCallBack onDelCallBack,
                                   OnHeadReConnectSetDeviceCallBack onReConnectCallBack,OnHeadEdNameCallBack nEdNameCallBack) {
        super(context, mDataList);
        this.context = context;
        this.activity = activity;
        this.onCallBack = OnCallBack;
        this.onDelCallBack = onDelCallBack;
        this.onReConnectCallBack = onReConnectCallBack;
        this.onHeadEdNameCallBack = nEdNameCallBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new BleDeviceViewHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_headset_device;
    }

    @Override
    protected void initView(BleDeviceViewHolder mHolder, int position, HeadSetDeviceInfo bleDevice) {
        String macAddress = bleDevice.getMac();
        LogUtils.d("mac:"+macAddress);
        LogUtils.d("DeviceService.isConnected(mac) = "+DeviceService.isConnected(macAddress));

        LogUtils.d( "box = "+bleDevice.getBox_dl());

        // A name saved for this MAC takes priority. The Bluetooth name is shown only when no saved
        // name exists or the saved name is empty.
        String edBleNmae = HeadPhoneModuleUtils.getInstance().getEdBleNameByMac(bleDevice.getMac());
        if (TextUtils.isEmpty(edBleNmae)){
            mHolder.tv_device_name.setText(bleDevice.getBluetoothName());
        }else {
            mHolder.tv_device_name.setText(edBleNmae);
        }

        //图片的渲染
        ImageUtil.load(activity,bleDevice.getEntiretyImg(),mHolder.iv_headset_box);
        // Connected rows are fully opaque, hide the delete icon, show an edit icon to the right of
        // the name and make the name tappable for renaming.
        if (DeviceService.isConnected(macAddress)){
            mHolder.iv_headset_box.setAlpha(1.0f);
            mHolder.iv_del.setVisibility(View.GONE);
            mHolder.tv_device_name.setCompoundDrawablePadding(4);
            mHolder.tv_device_name.setTextColor(context.getResources().getColor(R.color.color_333333));
            mHolder.tv_connect_state.setTextColor(context.getResources().getColor(R.color.color_666666));
             mHolder.tv_device_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_ed_headphone_name, 0);
            mHolder.iv_bluetooth.setImageResource(R.mipmap.ic_headphone_ble_link);
            mHolder.tv_connect_state.setText(StringUtils.getString(R.string.device_yilianjie));
            mHolder.tv_device_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rename callback receives the position this row was bound with.
                    onHeadEdNameCallBack.onEdNameItem(position);
                }
            });
        }else {
            // Disconnected rows are dimmed to 0.6 alpha and show the delete icon.
            mHolder.iv_headset_box.setAlpha(0.6f);
            mHolder.iv_del.setVisibility(View.VISIBLE);
             mHolder.tv_device_name.setTextColor(context.getResources().getColor(R.color.textGray));
            mHolder.tv_connect_state.setTextColor(context.getResources().getColor(R.color.textGray));
           mHolder.tv_device_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Clearing the listener and the drawable matters because holders are recycled: a
            // holder last bound as connected would otherwise keep the rename click and the edit
            // icon.
            mHolder.tv_device_name.setOnClickListener(null);
            mHolder.tv_device_name.setClickable(false);
            mHolder.tv_connect_state.setText(StringUtils.getString(R.string.device_yiduankai));
            mHolder.iv_bluetooth.setImageResource(R.mipmap.ic_headphone_ble_unlink);
        }
    }

    @Override
    protected void initListener(BleDeviceViewHolder mHolder, int position, HeadSetDeviceInfo bleDevice) {
        mHolder.re_ble_item. setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // The connection is checked again at tap time instead of relying on how the row
                // was drawn, so a row drawn as connected can still route to reconnect.
                if (DeviceService.isConnected(bleDevice.getMac())){
                    onCallBack.onClickItem(position); //进入设置
                }
                else {
                    //重新连接
                    onReConnectCallBack.onReConnectItem(position);
                }
            }
        });
        //删除蓝牙
        mHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is reachable only while the row shows as disconnected, because the icon is
                // GONE otherwise.
                onDelCallBack.onDelItem(position);
            }
        });
    }

    public class BleDeviceViewHolder extends BaseRecyclerAdapter.ViewHolder {
        private final RelativeLayout re_ble_item; //蓝牙列表布局
        private final ImageView iv_headset_box;   //耳机大图标
        private final TextView tv_device_name;     //耳机名字

        private final ImageView iv_bluetooth;       //蓝牙图标
        private final TextView tv_connect_state;            //连接状态
        private final ImageView iv_del;    //删除

        public BleDeviceViewHolder(View itemView) {
            super(itemView);
            // The view with id ll_ble_item must be a RelativeLayout in item_headset_device, or
            // this assignment throws a ClassCastException.
            re_ble_item = itemView.findViewById(R.id.ll_ble_item);
            tv_device_name = itemView.findViewById(R.id.tv_device_name);
            iv_headset_box = itemView.findViewById(R.id.iv_headset_box);
            iv_bluetooth = itemView.findViewById(R.id.iv_bluetooth);
            tv_connect_state = itemView.findViewById(R.id.tv_connect_state);
            iv_del = itemView.findViewById(R.id.iv_del);
        }
    }
}

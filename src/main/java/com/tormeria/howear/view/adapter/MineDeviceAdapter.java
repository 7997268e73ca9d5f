/*
 * Lists the user's devices as cards, and renders an item with adapter type 2 as an "add device"
 * card instead of a device. For a real device it asks DeviceService whether the device's MAC is
 * connected. Connected cards show the stored battery level and the MAC. Disconnected cards show a
 * reconnect prompt, a delete icon and a dimmed look, with a label that depends on whether
 * BleManager is still connecting. The battery level is read from PreferencesUtils under a per-MAC
 * key, so it is the last value saved there. All taps are passed unchanged to the
 * OnMineDeviceAdapterCallBack.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.info.DeviceKeyInfo;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.common.PreferencesUtils;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class MineDeviceAdapter extends BaseRecyclerAdapter<DeviceModel, MineDeviceAdapter.MainHolder> {

    private Activity activity;
    private OnMineDeviceAdapterCallBack callBack;

    /**
     * Six battery icons, loaded once in the constructor and shared by all rows. Five cover
     * 20-point bands below 100 and one covers 100 and above.
     */
    private Drawable batteryDrawable1;
    private Drawable batteryDrawable2;
    private Drawable batteryDrawable3;
    private Drawable batteryDrawable4;
    private Drawable batteryDrawable5;
    private Drawable batteryDrawable6;

    public MineDeviceAdapter(Context context, Activity activity, List<DeviceModel> list, OnMineDeviceAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
        // Loading the icons once here means binds reuse them instead of looking up the resources
        // on every row.
        batteryDrawable1 = context.getResources().getDrawable(R.drawable.ic_device_battery_1);
        batteryDrawable2 = context.getResources().getDrawable(R.drawable.ic_device_battery_2);
        batteryDrawable3 = context.getResources().getDrawable(R.drawable.ic_device_battery_3);
        batteryDrawable4 = context.getResources().getDrawable(R.drawable.ic_device_battery_4);
        batteryDrawable5 = context.getResources().getDrawable(R.drawable.ic_device_battery_5);
        batteryDrawable6 = context.getResources().getDrawable(R.drawable.ic_device_battery_6);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }


    @Override
    protected void initView(MainHolder viewHolder, int position, DeviceModel model) {
        // The add label text is set on every row, although it is only visible on the add card.
        viewHolder.tvAdd.setText(StringDao.getString("device_tianjiashebei"));
        // Adapter type 2 marks the placeholder "add device" entry, which carries no device data.
        // Views whose state differs between card kinds are set in both branches because rows are
        // reused.
        if (model.getAdapterType() == 2) {
            viewHolder.llMain.setBackgroundResource(R.drawable.image_add_device);
            viewHolder.tvAdd.setVisibility(View.VISIBLE);
            viewHolder.ivImage.setVisibility(View.GONE);
            viewHolder.llRight.setVisibility(View.GONE);
            ImageUtil.load(activity, R.drawable.device_not, viewHolder.ivImage);
            viewHolder.tvName.setText(StringDao.getString("device_weitianjiashebei"));
            viewHolder.tvBle.setText(StringDao.getString("device_wulianjie"));
            viewHolder.tvBattery.setVisibility(View.GONE);
            viewHolder.ivBattery.setVisibility(View.GONE);
            viewHolder.ivDel.setVisibility(View.GONE);
            // Alpha is reset to fully opaque because a reused row may have been a dimmed
            // disconnected card.
            viewHolder.llMain.setAlpha(1.0f);
        } else {
            viewHolder.llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            viewHolder.llRight.setVisibility(View.VISIBLE);
            viewHolder.tvAdd.setVisibility(View.GONE);
            ImageUtil.load(activity, model.getUrl(), viewHolder.ivImage);
            viewHolder.tvName.setText(model.getName());
            // Connection state is read only at bind time, so a card changes only when its row is
            // bound again.
            if (DeviceService.isConnected(model.getMac())) {
                viewHolder.ivBleStatus.setImageResource(R.drawable.ic_ble_link);
                viewHolder.tvBle.setText(StringDao.getString("device_yilianjie"));
                viewHolder.tvBattery.setVisibility(View.VISIBLE);
                viewHolder.ivBattery.setVisibility(View.VISIBLE);
                // A missing stored value defaults to 0, which is shown as "--%" rather than "0%".
                int battery = PreferencesUtils.getInt(context, DeviceKeyInfo.getBatteryKey(model.getMac()), 0);
                viewHolder.tvBattery.setText(battery == 0 ? "--%" : battery + "%");
                // For example, 0 or 15 gives icon 1, 45 gives icon 3, 99 gives icon 5, and 100 or
                // more gives icon 6. Each lower-bound check is already true once the branch before
                // it has failed, so only the upper bounds decide the band.
                if (battery <= 19) {
                    viewHolder.ivBattery.setImageDrawable(batteryDrawable1);
                } else if (battery >= 20 && battery <= 39) {
                    viewHolder.ivBattery.setImageDrawable(batteryDrawable2);
                } else if (battery >= 40 && battery <= 59) {
                    viewHolder.ivBattery.setImageDrawable(batteryDrawable3);
                } else if (battery >= 60 && battery <= 79) {
                    viewHolder.ivBattery.setImageDrawable(batteryDrawable4);
                } else if (battery >= 80 && battery <= 99) {
                    viewHolder.ivBattery.setImageDrawable(batteryDrawable5);
                } else {
                    viewHolder.ivBattery.setImageDrawable(batteryDrawable6);
                }

                // Connected cards show the MAC in grey beside the MAC icon, and the delete icon is
                // hidden so it cannot be tapped.
                viewHolder.tvConnect.setTextColor(context.getResources().getColor(R.color.color_666666));
                viewHolder.ivMac.setVisibility(View.VISIBLE);
                viewHolder.tvConnect.setText(model.getMac());
                viewHolder.llMain.setAlpha(1);
                viewHolder.ivDel.setVisibility(View.GONE);
            } else {
                viewHolder.ivDel.setVisibility(View.VISIBLE);
                viewHolder.tvConnect.setTextColor(context.getResources().getColor(R.color.color_ff3333));
                viewHolder.ivMac.setVisibility(View.GONE);
                viewHolder.tvConnect.setText(StringDao.getString("device_chongxinlianjie"));
                // Disconnected cards are dimmed to half opacity except at position 0, which stays
                // opaque; e.g. a disconnected device at position 2 gets alpha 0.5.
                float alpha = position == 0 ? 1 : 0.5f;
                viewHolder.llMain.setAlpha(alpha);
                viewHolder.ivBleStatus.setImageResource(R.drawable.bluetooth_not);
                // Whether BleManager has a connection attempt in progress for this MAC selects
                // between the connecting label and the disconnected label.
                boolean isConnecting = BleManager.getInstance().isConnecting(model.getMac());
                if (isConnecting) {
                    viewHolder.tvBle.setText(StringDao.getString("tip59"));
                } else {
                    viewHolder.tvBle.setText(StringDao.getString("device_yiduankai"));
                }
                viewHolder.tvBattery.setVisibility(View.GONE);
                viewHolder.ivBattery.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener(MainHolder viewHolder, int position, DeviceModel deviceModel) {

        // Each listener captures the row's model as it was when listeners were set. Tapping the
        // whole card goes to onClickDevice, the add card included.
        viewHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickDevice(deviceModel);
            }
        });

        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.removeDevice(deviceModel);
            }
        });
        // tvConnect forwards to onClickConnect in both connection states, whether it shows the MAC
        // or the reconnect prompt.
        viewHolder.tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickConnect(deviceModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_minedevice;
    }


    /**
     * Receives card actions with the tapped row's device model; no position is passed.
     */
    public interface OnMineDeviceAdapterCallBack {

        void onClickDevice(DeviceModel deviceModel);

        void onClickConnect(DeviceModel deviceModel);

        void removeDevice(DeviceModel deviceModel);
    }

    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.ll_main)
        View llMain;
        @BindView(R.id.ll_right)
        View llRight;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_ble)
        TextView tvBle;
        @BindView(R.id.iv_bleStatus)
        ImageView ivBleStatus;
        @BindView(R.id.iv_battery)
        ImageView ivBattery;
        @BindView(R.id.tv_battery)
        TextView tvBattery;
        @BindView(R.id.tv_connect)
        TextView tvConnect;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.iv_mac)
        ImageView ivMac;
        @BindView(R.id.iv_del)
        ImageView ivDel;

        public MainHolder(View view) {
            super(view);
            // Fills the fields above through MineDeviceAdapter$MainHolder_ViewBinding before the
            // adapter reads them.
            ButterKnife.bind(this, view);
        }
    }
}

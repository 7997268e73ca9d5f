/*
 * Shows a list of device feature entries, each with a label and icon chosen from its numeric type,
 * and sends a tap on an entry to one method of a callback the caller supplies. The adapter
 * overrides hooks of BaseListViewAdapter: setLayout names the row layout, setViewHolder builds the
 * holder, initView fills a row for its model and initListener attaches the tap handler. Disabled
 * entries are drawn faded. Tapping one shows a toast instead of calling back, and the toast
 * depends on whether DeviceService reports a connected device. The type codes in the two switches
 * must match, or an entry is labeled but does nothing when tapped, or does something but has no
 * label.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.DeviceMenuModel;
import com.tormeria.howear.service.DeviceService;

import java.util.List;

import leo.work.support.base.adapter.BaseListViewAdapter;
import leo.work.support.support.common.Talk;

public class DeviceMenuAdapter extends BaseListViewAdapter<DeviceMenuModel, DeviceMenuAdapter.MainHolder> {
    /**
     * Receives every tap on an enabled entry. It is set only in the constructor and never
     * replaced.
     */
    private OnDeviceMenuAdapterCallBack callBack;

    public DeviceMenuAdapter(Context mContext, List<DeviceMenuModel> ds, OnDeviceMenuAdapterCallBack callBack) {
        super(mContext, ds);
        this.callBack = callBack;
    }

    @Override
    protected BaseListViewAdapter.ViewHolder setViewHolder(View layout) {
        return new MainHolder(layout);
    }

    @Override
    protected void initView(MainHolder holder, int position, DeviceMenuModel model) {
        // Enabled entries get full opacity and disabled ones 0.5. The row stays clickable so the
        // listener can tell the user why nothing happens.
        holder.rlMain.setAlpha(model.isEnabled() ? 1 : 0.5f);
        // Each type code picks a string key looked up through StringDao and a mipmap icon. A type
        // not listed here falls to default, which leaves the holder's views showing whatever text
        // and icon they already had.
        switch (model.getType()) {
            case 13://闹钟
                holder.tvName.setText(StringDao.getString("clock_naozhong"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_clock);
                break;
            case 14://防丢
                holder.tvName.setText(StringDao.getString("tip93"));
                holder.ivIcon.setImageResource(R.mipmap.ic_checkbond);
                break;
            case 10://联系人
                holder.tvName.setText(StringDao.getString("device_changyonglianxiren"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_contact);
                break;
            case 11://消息通知
                holder.tvName.setText(StringDao.getString("device_xiaoxitongzhi"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_msg);
                break;
            case 17://摇摇拍照
                holder.tvName.setText(StringDao.getString("device_yaoyaopaizhao"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_takepicture);
                break;
            case 6://天气
                holder.tvName.setText(StringDao.getString("device_tianqituisong"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_weather);
                break;
            case 63://名片
                holder.tvName.setText(StringDao.getString("tip_21_0414_02"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_mingpian);
                break;
            case 62://钱包
                holder.tvName.setText(StringDao.getString("tip_21_0414_01"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_qianbao);
                break;
            case 10001://健康提醒
                holder.tvName.setText(StringDao.getString("tip_21_0125_01"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_healthreminder);
                break;
            case 10002://其他设置
                holder.tvName.setText(StringDao.getString("tip_21_0125_02"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_othersettings);
                break;
            case 10003://后台保活
                holder.tvName.setText(StringDao.getString("tip_21_0114_1"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_backgroundprotection);
                break;
            case 10004://使用指引
                holder.tvName.setText(StringDao.getString("tip_21_0114_2"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_useguidance);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, DeviceMenuModel model) {
        // The anonymous listener captures this call's model. Each bind installs a new handler tied
        // to the model now in the row.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled entry stops here. With no connected device one message key is shown,
                // otherwise another, and no callback method runs.
                if (!model.isEnabled()) {
                    if (DeviceService.getConnectedDevice() == null) {
                        Talk.showToast(StringDao.getString("tip_21_0204_01"));
                    } else {
                        Talk.showToast(StringDao.getString("tip_21_0204_02"));
                    }
                    return;
                }
                // This switch uses the same codes as initView. For example, type 13 calls
                // openAlarmClock and 10003 calls protection. Any other type does nothing.
                switch (model.getType()) {
                    case 13://闹钟
                        callBack.openAlarmClock();
                        break;
                    case 14://防丢
                        callBack.findBand();
                        break;
                    case 10://联系人
                        callBack.openContact();
                        break;
                    case 11://消息通知
                        callBack.openNotification();
                        break;
                    case 17://摇摇拍照
                        callBack.takePicture();
                        break;
                    case 6://天气
                        callBack.openWeather();
                        break;
                    case 63://名片
                        callBack.openBusiness();
                        break;
                    case 62://钱包
                        callBack.openWallet();
                        break;
                    case 10001://健康提醒
                        callBack.healthreminder();
                        break;
                    case 10002://其他设置
                        callBack.othersettings();
                        break;
                    case 10003://后台保活
                        callBack.protection();
                        break;
                    case 10004://使用指引
                        callBack.useguidance();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_devicemenu;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.rl_main)
        View rlMain;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One method per menu action. No arguments are passed, so the implementer knows which action
     * was chosen only from which method is called.
     */
    public interface OnDeviceMenuAdapterCallBack {
        public void openAlarmClock();

        public void findBand();

        public void openContact();

        public void openNotification();

        public void takePicture();

        public void openWeather();

        public void openBusiness();

        public void openWallet();

        public void healthreminder();

        public void othersettings();

        public void protection();

        public void useguidance();
    }
}

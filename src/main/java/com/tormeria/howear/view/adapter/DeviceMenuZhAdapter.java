/*
 * Shows device feature entries with a label and icon chosen by type code, and sends taps on
 * enabled entries to one method of a callback the caller supplies. The adapter fills
 * BaseListViewAdapter hooks: setLayout gives the item_devicemenu_zh row layout, setViewHolder
 * builds the holder, initView draws a row and initListener attaches the tap handler. The type
 * codes match the other device menu adapter, plus type 121, which has its own label, icon and
 * nfcCard callback. A disabled entry is not faded here. Its state shows only through a toast when
 * it is tapped, and the toast is chosen by whether DeviceService reports a connected device.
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

public class DeviceMenuZhAdapter extends BaseListViewAdapter<DeviceMenuModel, DeviceMenuZhAdapter.MainHolder> {
    /**
     * Receives every tap on an enabled entry. It is assigned only in the constructor.
     */
    private OnDeviceMenuAdapterCallBack callBack;

    public DeviceMenuZhAdapter(Context mContext, List<DeviceMenuModel> ds, OnDeviceMenuAdapterCallBack callBack) {
        super(mContext, ds);
        this.callBack = callBack;
    }

    @Override
    protected BaseListViewAdapter.ViewHolder setViewHolder(View layout) {
        return new MainHolder(layout);
    }

    @Override
    protected void initView(MainHolder holder, int position, DeviceMenuModel model) {
        // Each listed type sets a StringDao-looked-up label and a mipmap icon. Type 10003 has no
        // case here and takes default, like any other unlisted code, so the row keeps whatever
        // text and icon its views already held.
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
            case 10004://使用指引
                holder.tvName.setText(StringDao.getString("tip_21_0114_2"));
                holder.ivIcon.setImageResource(R.mipmap.ic_device_useguidance);
                break;
            case 121://卡包
                // This label is a fixed literal rather than a StringDao key, so it stays the same
                // whatever string table StringDao reads from.
                holder.tvName.setText("卡包");
                holder.ivIcon.setImageResource(R.mipmap.ic_device_cardbag);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, DeviceMenuModel model) {
        // The handler captures this bind's model, so rebinding the row replaces it with one tied
        // to the new model.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled entry returns here after a toast. One message key is used when no
                // device is connected and another when one is, and no callback runs.
                if (!model.isEnabled()) {
                    if (DeviceService.getConnectedDevice() == null) {
                        Talk.showToast(StringDao.getString("tip_21_0204_01"));
                    } else {
                        Talk.showToast(StringDao.getString("tip_21_0204_02"));
                    }
                    return;
                }
                // This switch covers every code initView handles, plus 10003, which calls
                // protection. For example, 121 calls nfcCard. Unknown codes do nothing.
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
                    case 121://nfc卡包
                        callBack.nfcCard();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_devicemenu_zh;
    }

    /**
     * ButterKnife binds the three annotated views in the constructor, so the fields are set before
     * initView or initListener reads them.
     */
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
     * Each action has its own no-argument method. nfcCard is the only one this interface adds
     * beyond the other device menu callback.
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

        public void nfcCard();
    }
}

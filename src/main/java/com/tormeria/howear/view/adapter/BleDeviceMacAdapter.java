/*
 * Lists scanned Bluetooth LE devices by name and MAC address, and reports which one the user taps.
 * The base adapter inflates item_bledevicemac and wraps it in MainHolder. It then calls initView
 * to show the device's name and MAC, and initListener to attach the row tap.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.R;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class BleDeviceMacAdapter extends BaseRecyclerAdapter<BleDevice, BleDeviceMacAdapter.MainHolder> {
    private OnBleDeviceMacAdapterCallBack callBack;

    public BleDeviceMacAdapter(Context context, List<BleDevice> mList,OnBleDeviceMacAdapterCallBack callBack) {
        super(context, mList);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View v) {
        return new MainHolder(v);
    }

    @Override
    protected void initView(MainHolder holder, int position, BleDevice mData) {
        holder.tvName.setText(mData.getName());
        holder.tvMac.setText(mData.getMac());
    }

    @Override
    protected void initListener(MainHolder holder, int position, BleDevice mData) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row tap reports type 1 together with the whole BleDevice, so the owner
                // gets the device itself rather than a position.
                callBack.onClickItem(mData,1);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_bledevicemac;
    }

    /**
     * The type argument lets one callback tell callers apart; this adapter only ever passes 1.
     */
    public interface OnBleDeviceMacAdapterCallBack{
        void onClickItem(BleDevice data,int type);
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mac)
        TextView tvMac;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

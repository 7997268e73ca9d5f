/*
 * Lists scanned headsets in a dialog, showing each device's name and an optional image, and
 * reports a tap on a row's connect button by position through the single callback.
 */
package com.tormeria.howear.newframe.module.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.howear.R;
import com.tormeria.howear.newframe.module.main.model.HeadPhoneScanDevBean;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

/**
 * 蓝牙设备列表适配器
 */
public class HeadSetDialogAdapter extends BaseRecyclerAdapter<HeadPhoneScanDevBean, HeadSetDialogAdapter.BleViewHolder> {
    private Activity mContext;  //内容
    public OnAddDeviceAdapterCallBack onCallBack;

    public interface OnAddDeviceAdapterCallBack {
        public void onClickItem(int position);
    }


    /**
     * The Activity is kept for loading device images in initView.
     */
    public HeadSetDialogAdapter(Activity context, List<HeadPhoneScanDevBean> mDataList,
                                OnAddDeviceAdapterCallBack mCallBack) {
        super(context, mDataList);
        this.mContext = context;
        this.onCallBack = mCallBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new BleViewHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_bleheadset_device;
    }

    @Override
    protected void initView(BleViewHolder mHolder, int position, HeadPhoneScanDevBean bleDevice) {
          // The name is set on every bind, which overwrites any text left by a recycled row.
          mHolder.tv_headset_name.setText(bleDevice.getScanDevName());
        // With no image URL, iv_headset is cleared, so a recycled row does not keep the previous
        // device's picture.
        if (!TextUtils.isEmpty(bleDevice.getScanDevHeadImg())){
            ImageUtil.load(mContext,bleDevice.getScanDevHeadImg(),mHolder.iv_headset);
        } else {
            mHolder.iv_headset.setImageDrawable(null);
        }
    }

    @Override
    protected void initListener(BleViewHolder mHolder, int position, HeadPhoneScanDevBean bleDevice) {
        // This adapter attaches a listener only to the connect button, and the listener passes the
        // position the row was bound with.
        mHolder.btn_connect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCallBack.onClickItem(position);
            }
        });
    }

    class BleViewHolder extends BaseRecyclerAdapter.ViewHolder {
        private final ConstraintLayout cl_ble_item; //蓝牙列表布局
        private final TextView tv_headset_name;     //耳机名字
        private final TextView btn_connect;       //连接按钮
        private final ImageView iv_headset;           //蓝牙耳机图标
        public BleViewHolder(View itemView) {
            super(itemView);
            cl_ble_item = itemView.findViewById(R.id.cl_ble_item);
            tv_headset_name = itemView.findViewById(R.id.tv_headset_name);
            btn_connect = itemView.findViewById(R.id.btn_connect);
              iv_headset = itemView.findViewById(R.id.iv_headset);
        }
    }
}

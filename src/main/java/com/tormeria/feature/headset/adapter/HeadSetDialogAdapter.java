/*
 * Fills rows of scanned headset candidates with a name and an optional image, and reports the
 * tapped row's position when its connect button is pressed.
 */
package com.tormeria.feature.headset.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.headset.databinding.ItemBleheadsetDeviceBinding;
import com.tormeria.feature.headset.model.HeadPhoneScanDevBean;

import java.util.List;

public class HeadSetDialogAdapter extends BaseAdapter<HeadPhoneScanDevBean, ItemBleheadsetDeviceBinding> {
    private final Activity mContext;
    public OnAddDeviceAdapterCallBack onCallBack;

    public HeadSetDialogAdapter(Activity context, List<HeadPhoneScanDevBean> data, OnAddDeviceAdapterCallBack onCallBack) {
        super(ItemBleheadsetDeviceBinding::inflate, data);
        this.mContext = context;
        this.onCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder<ItemBleheadsetDeviceBinding> holder, HeadPhoneScanDevBean device) {
        holder.getBinding().tvHeadsetName.setText(device.getScanDevName());
        // An empty or null image URL clears the image, so a recycled row does not keep the
        // previous device's picture.
        if (!TextUtils.isEmpty(device.getScanDevHeadImg())) {
            ImageUtil.load(mContext, device.getScanDevHeadImg(), holder.getBinding().ivHeadset);
        } else {
            holder.getBinding().ivHeadset.setImageDrawable(null);
        }
        // Only the connect button is wired, not the whole row. The position is computed on tap,
        // and onCallBack must be non-null.
        holder.getBinding().btnConnect.setOnClickListener(v -> {
            onCallBack.onClickItem(getItemPosition(device));
        });
    }

    public interface OnAddDeviceAdapterCallBack {
        void onClickItem(int pos);
    }
}

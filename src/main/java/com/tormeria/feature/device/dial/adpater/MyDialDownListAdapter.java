/*
 * Adapts DialModel items to item_dia_downl_list rows. The constructor stores one width for every
 * row and hands BaseAdapter the binding's inflate method, and convert fills each row from its
 * item.
 */
package com.tormeria.feature.device.dial.adpater;

import android.view.ViewGroup;

import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.device.databinding.ItemDiaDownlListBinding;

public class MyDialDownListAdapter extends BaseAdapter<DialModel, ItemDiaDownlListBinding> {
    private final int width;
    public MyDialDownListAdapter(int width) {
        super(ItemDiaDownlListBinding::inflate);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder<ItemDiaDownlListBinding> holder, DialModel item) {
        // llMain gets the constructor width and MATCH_PARENT height on every bind, so all rows
        // share one width whatever their content.
        UIHelper.setViewSize(holder.getBinding().llMain, width, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageUtil.load(getContext(), item.getImgUrl(), holder.getBinding().ivImage);
        holder.getBinding().tvTitle.setText(item.getName());
    }
}

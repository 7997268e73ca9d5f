/*
 * Fills rows of the shared commonui market dial item from DialModel items. The steps are the same
 * as in the download list adapter; only the binding type differs, and the row width is fixed at
 * construction.
 */
package com.tormeria.feature.device.dial.adpater;

import android.view.ViewGroup;

import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.commonui.databinding.ItemMarketDialListBinding;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;

public class MyDialLBuyListAdapter extends BaseAdapter<DialModel, ItemMarketDialListBinding> {
    private final int width;
    public MyDialLBuyListAdapter(int width) {
        super(ItemMarketDialListBinding::inflate);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder<ItemMarketDialListBinding> holder, DialModel item) {
        // The width is applied unchanged in whatever unit the caller passed, with the height set
        // to MATCH_PARENT.
        UIHelper.setViewSize(holder.getBinding().llMain, width, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageUtil.load(getContext(), item.getImgUrl(), holder.getBinding().ivImage);
        holder.getBinding().tvTitle.setText(item.getName());
    }
}

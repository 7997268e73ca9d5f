/*
 * Binds headphone function entries to list rows and forwards row taps as positions to a single
 * callback. A row whose name equals the localized find-headphones string shows only that label.
 * Every other row shows a title and a value. Taps look up the item's position when they fire.
 */
package com.tormeria.feature.headset.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ItemHeadsetFunBinding;
import com.tormeria.feature.headset.model.HeadphoneFunctionBean;

import java.util.List;

/**
 * 蓝牙耳机功能列表Adapter
 *
 */
public class BleHeadSetFunAdapter extends BaseAdapter<HeadphoneFunctionBean, ItemHeadsetFunBinding> {
    public Context context;
    public Activity activity;
    public OnHeadFunAdapterCallBack onCallBack;

    public BleHeadSetFunAdapter(Context context, Activity activity, List<HeadphoneFunctionBean> data, OnHeadFunAdapterCallBack onCallBack) {
        super(ItemHeadsetFunBinding::inflate,data);
        this.context = context;
        this.activity = activity;
        this.onCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder<ItemHeadsetFunBinding> holder, HeadphoneFunctionBean headphoneFunctionBean) {
        String functionName = headphoneFunctionBean.getFunctionName();
        String functionVal = headphoneFunctionBean.getFunctionVal();
        // Entries with an empty or null name return before any view or listener is touched, so a
        // recycled row keeps whatever the previous item set.
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        // The match compares against resource text, so it follows the current locale. Both
        // branches toggle the same three views so that a recycled row switches cleanly between the
        // two layouts.
        if (functionName.equals(StringUtils.getString(R.string.headphone_find_headphones))) {
            holder.getBinding().tvFindHeadphone.setVisibility(View.VISIBLE);
            holder.getBinding().tvFunTitle.setVisibility(View.GONE);
            holder.getBinding().tvFunVal.setVisibility(View.GONE);
            holder.getBinding().tvFindHeadphone.setText(functionName);
        } else {
            holder.getBinding().tvFindHeadphone.setVisibility(View.GONE);
            holder.getBinding().tvFunTitle.setVisibility(View.VISIBLE);
            holder.getBinding().tvFunVal.setVisibility(View.VISIBLE);
            holder.getBinding().tvFunTitle.setText(functionName);
            holder.getBinding().tvFunVal.setText(functionVal);
        }
        // The position is looked up on tap, so it reflects the list at that moment.
        holder.getBinding().clFunItem.setOnClickListener(v -> onCallBack.onClickItem(getItemPosition(headphoneFunctionBean)));
    }

    public interface OnHeadFunAdapterCallBack {
        void onClickItem(int pos);
    }


}

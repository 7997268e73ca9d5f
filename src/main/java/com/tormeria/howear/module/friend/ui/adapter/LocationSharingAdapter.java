/*
 * Feeds a list of ShareItemModel entries to a multi-type recycler list, with one row kind per
 * numeric type. Each item's type picks a layout in setLayout and a matching view holder in
 * setViewHolder, and initView hands the item to that holder's bindData. Types 1 to 9 each have
 * their own layout and holder, and every other value, including 0 and negatives, falls to the
 * breath row. No click or other listeners are attached to rows.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.howear.R;
import jiguang.chat.entity.ShareItemModel;

import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;

public class LocationSharingAdapter extends ProRecyclerAdapter<ShareItemModel> {
    public LocationSharingAdapter(Context mContext, List<ShareItemModel> mList) {
        super(mContext, mList);
    }
    @Override
    protected int setItemType(int position) {
        return mList.get(position).type;
    }

    @Override
    protected int setLayout(int viewType) {
        // The numbering here must match setViewHolder case for case. A holder paired with the
        // wrong layout would fail when ButterKnife looks for its required views.
        switch (viewType) {
            case 1:
                return R.layout.item_location_share_step;
            case 2:
                return R.layout.item_location_share_mileage;
            case 3:
                return R.layout.item_location_share_heat;
            case 4:
                return R.layout.item_location_share_heart;
            case 5:
                return R.layout.item_location_share_bloodoxygen;
            case 6:
                return R.layout.item_location_share_bloodpressure;
            case 7:
                return R.layout.item_location_share_sleep;
            case 8:
                return R.layout.item_location_share_glucose;
            case 9:
                return R.layout.item_location_share_fatigue;
            // Unknown types, for example 0 or 10, get the breath layout, which matches the default
            // holder in setViewHolder.
            default:
                return R.layout.item_location_share_breath;

        }
    }
    @Override
    protected RecyclerView.ViewHolder setViewHolder(View v, int viewType) {
        // Same numbering as setLayout, so every holder built here belongs to one of the ten row
        // kinds.
        switch (viewType) {
            case 1:
                return new LocationShareStepViewHolder(v);
            case 2:
                return new LocationShareMileageViewHolder(v);
            case 3:
                return new LocationShareHeatViewHolder(v);
            case 4:
                return new LocationShareHeartViewHolder(v);
            case 5:
                return new LocationShareBloodOxygenViewHolder(v);
            case 6:
                return new LocationShareBloodPressureViewHolder(v);
            case 7:
                return new LocationShareSleepViewHolder(v);
            case 8:
                return new LocationShareGlucoseViewHolder(v);
            case 9:
                return new LocationShareFatigueViewHolder(v);
            default:
                return new LocationShareBreathViewHolder(v);
        }
    }

    @Override
    protected void initView(Object holder, int position, ShareItemModel data) {
        // The holder's class decides the dispatch rather than the type number, so whichever holder
        // setViewHolder built for this row receives the item. A holder of any other class is left
        // unbound.
        if (holder instanceof LocationShareStepViewHolder) {
            LocationShareStepViewHolder viewHolder = (LocationShareStepViewHolder) holder;
            viewHolder.bindData(data);
        } else if (holder instanceof LocationShareMileageViewHolder) {
            LocationShareMileageViewHolder viewHolder = (LocationShareMileageViewHolder) holder;
            viewHolder.bindData(data);
        } else if (holder instanceof LocationShareHeatViewHolder) {
            LocationShareHeatViewHolder viewHolder = (LocationShareHeatViewHolder) holder;
            viewHolder.bindData(data);
        } else if (holder instanceof LocationShareHeartViewHolder) {
            LocationShareHeartViewHolder viewHolder = (LocationShareHeartViewHolder) holder;
            viewHolder.bindData(data);
        } else if (holder instanceof LocationShareBloodOxygenViewHolder) {
            LocationShareBloodOxygenViewHolder viewHolder = (LocationShareBloodOxygenViewHolder) holder;
            viewHolder.bindData(data);
        } else if (holder instanceof LocationShareBloodPressureViewHolder) {
            LocationShareBloodPressureViewHolder viewHolder = (LocationShareBloodPressureViewHolder) holder;
            viewHolder.bindData(data);
        } else if (holder instanceof LocationShareSleepViewHolder) {
            LocationShareSleepViewHolder viewHolder = (LocationShareSleepViewHolder) holder;
            viewHolder.bindData(data);
        } else if (holder instanceof LocationShareGlucoseViewHolder) {
            LocationShareGlucoseViewHolder viewHolder = (LocationShareGlucoseViewHolder) holder;
            viewHolder.bindData(data);
        } else if (holder instanceof LocationShareFatigueViewHolder) {
            LocationShareFatigueViewHolder viewHolder = (LocationShareFatigueViewHolder) holder;
            viewHolder.bindData(data);
        } else if (holder instanceof LocationShareBreathViewHolder) {
            LocationShareBreathViewHolder viewHolder = (LocationShareBreathViewHolder) holder;
            viewHolder.bindData(data);
        }
    }


    @Override
    protected void initListener(Object holder, int position, ShareItemModel data) {

    }
}

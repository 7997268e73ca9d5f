/*
 * Builds the home screen list, where each DeviceFeaturesModel is one card and its featuresType
 * code picks both the card's layout and its holder class. The base adapter asks setItemType for
 * the code, then setLayout for that code's layout and setViewHolder for its holder. Last, initView
 * hands the row to that holder's bindData, together with the context, activity and callback. The
 * holders fill their own cards, so initListener does nothing. Adding a feature type means adding
 * its code to both switches so that layout and holder match.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;

import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;

/**
 * HomeItemAdapter
 * 首页
 */
public class HomeItemAdapter extends ProRecyclerAdapter<DeviceFeaturesModel> {
    /**
     * Handed to each holder's bindData; HrHolder, for one, uses it to load images.
     */
    private FragmentActivity activity;
    /**
     * Forwarded to every holder so that a tapped card can report its model and position.
     */
    private OnHomeItemAdapterCallBack callBack;

    public HomeItemAdapter(Context context, FragmentActivity activity, List<DeviceFeaturesModel> list, OnHomeItemAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected int setItemType(int position) {
        // The model's featuresType is used directly as the view type, so cards with equal codes
        // share recycled holders.
        return mList.get(position).getFeaturesType();
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view, int viewType) {
        // Maps a type code to its holder class, for example 7 to SleepHolder and 49 to
        // ValidActivityHolder; any code not listed here yields null.
        switch (viewType) {
            case 3:
                return new BloodPressureHolder(view);
            case 4:
                return new BloodOxygenHolder(view);
            case 5:
                return new HrHolder(view);
            case 7:
                return new SleepHolder(view);
            case 30:
                return new TemperatureHolder(view);
            case 31:
                return new ImmunityHolder(view);
            case 46:
                return new WeightHolder(view);
            case 47:
                return new MotionRecordHolder(view);
            case 48:
                return new FatigueHolder(view);
            case 49:
                return new ValidActivityHolder(view);
            case 64:
                return new BloodGlucoseHolder(view);
            case 66:
                return new BreatheHolder(view);
            case 67:
                return new LocationHolder(view);
            case 1167:
                return new LocationTipHolder(view);
            default:
        }
        return null;
    }

    @Override
    protected void initView(Object holder, int position, final DeviceFeaturesModel model) {
        // Chooses which bindData to call by the holder's runtime class, not by position.
        // SleepHolder, ValidActivityHolder and MotionRecordHolder take no context. A holder of
        // none of these classes is left unbound.
        if (holder instanceof HrHolder) {
            ((HrHolder) holder).bindData(context, activity, position, model, callBack);
        } else if (holder instanceof BloodPressureHolder) {
            ((BloodPressureHolder) holder).bindData(context, activity, position, model, callBack);
        } else if (holder instanceof BloodOxygenHolder) {
            ((BloodOxygenHolder) holder).bindData(context, activity, position, model, callBack);
        } else if (holder instanceof ImmunityHolder) {
            ((ImmunityHolder) holder).bindData(context, activity, position, model, callBack);
        } else if (holder instanceof TemperatureHolder) {
            ((TemperatureHolder) holder).bindData(context, activity, position, model, callBack);
        } else if (holder instanceof FatigueHolder) {
            ((FatigueHolder) holder).bindData(context, activity, position, model, callBack);
        } else if (holder instanceof SleepHolder) {
            ((SleepHolder) holder).bindData(activity, position, model, callBack);
        } else if (holder instanceof WeightHolder) {
            ((WeightHolder) holder).bindData(context, activity, position, model, callBack);
        } else if (holder instanceof ValidActivityHolder) {
            ((ValidActivityHolder) holder).bindData(activity, position, model, callBack);
        } else if (holder instanceof MotionRecordHolder) {
            ((MotionRecordHolder) holder).bindData(activity, position, model, callBack);
        } else if (holder instanceof BloodGlucoseHolder) {
            ((BloodGlucoseHolder) holder).bindData(context, activity, position, model, callBack);
        } else if (holder instanceof BreatheHolder) {
            ((BreatheHolder) holder).bindData(context, activity, position, model, callBack);
        } else if (holder instanceof LocationHolder) {
            ((LocationHolder) holder).bindData(context, activity, position, model, callBack);
        } else if (holder instanceof LocationTipHolder) {
            ((LocationTipHolder) holder).bindData(context, activity, position, model, callBack);
        }
    }

    /**
     * Left empty; HrHolder, for one, wires its click inside bindData instead.
     */
    @Override
    protected void initListener(Object holder1, int position, final DeviceFeaturesModel model) {
    }

    @Override
    protected int setLayout(int i) {
        // Should cover the same codes as setViewHolder. Most chart types share item_home_line. Any
        // other code falls to item_home_no_chart, including 47, even though 47 has
        // MotionRecordHolder.
        switch (i) {
            case 5://心率
                return R.layout.item_home_line;
            case 4://血氧
                return R.layout.item_home_line;
            case 31://免疫力
                return R.layout.item_home_line;
            case 30://温度
                return R.layout.item_home_line;
            case 48://疲劳度
                return R.layout.item_home_line;
            case 7://睡眠
                return R.layout.item_home_sleep;
            case 49://有效活动
                return R.layout.item_home_bar;
            case 3://血压
                return R.layout.item_home_line;
            case 46://体重
                return R.layout.item_home_line;
            case 64://血糖
                return R.layout.item_home_line;
            case 66://呼吸
                return R.layout.item_home_line;
            case 67://定位以及亲友位置
                return R.layout.item_home_location_friend;
            case 1167://定位提示
                return R.layout.item_home_locationtip;
            default:
                return R.layout.item_home_no_chart;
        }
    }

    /**
     * Reports which card was tapped, along with the adapter position it had when it was bound.
     */
    public interface OnHomeItemAdapterCallBack {
        void onClickItem(DeviceFeaturesModel model, int position);
    }
}

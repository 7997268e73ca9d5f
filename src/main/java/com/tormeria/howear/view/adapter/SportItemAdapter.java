/*
 * Fills a RecyclerView list of sport entries, one row per SportItemViewModel, and passes every tap
 * to the caller. The overrides give the base adapter its layout (item_sport), its holder type and
 * the per-row setup of views and listeners. For each row, initView uses the sport type to choose
 * the tip text and whether the outdoor/indoor menu shows. MainHolder then loads the medal icon and
 * writes the total movement with its unit. Each listener calls the OnSportItemAdapterCallBack
 * passed to the constructor without a null check, so that callback must be non-null.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sport.SportItemViewModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.UnitConvertUtils;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class SportItemAdapter extends BaseRecyclerAdapter<SportItemViewModel, SportItemAdapter.MainHolder> {
    /**
     * Passed to ImageUtil.load when the medal icon is loaded.
     */
    private Activity activity;
    /**
     * Every click listener calls this directly, so a null value throws on the first tap.
     */
    private OnSportItemAdapterCallBack callBack;

    public SportItemAdapter(Context context, Activity activity, List<SportItemViewModel> list, OnSportItemAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, int position, final SportItemViewModel itemViewModel) {
        // The typeface and the two menu labels are set on every bind, so a reused holder always
        // shows them.
        holder.tvValue.setTypeface(MyApp.getNumberTypefaceCu());
        holder.tvOutdoor.setText(StringDao.getString("sport_huwai"));
        holder.tvIndoor.setText(StringDao.getString("sport_shinei"));
        // Types 1 and 2 show the outdoor/indoor menu and share tip1, and types 3, 4 and 5 hide it
        // with their own tip. Any other type sets neither the menu visibility nor the tip in this
        // method.
        switch (itemViewModel.getSportType()) {
            case 1:
                holder.llMenu.setVisibility(View.VISIBLE);
                // This passes the type so that type 1 highlights the indoor label and type 2 the
                // outdoor label.
                holder.showRunTypeView(context, itemViewModel.getSportType());
                holder.tvTip.setText(StringDao.getString("sport_tip1"));
                break;
            case 2:
                holder.llMenu.setVisibility(View.VISIBLE);
                holder.showRunTypeView(context, itemViewModel.getSportType());
                holder.tvTip.setText(StringDao.getString("sport_tip1"));
                break;
            case 3:
                holder.llMenu.setVisibility(View.GONE);
                holder.tvTip.setText(StringDao.getString("sport_tip2"));
                break;
            case 4:
                holder.llMenu.setVisibility(View.GONE);
                holder.tvTip.setText(StringDao.getString("sport_tip3"));
                break;
            case 5:
                holder.llMenu.setVisibility(View.GONE);
                holder.tvTip.setText(StringDao.getString("sport_tip4"));
                break;
        }
        // This runs for every type, after the switch. It does nothing when the model or its medal
        // model is null.
        holder.showSportMedalModel(activity, itemViewModel);
    }

    @Override
    protected void initListener(final MainHolder holder, final int position, final SportItemViewModel itemViewModel) {
        // Each listener captures the position and model at bind time, and these are the values the
        // callback receives.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickIcon(position, itemViewModel);
            }
        });
        holder.tvOutdoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickOutDoor(position, itemViewModel);
            }
        });
        holder.tvIndoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickInDoor(position, itemViewModel);
            }
        });
        holder.ivAims.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickAims(position, itemViewModel);
            }
        });
        // The value area and the tip text both open the statistical record for this row.
        holder.llValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickStatisticalRecord(position, itemViewModel);
            }
        });
        holder.tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickStatisticalRecord(position, itemViewModel);
            }
        });
        holder.ivGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other callbacks, this one receives only the model.
                callBack.onClickGo(itemViewModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_sport;
    }

    /**
     * Receives the row taps. Each method except onClickGo also gets the adapter position of the
     * tapped row.
     */
    public interface OnSportItemAdapterCallBack {
        void onClickIcon(int position, SportItemViewModel model);

        void onClickOutDoor(int position, SportItemViewModel model);

        void onClickInDoor(int position, SportItemViewModel model);

        void onClickAims(int position, SportItemViewModel model);

        void onClickStatisticalRecord(int position, SportItemViewModel model);

        void onClickGo(SportItemViewModel model);
    }

    /**
     * Holds the views of one item_sport row. ButterKnife fills the fields in the constructor
     * through the matching _ViewBinding class.
     */
    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_valueUnit)
        TextView tvValueUnit;
        @BindView(R.id.iv_go)
        ImageView ivGo;
        @BindView(R.id.llMenu)
        LinearLayout llMenu;
        @BindView(R.id.tv_outdoor)
        TextView tvOutdoor;
        @BindView(R.id.tv_indoor)
        TextView tvIndoor;
        @BindView(R.id.iv_aims)
        ImageView ivAims;
        @BindView(R.id.llValue)
        View llValue;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Type 5 gets its number from Meter2Foot and its label from "sport_mi" or "inch". Every
         * other type uses Km2Mile with "unit_gongli" or "mile". The unnamed key is chosen when the
         * unit setting equals 1. The value is shown with two decimals, so 3.14159 prints as
         * "3.14", and String.format uses the default locale for the decimal separator.
         */
        public void showSportMedalModel(Activity activity, SportItemViewModel model) {

            if (model == null || model.getSportMedalModel() == null) {
                return;
            }

            // Any exception stops the fill without a message, so views set before it keep their
            // new values and the rest keep their old ones.
            try {
                ImageUtil.load(activity, model.getSportMedalModel().getLevelUrl(), ivIcon);
                if (model.getSportType() == 5) {
                    tvValueUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_mi" : "inch"));
                    tvValue.setText(String.format("%.2f", UnitConvertUtils.getInstance().Meter2Foot(model.getSportMedalModel().getSumMovement())));
                } else {
                    tvValueUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));
                    tvValue.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(model.getSportMedalModel().getSumMovement())));
                }
            } catch (Exception e) {
            }
        }

        /**
         * The selected type is colored color_00bbff and the other label textBlack. For example,
         * type 2 makes outdoor blue and indoor black, and any type other than 1 or 2 leaves both
         * black.
         */
        private void showRunTypeView(Context context, int type) {
            tvOutdoor.setTextColor(context.getResources().getColor(type == 2 ? R.color.color_00bbff : R.color.textBlack));
            tvIndoor.setTextColor(context.getResources().getColor(type == 1 ? R.color.color_00bbff : R.color.textBlack));
        }
    }
}

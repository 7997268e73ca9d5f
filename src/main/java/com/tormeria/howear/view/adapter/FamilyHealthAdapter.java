/*
 * Fills one card per family member with that person's daily activity and health figures in a
 * RecyclerView list built on BaseRecyclerAdapter. The base class asks for the row layout and a
 * holder, and for each position hands initView the holder and the member's FamilyHealthModel. Only
 * the first card shows today's date as a header. Every card rewrites its labels, avatar, name,
 * steps, calories and distance, and then shows or hides each optional metric row by whether the
 * model carries a value for it.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.family.FamilyHealthModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.common.DateSupport;
import leo.work.support.widget.CircleImageView;

public class FamilyHealthAdapter extends BaseRecyclerAdapter<FamilyHealthModel, FamilyHealthAdapter.MainHolder> {
    /**
     * Passed to ImageUtil when loading each member's avatar.
     */
    private Activity activity;
    private OnFamilyHealthAdapterCallBack callBack;

    public FamilyHealthAdapter(Context context, Activity activity,
                               List<FamilyHealthModel> list, OnFamilyHealthAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    public interface OnFamilyHealthAdapterCallBack {
        void onClickAddFocus();
    }

    /**
     * Wraps each inflated row in a MainHolder, whose constructor binds all of its views.
     */
    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_familyhealth;
    }

    @Override
    protected void initView(MainHolder holder, int i, final FamilyHealthModel model) {
        // Only position 0 builds the date text from the current clock. The year, month and day are
        // each followed by their localized unit string, so a clock reading year Y, month MM and
        // day DD gives Y, the year unit, MM, the month unit, DD and the day unit, with month and
        // day zero-padded by the two-letter patterns.
        if (i == 0) {
            //设置显示当前日期
            long time = System.currentTimeMillis();
            StringBuffer str = new StringBuffer();
            str.append(DateSupport.toString(time, "yyyy"));
            str.append(StringDao.getString("qinyou_nian"));
            str.append(DateSupport.toString(time, "MM"));
            str.append(StringDao.getString("qinyou_yue"));
            str.append(DateSupport.toString(time, "dd"));
            str.append(StringDao.getString("qinyou_ri"));
            holder.tvDate.setText(str.toString());
        }

        // Visibility is set on every bind, not just inside the branch above, because holders are
        // recycled: a holder first used at position 0 would otherwise keep showing the date when
        // reused further down.
        holder.tvDate.setVisibility(i == 0 ? View.VISIBLE : View.GONE);

        // Labels come from the localized string table on each bind rather than from the layout.
        holder.tv2.setText(StringDao.getString("tip_21_0113_2"));
        holder.tv3.setText(StringDao.getString("home_reliang"));
        holder.tv4.setText(StringDao.getString("home_juli"));
        holder.tv6.setText(StringDao.getString("home_xinlv"));
        holder.tv7.setText(StringDao.getString("qinyou_cifenzhong"));
        holder.tv8.setText(StringDao.getString("home_xueya"));
        holder.tv10.setText(StringDao.getString("home_xueyang"));
        holder.tv11.setText(StringDao.getString("home_shuimian"));
        holder.tv14.setText(StringDao.getString("home_tizhong"));

        ImageUtil.load(activity, model.getAvatar(), holder.ivAvatar);
        holder.tvName.setText(model.getNickname());
        holder.tvStep.setText(String.valueOf(model.getStepCount()));
        holder.tvKcal.setText(String.valueOf(model.getCalorie()));
        // Distance is shown with two decimals in the default locale, e.g. 3.456 becomes "3.46".
        holder.tvDistance.setText(String.format("%.2f", model.getDistance()));//当前里程数

        //根据资源情况取值
        if (model.getHeartbeat() != null) {
            holder.llHr.setVisibility(View.VISIBLE);
            holder.lineHr.setVisibility(View.VISIBLE);
            holder.tvHeart.setText(String.valueOf(model.getHeartbeat()));
        } else {
            holder.llHr.setVisibility(View.GONE);
            holder.lineHr.setVisibility(View.GONE);
        }
        if (model.getPressure() != null) {
            holder.tvBloodPressure.setText(model.getPressure());
            holder.llBloodPressure.setVisibility(View.VISIBLE);
            holder.lineBloodPressure.setVisibility(View.VISIBLE);
        } else {
            holder.llBloodPressure.setVisibility(View.GONE);
            holder.lineBloodPressure.setVisibility(View.GONE);
        }
        if (model.getOxygen() != null) {
            holder.tvBloodOxygen.setText(String.valueOf(model.getOxygen()));
            holder.llBloodOxygen.setVisibility(View.VISIBLE);
            holder.lineBloodOxygen.setVisibility(View.VISIBLE);
        } else {
            holder.llBloodOxygen.setVisibility(View.GONE);
            holder.lineBloodOxygen.setVisibility(View.GONE);
        }
        if (model.getSleep() != null) {
            // Sleep is a count of minutes split into hours and the remainder. For example, 135
            // gives s = 2 and m = 15, written as 2, the hour unit, 15 and the minute unit; 120
            // gives only the hour part and 45 only the minute part.
            int s = model.getSleep() / 60;
            int m = model.getSleep() - s * 60;
            StringBuffer sleepString = new StringBuffer();
            if (s > 0) {
                sleepString.append(s);
                sleepString.append(StringDao.getString("shuimian_xiaoshi"));
            }
            if (m > 0) {
                sleepString.append(m);
                sleepString.append(StringDao.getString("shuimian_fenzhong"));
            }
            // When both parts are zero, as for a sleep value of 0, the builder stays empty and a
            // dash placeholder is shown instead of a blank.
            holder.tvSleep.setText(sleepString.length() == 0 ? "----" : sleepString.toString());
            holder.llSleep.setVisibility(View.VISIBLE);
            holder.lineSleep.setVisibility(View.VISIBLE);
        } else {
            holder.llSleep.setVisibility(View.GONE);
            holder.lineSleep.setVisibility(View.GONE);
        }
        if (model.getWeight() != null) {
            // Weight uses the same two-decimal format as distance, e.g. 60.5 shows as "60.50".
            holder.tvWeight.setText(String.format("%.2f", model.getWeight()));
            holder.llWeight.setVisibility(View.VISIBLE);
            holder.lineWeight.setVisibility(View.VISIBLE);
        } else {
            holder.llWeight.setVisibility(View.GONE);
            holder.lineWeight.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of one card, which ButterKnife fills through the ids in the annotations;
     * every id must exist in item_familyhealth.
     */
    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_step)
        TextView tvStep;
        @BindView(R.id.tv_kcal)
        TextView tvKcal;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_heart)
        TextView tvHeart;
        @BindView(R.id.tv_bloodPressure)
        TextView tvBloodPressure;
        @BindView(R.id.tv_bloodOxygen)
        TextView tvBloodOxygen;
        @BindView(R.id.tv_sleep)
        TextView tvSleep;
        @BindView(R.id.tv_weight)
        TextView tvWeight;

        @BindView(R.id.ll_hr)
        View llHr;
        @BindView(R.id.line_hr)
        View lineHr;
        @BindView(R.id.ll_bloodPressure)
        View llBloodPressure;
        @BindView(R.id.line_bloodPressure)
        View lineBloodPressure;
        @BindView(R.id.ll_bloodOxygen)
        View llBloodOxygen;
        @BindView(R.id.line_bloodOxygen)
        View lineBloodOxygen;
        @BindView(R.id.ll_sleep)
        View llSleep;
        @BindView(R.id.line_sleep)
        View lineSleep;
        @BindView(R.id.ll_weight)
        View llWeight;
        @BindView(R.id.line_weight)
        View lineWeight;

        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tv4)
        TextView tv4;
        @BindView(R.id.tv6)
        TextView tv6;
        @BindView(R.id.tv7)
        TextView tv7;
        @BindView(R.id.tv8)
        TextView tv8;
        @BindView(R.id.tv10)
        TextView tv10;
        @BindView(R.id.tv11)
        TextView tv11;
        @BindView(R.id.tv14)
        TextView tv14;

        /**
         * Binding in the constructor means the views are ready before the base adapter first calls
         * initView with this holder.
         */
        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void initListener(MainHolder holder, int i, FamilyHealthModel model) {

    }

}

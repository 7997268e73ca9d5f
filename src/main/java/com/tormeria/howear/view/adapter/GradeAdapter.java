/*
 * Lists grade levels as rows from item_grade. Each row shows a badge image, the level name, and
 * the experience threshold in a unit chosen by type. It also shows a count line, then either the
 * date the level was reached or a not-reached label. type is fixed at construction and picks the
 * same conversion for every row in initView, and rows get no click handling.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.user.GradeModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.UnitConvertUtils;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

public class GradeAdapter extends BaseRecyclerAdapter<GradeModel.ListBean, GradeAdapter.MainHolder> {
    private Activity activity;
    /**
     * Selects how getExperienceNum is shown: 1 or 2 go through Km2Mile, 5 goes through Meter2Foot,
     * and any other value is shown raw.
     */
    private int type;

    public GradeAdapter(Context context, Activity activity, List<GradeModel.ListBean> list, int type) {
        super(context, list);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, int position, final GradeModel.ListBean gradeModel) {
        ImageUtil.load(activity, gradeModel.getImgUrl(), holder.ivImage);
        holder.tvTitle.setText(gradeModel.getLevelNum());
        // The number typeface is applied on every bind, so each recycled holder gets it again.
        holder.tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        switch (type) {
            case 1:      //----里程
            case 2:
                // The converted value is rounded to two decimals in the default locale, so 3.456
                // shows as 3.46, or 3,46 where the locale uses a decimal comma. The unit label key
                // follows getUnit: 1 picks the first key, and any other value picks the second.
                holder.tvValue.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(gradeModel.getExperienceNum())));
                holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gongli" : "sport_yingli"));
                break;
            case 5:
                // Same pattern for type 5, using Meter2Foot and its own pair of label keys.
                holder.tvValue.setText(String.format("%.2f", UnitConvertUtils.getInstance().Meter2Foot(gradeModel.getExperienceNum())));
                holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_mi" : "ft"));
                break;
            default:
                // Other types show the number unconverted through String.valueOf.
                holder.tvValue.setText(String.valueOf(gradeModel.getExperienceNum()));
                holder.tvUnit.setText(StringDao.getString("grade_chengzhangzhi"));
                break;
        }


        // getGradeNum is joined to the localized text directly, with no separator between them.
        String tip = gradeModel.getGradeNum() + StringDao.getString("sport_zaici");
        holder.tvTip.setText(tip);

        // Only getIsGot equal to 1 counts as reached; any other value shows the not-reached label.
        // getGotTime is treated as seconds and multiplied by 1000L for DateSupport. The long
        // literal makes the product long, so an int value such as 1700000000 cannot wrap.
        if (gradeModel.getIsGot() == 1) {
            //已达到
            holder.tvTime.setText(DateSupport.toString(gradeModel.getGotTime() * 1000L, "yyyy.MM.dd"));
        } else {
            //未达到
            holder.tvTime.setText(StringDao.getString("grade_weidadao"));
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, GradeModel.ListBean gradeModel) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_grade;
    }


    /**
     * ButterKnife fills these fields in the constructor; llMain is bound, but this adapter never
     * reads it.
     */
    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.llMain)
        View llMain;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

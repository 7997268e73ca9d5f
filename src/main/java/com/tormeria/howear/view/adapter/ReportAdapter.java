/*
 * Shows a RecyclerView list of report cards, one per ReportItemModel. Each card covers one metric:
 * steps, sleep, heart rate, blood pressure or blood oxygen. The item's type code picks the metric,
 * and the adapter-wide dataType picks between the "day" layouts and the normal ones used for any
 * other period. setLayout and setViewHolder must make the same choice for each type, or a holder
 * would bind views its layout lacks. Each holder sets up its chart once in its constructor, and
 * initView then calls its bindData on every bind to fill labels, chart and summary numbers.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.TempBiz;
import com.tormeria.howear.biz.healthdata.SleepBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.tormeria.howear.model.entity.health.HomeFeaturePressureInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureSleepInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureStepInfo;
import com.tormeria.howear.model.entity.health.SleepDayModel;
import com.tormeria.howear.model.entity.other.ReportItemModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.view.home.bloodOxygen.BloodOxygenDayFragment;
import com.tormeria.howear.view.home.bloodOxygen.BloodOxygenNormalFragment;
import com.tormeria.howear.view.home.bloodPressure.BloodPressureDayFragment;
import com.tormeria.howear.view.home.bloodPressure.BloodPressureNormalFragment;
import com.tormeria.howear.view.home.heart.HeartDayFragment;
import com.tormeria.howear.view.home.heart.HeartNormalFragment;
import com.tormeria.howear.view.home.sleep.SleepActivity;
import com.tormeria.howear.view.home.sleep.SleepDayFragment;
import com.tormeria.howear.view.home.sleep.SleepNormalFragment;
import com.tormeria.howear.view.home.step.StepNormalFragment;
import com.tormeria.howear.widget.chart.BaseScaleView;
import com.tormeria.howear.widget.chart.NormalBarChart;
import com.tormeria.howear.widget.chart.NormalBarView;
import com.tormeria.howear.widget.chart.NormalDotView;
import com.tormeria.howear.widget.chart.SleepBarDayChart;
import com.tormeria.howear.widget.chart.SleepBarNormalChart;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.toolSupport.A2BSupport;

public class ReportAdapter extends ProRecyclerAdapter<ReportItemModel> {

    /**
     * Period selector shared by all holders. Only the exact string "day" selects day layouts, and
     * any other value selects normal ones. It must not be null, because setLayout calls equals on
     * it.
     */
    private String dataType;
    /**
     * Start of the reported range in milliseconds since the epoch, as the holders wrap it in new
     * Date(beginTime) for the period charts.
     */
    private long beginTime;

    public ReportAdapter(Context context, List<ReportItemModel> mList, String dataType, long beginTime) {
        super(context, mList);
        this.dataType = dataType;
        this.beginTime = beginTime;
    }

    @Override
    protected int setItemType(int position) {
        // The model's own type code becomes the view type, so an item with type 5 arrives in
        // setLayout and setViewHolder as 5 and gets a heart rate card.
        return mList.get(position).getType();
    }

    @Override
    protected int setLayout(int viewType) {
        // 1: step, 7: sleep, 5: heart rate, 3: blood pressure, others: blood oxygen
        switch (viewType) {
            // Steps use one layout for every period, matching the single StepHolder created in
            // setViewHolder.
            case 1:
                return R.layout.item_report_step;
            case 7:
                if (dataType.equals("day")) {
                    return R.layout.item_report_sleep_day;
                } else {
                    return R.layout.item_report_sleep_normal;
                }
            case 5:
                if (dataType.equals("day")) {
                    return R.layout.item_report_heart_day;
                } else {
                    return R.layout.item_report_heart_normal;
                }
            case 3:
                if (dataType.equals("day")) {
                    return R.layout.item_report_bloodpressure_day;
                } else {
                    return R.layout.item_report_bloodpressure_normal;
                }
            // Any type code not listed above, not only the blood oxygen one, lands here and gets a
            // blood oxygen layout.
            default:
                if (dataType.equals("day")) {
                    return R.layout.item_report_bloodoxygen_day;
                } else {
                    return R.layout.item_report_bloodoxygen_normal;
                }
        }
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view, int viewType) {
        // 1: step, 7: sleep, 5: heart rate, 3: blood pressure, others: blood oxygen
        switch (viewType) {
            case 1:
                // StepHolder is the only holder created for both periods, so it always receives
                // beginTime, even for "day".
                return new StepHolder(view, dataType, beginTime);
            case 7:
                if (dataType.equals("day")) {
                    // Day holders take no beginTime; their charts are drawn from the item's data
                    // alone.
                    return new SleepDayHolder(view, dataType);
                } else {
                    return new SleepNormaHolder(view, dataType, beginTime);
                }
            case 5:
                if (dataType.equals("day")) {
                    return new HeartDayHolder(view, dataType);
                } else {
                    return new HeartNormalHolder(view, dataType, beginTime);
                }
            case 3:
                if (dataType.equals("day")) {
                    return new BloodPressureDayHolder(view, dataType);
                } else {
                    return new BloodPressureNormalHolder(view, dataType, beginTime);
                }
            // Must mirror setLayout's default branch, so each blood oxygen holder receives the
            // layout containing the ids its binding requires.
            default:
                if (dataType.equals("day")) {
                    return new BloodOxygenDayHolder(view, dataType);
                } else {
                    return new BloodOxygenNormalHolder(view, dataType, beginTime);
                }
        }
    }

    /**
     * No listeners are attached to any card.
     */
    @Override
    protected void initListener(Object holder, int position, ReportItemModel data) {

    }

    @Override
    protected void initView(Object holder, int position, ReportItemModel data) {
        // Routes each holder to its own bindData through an instanceof chain. StepHolder and the
        // three line-chart day holders receive the context, and the rest take only the item. A
        // holder of any other class is left unfilled.
        if (holder instanceof StepHolder) {
            ((StepHolder) holder).bindData(context, data);
        } else if (holder instanceof SleepDayHolder) {
            ((SleepDayHolder) holder).bindData(data);
        } else if (holder instanceof SleepNormaHolder) {
            ((SleepNormaHolder) holder).bindData(data);
        } else if (holder instanceof HeartDayHolder) {
            ((HeartDayHolder) holder).bindData(context, data);
        } else if (holder instanceof HeartNormalHolder) {
            ((HeartNormalHolder) holder).bindData(data);
        } else if (holder instanceof BloodPressureDayHolder) {
            ((BloodPressureDayHolder) holder).bindData(context, data);
        } else if (holder instanceof BloodPressureNormalHolder) {
            ((BloodPressureNormalHolder) holder).bindData(data);
        } else if (holder instanceof BloodOxygenDayHolder) {
            ((BloodOxygenDayHolder) holder).bindData(context, data);
        } else if (holder instanceof BloodOxygenNormalHolder) {
            ((BloodOxygenNormalHolder) holder).bindData(data);
        }
    }

    /**
     * Step card for every period; the tip label and second number switch on dataType between the
     * day goal and the daily average.
     */
    static class StepHolder extends ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_allStep)
        TextView tvAllStep;
        @BindView(R.id.tv_dayAvgStep)
        TextView tvDayAvgStep;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.mNormalBarChart)
        NormalBarChart mNormalBarChart;

        private String dataType;
        private long beginTime;
        /**
         * Chart values for this holder; filled again on every bind.
         */
        private int[] result;

        public StepHolder(View itemView, String dataType, long beginTime) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.dataType = dataType;
            this.beginTime = beginTime;
            // The bar chart is configured once for this adapter's period; each bind only supplies
            // new values.
            StepNormalFragment.initChart(dataType, mNormalBarChart, false);
        }

        /**
         * Fills the labels from StringDao and redraws the card shadow. It then turns the item's
         * HomeFeatureStepInfo into chart values with TempBiz.stepInfo2ints and draws them from
         * beginTime. Last it shows the total and the goal or the average. Zero counts as no data,
         * so a total of 0 shows "--" and 8432 shows "8432". The item's data must be a
         * HomeFeatureStepInfo, or the casts throw ClassCastException.
         */
        private void bindData(Context context, ReportItemModel data) {
            tv1.setText(StringDao.getString("qinyou_jibu"));
            tv2.setText(StringDao.getString("qinyou_zongbushu"));
            tv3.setText(StringDao.getString("qinyou_bu"));
            tv4.setText(StringDao.getString("qinyou_bu"));
            tvTip.setText(StringDao.getString("qinyou_rijunbushu"));
            // Sets the card background on every bind: white fill, radii of 12 dp and 2 dp
            // converted to pixels, a translucent black shadow colour, and zero x and y offsets.
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(data.getTimeStr());
            result = TempBiz.stepInfo2ints((HomeFeatureStepInfo) data.getData(), dataType, beginTime);
            StepNormalFragment.showChartData(dataType, new Date(beginTime), result, mNormalBarChart, false);
            // The total is read from the same step info the chart was built from.
            int oneStepCount = ((HomeFeatureStepInfo) data.getData()).getOneStepCount();

            tvAllStep.setText(oneStepCount == 0 ? "--" : String.valueOf(oneStepCount));
            tvAllStep.setTypeface(MyApp.getNumberTypefaceXi());
            tvDayAvgStep.setTypeface(MyApp.getNumberTypefaceXi());
            // With the constant first, a null dataType takes the else branch here instead of
            // throwing.
            if ("day".equals(dataType)) {
                tvTip.setText(StringDao.getString("qinyou_mubiaobushu"));
                int goalDistance = (int) ((HomeFeatureStepInfo) data.getData()).getGoalDistance();//日目标步数
                // A zero goal shows "--" rather than "0".
                tvDayAvgStep.setText(goalDistance == 0 ? "--" : String.valueOf(goalDistance));
            } else {
                tvTip.setText(StringDao.getString("qinyou_rijunbushu"));
                int avgDayStepCount = ((HomeFeatureStepInfo) data.getData()).getAvgDayStepCount();//日均步数
                // For example, an average of 0 shows "--", and 6120 shows "6120".
                tvDayAvgStep.setText(avgDayStepCount == 0 ? "--" : String.valueOf(avgDayStepCount));
            }
        }
    }

    /**
     * Sleep card for the "day" period, showing the night's stages from a SleepDayModel plus total
     * sleep time and stage shares.
     */
    static class SleepDayHolder extends ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_hourTip)
        TextView tvHourTip;
        @BindView(R.id.tv_min)
        TextView tvMin;
        @BindView(R.id.tv_sober)
        TextView tvSober;
        @BindView(R.id.tv_shallow)
        TextView tvShallow;
        @BindView(R.id.tv_deep)
        TextView tvDeep;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.tv_5)
        TextView tv5;
        @BindView(R.id.mSleepBarDayChart)
        SleepBarDayChart mSleepBarDayChart;
        private String dataType;
        /**
         * Built again on every bind of this holder.
         */
        private SleepDayModel sleepDayModel;

        public SleepDayHolder(View itemView, String dataType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.dataType = dataType;
            // Chart style is set once per holder; each bind passes in a fresh model.
            SleepDayFragment.initChart(mSleepBarDayChart, false);
        }

        /**
         * Converts the item's HomeFeatureSleepInfo into a SleepDayModel through SleepBiz and draws
         * it. SleepActivity.setTimeTip then splits the sleep total across the hour, hour-tip and
         * minute views, and the card shows the deep, light and awake shares. The data must be a
         * HomeFeatureSleepInfo, or the casts throw.
         */
        private void bindData(ReportItemModel data) {
            tv1.setText(StringDao.getString("qinyou_shuimian"));
            tv2.setText(StringDao.getString("qinyou_rijunshichang"));
            tv3.setText(StringDao.getString("qinyou_qingxing"));
            tv4.setText(StringDao.getString("qinyou_qianshui"));
            tv5.setText(StringDao.getString("qinyou_shenshui"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(data.getTimeStr());
            sleepDayModel = SleepBiz.sleepInfo2SleepDayModel((HomeFeatureSleepInfo) data.getData());
            SleepDayFragment.showChartData(sleepDayModel, mSleepBarDayChart);

            // The day card shows the total sleep time, while the normal card shows the daily
            // average.
            SleepActivity.setTimeTip(((HomeFeatureSleepInfo) data.getData()).getSleepTimeCount(), tvHour, tvHourTip, tvMin);
            tvHour.setTypeface(MyApp.getNumberTypefaceXi());
            tvMin.setTypeface(MyApp.getNumberTypefaceXi());
            tvShallow.setTypeface(MyApp.getNumberTypefaceXi());
            tvSober.setTypeface(MyApp.getNumberTypefaceXi());
            tvDeep.setTypeface(MyApp.getNumberTypefaceXi());
            //平均深睡比例 ,平均浅睡比例,平均清醒时长比例
            int avgDayDeepSleepShare = ((HomeFeatureSleepInfo) data.getData()).getAvgDayDeepSleepShare();//平均深睡比例
            int avgDayLightSleepShare = ((HomeFeatureSleepInfo) data.getData()).getAvgDayLightSleepShare();//平均浅睡比例
            int avgDayAwakeShare = ((HomeFeatureSleepInfo) data.getData()).getAvgDayAwakeShare();//平均清醒时长比例
            // Only all three shares at zero count as no data and show "--%". One non-zero share
            // prints all three, so deep 0, light 60 and awake 40 show 0%, 60% and 40%.
            if (avgDayDeepSleepShare == 0 && avgDayLightSleepShare == 0 && avgDayAwakeShare == 0) {
                tvDeep.setText("--%");
                tvShallow.setText("--%");
                tvSober.setText("--%");
            } else {
                tvDeep.setText(avgDayDeepSleepShare + "%");
                tvShallow.setText(avgDayLightSleepShare + "%");
                tvSober.setText(avgDayAwakeShare + "%");
            }
        }
    }

    /**
     * Sleep card for every period other than "day": a bar chart of values over the range starting
     * at beginTime, plus average sleep time and stage shares.
     */
    static class SleepNormaHolder extends ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_hourTip)
        TextView tvHourTip;
        @BindView(R.id.tv_min)
        TextView tvMin;
        @BindView(R.id.tv_sober)
        TextView tvSober;
        @BindView(R.id.tv_shallow)
        TextView tvShallow;
        @BindView(R.id.tv_deep)
        TextView tvDeep;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.tv_5)
        TextView tv5;
        @BindView(R.id.mSleepBarNormalChart)
        SleepBarNormalChart mSleepBarNormalChart;
        private String dataType;
        private long beginTime;
        private int[] result;

        public SleepNormaHolder(View itemView, String dataType, long beginTime) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.dataType = dataType;
            this.beginTime = beginTime;
            // The chart layout depends on dataType, so it is set here once per holder and not on
            // each bind.
            SleepNormalFragment.initChart(dataType, mSleepBarNormalChart, false);
        }

        /**
         * Turns the sleep info into an int array with TempBiz.sleepInfo2ints for this period and
         * beginTime, and passes it to SleepNormalFragment.showChartData. It then shows the average
         * daily sleep time and the stage shares. The data must be a HomeFeatureSleepInfo.
         */
        private void bindData(ReportItemModel data) {
            tv1.setText(StringDao.getString("qinyou_shuimian"));
            tv2.setText(StringDao.getString("qinyou_rijunshichang"));
            tv3.setText(StringDao.getString("qinyou_qingxing"));
            tv4.setText(StringDao.getString("qinyou_qianshui"));
            tv5.setText(StringDao.getString("qinyou_shenshui"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(data.getTimeStr());
            result = TempBiz.sleepInfo2ints((HomeFeatureSleepInfo) data.getData(), dataType, beginTime);
            SleepNormalFragment.showChartData(dataType, result, new Date(beginTime), mSleepBarNormalChart);

            //平均睡眠时长 ,深睡,浅睡,清醒时长占比
            SleepActivity.setTimeTip(((HomeFeatureSleepInfo) data.getData()).getAvgDaySleepTimeCount(), tvHour, tvHourTip, tvMin);
            tvHour.setTypeface(MyApp.getNumberTypefaceXi());
            tvMin.setTypeface(MyApp.getNumberTypefaceXi());
            tvShallow.setTypeface(MyApp.getNumberTypefaceXi());
            tvSober.setTypeface(MyApp.getNumberTypefaceXi());
            tvDeep.setTypeface(MyApp.getNumberTypefaceXi());
            //平均深睡比例 ,平均浅睡比例,平均清醒时长比例
            int avgDayDeepSleepShare = ((HomeFeatureSleepInfo) data.getData()).getAvgDayDeepSleepShare();//平均深睡比例
            int avgDayLightSleepShare = ((HomeFeatureSleepInfo) data.getData()).getAvgDayLightSleepShare();//平均浅睡比例
            int avgDayAwakeShare = ((HomeFeatureSleepInfo) data.getData()).getAvgDayAwakeShare();//平均清醒时长比例
            // Same rule as the day card: "--%" appears only when every share is 0.
            if (avgDayDeepSleepShare == 0 && avgDayLightSleepShare == 0 && avgDayAwakeShare == 0) {
                tvDeep.setText("--%");
                tvShallow.setText("--%");
                tvSober.setText("--%");
            } else {
                tvDeep.setText(avgDayDeepSleepShare + "%");
                tvShallow.setText(avgDayLightSleepShare + "%");
                tvSober.setText(avgDayAwakeShare + "%");
            }
        }
    }

    /**
     * Heart rate card for "day": a line chart of the day's readings, a vertical scale beside it,
     * and the day's maximum, average and minimum.
     */
    static class HeartDayHolder extends ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_highestHeart)
        TextView tvHighestHeart;
        @BindView(R.id.tv_avgHeart)
        TextView tvAvgHeart;
        @BindView(R.id.tv_lowestHeart)
        TextView tvLowestHeart;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.tv_5)
        TextView tv5;
        @BindView(R.id.tv_6)
        TextView tv6;
        @BindView(R.id.tv_7)
        TextView tv7;
        @BindView(R.id.mLineChart)
        LineChart mLineChart;
        @BindView(R.id.mBaseScaleView)
        BaseScaleView mBaseScaleView;
        private String dataType;


        public HeartDayHolder(View itemView, String dataType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.dataType = dataType;
            mBaseScaleView.setDrawIndicator(false);
            // Starting scale marks run from 220 down to 40 in steps of 45, then 0; each bind
            // replaces the scale data through setDataAndRefresh.
            mBaseScaleView.initView(this.dataType, null, new float[]{220f, 175f, 130f, 85f, 40f, 0f});
            mBaseScaleView.setBaseColor(R.color.color_ff3333);
        }

        /**
         * initLineChart runs on every bind, before showChartData. showChartData returns the axis
         * values, which HeartDayFragment.getYaxis turns into the scale's data, so the scale comes
         * from the same values as the curve. The data must be a HomeFeatureHeartbeatInfo.
         */
        private void bindData(Context context, ReportItemModel data) {
            tv1.setText(StringDao.getString("qinyou_xinlv"));
            tv2.setText(StringDao.getString("qinyou_zuigaoxinlv"));
            tv3.setText(StringDao.getString("qinyou_cifenzhong"));
            tv4.setText(StringDao.getString("qinyou_pingjunxinlv"));
            tv5.setText(StringDao.getString("qinyou_cifenzhong"));
            tv6.setText(StringDao.getString("qinyou_zuidixinlv"));
            tv7.setText(StringDao.getString("qinyou_cifenzhong"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(data.getTimeStr());
            HeartDayFragment.initLineChart(context, mLineChart, false);
            float[] yAxis = HeartDayFragment.showChartData(context, (HomeFeatureHeartbeatInfo) data.getData(), mLineChart, false);
            mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(yAxis), new ArrayList<>());

            int theDayMax = ((HomeFeatureHeartbeatInfo) data.getData()).getTheDayMax();
            int theDayMin = ((HomeFeatureHeartbeatInfo) data.getData()).getTheDayMin();
            int theDayAvg = ((HomeFeatureHeartbeatInfo) data.getData()).getTheDayAvg();
            tvHighestHeart.setTypeface(MyApp.getNumberTypefaceXi());
            tvLowestHeart.setTypeface(MyApp.getNumberTypefaceXi());
            tvAvgHeart.setTypeface(MyApp.getNumberTypefaceXi());
            // Zero means no reading and shows "--". A max of 142, a min of 0 and an average of 78
            // show as 142, --, 78.
            tvHighestHeart.setText(theDayMax == 0 ? "--" : String.valueOf(theDayMax));
            tvLowestHeart.setText(theDayMin == 0 ? "--" : String.valueOf(theDayMin));
            tvAvgHeart.setText(theDayAvg == 0 ? "--" : String.valueOf(theDayAvg));
        }
    }

    /**
     * Heart rate card for periods other than "day": bars of per-slot values plus the maximum,
     * average and minimum.
     */
    static class HeartNormalHolder extends ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_highestHeart)
        TextView tvHighestHeart;
        @BindView(R.id.tv_avgHeart)
        TextView tvAvgHeart;
        @BindView(R.id.tv_lowestHeart)
        TextView tvLowestHeart;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.tv_5)
        TextView tv5;
        @BindView(R.id.tv_6)
        TextView tv6;
        @BindView(R.id.tv_7)
        TextView tv7;
        @BindView(R.id.mNormalBarView)
        NormalBarView mNormalBarView;
        private String dataType;
        private long beginTime;
        private int[] result;

        public HeartNormalHolder(View itemView, String dataType, long beginTime) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.dataType = dataType;
            this.beginTime = beginTime;
            HeartNormalFragment.initChart(dataType, mNormalBarView, false);
        }

        /**
         * Builds the bar values with TempBiz.heartbeatInfo2ints from the heartbeat info, dataType
         * and beginTime. It draws them through HeartNormalFragment.showChartData and then prints
         * the three summary numbers, with "--" for zero.
         */
        private void bindData(ReportItemModel data) {
            tv1.setText(StringDao.getString("qinyou_xinlv"));
            tv2.setText(StringDao.getString("qinyou_zuigaoxinlv"));
            tv3.setText(StringDao.getString("qinyou_cifenzhong"));
            tv4.setText(StringDao.getString("qinyou_pingjunxinlv"));
            tv5.setText(StringDao.getString("qinyou_cifenzhong"));
            tv6.setText(StringDao.getString("qinyou_zuidixinlv"));
            tv7.setText(StringDao.getString("qinyou_cifenzhong"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(data.getTimeStr());

            result = TempBiz.heartbeatInfo2ints((HomeFeatureHeartbeatInfo) data.getData(), dataType, beginTime);
            HeartNormalFragment.showChartData(dataType, new Date(beginTime), result, mNormalBarView, false);
            int theDayMax = ((HomeFeatureHeartbeatInfo) data.getData()).getTheDayMax();
            int theDayMin = ((HomeFeatureHeartbeatInfo) data.getData()).getTheDayMin();
            int theDayAvg = ((HomeFeatureHeartbeatInfo) data.getData()).getTheDayAvg();
            tvHighestHeart.setTypeface(MyApp.getNumberTypefaceXi());
            tvLowestHeart.setTypeface(MyApp.getNumberTypefaceXi());
            tvAvgHeart.setTypeface(MyApp.getNumberTypefaceXi());
            tvHighestHeart.setText(theDayMax == 0 ? "--" : String.valueOf(theDayMax));
            tvLowestHeart.setText(theDayMin == 0 ? "--" : String.valueOf(theDayMin));
            tvAvgHeart.setText(theDayAvg == 0 ? "--" : String.valueOf(theDayAvg));
        }
    }

    /**
     * Blood pressure card for "day": a line chart and scale plus average systolic and diastolic
     * values.
     */
    static class BloodPressureDayHolder extends ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_avgSystolicEntry)
        TextView tvAvgSystolicEntry;
        @BindView(R.id.tv_avgDiastoliEntry)
        TextView tvAvgDiastoliEntry;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.tv_5)
        TextView tv5;
        @BindView(R.id.mLineChart)
        LineChart mLineChart;
        @BindView(R.id.mBaseScaleView)
        BaseScaleView mBaseScaleView;
        private String dataType;


        public BloodPressureDayHolder(View itemView, String dataType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.dataType = dataType;
            mBaseScaleView.setDrawIndicator(false);
            // Passes the literal "day" instead of the field. The two are equal, since
            // setViewHolder builds this holder only when dataType is "day".
            mBaseScaleView.initView("day", null, new float[]{220f, 175f, 130f, 85f, 40f, 0f});
            mBaseScaleView.setBaseColor(R.color.color_ff7700);
        }

        /**
         * Sets up the line chart and draws the pressure info. HeartDayFragment.getYaxis, the heart
         * card's helper, turns the returned axis values into scale data. Both averages are then
         * shown, with "--" for zero or missing values.
         */
        private void bindData(Context context, ReportItemModel data) {
            tv1.setText(StringDao.getString("qinyou_xueya"));
            tv2.setText(StringDao.getString("qinyou_pingjunshousuoya"));
            tv3.setText(StringDao.getString("qinyou_haomigongzhu"));
            tv4.setText(StringDao.getString("qinyou_pingjunshuzhangya"));
            tv5.setText(StringDao.getString("qinyou_haomigongzhu"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(data.getTimeStr());
            BloodPressureDayFragment.initLineChart(context, mLineChart, false);
            float[] yAxis = BloodPressureDayFragment.showChartData(context, (HomeFeaturePressureInfo) data.getData(), mLineChart, false);
            mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(yAxis), new ArrayList<>());

            //平均收缩压    平均舒张压
            int averageSystolic = 0;
            int averageDiastolic = 0;
            // Both averages must be present. If either is null, both stay 0 and show "--", and a
            // null value is never unboxed into an int.
            if (((HomeFeaturePressureInfo) data.getData()).getAverageSystolic() != null && ((HomeFeaturePressureInfo) data.getData()).getAverageDiastolic() != null) {
                averageSystolic = ((HomeFeaturePressureInfo) data.getData()).getAverageSystolic();
                averageDiastolic = ((HomeFeaturePressureInfo) data.getData()).getAverageDiastolic();
            }
            tvAvgSystolicEntry.setTypeface(MyApp.getNumberTypefaceXi());
            tvAvgDiastoliEntry.setTypeface(MyApp.getNumberTypefaceXi());
            tvAvgSystolicEntry.setText(averageSystolic == 0 ? "--" : String.valueOf(averageSystolic));
            tvAvgDiastoliEntry.setText(averageDiastolic == 0 ? "--" : String.valueOf(averageDiastolic));
        }
    }

    /**
     * Blood pressure card for periods other than "day": a dot chart of values over the range plus
     * the two averages.
     */
    static class BloodPressureNormalHolder extends ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_avgSystolicEntry)
        TextView tvAvgSystolicEntry;
        @BindView(R.id.tv_avgDiastoliEntry)
        TextView tvAvgDiastoliEntry;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.tv_5)
        TextView tv5;
        @BindView(R.id.mNormalDotView)
        NormalDotView mNormalDotView;
        private String dataType;
        private long beginTime;
        private int[] result;

        public BloodPressureNormalHolder(View itemView, String dataType, long beginTime) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.dataType = dataType;
            this.beginTime = beginTime;
            BloodPressureNormalFragment.initChart(dataType, mNormalDotView, false);
        }

        /**
         * Converts the pressure info with TempBiz.pressureInfo2ints for dataType and beginTime,
         * then draws it on the dot view. The averages follow the same null and zero rules as the
         * day card.
         */
        private void bindData(ReportItemModel data) {
            tv1.setText(StringDao.getString("qinyou_xueya"));
            tv2.setText(StringDao.getString("qinyou_pingjunshousuoya"));
            tv3.setText(StringDao.getString("qinyou_haomigongzhu"));
            tv4.setText(StringDao.getString("qinyou_pingjunshuzhangya"));
            tv5.setText(StringDao.getString("qinyou_haomigongzhu"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(data.getTimeStr());
            result = TempBiz.pressureInfo2ints((HomeFeaturePressureInfo) data.getData(), dataType, beginTime);
            BloodPressureNormalFragment.showChartData(dataType, new Date(beginTime), result, mNormalDotView, false);
            //平均收缩压    平均舒张压
            int averageSystolic = 0;
            int averageDiastolic = 0;
            // A null in either average leaves both at 0, so a systolic of 120 with a missing
            // diastolic shows "--" for both.
            if (((HomeFeaturePressureInfo) data.getData()).getAverageSystolic() != null && ((HomeFeaturePressureInfo) data.getData()).getAverageDiastolic() != null) {
                averageSystolic = ((HomeFeaturePressureInfo) data.getData()).getAverageSystolic();
                averageDiastolic = ((HomeFeaturePressureInfo) data.getData()).getAverageDiastolic();
            }
            tvAvgSystolicEntry.setTypeface(MyApp.getNumberTypefaceXi());
            tvAvgDiastoliEntry.setTypeface(MyApp.getNumberTypefaceXi());
            tvAvgSystolicEntry.setText(averageSystolic == 0 ? "--" : String.valueOf(averageSystolic));
            tvAvgDiastoliEntry.setText(averageDiastolic == 0 ? "--" : String.valueOf(averageDiastolic));
        }
    }

    /**
     * Blood oxygen card for "day": a line chart, a scale and the day's highest, average and lowest
     * values as percentages.
     */
    static class BloodOxygenDayHolder extends ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_highestBloodOxygen)
        TextView tvHighestBloodOxygen;
        @BindView(R.id.tv_avgBloodOxygen)
        TextView tvAvgBloodOxygen;
        @BindView(R.id.tv_lowestBloodOxygen)
        TextView tvLowestBloodOxygen;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.mLineChart)
        LineChart mLineChart;
        @BindView(R.id.mBaseScaleView)
        BaseScaleView mBaseScaleView;
        private String dataType;

        public BloodOxygenDayHolder(View itemView, String dataType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.dataType = dataType;
            mBaseScaleView.setDrawIndicator(false);
            // Scale marks go from 100 down to 70 in steps of 6.
            mBaseScaleView.initView("day", null, new float[]{100f, 94f, 88f, 82f, 76f, 70f});
            mBaseScaleView.setBaseColor(R.color.color_ffbb00);
        }

        /**
         * Sets up and fills the line chart from the oxygen info, then feeds the scale through
         * HeartDayFragment.getYaxis, the same helper the other day cards use. The three summary
         * values get a percent sign. The data must be a HomeFeatureOxygenInfo.
         */
        private void bindData(Context context, ReportItemModel data) {
            tv1.setText(StringDao.getString("qinyou_xueyang"));
            tv2.setText(StringDao.getString("qinyou_zuigaoxueyang"));
            tv3.setText(StringDao.getString("qinyou_pingjunxueyang"));
            tv4.setText(StringDao.getString("qinyou_zuidixueyang"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(data.getTimeStr());
            BloodOxygenDayFragment.initLineChart(context, mLineChart, false);
            float[] yAxis = BloodOxygenDayFragment.showChartData(context, (HomeFeatureOxygenInfo) data.getData(), mLineChart, false);
            mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(yAxis), new ArrayList<>());

            int theDayMax = ((HomeFeatureOxygenInfo) data.getData()).getTheDayMax();
            int theDayMin = ((HomeFeatureOxygenInfo) data.getData()).getTheDayMin();
            int theDayAvg = ((HomeFeatureOxygenInfo) data.getData()).getTheDayAvg();
            tvHighestBloodOxygen.setTypeface(MyApp.getNumberTypefaceXi());
            tvLowestBloodOxygen.setTypeface(MyApp.getNumberTypefaceXi());
            tvAvgBloodOxygen.setTypeface(MyApp.getNumberTypefaceXi());
            // Zero shows "--%", and any other value shows with a percent sign, e.g. 97 shows
            // "97%".
            tvHighestBloodOxygen.setText(theDayMax == 0 ? "--%" : theDayMax + "%");
            tvLowestBloodOxygen.setText(theDayMin == 0 ? "--%" : theDayMin + "%");
            tvAvgBloodOxygen.setText(theDayAvg == 0 ? "--%" : theDayAvg + "%");
        }
    }

    /**
     * Blood oxygen card for periods other than "day": a bar view of values over the range plus the
     * summary percentages.
     */
    static class BloodOxygenNormalHolder extends ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_highestBloodOxygen)
        TextView tvHighestBloodOxygen;
        @BindView(R.id.tv_avgBloodOxygen)
        TextView tvAvgBloodOxygen;
        @BindView(R.id.tv_lowestBloodOxygen)
        TextView tvLowestBloodOxygen;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.mNormalBarView)
        NormalBarView mNormalBarView;
        private String dataType;
        private long beginTime;
        private int[] result;

        public BloodOxygenNormalHolder(View itemView, String dataType, long beginTime) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.dataType = dataType;
            this.beginTime = beginTime;
            BloodOxygenNormalFragment.initChart(dataType, mNormalBarView, false);
        }

        /**
         * Builds the bar values with TempBiz.oxygenInfo2ints from the oxygen info, dataType and
         * beginTime, and draws them through BloodOxygenNormalFragment.showChartData. It then
         * prints the highest, lowest and average values as percentages.
         */
        private void bindData(ReportItemModel data) {
            tv1.setText(StringDao.getString("qinyou_xueyang"));
            tv2.setText(StringDao.getString("qinyou_zuigaoxueyang"));
            tv3.setText(StringDao.getString("qinyou_pingjunxueyang"));
            tv4.setText(StringDao.getString("qinyou_zuidixueyang"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(data.getTimeStr());
            result = TempBiz.oxygenInfo2ints((HomeFeatureOxygenInfo) data.getData(), dataType, beginTime);
            BloodOxygenNormalFragment.showChartData(dataType, new Date(beginTime), result, mNormalBarView, false);

            int theDayMax = ((HomeFeatureOxygenInfo) data.getData()).getTheDayMax();
            int theDayMin = ((HomeFeatureOxygenInfo) data.getData()).getTheDayMin();
            int theDayAvg = ((HomeFeatureOxygenInfo) data.getData()).getTheDayAvg();
            tvHighestBloodOxygen.setTypeface(MyApp.getNumberTypefaceXi());
            tvLowestBloodOxygen.setTypeface(MyApp.getNumberTypefaceXi());
            tvAvgBloodOxygen.setTypeface(MyApp.getNumberTypefaceXi());
            // Same formatting as the day card: 0 shows "--%", and 95 shows "95%".
            tvHighestBloodOxygen.setText(theDayMax == 0 ? "--%" : theDayMax + "%");
            tvLowestBloodOxygen.setText(theDayMin == 0 ? "--%" : theDayMin + "%");
            tvAvgBloodOxygen.setText(theDayAvg == 0 ? "--%" : theDayAvg + "%");
        }
    }
}

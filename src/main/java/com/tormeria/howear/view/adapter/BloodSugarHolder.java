/*
 * Binds one blood glucose card in the home list: an icon, a title, the latest reading and a small
 * line chart, or a placeholder image and "--" when the model has no data. bindData picks between
 * the two states with model.dataIsNull(). In the data case it casts model.getObject() to
 * BloodGlucoseDataInfoBean and passes it first to initLineChart, which sets up hidden axes and an
 * empty LineData, and then to showChartData, which plots at most the last three readings. A tap on
 * the card reports the model and position to the HomeItemAdapter callback.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tormeria.howear.R;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.HomeFeatures.BloodGlucoseDataInfoBean;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.adapter.ProAdapterToRecycler;

/**
 * 血糖
 */
public class BloodSugarHolder extends ProAdapterToRecycler.ViewHolder {


    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_defaultImage)
    ImageView ivDefaultImage;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;


    public BloodSugarHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both branches set the chart and the default image visibility, so a recycled holder never
     * keeps the other state's views showing.
     */
    public void bindData(final Context context, final Activity activity, final int position, final DeviceFeaturesModel model, final HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(activity, R.mipmap.ic_home_bloodsugar, ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());

        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("tip_21_0427_06"));
        if (model.dataIsNull()) {
            mLineChart.setVisibility(View.GONE);
            ivDefaultImage.setVisibility(View.VISIBLE);
            tvTip.setText(StringDao.getString("home_tip6"));
            tvValue1.setText("--");
            tvTip1.setText("mmol/L");
            ImageUtil.load(activity, R.mipmap.image_home_bloodsugar, ivDefaultImage);
        } else {
            mLineChart.setVisibility(View.VISIBLE);
            ivDefaultImage.setVisibility(View.GONE);
            // initLineChart must run first, because it installs the empty LineData and the Y range
            // that showChartData then fills.
            initLineChart(context, ((BloodGlucoseDataInfoBean) model.getObject()), mLineChart);
            showChartData(context, ((BloodGlucoseDataInfoBean) model.getObject()), mLineChart);
            tvTip.setText(StringDao.getString("tip_21_0429_01"));
            float nearGlucose = ((BloodGlucoseDataInfoBean) model.getObject()).getNearGlucose();
            // One decimal place in the default locale, so a reading of 5.26 shows as "5.3", and
            // some locales print a comma instead of a point.
            tvValue1.setText(String.format("%.1f", nearGlucose));
            tvTip1.setText("mmol/L");
        }
        // The listener is replaced on each bind, so a tap sends the model and position from the
        // latest call.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(model, position);
            }
        });
    }

    private void initLineChart(Context context, BloodGlucoseDataInfoBean deviceGlucoseInfoBean, LineChart mChart) {
        // Zero offsets let the plot fill the whole view, since no axis labels are drawn.
        mChart.setViewPortOffsets(0, 0, 0, 0);
        mChart.setBackgroundColor(context.getResources().getColor(R.color.transp));

        //Description
        mChart.getDescription().setEnabled(false);

        // disable touch gestures
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setMaxHighlightDistance(300);

        //X轴文字
        XAxis x = mChart.getXAxis();
        x.setEnabled(false);

        //左边Y轴文字
        YAxis yl = mChart.getAxisLeft();
        yl.setEnabled(false);

        // The range 1 to 3 matches the x values 1, 2 and 3 that showChartData gives to up to three
        // readings.
        x.setAxisMinimum(1);
        x.setAxisMaximum(3);
        yl.setAxisMinimum(0f);

        List<BloodGlucoseDataInfoBean.ListBean> glucoses = deviceGlucoseInfoBean.getList();
        // This is the same last-three slice that showChartData plots, so the Y maximum is taken
        // over the drawn points only.
        if (glucoses != null && glucoses.size() > 3) glucoses = glucoses.subList(glucoses.size() - 3, glucoses.size());
        // A value of -1 means no reading has been seen yet, so the first reading always replaces
        // it.
        float yMax = -1;
        for (int i = 0; glucoses != null && i < glucoses.size(); i++) {
            if (yMax == -1 || glucoses.get(i).getY() > yMax) yMax = glucoses.get(i).getY();
        }
        // The Y axis top is at least 10: readings 4, 6, 7 give a top of 10, while 4, 12, 7 give
        // 12, and a null or empty list leaves -1, which also becomes 10.
        if (yMax <= 10) {
            yMax = 10;
        }
        yl.setAxisMaximum(yMax);

        //右边Y轴文字
        YAxis yr = mChart.getAxisRight();
        yr.setEnabled(false);

        //Legend
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        mChart.animateXY(1000, 1000);

        LineData data = new LineData();
        data.setDrawValues(false);
        // The empty LineData has no data sets, so showChartData takes its else branch and builds a
        // new set.
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * 显示图表数据
     *
     * @param mChart
     */
    private void showChartData(Context context, BloodGlucoseDataInfoBean glucoses, LineChart mChart) {
        //Y轴
        ArrayList<Entry> values = new ArrayList<>();
        List<BloodGlucoseDataInfoBean.ListBean> glucoseInfoBeans = glucoses.getList();
        if (glucoseInfoBeans != null && glucoseInfoBeans.size() > 3)
            glucoseInfoBeans = glucoseInfoBeans.subList(glucoseInfoBeans.size() - 3, glucoseInfoBeans.size());
        for (int i = 0; glucoseInfoBeans != null && i < glucoseInfoBeans.size(); i++) {
            // Entries get x values 1, 2, 3 in list order, and a null list gives no entries.
            values.add(new Entry(i + 1, Float.valueOf(glucoseInfoBeans.get(i).getY())));
        }
        // The branch depends on whether the chart already holds a data set; an existing set gets
        // the new values and is told to recompute before the chart redraws.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) mChart.getData().getDataSetByIndex(0)).setValues(values);
            mChart.animateXY(1000, 1000);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            LineDataSet mSet1 = getLineDataSet(context, values);
            LineData data = new LineData(mSet1);
            data.setDrawValues(false);
            mChart.setData(data);
        }
    }

    private LineDataSet getLineDataSet(Context context, ArrayList<Entry> yVals) {

        // The label is never shown, because initLineChart turns the legend off.
        LineDataSet mSet1 = new LineDataSet(yVals, "BloodSugarHolder");
        // A smoothed curve with a low cubic intensity of 0.1, drawn without point circles.
        mSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        mSet1.setCubicIntensity(0.1f);
        mSet1.setDrawCircles(false);
        mSet1.setLineWidth(1f);
        // The area under the line is filled with the shape_jb_ff3333_ffffff drawable set below.
        mSet1.setDrawFilled(true);

        mSet1.setColor(context.getResources().getColor(R.color.color_ff3333)); //line color
        mSet1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ff3333_ffffff));

        mSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        mSet1.setDrawHorizontalHighlightIndicator(false);

        return mSet1;
    }

}

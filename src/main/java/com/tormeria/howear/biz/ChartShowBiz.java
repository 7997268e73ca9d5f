/*
 * Builds small line charts (MPAndroidChart) that cannot be touched, each showing one filled,
 * smoothed curve per health measure, plus a home-page weight curve. For each comparison measure,
 * an init method fills an ObjectScaleView with fixed tick lists, sets the LineChart's axis ranges
 * from the first and last of those ticks, and installs an empty LineData. The matching set method
 * then builds one styled data set and swaps it into that chart. Those set methods draw their Y
 * values with java.util.Random inside fixed bands chosen by X range, so each call gives a
 * differently jittered curve of the same outline. The home weight pair uses fixed axis numbers and
 * plots real values taken from a WeightModel; no state is kept between calls except what lives in
 * the chart and scale view passed in.
 */
package com.tormeria.howear.biz;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.health.WeightModel;
import com.tormeria.howear.model.entity.other.BaseAxisModel;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import leo.work.support.support.toolSupport.A2BSupport;

/**
 * Has no fields, only static helpers, so all configuration made by an init call survives only
 * inside the LineChart and ObjectScaleView objects the caller passes to the later set call.
 */
public class ChartShowBiz {
    //init & setData - 心率
    public static void initHeartUserComparisonChart(ObjectScaleView scaleView, LineChart chart){
        // X ticks run 40 to 160 in steps of 20; the first and last values are reused below as the
        // chart's X axis minimum and maximum, so the scale view and the plotted curve share the
        // same 40–160 span.
        List<BaseAxisModel> mListX = new ArrayList<>();
        mListX.add(new BaseAxisModel("40", 40));
        mListX.add(new BaseAxisModel("60", 60));
        mListX.add(new BaseAxisModel("80", 80));
        mListX.add(new BaseAxisModel("100", 100));
        mListX.add(new BaseAxisModel("120", 120));
        mListX.add(new BaseAxisModel("140", 140));
        mListX.add(new BaseAxisModel("160", 160));

        // Y ticks run 0 to 100 in steps of 20, each labelled with a single space so the scale view
        // gets positions without readable Y text; the 0 and 100 ends become the left axis range
        // below.
        List<BaseAxisModel> mListY = new ArrayList<>();
        mListY.add(new BaseAxisModel(" ", 0));
        mListY.add(new BaseAxisModel(" ", 20));
        mListY.add(new BaseAxisModel(" ", 40));
        mListY.add(new BaseAxisModel(" ", 60));
        mListY.add(new BaseAxisModel(" ", 80));
        mListY.add(new BaseAxisModel(" ", 100));

        // The height comes from A2BSupport.dp2px(80) and is set before initView receives the tick
        // lists; the same value is used by every comparison chart in this class, so they all share
        // one scale height.
        scaleView.setChartHeight(A2BSupport.dp2px(80));
        scaleView.initView(mListX, mListY);   //当前传递了x轴与y轴标签值的集合
        scaleView.setDrawIndicator(false);   //不显示大刻度值
        scaleView.setDrawDotted(false);   //不显示小刻度值

        // Zero offsets let the plotted area take the whole LineChart with no margin kept for axis
        // labels, which are all disabled further down; the visible scale comes from the
        // ObjectScaleView instead.
        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        chart.setTouchEnabled(false); //不可点击
        chart.setDragEnabled(false); // 不可拖拽
        chart.setScaleEnabled(false); // 不可缩放
        chart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);
        //左侧Y轴
        chart.getAxisLeft().setAxisMinimum(mListY.get(0).getValue());
        // The left axis bounds are read from the list ends, mListY.get(0) giving 0 and the last
        // element giving 100, so the list must stay in ascending order or the range flips or
        // shrinks.
        chart.getAxisLeft().setAxisMaximum(mListY.get(mListY.size() - 1).getValue());
        //下方X轴
        chart.getXAxis().setEnabled(false);
        // X bounds come from the tick list ends, 40 and 160 here; setHeartUserComparisonChartData
        // loops over the same 40..160 range, so its first and last entries fall on the chart's
        // left and right edges.
        chart.getXAxis().setAxisMinimum(mListX.get(0).getValue());
        chart.getXAxis().setAxisMaximum(mListX.get(mListX.size() - 1).getValue());
        //隐藏左右边的Y轴
        chart.getAxisLeft().setEnabled(false);
        // With both Y axes disabled, the axis ranges above still govern scaling, but no axis line
        // or label is drawn on the chart itself.
        chart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        chart.getLegend().setEnabled(false);
        //绘制动画
        chart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        // The placeholder LineData holds zero data sets yet is not null, so a later
        // setHeartUserComparisonChartData call on this chart goes to its clear-and-add branch and
        // animates the new curve.
        chart.setData(lineData);
        // Forces a redraw so the configured, empty chart is shown before any data set is added.
        chart.invalidate();
    }
    public static void setHeartUserComparisonChartData(Context context, LineChart chart){
        // Collects one Entry per integer X from 40 to 160, 121 entries in all, with Y chosen from
        // a band that depends on the X range.
        List<Entry> valueX = new ArrayList<Entry>();
        // A new unseeded Random per call, so two calls on the same chart produce curves of the
        // same outline but different point heights.
        Random random = new Random();
        // The loop bounds equal the X axis range set in initHeartUserComparisonChart, so the curve
        // spans the chart edge to edge.
        for (int i=40; i<=160; i++){
            if (i >= 40 && i <= 50) {
                // nextInt(11) returns 0..10, so this first band gives Y from 30 to 40; for example
                // a draw of 7 at X 45 yields the entry (45, 37).
                int y = random.nextInt(11) + 30;
                valueX.add(new Entry(i, y));
            }else if (i >= 51 && i <= 59) {
                // X 51 to 59 rise to the 40..50 band, forming the lower slope toward the peak.
                int y = random.nextInt(11) + 40;
                valueX.add(new Entry(i, y));
            }else if (i >= 60 && i <= 100) {
                // X 60 to 100 form the peak at 80..90, the highest band here; its top of 90 stays
                // below the left axis maximum of 100 set in init.
                int y = random.nextInt(11) + 80;
                valueX.add(new Entry(i, y));
            }else if (i >= 101 && i <= 110) {
                // X 101 to 110 drop back to 40..50, mirroring the 51–59 band on the far side of
                // the peak.
                int y = random.nextInt(11) + 40;
                valueX.add(new Entry(i, y));
            }else if (i >= 111 && i <= 120) {
                // X 111 to 120 fall to 30..40, mirroring the 40–50 band.
                int y = random.nextInt(11) + 30;
                valueX.add(new Entry(i, y));
            }else {
                // Every X from 121 to 160, forty points, lands here and gives the low tail at
                // 10..20.
                int y = random.nextInt(11) + 10;
                valueX.add(new Entry(i, y));
            }
        }
        //设置 y轴 值
        LineDataSet lineDataSetY = new LineDataSet(valueX, "");
        // Horizontal Bezier mode draws a smoothed curve through the integer points instead of
        // straight segments between them.
        lineDataSetY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
        // 0.6 sets how strongly the Bezier segments bend between neighbouring points; the home
        // weight chart below uses a much lower 0.1.
        lineDataSetY.setCubicIntensity(0.6f);
        lineDataSetY.setDrawCircles(false);// 不显示点
        lineDataSetY.setLineWidth(1f);// 设置曲线的线宽
        // Fill is drawn under the line from the drawable set two lines below; setColor only gives
        // the colour of the line stroke itself.
        lineDataSetY.setDrawFilled(true); //设置边界区域填充 - 相当于柱状图
        lineDataSetY.setColor(context.getResources().getColor(R.color.color_ff3333));
        lineDataSetY.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ff3333_ffffff));
        lineDataSetY.setDrawHorizontalHighlightIndicator(false);

        // getData() is null only when initHeartUserComparisonChart has not run on this chart; that
        // path installs the data without the animateXY call made by the other branch.
        if ((chart.getData()) == null){
            LineData data = new LineData(lineDataSetY);
            data.setDrawValues(false);
            chart.setData(data);
        }else {
            ((LineData) chart.getData()).clearValues();//清除所有的DataSet对象
            ((LineData) chart.getData()).addDataSet(lineDataSetY); // 添加线一
            ((LineData) chart.getData()).setDrawValues(false); // 区域内不显示数值
            // The animation is started before the notify calls so the replaced data set animates
            // in over 1000 ms on both axes.
            chart.animateXY(1000, 1000); //绘制动画
            ((LineData)chart.getData()).notifyDataChanged();
            // Order matters: the LineData first recomputes from its freshly added data set, then
            // the chart refreshes from that LineData; skipping either step can leave the chart
            // drawing stale values.
            chart.notifyDataSetChanged();
        }
    }

    //init & setData - 呼吸率
    public static void initBreatheUserComparisonChart(ObjectScaleView scaleView, LineChart chart){
        // X ticks run 10 to 70 in steps of 10, and their ends set the X axis range to 10..70
        // below.
        List<BaseAxisModel> mListX = new ArrayList<>();
        mListX.add(new BaseAxisModel("10", 10));
        mListX.add(new BaseAxisModel("20", 20));
        mListX.add(new BaseAxisModel("30", 30));
        mListX.add(new BaseAxisModel("40", 40));
        mListX.add(new BaseAxisModel("50", 50));
        mListX.add(new BaseAxisModel("60", 60));
        mListX.add(new BaseAxisModel("70", 70));

        // The same 0–100 Y scale with blank labels as every other comparison chart; all bands in
        // setBreatheUserComparisonChartData stay within it.
        List<BaseAxisModel> mListY = new ArrayList<>();
        mListY.add(new BaseAxisModel(" ", 0));
        mListY.add(new BaseAxisModel(" ", 20));
        mListY.add(new BaseAxisModel(" ", 40));
        mListY.add(new BaseAxisModel(" ", 60));
        mListY.add(new BaseAxisModel(" ", 80));
        mListY.add(new BaseAxisModel(" ", 100));

        // Same scale height as the other comparison charts, set before the tick lists are handed
        // to initView.
        scaleView.setChartHeight(A2BSupport.dp2px(80));
        scaleView.initView(mListX, mListY);   //当前传递了x轴与y轴标签值的集合
        scaleView.setDrawIndicator(false);   //不显示大刻度值
        scaleView.setDrawDotted(false);   //不显示小刻度值

        // Zero viewport offsets so the curve fills the chart; the axes themselves are hidden
        // further down.
        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        chart.setTouchEnabled(false); //不可点击
        chart.setDragEnabled(false); // 不可拖拽
        chart.setScaleEnabled(false); // 不可缩放
        chart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);
        //左侧Y轴
        chart.getAxisLeft().setAxisMinimum(mListY.get(0).getValue());
        // Left axis runs from the first Y tick, 0, to the last, 100.
        chart.getAxisLeft().setAxisMaximum(mListY.get(mListY.size() - 1).getValue());
        //下方X轴
        chart.getXAxis().setEnabled(false);
        // X range 10..70 from the tick list ends, matching the 10..70 loop in
        // setBreatheUserComparisonChartData.
        chart.getXAxis().setAxisMinimum(mListX.get(0).getValue());
        chart.getXAxis().setAxisMaximum(mListX.get(mListX.size() - 1).getValue());
        //隐藏左右边的Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        chart.getLegend().setEnabled(false);
        //绘制动画
        chart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        chart.setData(lineData);
        chart.invalidate();
    }
    public static void setBreatheUserComparisonChartData(Context context, LineChart chart){
        // Collects 61 entries, one for each integer X from 10 to 70.
        List<Entry> valueX = new ArrayList<Entry>();
        Random random = new Random();
        for (int i=10; i<=70; i++){
            // Only X 10 and 11 satisfy i < 12, so this band covers just two points, each drawn in
            // 50..60.
            if (i >= 10 && i < 12) {
                int y = random.nextInt(11) + 50;
                valueX.add(new Entry(i, y));
            }else if (i >= 12 && i <= 20) {
                // X 12 to 20 form the peak at 80..90.
                int y = random.nextInt(11) + 80;
                valueX.add(new Entry(i, y));
            }else if (i >= 21 && i <= 30) {
                // X 21 to 30 drop to 40..50.
                int y = random.nextInt(11) + 40;
                valueX.add(new Entry(i, y));
            }else {
                // X 31 to 70, forty of the 61 points, fall here at 10..20, so most of the curve's
                // width lies near the bottom of the 0–100 range.
                int y = random.nextInt(11) + 10;
                valueX.add(new Entry(i, y));
            }
        }
        //设置 y轴 值
        LineDataSet lineDataSetY = new LineDataSet(valueX, "");
        lineDataSetY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
        lineDataSetY.setCubicIntensity(0.6f);
        lineDataSetY.setDrawCircles(false);// 不显示点
        lineDataSetY.setLineWidth(1f);// 设置曲线的线宽
        lineDataSetY.setDrawFilled(true); //设置边界区域填充 - 相当于柱状图
        // Colour and fill drawable are this measure's own; the rest of the styling repeats the
        // heart chart.
        lineDataSetY.setColor(context.getResources().getColor(R.color.color_ee3d95));
        lineDataSetY.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ed59a3_ffffff));
        lineDataSetY.setDrawHorizontalHighlightIndicator(false);

        // Null only when initBreatheUserComparisonChart was skipped; after init the else branch
        // clears and refills the existing LineData.
        if ((chart.getData()) == null){
            LineData data = new LineData(lineDataSetY);
            data.setDrawValues(false);
            chart.setData(data);
        }else {
            ((LineData) chart.getData()).clearValues();//清除所有的DataSet对象
            ((LineData) chart.getData()).addDataSet(lineDataSetY); // 添加线一
            ((LineData) chart.getData()).setDrawValues(false); // 区域内不显示数值
            // Restarts the 1000 ms animation for the swapped-in data set before the notify calls
            // below.
            chart.animateXY(1000, 1000); //绘制动画
            ((LineData)chart.getData()).notifyDataChanged();
            // The chart refreshes only after the LineData has recomputed from its new data set in
            // the preceding call.
            chart.notifyDataSetChanged();
        }
    }

    //init & setData - 血氧
    public static void initBloodOxygenUserComparisonChart(ObjectScaleView scaleView, LineChart chart){
        // Six X ticks from 60 to 110 in steps of 10; their ends give the X axis range 60..110.
        List<BaseAxisModel> mListX = new ArrayList<>();
        mListX.add(new BaseAxisModel("60", 60));
        mListX.add(new BaseAxisModel("70", 70));
        mListX.add(new BaseAxisModel("80", 80));
        mListX.add(new BaseAxisModel("90", 90));
        mListX.add(new BaseAxisModel("100", 100));
        mListX.add(new BaseAxisModel("110", 110));

        List<BaseAxisModel> mListY = new ArrayList<>();
        // Blank-labelled 0–100 Y ticks; the highest band in setBloodOxygenUserComparisonChartData
        // tops out at 90, inside this range.
        mListY.add(new BaseAxisModel(" ", 0));
        mListY.add(new BaseAxisModel(" ", 20));
        mListY.add(new BaseAxisModel(" ", 40));
        mListY.add(new BaseAxisModel(" ", 60));
        mListY.add(new BaseAxisModel(" ", 80));
        mListY.add(new BaseAxisModel(" ", 100));

        // Height set before initView, as in the other comparison charts.
        scaleView.setChartHeight(A2BSupport.dp2px(80));
        scaleView.initView(mListX, mListY);   //当前传递了x轴与y轴标签值的集合
        scaleView.setDrawIndicator(false);   //不显示大刻度值
        scaleView.setDrawDotted(false);   //不显示小刻度值

        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        chart.setTouchEnabled(false); //不可点击
        chart.setDragEnabled(false); // 不可拖拽
        chart.setScaleEnabled(false); // 不可缩放
        chart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);
        //左侧Y轴
        chart.getAxisLeft().setAxisMinimum(mListY.get(0).getValue());
        // Left axis 0..100, read from the ends of mListY.
        chart.getAxisLeft().setAxisMaximum(mListY.get(mListY.size() - 1).getValue());
        //下方X轴
        chart.getXAxis().setEnabled(false);
        chart.getXAxis().setAxisMinimum(mListX.get(0).getValue());
        // X range 60..110, read from the ends of mListX and matching the loop bounds in
        // setBloodOxygenUserComparisonChartData.
        chart.getXAxis().setAxisMaximum(mListX.get(mListX.size() - 1).getValue());
        //隐藏左右边的Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        chart.getLegend().setEnabled(false);
        //绘制动画
        chart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        // A non-null LineData with no data sets, so the later set call takes the
        // replace-and-animate branch.
        chart.setData(lineData);
        chart.invalidate();
    }
    public static void setBloodOxygenUserComparisonChartData(Context context, LineChart chart){
        // Collects 51 entries, one for each integer X from 60 to 110.
        List<Entry> valueX = new ArrayList<Entry>();
        Random random = new Random();
        for (int i=60; i<=110; i++){
            if (i >= 60 && i <= 70) {
                // X 60 to 70 give 30..40.
                int y = random.nextInt(11) + 30;
                valueX.add(new Entry(i, y));
            }else if (i >= 71 && i <= 80) {
                // X 71 to 80 climb to 50..60.
                int y = random.nextInt(11) + 50;
                valueX.add(new Entry(i, y));
            }else if (i >= 81 && i <= 90) {
                // X 81 to 90 climb again to 60..70.
                int y = random.nextInt(11) + 60;
                valueX.add(new Entry(i, y));
            }else if (i >= 91 && i <= 100) {
                // X 91 to 100 form the peak at 80..90.
                int y = random.nextInt(11) + 80;
                valueX.add(new Entry(i, y));
            }else if (i >= 101) {
                // X 101 to 110 settle at 70..80; the five conditions together cover 60..110 with
                // no gap or overlap, so each X gets exactly one entry.
                int y = random.nextInt(11) + 70;
                valueX.add(new Entry(i, y));
            }
        }
        //设置 y轴 值
        LineDataSet lineDataSetY = new LineDataSet(valueX, "");
        lineDataSetY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
        lineDataSetY.setCubicIntensity(0.6f);
        lineDataSetY.setDrawCircles(false);// 不显示点
        lineDataSetY.setLineWidth(1f);// 设置曲线的线宽
        lineDataSetY.setDrawFilled(true); //设置边界区域填充 - 相当于柱状图
        // Uses the same colour and fill resources as the temperature chart further down.
        lineDataSetY.setColor(context.getResources().getColor(R.color.color_ffaa00));
        lineDataSetY.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ffcc00_ffffff));
        lineDataSetY.setDrawHorizontalHighlightIndicator(false);

        // Null only without a prior initBloodOxygenUserComparisonChart call; that path sets the
        // data without animation.
        if ((chart.getData()) == null){
            LineData data = new LineData(lineDataSetY);
            data.setDrawValues(false);
            chart.setData(data);
        }else {
            ((LineData) chart.getData()).clearValues();//清除所有的DataSet对象
            ((LineData) chart.getData()).addDataSet(lineDataSetY); // 添加线一
            ((LineData) chart.getData()).setDrawValues(false); // 区域内不显示数值
            // Animation starts before the LineData and chart are notified of the new data set.
            chart.animateXY(1000, 1000); //绘制动画
            ((LineData)chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }
    }

    //init & setData - 血糖
    public static void initBloodSugarUserComparisonChart(ObjectScaleView scaleView, LineChart chart){
        // Seven X ticks: 1, then 5 to 30 in steps of 5, so the first gap (1 to 5) is shorter than
        // the rest; the X range is 1..30.
        List<BaseAxisModel> mListX = new ArrayList<>();
        mListX.add(new BaseAxisModel("1", 1));
        mListX.add(new BaseAxisModel("5", 5));
        mListX.add(new BaseAxisModel("10", 10));
        mListX.add(new BaseAxisModel("15", 15));
        mListX.add(new BaseAxisModel("20", 20));
        mListX.add(new BaseAxisModel("25", 25));
        mListX.add(new BaseAxisModel("30", 30));

        List<BaseAxisModel> mListY = new ArrayList<>();
        // Same blank-labelled 0–100 Y ticks as every comparison chart.
        mListY.add(new BaseAxisModel(" ", 0));
        mListY.add(new BaseAxisModel(" ", 20));
        mListY.add(new BaseAxisModel(" ", 40));
        mListY.add(new BaseAxisModel(" ", 60));
        mListY.add(new BaseAxisModel(" ", 80));
        mListY.add(new BaseAxisModel(" ", 100));

        // Shared scale height, set before initView.
        scaleView.setChartHeight(A2BSupport.dp2px(80));
        scaleView.initView(mListX, mListY);   //当前传递了x轴与y轴标签值的集合
        scaleView.setDrawIndicator(false);   //不显示大刻度值
        scaleView.setDrawDotted(false);   //不显示小刻度值

        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        chart.setTouchEnabled(false); //不可点击
        chart.setDragEnabled(false); // 不可拖拽
        chart.setScaleEnabled(false); // 不可缩放
        chart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);
        //左侧Y轴
        chart.getAxisLeft().setAxisMinimum(mListY.get(0).getValue());
        // Left axis 0..100 from the list ends.
        chart.getAxisLeft().setAxisMaximum(mListY.get(mListY.size() - 1).getValue());
        //下方X轴
        chart.getXAxis().setEnabled(false);
        chart.getXAxis().setAxisMinimum(mListX.get(0).getValue());
        // X axis 1..30 from the first and last X ticks.
        chart.getXAxis().setAxisMaximum(mListX.get(mListX.size() - 1).getValue());
        //隐藏左右边的Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        chart.getLegend().setEnabled(false);
        //绘制动画
        chart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        // Placeholder data with no data sets so setBloodSugarUserComparisonChartData takes its
        // clear-and-add branch.
        chart.setData(lineData);
        chart.invalidate();
    }
    public static void setBloodSugarUserComparisonChartData(Context context, LineChart chart){
        // Collects 30 entries, one for each integer X from 1 to 30.
        List<Entry> valueX = new ArrayList<Entry>();
        Random random = new Random();
        for (int i=1; i<=30; i++){
            if (i >= 1 && i < 4) {
                // X 1, 2 and 3 give 50..60.
                int y = random.nextInt(11) + 50;
                valueX.add(new Entry(i, y));
            }else if (i >= 4 && i < 5) {
                // The half-open test 4 <= i < 5 matches only X 4, a single point raised to 60..70.
                int y = random.nextInt(11) + 60;
                valueX.add(new Entry(i, y));
            }else if (i >= 5 && i < 10) {
                // X 5 to 9 form the peak at 80..90.
                int y = random.nextInt(11) + 80;
                valueX.add(new Entry(i, y));
            }else if (i >= 10 && i < 14) {
                // X 10 to 13 drop to 60..70.
                int y = random.nextInt(11) + 60;
                valueX.add(new Entry(i, y));
            }else if (i >= 14 && i < 18) {
                // X 14 to 17 drop further to 40..50.
                int y = random.nextInt(11) + 40;
                valueX.add(new Entry(i, y));
            }else {
                // X 18 to 30 use nextInt(11) with no offset, so Y ranges 0..10 and can equal the
                // left axis minimum of 0.
                int y = random.nextInt(11);
                valueX.add(new Entry(i, y));
            }
        }
        //设置 y轴 值
        LineDataSet lineDataSetY = new LineDataSet(valueX, "");
        lineDataSetY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
        lineDataSetY.setCubicIntensity(0.6f);
        lineDataSetY.setDrawCircles(false);// 不显示点
        lineDataSetY.setLineWidth(1f);// 设置曲线的线宽
        lineDataSetY.setDrawFilled(true); //设置边界区域填充 - 相当于柱状图
        // This measure's own line colour and fill drawable; other styling matches the rest of the
        // comparison charts.
        lineDataSetY.setColor(context.getResources().getColor(R.color.color_f5222d));
        lineDataSetY.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_f5222d_ffffff));
        lineDataSetY.setDrawHorizontalHighlightIndicator(false);

        // Null only when initBloodSugarUserComparisonChart has not run; otherwise the existing
        // empty LineData is reused.
        if ((chart.getData()) == null){
            LineData data = new LineData(lineDataSetY);
            data.setDrawValues(false);
            chart.setData(data);
        }else {
            ((LineData) chart.getData()).clearValues();//清除所有的DataSet对象
            ((LineData) chart.getData()).addDataSet(lineDataSetY); // 添加线一
            ((LineData) chart.getData()).setDrawValues(false); // 区域内不显示数值
            // 1000 ms animation on both axes for the new data set, started before the notify
            // calls.
            chart.animateXY(1000, 1000); //绘制动画
            ((LineData)chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }
    }

    //init & setData - 疲劳值
    public static void initFatigueUserComparisonChart(ObjectScaleView scaleView, LineChart chart){
        // Six X ticks, 1 and then 20 to 100 in steps of 20; the X range is 1..100.
        List<BaseAxisModel> mListX = new ArrayList<>();
        mListX.add(new BaseAxisModel("1", 1));
        mListX.add(new BaseAxisModel("20", 20));
        mListX.add(new BaseAxisModel("40", 40));
        mListX.add(new BaseAxisModel("60", 60));
        mListX.add(new BaseAxisModel("80", 80));
        mListX.add(new BaseAxisModel("100", 100));

        List<BaseAxisModel> mListY = new ArrayList<>();
        // Blank-labelled 0–100 Y ticks; the fatigue bands reach at most 90.
        mListY.add(new BaseAxisModel(" ", 0));
        mListY.add(new BaseAxisModel(" ", 20));
        mListY.add(new BaseAxisModel(" ", 40));
        mListY.add(new BaseAxisModel(" ", 60));
        mListY.add(new BaseAxisModel(" ", 80));
        mListY.add(new BaseAxisModel(" ", 100));

        // Shared scale height, set before initView.
        scaleView.setChartHeight(A2BSupport.dp2px(80));
        scaleView.initView(mListX, mListY);   //当前传递了x轴与y轴标签值的集合
        scaleView.setDrawIndicator(false);   //不显示大刻度值
        scaleView.setDrawDotted(false);   //不显示小刻度值

        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        chart.setTouchEnabled(false); //不可点击
        chart.setDragEnabled(false); // 不可拖拽
        chart.setScaleEnabled(false); // 不可缩放
        chart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);
        //左侧Y轴
        chart.getAxisLeft().setAxisMinimum(mListY.get(0).getValue());
        // Left axis 0..100 from the list ends.
        chart.getAxisLeft().setAxisMaximum(mListY.get(mListY.size() - 1).getValue());
        //下方X轴
        chart.getXAxis().setEnabled(false);
        chart.getXAxis().setAxisMinimum(mListX.get(0).getValue());
        // X axis 1..100, matching the 1..100 loop in setFatigueUserComparisonChartData.
        chart.getXAxis().setAxisMaximum(mListX.get(mListX.size() - 1).getValue());
        //隐藏左右边的Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        chart.getLegend().setEnabled(false);
        //绘制动画
        chart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        // Empty but non-null data, so the later set call replaces rather than creates.
        chart.setData(lineData);
        chart.invalidate();
    }
    public static void setFatigueUserComparisonChartData(Context context, LineChart chart){
        // Collects 100 entries, one for each integer X from 1 to 100.
        List<Entry> valueX = new ArrayList<Entry>();
        Random random = new Random();
        for (int i=1; i<=100; i++){
            if (i >= 1 && i < 30) {
                // X 1 to 29 start high at 70..80.
                int y = random.nextInt(11) + 70;
                valueX.add(new Entry(i, y));
            }else if (i >= 30 && i <= 59) {
                // X 30 to 59 form the peak at 80..90.
                int y = random.nextInt(11) + 80;
                valueX.add(new Entry(i, y));
            }else if (i >= 60 && i <= 79) {
                // X 60 to 79 drop to 60..70.
                int y = random.nextInt(11) + 60;
                valueX.add(new Entry(i, y));
            }else if (i >= 80 && i <= 99) {
                // X 80 to 99 drop to 40..50.
                int y = random.nextInt(11) + 40;
                valueX.add(new Entry(i, y));
            }else{
                // Only X 100 reaches this branch; nextInt(6) + 5 gives 5..10, so the curve ends on
                // one low point.
                int y = random.nextInt(6) + 5;
                valueX.add(new Entry(i, y));
            }
        }
        //设置 y轴 值
        LineDataSet lineDataSetY = new LineDataSet(valueX, "");
        lineDataSetY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
        lineDataSetY.setCubicIntensity(0.6f);
        lineDataSetY.setDrawCircles(false);// 不显示点
        lineDataSetY.setLineWidth(1f);// 设置曲线的线宽
        lineDataSetY.setDrawFilled(true); //设置边界区域填充 - 相当于柱状图
        // This measure's own colour and fill resources.
        lineDataSetY.setColor(context.getResources().getColor(R.color.color_00cc00));
        lineDataSetY.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_00dd00_ffffff));
        lineDataSetY.setDrawHorizontalHighlightIndicator(false);

        // Null only without a prior initFatigueUserComparisonChart call.
        if ((chart.getData()) == null){
            LineData data = new LineData(lineDataSetY);
            data.setDrawValues(false);
            chart.setData(data);
        }else {
            ((LineData) chart.getData()).clearValues();//清除所有的DataSet对象
            ((LineData) chart.getData()).addDataSet(lineDataSetY); // 添加线一
            ((LineData) chart.getData()).setDrawValues(false); // 区域内不显示数值
            // Animation is started before notifying, so the new curve animates in.
            chart.animateXY(1000, 1000); //绘制动画
            ((LineData)chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }
    }

    //init & setData - 免疫力
    public static void initImmunityUserComparisonChart(ObjectScaleView scaleView, LineChart chart){
        // Same six X ticks as the fatigue chart, giving the X range 1..100.
        List<BaseAxisModel> mListX = new ArrayList<>();
        mListX.add(new BaseAxisModel("1", 1));
        mListX.add(new BaseAxisModel("20", 20));
        mListX.add(new BaseAxisModel("40", 40));
        mListX.add(new BaseAxisModel("60", 60));
        mListX.add(new BaseAxisModel("80", 80));
        mListX.add(new BaseAxisModel("100", 100));

        List<BaseAxisModel> mListY = new ArrayList<>();
        // Blank-labelled 0–100 Y ticks shared by every comparison chart.
        mListY.add(new BaseAxisModel(" ", 0));
        mListY.add(new BaseAxisModel(" ", 20));
        mListY.add(new BaseAxisModel(" ", 40));
        mListY.add(new BaseAxisModel(" ", 60));
        mListY.add(new BaseAxisModel(" ", 80));
        mListY.add(new BaseAxisModel(" ", 100));

        // Shared scale height, set before initView.
        scaleView.setChartHeight(A2BSupport.dp2px(80));
        scaleView.initView(mListX, mListY);   //当前传递了x轴与y轴标签值的集合
        scaleView.setDrawIndicator(false);   //不显示大刻度值
        scaleView.setDrawDotted(false);   //不显示小刻度值

        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        chart.setTouchEnabled(false); //不可点击
        chart.setDragEnabled(false); // 不可拖拽
        chart.setScaleEnabled(false); // 不可缩放
        chart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);
        //左侧Y轴
        chart.getAxisLeft().setAxisMinimum(mListY.get(0).getValue());
        // Left axis 0..100 from the list ends.
        chart.getAxisLeft().setAxisMaximum(mListY.get(mListY.size() - 1).getValue());
        //下方X轴
        chart.getXAxis().setEnabled(false);
        chart.getXAxis().setAxisMinimum(mListX.get(0).getValue());
        // X axis 1..100, matching the loop in setImmunityUserComparisonChartData.
        chart.getXAxis().setAxisMaximum(mListX.get(mListX.size() - 1).getValue());
        //隐藏左右边的Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        chart.getLegend().setEnabled(false);
        //绘制动画
        chart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        // Empty placeholder data so the later set call takes the clear-and-add branch.
        chart.setData(lineData);
        chart.invalidate();
    }
    public static void setImmunityUserComparisonChartData(Context context, LineChart chart){
        // Collects 100 entries, one for each integer X from 1 to 100.
        List<Entry> valueX = new ArrayList<Entry>();
        Random random = new Random();
        for (int i=1; i<=100; i++){
            if (i >= 1 && i <= 35) {
                // X 1 to 35 give 50..60.
                int y = random.nextInt(11) + 50;
                valueX.add(new Entry(i, y));
            }else if (i >= 36 && i <= 55) {
                // X 36 to 55 form the peak at 80..90.
                int y = random.nextInt(11) + 80;
                valueX.add(new Entry(i, y));
            }else if (i >= 56 && i <= 80) {
                // X 56 to 80 return to the same 50..60 band as the start.
                int y = random.nextInt(11) + 50;
                valueX.add(new Entry(i, y));
            }else if (i >= 81 && i <= 96) {
                // X 81 to 96 drop to 20..30.
                int y = random.nextInt(11) + 20;
                valueX.add(new Entry(i, y));
            }else{
                // X 97 to 100 use nextInt(10) + 1, which gives 1..10, so this tail never reaches
                // 0.
                int y = random.nextInt(10) + 1;
                valueX.add(new Entry(i, y));
            }
        }
        //设置 y轴 值
        LineDataSet lineDataSetY = new LineDataSet(valueX, "");
        lineDataSetY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
        lineDataSetY.setCubicIntensity(0.6f);
        lineDataSetY.setDrawCircles(false);// 不显示点
        lineDataSetY.setLineWidth(1f);// 设置曲线的线宽
        lineDataSetY.setDrawFilled(true); //设置边界区域填充 - 相当于柱状图
        lineDataSetY.setColor(context.getResources().getColor(R.color.color_00dddd));
        // Line colour and fill drawable for this measure; all other styling matches the other
        // comparison charts.
        lineDataSetY.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_00cccc_00dddd));
        lineDataSetY.setDrawHorizontalHighlightIndicator(false);

        // Null only when initImmunityUserComparisonChart was not called on this chart.
        if ((chart.getData()) == null){
            LineData data = new LineData(lineDataSetY);
            data.setDrawValues(false);
            chart.setData(data);
        }else {
            ((LineData) chart.getData()).clearValues();//清除所有的DataSet对象
            ((LineData) chart.getData()).addDataSet(lineDataSetY); // 添加线一
            ((LineData) chart.getData()).setDrawValues(false); // 区域内不显示数值
            // 1000 ms animation for the replaced data set, started before the notify calls.
            chart.animateXY(1000, 1000); //绘制动画
            ((LineData)chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }
    }

    //init & setData - 步数
    public static void initStepUserComparisonChart(ObjectScaleView scaleView, LineChart chart){
        // Six X ticks from 1 to about 20000; the last one is labelled "19996" but carries the
        // value 20000, and that value, not the label, becomes the X axis maximum below.
        List<BaseAxisModel> mListX = new ArrayList<>();
        mListX.add(new BaseAxisModel("1", 1));
        mListX.add(new BaseAxisModel("4000", 4000));
        mListX.add(new BaseAxisModel("7999", 7999));
        mListX.add(new BaseAxisModel("11998", 11998));
        mListX.add(new BaseAxisModel("15997", 15997));
        mListX.add(new BaseAxisModel("19996", 20000));

        List<BaseAxisModel> mListY = new ArrayList<>();
        // Blank-labelled 0–100 Y ticks; the step bands reach at most 90.
        mListY.add(new BaseAxisModel(" ", 0));
        mListY.add(new BaseAxisModel(" ", 20));
        mListY.add(new BaseAxisModel(" ", 40));
        mListY.add(new BaseAxisModel(" ", 60));
        mListY.add(new BaseAxisModel(" ", 80));
        mListY.add(new BaseAxisModel(" ", 100));

        // Shared scale height, set before initView.
        scaleView.setChartHeight(A2BSupport.dp2px(80));
        scaleView.initView(mListX, mListY);   //当前传递了x轴与y轴标签值的集合
        scaleView.setDrawIndicator(false);   //不显示大刻度值
        scaleView.setDrawDotted(false);   //不显示小刻度值

        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        chart.setTouchEnabled(false); //不可点击
        chart.setDragEnabled(false); // 不可拖拽
        chart.setScaleEnabled(false); // 不可缩放
        chart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);
        //左侧Y轴
        chart.getAxisLeft().setAxisMinimum(mListY.get(0).getValue());
        // Left axis 0..100 from the list ends.
        chart.getAxisLeft().setAxisMaximum(mListY.get(mListY.size() - 1).getValue());
        //下方X轴
        chart.getXAxis().setEnabled(false);
        chart.getXAxis().setAxisMinimum(mListX.get(0).getValue());
        // X axis runs from 1 to 20000, the value of the last tick.
        chart.getXAxis().setAxisMaximum(mListX.get(mListX.size() - 1).getValue());
        //隐藏左右边的Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        chart.getLegend().setEnabled(false);
        //绘制动画
        chart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        // Placeholder LineData with no data sets so the later set call replaces and animates.
        chart.setData(lineData);
        chart.invalidate();
    }
    public static void setStepUserComparisonChartData(Context context, LineChart chart){
        // Collects 21 entries, far fewer than the X span, so each point stands for a 1000-step
        // stretch.
        List<Entry> valueX = new ArrayList<Entry>();
        Random random = new Random();
        // i takes 0, 1000, ..., 20000, which is 21 iterations.
        for (int i=0; i<=20000; i+=1000){
            // Shifting by one gives X 1, 1001, ..., 20001, so each of the first five bands catches
            // exactly four points; for example x 4001 misses the first band, which ends at 4000,
            // and lands in the second.
            int x = i + 1;
            if (x>=1 && x<=4000){
                // nextInt(21) returns 0..20, so this band spans 20..40, wider than the 11-value
                // bands used by most other charts; it holds X 1, 1001, 2001 and 3001.
                int y = random.nextInt(21)+20;
                valueX.add(new Entry(x, y));
            }else if (x>=4001 && x<=7999){
                // X 4001, 5001, 6001 and 7001 form the peak at 70..90.
                int y = random.nextInt(21)+70;
                valueX.add(new Entry(x, y));
            }else if (x>=8000 && x<=11998){
                // X 8001 to 11001 give 60..70.
                int y = random.nextInt(11)+60;
                valueX.add(new Entry(x, y));
            }else if (x>=11999 && x<=15997){
                // X 12001 to 15001 give 30..40.
                int y = random.nextInt(11)+30;
                valueX.add(new Entry(x, y));
            }else if (x>=15998 && x<=19996){
                // X 16001 to 19001 give 10..30, again a 21-value band.
                int y = random.nextInt(21)+10;
                valueX.add(new Entry(x, y));
            }else{
                // Only X 20001 reaches this branch, drawn at 1..11.
                int y = random.nextInt(11)+1;
                valueX.add(new Entry(x, y));
            }
        }
        //设置 y轴 值
        LineDataSet lineDataSetY = new LineDataSet(valueX, "");
        lineDataSetY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
        lineDataSetY.setCubicIntensity(0.6f);
        lineDataSetY.setDrawCircles(false);// 不显示点
        lineDataSetY.setLineWidth(1f);// 设置曲线的线宽
        lineDataSetY.setDrawFilled(true); //设置边界区域填充 - 相当于柱状图
        // This measure's own colour and fill resources.
        lineDataSetY.setColor(context.getResources().getColor(R.color.color_00bbff));
        lineDataSetY.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_00bbff_ffffff));
        lineDataSetY.setDrawHorizontalHighlightIndicator(false);

        // Null only without a prior initStepUserComparisonChart call.
        if ((chart.getData()) == null){
            LineData data = new LineData(lineDataSetY);
            data.setDrawValues(false);
            chart.setData(data);
        }else {
            ((LineData) chart.getData()).clearValues();//清除所有的DataSet对象
            ((LineData) chart.getData()).addDataSet(lineDataSetY); // 添加线一
            ((LineData) chart.getData()).setDrawValues(false); // 区域内不显示数值
            // Animation for the new data set, started before the notify calls.
            chart.animateXY(1000, 1000); //绘制动画
            ((LineData)chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }
    }

    //init & setData - 体温
    public static void initTemperatureUserComparisonChart(ObjectScaleView scaleView, LineChart chart){
        // X ticks run 34 to 40 in steps of 1; the X axis range is 34..40.
        List<BaseAxisModel> mListX = new ArrayList<>();
        mListX.add(new BaseAxisModel("34", 34));
        mListX.add(new BaseAxisModel("35", 35));
        mListX.add(new BaseAxisModel("36", 36));
        mListX.add(new BaseAxisModel("37", 37));
        mListX.add(new BaseAxisModel("38", 38));
        mListX.add(new BaseAxisModel("39", 39));
        mListX.add(new BaseAxisModel("40", 40));

        List<BaseAxisModel> mListY = new ArrayList<>();
        // Blank-labelled 0–100 Y ticks shared by every comparison chart.
        mListY.add(new BaseAxisModel(" ", 0));
        mListY.add(new BaseAxisModel(" ", 20));
        mListY.add(new BaseAxisModel(" ", 40));
        mListY.add(new BaseAxisModel(" ", 60));
        mListY.add(new BaseAxisModel(" ", 80));
        mListY.add(new BaseAxisModel(" ", 100));

        // Shared scale height, set before initView.
        scaleView.setChartHeight(A2BSupport.dp2px(80));
        scaleView.initView(mListX, mListY);   //当前传递了x轴与y轴标签值的集合
        scaleView.setDrawIndicator(false);   //不显示大刻度值
        scaleView.setDrawDotted(false);   //不显示小刻度值

        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        chart.setTouchEnabled(false); //不可点击
        chart.setDragEnabled(false); // 不可拖拽
        chart.setScaleEnabled(false); // 不可缩放
        chart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);
        //左侧Y轴
        chart.getAxisLeft().setAxisMinimum(mListY.get(0).getValue());
        // Left axis 0..100 from the list ends.
        chart.getAxisLeft().setAxisMaximum(mListY.get(mListY.size() - 1).getValue());
        //下方X轴
        chart.getXAxis().setEnabled(false);
        chart.getXAxis().setAxisMinimum(mListX.get(0).getValue());
        // X axis 34..40 from the first and last X ticks.
        chart.getXAxis().setAxisMaximum(mListX.get(mListX.size() - 1).getValue());
        //隐藏左右边的Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        chart.getLegend().setEnabled(false);
        //绘制动画
        chart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        // Empty placeholder data so setTemperatureUserComparisonChartData takes its clear-and-add
        // branch.
        chart.setData(lineData);
        chart.invalidate();
    }
    public static void setTemperatureUserComparisonChartData(Context context, LineChart chart){
        // Holds only eight entries, so the Bezier smoothing has few points to shape the curve.
        List<Entry> valueX = new ArrayList<Entry>();
        Random random = new Random();
        // The loop runs from 34 to 41 inclusive, eight iterations.
        for (int i=34; i<=41; i++){
            if (i >= 34 && i < 36) {
                // X 34 and 35 give 30..40.
                int y = random.nextInt(11) + 30;
                valueX.add(new Entry(i, y));
            }else if (i >= 36 && i <= 37) {
                // X 36 and 37 form the peak at 80..90.
                int y = random.nextInt(11) + 80;
                valueX.add(new Entry(i, y));
            }else if (i > 37 && i <= 38) {
                // With integer X, the test i > 37 && i <= 38 matches only 38, drawn at 40..50.
                int y = random.nextInt(11) + 40;
                valueX.add(new Entry(i, y));
            }else{
                // X 39, 40 and 41 fall to 1..11.
                int y = random.nextInt(11) + 1;
                valueX.add(new Entry(i, y));
            }
        }
        //设置 y轴 值
        LineDataSet lineDataSetY = new LineDataSet(valueX, "");
        lineDataSetY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
        lineDataSetY.setCubicIntensity(0.6f);
        lineDataSetY.setDrawCircles(false);// 不显示点
        lineDataSetY.setLineWidth(1f);// 设置曲线的线宽
        lineDataSetY.setDrawFilled(true); //设置边界区域填充 - 相当于柱状图
        // Same colour and fill resources as the blood oxygen chart.
        lineDataSetY.setColor(context.getResources().getColor(R.color.color_ffaa00));
        lineDataSetY.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ffcc00_ffffff));
        lineDataSetY.setDrawHorizontalHighlightIndicator(false);

        // Null only when initTemperatureUserComparisonChart has not run on this chart.
        if ((chart.getData()) == null){
            LineData data = new LineData(lineDataSetY);
            data.setDrawValues(false);
            chart.setData(data);
        }else {
            ((LineData) chart.getData()).clearValues();//清除所有的DataSet对象
            ((LineData) chart.getData()).addDataSet(lineDataSetY); // 添加线一
            ((LineData) chart.getData()).setDrawValues(false); // 区域内不显示数值
            // Animation for the replaced data set, started before notifying.
            chart.animateXY(1000, 1000); //绘制动画
            ((LineData)chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }
    }

    //init & setData - 体重
    public static void initWeightUserComparisonChart(ObjectScaleView scaleView, LineChart chart){
        List<BaseAxisModel> mListX = new ArrayList<>();
        // X ticks run 10 to 40 in steps of 5, giving the X axis range 10..40.
        mListX.add(new BaseAxisModel("10", 10));
        mListX.add(new BaseAxisModel("15", 15));
        mListX.add(new BaseAxisModel("20", 20));
        mListX.add(new BaseAxisModel("25", 25));
        mListX.add(new BaseAxisModel("30", 30));
        mListX.add(new BaseAxisModel("35", 35));
        mListX.add(new BaseAxisModel("40", 40));

        List<BaseAxisModel> mListY = new ArrayList<>();
        // Blank-labelled 0–100 Y ticks; weight bands reach at most 90.
        mListY.add(new BaseAxisModel(" ", 0));
        mListY.add(new BaseAxisModel(" ", 20));
        mListY.add(new BaseAxisModel(" ", 40));
        mListY.add(new BaseAxisModel(" ", 60));
        mListY.add(new BaseAxisModel(" ", 80));
        mListY.add(new BaseAxisModel(" ", 100));

        // Shared scale height, set before initView.
        scaleView.setChartHeight(A2BSupport.dp2px(80));
        scaleView.initView(mListX, mListY);   //当前传递了x轴与y轴标签值的集合
        scaleView.setDrawIndicator(false);   //不显示大刻度值
        scaleView.setDrawDotted(false);   //不显示小刻度值

        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        chart.setTouchEnabled(false); //不可点击
        chart.setDragEnabled(false); // 不可拖拽
        chart.setScaleEnabled(false); // 不可缩放
        chart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);
        //左侧Y轴
        chart.getAxisLeft().setAxisMinimum(mListY.get(0).getValue());
        // Left axis 0..100 from the list ends.
        chart.getAxisLeft().setAxisMaximum(mListY.get(mListY.size() - 1).getValue());
        //下方X轴
        chart.getXAxis().setEnabled(false);
        chart.getXAxis().setAxisMinimum(mListX.get(0).getValue());
        // X axis 10..40 from the ends of the tick list.
        chart.getXAxis().setAxisMaximum(mListX.get(mListX.size() - 1).getValue());
        //隐藏左右边的Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        chart.getLegend().setEnabled(false);
        //绘制动画
        chart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        // Non-null empty data, so the later set call replaces and animates.
        chart.setData(lineData);
        chart.invalidate();
    }
    public static void setWeightUserComparisonChartData(Context context, LineChart chart){
        // Collects 32 entries, one for each integer X from 10 to 41.
        List<Entry> valueX = new ArrayList<Entry>();
        Random random = new Random();
        for (int i=10; i<=41; i++){
            if (i >= 10 && i < 18) {
                // X 10 to 17 give 40..50.
                int y = random.nextInt(11) + 40;
                valueX.add(new Entry(i, y));
            }else if (i >= 18 && i < 24) {
                // X 18 to 23 form the peak at 80..90.
                int y = random.nextInt(11) + 80;
                valueX.add(new Entry(i, y));
            }else if (i >= 24 && i < 27) {
                // X 24 to 26 drop to 60..70.
                int y = random.nextInt(11) + 60;
                valueX.add(new Entry(i, y));
            }else if (i >= 27 && i < 30) {
                // X 27 to 29 drop to 40..50.
                int y = random.nextInt(11) + 40;
                valueX.add(new Entry(i, y));
            }else if (i >= 30 && i < 40) {
                // X 30 to 39 drop to 20..30.
                int y = random.nextInt(11) + 20;
                valueX.add(new Entry(i, y));
            }else{
                // X 40 and 41 end the curve at 1..11.
                int y = random.nextInt(11) + 1;
                valueX.add(new Entry(i, y));
            }
        }
        //设置 y轴 值
        LineDataSet lineDataSetY = new LineDataSet(valueX, "");
        lineDataSetY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
        lineDataSetY.setCubicIntensity(0.6f);
        lineDataSetY.setDrawCircles(false);// 不显示点
        lineDataSetY.setLineWidth(1f);// 设置曲线的线宽
        lineDataSetY.setDrawFilled(true); //设置边界区域填充 - 相当于柱状图
        // This measure's own colour and fill resources.
        lineDataSetY.setColor(context.getResources().getColor(R.color.color_00dddd));
        lineDataSetY.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_00dddd_ffffff));
        lineDataSetY.setDrawHorizontalHighlightIndicator(false);

        // Null only without a prior initWeightUserComparisonChart call.
        if ((chart.getData()) == null){
            LineData data = new LineData(lineDataSetY);
            data.setDrawValues(false);
            chart.setData(data);
        }else {
            ((LineData) chart.getData()).clearValues();//清除所有的DataSet对象
            ((LineData) chart.getData()).addDataSet(lineDataSetY); // 添加线一
            ((LineData) chart.getData()).setDrawValues(false); // 区域内不显示数值
            // Animation for the new data set, started before the notify calls.
            chart.animateXY(1000, 1000); //绘制动画
            ((LineData)chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }
    }

    //init & setData - HomePage - Weight - LineChart
    public static void initHomeWeightChart(Context context, LineChart mHomeWeightChart) {
        // No scale view is involved here; this chart is configured on its own, with axis ranges
        // fixed in code rather than read from tick lists.
        mHomeWeightChart.setViewPortOffsets(0, 0, 0, 0);
        // The background comes from a colour resource instead of Color.TRANSPARENT as in the
        // comparison charts.
        mHomeWeightChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        mHomeWeightChart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        mHomeWeightChart.setTouchEnabled(false); //不可点击
        mHomeWeightChart.setDragEnabled(false); // 不可拖拽
        mHomeWeightChart.setScaleEnabled(false); // 不可缩放
        mHomeWeightChart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        mHomeWeightChart.setDrawGridBackground(false);

        mHomeWeightChart.setMaxHighlightDistance(300);
        //下方X轴
        mHomeWeightChart.getXAxis().setEnabled(false);
        // X is fixed to 1..3 to match the three entries setHomeWeightChartData places at X 1, 2
        // and 3.
        mHomeWeightChart.getXAxis().setAxisMinimum(1);
        mHomeWeightChart.getXAxis().setAxisMaximum(3);
        //左侧Y轴
        mHomeWeightChart.getAxisLeft().setEnabled(false);
        // Y is fixed to 0..200 whatever the data holds, unlike the comparison charts whose 0..100
        // range comes from their tick lists.
        mHomeWeightChart.getAxisLeft().setAxisMinimum(0);
        mHomeWeightChart.getAxisLeft().setAxisMaximum(200 );
        //隐藏右边的Y轴
        mHomeWeightChart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        mHomeWeightChart.getLegend().setEnabled(false);
        //绘制动画
        mHomeWeightChart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        // The placeholder has zero data sets, so the first setHomeWeightChartData call fails its
        // getDataSetCount() > 0 test and builds the styled data set.
        mHomeWeightChart.setData(lineData);
        // Redraws the empty, configured chart.
        mHomeWeightChart.invalidate();
    }
    public static void setHomeWeightChartData(Context context, WeightModel weightModel, LineChart mHomeWeightChart){
        // Reads list2 from the model; a null list leads to an empty entry list below rather than
        // an exception.
        List<WeightModel.ListBean> list1 = weightModel.getList2();
        //只显示最后3个数据
        if (list1 != null && list1.size() > 3) {
            // subList keeps the last three items as a view over the model's list; for example five
            // items indexed 0–4 become items 2, 3 and 4. Lists of three or fewer items are used
            // whole.
            list1 = list1.subList(list1.size() - 3, list1.size());
        }

        // Entries for at most three points, built from the trimmed list.
        ArrayList<Entry> yValue_1 = new ArrayList<>();
        // The null check in the loop condition makes a null list produce zero entries.
        for (int i = 0; list1 != null && i<list1.size(); i++) {
            // Each item's getY() is converted with Float.valueOf; X is the 1-based position, so
            // three kept items plot at 1, 2 and 3, inside the fixed 1..3 axis.
            float value = Float.valueOf(list1.get(i).getY());
            yValue_1.add(new Entry(i + 1, value));
        }

        // Once a data set exists, only its values are replaced so the styling from the first fill
        // is kept; after initHomeWeightChart alone the data set count is 0, so the else branch
        // runs instead.
        if(mHomeWeightChart.getData()!=null && mHomeWeightChart.getData().getDataSetCount()>0){
            // Index 0 is the data set created by the else branch on an earlier call.
            LineDataSet set1 = (LineDataSet) mHomeWeightChart.getData().getDataSetByIndex(0);
            set1.setValues(yValue_1);

            // Animation is started before notifying so the updated values animate in over 1000 ms.
            mHomeWeightChart.animateXY(1000, 1000);
            mHomeWeightChart.getData().notifyDataChanged();
            // The data recomputes first, then the chart refreshes from it, so the new values are
            // drawn.
            mHomeWeightChart.notifyDataSetChanged();

        } else {
            // The label "Weight" is not shown because initHomeWeightChart disables the legend.
            LineDataSet set1_1 = new LineDataSet(yValue_1, "Weight");
            set1_1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
            // An intensity of 0.1, far below the 0.6 of the comparison charts, keeps the curve
            // close to straight segments across its few points.
            set1_1.setCubicIntensity(0.1f);
            set1_1.setDrawCircles(false);// 不显示点
            set1_1.setLineWidth(1f);// 设置曲线的线宽
            set1_1.setDrawFilled(true); //设置边界区域填充
            set1_1.setColor(context.getResources().getColor(R.color.color_00cccc));
            // Line colour and fill drawable for the home weight curve.
            set1_1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_00dddd_ffffff));

            set1_1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1_1.setDrawHorizontalHighlightIndicator(false);

            LineData lineData1 = new LineData(set1_1);
            lineData1.setDrawValues(false);
            // This branch calls no animateXY of its own, unlike the update branch above.
            mHomeWeightChart.setData(lineData1);
        }
    }

    //init & setData - 睡眠
    public static void initSleepUserComparisonChart(ObjectScaleView scaleView, LineChart chart){
        // Twelve X ticks from 1 to 12 in steps of 1; the X axis range is 1..12.
        List<BaseAxisModel> mListX = new ArrayList<>();
        mListX.add(new BaseAxisModel("1", 1));
        mListX.add(new BaseAxisModel("2", 2));
        mListX.add(new BaseAxisModel("3", 3));
        mListX.add(new BaseAxisModel("4", 4));
        mListX.add(new BaseAxisModel("5", 5));
        mListX.add(new BaseAxisModel("6", 6));
        mListX.add(new BaseAxisModel("7", 7));
        mListX.add(new BaseAxisModel("8", 8));
        mListX.add(new BaseAxisModel("9", 9));
        mListX.add(new BaseAxisModel("10", 10));
        mListX.add(new BaseAxisModel("11", 11));
        mListX.add(new BaseAxisModel("12", 12));

        List<BaseAxisModel> mListY = new ArrayList<>();
        // Blank-labelled 0–100 Y ticks; sleep bands reach at most 90.
        mListY.add(new BaseAxisModel(" ", 0));
        mListY.add(new BaseAxisModel(" ", 20));
        mListY.add(new BaseAxisModel(" ", 40));
        mListY.add(new BaseAxisModel(" ", 60));
        mListY.add(new BaseAxisModel(" ", 80));
        mListY.add(new BaseAxisModel(" ", 100));

        // Shared scale height, set before initView.
        scaleView.setChartHeight(A2BSupport.dp2px(80));
        scaleView.initView(mListX, mListY);   //当前传递了x轴与y轴标签值的集合
        scaleView.setDrawIndicator(false);   //不显示大刻度值
        scaleView.setDrawDotted(false);   //不显示小刻度值

        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.getDescription().setEnabled(false); //设置折线图右下角的描述部分
        chart.setTouchEnabled(false); //不可点击
        chart.setDragEnabled(false); // 不可拖拽
        chart.setScaleEnabled(false); // 不可缩放
        chart.setPinchZoom(false); //如果禁用,可以在两个轴上单独缩放
        chart.setDrawGridBackground(false);
        chart.setMaxHighlightDistance(300);
        //左侧Y轴
        chart.getAxisLeft().setAxisMinimum(mListY.get(0).getValue());
        // Left axis 0..100 from the list ends.
        chart.getAxisLeft().setAxisMaximum(mListY.get(mListY.size() - 1).getValue());
        //下方X轴
        chart.getXAxis().setEnabled(false);
        chart.getXAxis().setAxisMinimum(mListX.get(0).getValue());
        // X axis 1..12 from the first and last X ticks.
        chart.getXAxis().setAxisMaximum(mListX.get(mListX.size() - 1).getValue());
        //隐藏左右边的Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        //设置是否可以显示图例（显示得知道线对应的y值）
        chart.getLegend().setEnabled(false);
        //绘制动画
        chart.animateXY(1000, 1000);
        //设置空数据，默认用以占位。保证自定义的X、Y轴不显示。
        LineData lineData = new LineData(new LineDataSet[0]);
        lineData.setDrawValues(false);
        // Empty placeholder data so setSleepUserComparisonChartData takes its clear-and-add
        // branch.
        chart.setData(lineData);
        chart.invalidate();
    }
    public static void setSleepUserComparisonChartData(Context context, LineChart chart){
        // Collects 13 entries, one for each integer X from 0 to 12.
        List<Entry> valueX = new ArrayList<Entry>();
        Random random = new Random();
        for (int i=0; i<=12; i++){
            if (i >= 0 && i <= 2) {
                // X 0, 1 and 2 give 30..40.
                int y = random.nextInt(11) + 30;
                valueX.add(new Entry(i, y));
            }else if (i >= 3 && i <= 6) {
                // X 3 to 6 rise to 50..60.
                int y = random.nextInt(11) + 50;
                valueX.add(new Entry(i, y));
            }else if (i >= 7 && i <= 9) {
                // X 7 to 9 form the peak at 80..90.
                int y = random.nextInt(11) + 80;
                valueX.add(new Entry(i, y));
            }else if (i >= 10 && i <= 12) {
                // X 10 to 12 drop to 10..20.
                int y = random.nextInt(11) + 10;
                valueX.add(new Entry(i, y));
            }else{
                int y = random.nextInt(4) + 1;
                valueX.add(new Entry(i, y));
            }
        }
        //设置 y轴 值
        LineDataSet lineDataSetY = new LineDataSet(valueX, "");
        lineDataSetY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线样式 - 贝塞尔曲线
        lineDataSetY.setCubicIntensity(0.6f);
        lineDataSetY.setDrawCircles(false);// 不显示点
        lineDataSetY.setLineWidth(1f);// 设置曲线的线宽
        lineDataSetY.setDrawFilled(true); //设置边界区域填充 - 相当于柱状图
        // This measure's own colour and fill resources; the rest of the styling matches the other
        // comparison charts.
        lineDataSetY.setColor(context.getResources().getColor(R.color.color_9900ff));
        lineDataSetY.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_9900ff_bb55ff));
        lineDataSetY.setDrawHorizontalHighlightIndicator(false);

        // Null only when initSleepUserComparisonChart has not run on this chart.
        if ((chart.getData()) == null){
            LineData data = new LineData(lineDataSetY);
            data.setDrawValues(false);
            chart.setData(data);
        }else {
            ((LineData) chart.getData()).clearValues();//清除所有的DataSet对象
            ((LineData) chart.getData()).addDataSet(lineDataSetY); // 添加线一
            ((LineData) chart.getData()).setDrawValues(false); // 区域内不显示数值
            // Animation for the replaced data set, started before the LineData and chart are
            // notified.
            chart.animateXY(1000, 1000); //绘制动画
            ((LineData)chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        }
    }
}

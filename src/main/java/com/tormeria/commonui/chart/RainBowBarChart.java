/*
 * A bar chart view on MPAndroidChart that draws its own x-axis labels, horizontal scale lines and
 * shaded value bands before the library draws the bars. An integer mode (mType) sets the x range,
 * the label set, the bar width and the slots of an invisible placeholder data set.
 * setData(BarChartData) clears the data, puts the placeholder first and the real bars after it,
 * then calls checkAttach. checkAttach finds the placeholder slot nearest the indicator pixel
 * mIndicatorX and swaps in the second set's entry with the same x if there is one. It then snaps
 * the indicator to that entry and notifies the listener.
 */
package com.tormeria.commonui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.tormeria.commonui.chart.data.BarChartData;
import com.tormeria.commonui.chart.data.RangeFill;
import com.tormeria.commonui.chart.data.XAxisLabel;
import com.tormeria.commonui.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class RainBowBarChart extends BaseBarChart {
    private final Paint mPaintText, mPaintHighlight;
    private BarChartData mBarChartData;
    private int mBarColor;
    private int mHighlightColor;

    private OnSelectListener mSelectListener;
    /**
     * Mode: 0 and 7 give slots 0..23, 1 gives 1..7, 3 gives 1..12, 4 gives 0..48, 5 gives 0..288,
     * 6 gives 0..1439, and any other value gives 1..the day count for mTime.
     */
    private int mType = 1;
    private XAxisLabel[] mLabels = XAxisLabel.DAY_LABELS;

    private final Paint mScaleLinePaint;
    private final Paint mScaleTextPaint;
    /**
     * Y-axis values at which drawScale draws horizontal lines; empty by default, so no lines are
     * drawn.
     */
    private float[] mScaleArr = {};
    private int mViewWidth;
    private int mViewHeight;
    private float mPaddingStart;
    private float mPaddingEnd;
    /**
     * Left and right pixel ends shared by scale lines and range bands, derived from the paddings
     * in onSizeChanged.
     */
    private float mDrawStart;
    private float mDrawEnd;
    private float mScaleTextPadding;

    /**
     * Bands are drawn in the order they were added.
     */
    private List<RangeFill> mRangeFills = new ArrayList<>();
    private final Paint mPaintRangeFill;

    /**
     * X轴文字的最大宽度
     */
    private float textWidth;
    /**
     * 靠近指示器的X轴文字的纵向偏移量
     */
    private float labelOffset = UIHelper.dp2px(6.0F);
    /**
     * Pixel x of the selection indicator; it starts at 0, so the first checkAttach picks the slot
     * nearest the left edge.
     */
    private float mIndicatorX;

    public RainBowBarChart(Context context) {
        this(context, null);
    }

    public RainBowBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RainBowBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The extra offsets keep room outside the plot: the bottom for x labels drawn by
        // drawXLabel, the right for band values drawn past mDrawEnd.
        setExtraTopOffset(20);
        setExtraBottomOffset(30);
        setExtraLeftOffset(12);
        setExtraRightOffset(30);

        mScaleTextPadding = UIHelper.dp2px(2.0F);
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(Color.parseColor("#999999"));
        mPaintText.setTextSize(UIHelper.dp2px(10.0F));
        mPaintText.setStrokeWidth(1);

        mPaintHighlight = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintHighlight.setColor(Color.parseColor("#333333"));
        mPaintHighlight.setTextSize(UIHelper.dp2px(10.0F));
        mPaintHighlight.setFakeBoldText(true);
        mPaintHighlight.setStrokeWidth(1);

        mScaleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleLinePaint.setColor(Color.parseColor("#EEEEEE"));
        mScaleLinePaint.setStrokeWidth(UIHelper.dp2px(1.0F));

        mScaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleTextPaint.setColor(Color.parseColor("#999999"));
        mScaleTextPaint.setStrokeWidth(UIHelper.dp2px(1.0F));
        mScaleTextPaint.setTextSize(UIHelper.dp2px(10.0F));

        mPaintRangeFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRangeFill.setColor(Color.parseColor("#EEEEEE"));
        mPaintRangeFill.setStrokeWidth(UIHelper.dp2px(1.0F));
        mPaintRangeFill.setStyle(Paint.Style.FILL);
        mPaintRangeFill.setTextSize(UIHelper.dp2px(10.0F));

        /*
          作用为X轴刻度
         */
        mBarData.addDataSet(createXScaleData());
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;

        //绘图的起始位置
        mDrawStart = mPaddingStart;
        // For example, a width of 1080 with mPaddingEnd 40 gives mDrawEnd 1040.
        mDrawEnd = w - mPaddingEnd;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制X轴文字
        drawXLabel(canvas);
        //绘制纵坐标刻劃
        drawScale(canvas);
        //绘制范围区间
        drawRangeFill(canvas);
        // The custom layers are drawn first, so the library's bars paint over the scale lines and
        // bands.
        super.onDraw(canvas);
    }


    /**
     * 绘制范围区间线
     *
     */
    private void drawRangeFill(Canvas canvas) {
        if (!mRangeFills.isEmpty()) {
            for (RangeFill fill : mRangeFills) {
                // The default label of an integer fill uses the max truncated to int; the line is
                // drawn at the exact max.
                int max = (int) fill.getMax();
                // Pixel y grows downward, so y1 (max) is the band's top and y2 (min) its bottom.
                float y1 = getY(fill.getMax());
                float y2 = getY(fill.getMin());

                int lineColor = fill.getLineColor();
                int areaColor = fill.getFillColor();
                mPaintRangeFill.setColor(lineColor);

                int lineStyle = fill.getLineStyle();
                // The paint is shared by all fills, so the dash must be cleared each time or a
                // dashed fill would make later solid lines dashed.
                mPaintRangeFill.setPathEffect(null);

                // 1 为虚线
                if (lineStyle == 1) {
                    mPaintRangeFill.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
                }
                //画线
                canvas.drawLine(mDrawStart, y1, mDrawEnd, y1, mPaintRangeFill);

                // Custom text sits inside the right end just above the line; otherwise the numeric
                // max goes to the right of mDrawEnd in the extra right offset.
                if (!TextUtils.isEmpty(fill.getRangText())) {
                    mPaintRangeFill.setColor(fill.getRangTextColor());
                    //右上角显示区间文字
                    canvas.drawText(fill.getRangText(),mDrawEnd - mPaintRangeFill.measureText(fill.getRangText())- mScaleTextPadding*2, y1 - 15, mPaintRangeFill);
                } else {
                    canvas.drawText((fill.isInteger() ? "" + max : "" + fill.getMax()) + "", mDrawEnd + mScaleTextPadding, y1 + 10, mPaintRangeFill);
                }

                mPaintRangeFill.setColor(areaColor);
                //画面积
                canvas.drawRect(mDrawStart, y1, mDrawEnd, y2, mPaintRangeFill);
            }
        }
    }

    private float getY(float value) {
        // Only .y is used; the x value of 1 passed in does not affect the result.
        return (float) getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1, value).y;
    }

    private BarDataSet createXScaleData() {
        List<BarEntry> xData = new ArrayList<>();
        int endcout;
        int startcout;
        //判断类型确定数据的起始值
        if (mType == 0 || mType == 7) {
            startcout = 0;
            endcout = 23;
        } else if (mType == 1) {
            startcout = 1;
            endcout = 7;
        } else if (mType == 3) {
            startcout = 1;
            endcout = 12;
        } else if (mType == 4) {
            startcout = 0;
            endcout = 48;
        } else if (mType == 5) {
            startcout = 0;
            endcout = 288;
        } else if (mType == 6) {
            startcout = 0;
            endcout = 1439;
        } else {
            startcout = 1;
            endcout = ChartUtils.getDayCount(mTime);
        }

        // Both bounds are inclusive, one zero-height entry per slot.
        for (int i = startcout; i <= endcout; i++) {
            int x = (i);
            xData.add(new BarEntry(x, 0));
        }

        BarDataSet set = new BarDataSet(xData, "");
        set.setDrawIcons(false);
        // Color 0 is fully transparent, and the zero y values leave the placeholder bars with no
        // height.
        set.setColor(0);
        return set;
    }

    private void drawXLabel(Canvas canvas) {
        // textWidth is never reset, so it holds the widest label measured for any label set since
        // creation.
        getTextWidth();
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        // The baseline sits 10dp above the view bottom, inside the extra bottom offset.
        float y = mViewHeight - UIHelper.dp2px(10.0F);
        float leftInner = UIHelper.dp2px(2.0F);
        float rightInner;

        boolean rightEnabled = getAxisRight().isDrawLabelsEnabled();

        if (rightEnabled) {
            // With right-axis labels shown, x labels stay left of the right padding so they don't
            // overlap them.
            rightInner = mViewWidth - mPaddingEnd - textWidth;
        } else {
            rightInner = mViewWidth - textWidth;
        }

        for (int i = 0; i < mLabels.length; i++) {
            // 防溢出
            float x = (float) transformer.getPixelForValues(mLabels[i].getValue(), 1).x - textWidth / 2;
            x = x < leftInner ? leftInner : x;
            x = x > rightInner ? rightInner : x;

            // Raises a label that sits under the indicator.
            float offset = getTextYOffset(x);
            canvas.drawText(mLabels[i].getFormatLabel(), x, y - offset, mPaintText);
        }
    }

    private void getTextWidth() {
        // X轴字符串最大值
        for (XAxisLabel label : mLabels) {
            textWidth = Math.max(textWidth, mPaintText.measureText(label.getFormatLabel()));
        }
    }

    /**
     * 文字靠近指示器时返回偏移量，否则返回0
     */
    private float getTextYOffset(float x) {
        // Compares the label centre with the indicator. For example, with textWidth 40, 5dp = 15px
        // and the indicator at 200, a label at x 170 has its centre at 190, so deltaX is 10. That
        // is at most 35, so the label is lifted by labelOffset.
        float deltaX = Math.abs(x + textWidth / 2 - mIndicatorX);
        if (deltaX > textWidth / 2 + UIHelper.dp2px(5.0F))
            return 0;
        else
            return labelOffset;
    }

    /**
     * 设置图表数据
     */
    @Override
    public void setData(BarChartData data) {
        mBarChartData = data;
        // mTime must be set before refreshLabels and refreshXRange, because the month mode reads
        // it.
        mTime = data.getTime();
        refreshLabels();
        refreshXRange();

        // Clearing drops the old placeholder and all bar sets; the new placeholder goes back at
        // index 0, where checkAttach expects it.
        mBarData.getDataSets().clear();
        mBarData.addDataSet(createXScaleData());

        List<BarEntry> entries = mBarChartData.getData();
        if (entries != null && entries.size() > 0) {
            mBarDataSet = new BarDataSet(entries, "");
            // Custom bar and highlight colors apply only when setBarColor has given a nonzero
            // color.
            if (mBarColor != 0) {
                mBarDataSet.setColor(mBarColor);
                mBarDataSet.setHighLightColor(mHighlightColor);
            }
            mBarData.addDataSet(mBarDataSet);
        }
        // A per-bar color array replaces the single bar color.
        if (mBarChartData.getColors() != null && mBarChartData.getColors().length > 0 && mBarDataSet != null) {
            //设置一组颜色
            mBarDataSet.setColors(mBarChartData.getColors());
        }
        mBarData.setDrawValues(false);

        // Hands the combined BarData to the parent's setData(BarData) overload.
        setData(mBarData);

        // Selection is recomputed after the data is set, because pixel positions depend on the new
        // data.
        checkAttach();
        invalidate();
    }

    /**
     * 添加一组数据
     */
    public void addData(List<BarEntry> entries, int color) {
        // Appends a set after the existing ones. The given color is applied only if setBarColor
        // set a nonzero color; otherwise the set keeps the library default.
        if (entries != null && entries.size() > 0) {
            BarDataSet mBarDataSet1 = new BarDataSet(entries, "");

            if (mBarColor != 0) {
                mBarDataSet1.setColor(color);
            }
            mBarData.addDataSet(mBarDataSet1);
        }
        mBarData.setDrawValues(false);
        setData(mBarData);
        checkAttach();
        invalidate();
    }

    /**
     * 添加一组数据  可以设置mHighlightColor;
     */
    public void addData(List<BarEntry> entries, int color1, int color2) {
        if (entries != null && entries.size() > 0) {
            BarDataSet mBarDataSet1 = new BarDataSet(entries, "");

            if (mBarColor != 0) {
                mBarDataSet1.setColor(color1);
                mBarDataSet1.setHighLightColor(color2);
            }
            mBarData.addDataSet(mBarDataSet1);
        }
        mBarData.setDrawValues(false);
        setData(mBarData);
        checkAttach();
        invalidate();
    }

    /**
     * 选中离指示器最近的条形
     */
    private void checkAttach() {
        // getData() is null before any data has been set, and then nothing is selected.
        BarData data = getData();
        if (data != null) {
            List<IBarDataSet> dataSets = data.getDataSets();
            Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
            // Index 0 is the placeholder with one entry per slot, so the search runs over slots.
            // The strict comparison keeps the earlier slot when two are equally near.
            IBarDataSet mainSet = dataSets.get(0);
            // Index 1 is the first real bar set added by setData or addData.
            IBarDataSet attachSet = dataSets.size() > 1 ? dataSets.get(1) : null;
            BarEntry selectedEntry = null;
            float close = Float.MAX_VALUE;
            for (int i = 0; i < mainSet.getEntryCount(); i++) {
                BarEntry entry = mainSet.getEntryForIndex(i);
                MPPointD pixel = transformer.getPixelForValues(entry.getX(), entry.getY());
                float distance = Math.abs((float) pixel.x - mIndicatorX);
                if (close > distance) {
                    close = distance;
                    selectedEntry = entry;
                }
            }

            mSelectedEntry = selectedEntry;
            if (mSelectedEntry != null) {
                if (attachSet != null) {
                    for (int i = 0; i < attachSet.getEntryCount(); i++) {
                        BarEntry entry = attachSet.getEntryForIndex(i);
                        // 在第二个SET中找到第一个SET中的对应点
                        if (entry.getX() == selectedEntry.getX()) {
                            mSelectedEntry = entry;
                        }
                    }
                }

                // The indicator snaps to the chosen bar's pixel x.
                MPPointD pixel = transformer.getPixelForValues(mSelectedEntry.getX(), mSelectedEntry.getY());
                mIndicatorX = (float) pixel.x;

                if (mSelectListener != null) {
                    // The entry's x is cast to int for the listener.
                    mSelectListener.onSelect((int)mSelectedEntry.getX(), mSelectedEntry);
                }
            }
        }
    }

    public void setType(int type) {
        mType = type;
        refreshXRange();
        refreshLabels();
        refreshBarWidth();
        // Resets to an empty dataset stamped with the current time in seconds. With null data,
        // only the placeholder for the new mode is built.
        setData(new BarChartData(System.currentTimeMillis() / 1000L, null));
        invalidate();
    }

    private void refreshBarWidth() {
        float barWidth;
        if (mType == 0) {
            barWidth = 0.2f;
        } else if (mType == 1) {
            barWidth = 0.2f;
        } else if (mType == 3) {
            barWidth = 0.4f;
        } else if (mType == 4) {
            barWidth = 0.2f;
        } else if (mType == 5) {
            barWidth = 0.1f;
        } else if (mType == 6) {
            barWidth = 0.5f;
        } else if (mType == 7) {
            barWidth = 0.4f;
        } else {
            barWidth = 0.6f;
        }
        // Width is in x-axis units per slot; for example, mode 3 fills 0.4 of each month slot.
        mBarData.setBarWidth(barWidth);
    }

    private void refreshLabels() {
        if (mType == 0 || mType == 7) {
            mLabels = XAxisLabel.DAY_LABELS;
        } else if (mType == 1) {
            mLabels = XAxisLabel.WEEK_LABELS;
        } else if (mType == 3) {
            mLabels = XAxisLabel.YEAR_LABELS;
        } else if (mType == 4) {
            mLabels = XAxisLabel.DAY_LABELS_HALF_HOUR;
        } else if (mType == 5) {
            mLabels = XAxisLabel.DAY_LABELS_5_MINUTE;
        } else if (mType == 6) {
            mLabels = XAxisLabel.DAY_LABELS_MINUTE;
        } else {
            mLabels = XAxisLabel.getMonthLabels(mTime);
        }
    }

    private void refreshXRange() {
        XAxis axis = getXAxis();
        if (mType == 0 || mType == 7) {
            // Each range extends half a slot past the first and last slots so edge bars are fully
            // shown; mode 6 uses a margin of 30 instead.
            axis.setAxisMinimum(-0.5f);
            axis.setAxisMaximum(23.5f);
        } else if (mType == 1) {
            axis.setAxisMinimum(0.5f);
            axis.setAxisMaximum(7.5f);
        } else if (mType == 3) {
            axis.setAxisMinimum(0.5f);
            axis.setAxisMaximum(12.5f);
        } else if (mType == 4) {
            axis.setAxisMinimum(-0.5f);
            axis.setAxisMaximum(48.5f);
        } else if (mType == 5) {
            axis.setAxisMinimum(-0.5f);
            axis.setAxisMaximum(288.5f);
        } else if (mType == 6) {
            axis.setAxisMinimum(-30);
            axis.setAxisMaximum(1470);
        } else {
            axis.setAxisMinimum(0.5f);
            axis.setAxisMaximum(ChartUtils.getDayCount(mTime) + 0.5f);
        }
    }

    public void setSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int xIndex, BarEntry entry);
    }

    public void selectIndex(int pos) {
        // Posting defers the pixel lookup until the view has been laid out. Only the indicator
        // moves and is redrawn; mSelectedEntry and the listener are not touched.
        post(()->{
            Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
            MPPointD pixel = transformer.getPixelForValues(pos, 1);
            mIndicatorX = (float) pixel.x;
            invalidate();
        });
    }

    public void setCustomLabel(float[] scaleArr) {
        // Stores the array as given and does not trigger a redraw.
        this.mScaleArr = scaleArr;
    }

    /**
     * Takes effect on the next setData or addData call.
     */
    public void setBarColor(int mBarColor) {
        this.mBarColor = mBarColor;
    }

    public void setHighlightColor(int mHighlightColor) {
        this.mHighlightColor = mHighlightColor;
    }

    public BarEntry getSelectedEntry() {
        return mSelectedEntry;
    }

    /**
     * 绘制横着的刻度
     */
    private void drawScale(Canvas canvas) {
        for (float item : mScaleArr) {
            float y = getY(item);
            // Scale lines run past mDrawEnd by mScaleTextPadding.
            canvas.drawLine(mDrawStart, y, mDrawEnd + mScaleTextPadding, y, mScaleLinePaint);
        }
    }

    public BarChartData getBarChartData() {
        return mBarChartData;
    }

    public void addRangFill(RangeFill rangeFill) {
        // Does not trigger a redraw; the band shows on the next draw.
        mRangeFills.add(rangeFill);
    }

    public void clearRangeFill() {
        mRangeFills.clear();
    }

}

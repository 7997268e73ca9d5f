/*
 * A line-chart view that draws its own layers around the series held by the base chart. These
 * layers are horizontal scale lines with value text, shaded range bands, x-axis labels, two fixed
 * side captions, a vertical indicator line and ringed dots on the selected points.
 * setData(LineChartData) rebuilds the data in order: it reads the time, refreshes labels and x
 * range, adds an invisible placeholder series from createXScaleData, then adds the day line;
 * addData appends further series after that. Each touch moves mIndicatorX, clamps it to the
 * mDrawStart..mDrawEnd band, and checkAttach snaps it to a nearby entry and reports the result to
 * OnSelectListener before a redraw. mType picks the x range, labels and placeholder length, so
 * setType should come before data is set.
 */
package com.tormeria.commonui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.tormeria.commonui.chart.data.LineChartData;
import com.tormeria.commonui.chart.data.RangeColor;
import com.tormeria.commonui.chart.data.RangeFill;
import com.tormeria.commonui.chart.data.ScaleLabel;
import com.tormeria.commonui.chart.data.XAxisLabel;
import com.tormeria.commonui.chart.renderer.ClippedLineRenderer;
import com.tormeria.commonui.utils.DrawTextUtils;
import com.tormeria.commonui.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义折线图
 * 滑动可指示某个点
 */
public class IndicatorLineChart2 extends BaseLineChart {
    /**
     * Style codes stored by setDrawCircleStyle.
     */
    public static final int CIRCLE_DRAW_STYLE_SOLID = 1;
    public static final int CIRCLE_DRAW_STYLE_HOLLOW = 2;

    /**
     * Its onTouch result decides whether parent views may intercept this view's touch stream.
     */
    private final MyGestureDetector mDetector = new MyGestureDetector();
    private final IndicatorDrawHelp mDrawHelp = new IndicatorDrawHelp();

    /**
     * 指示线x坐标
     */
    private float mIndicatorX;
    /**
     * 最小吸附值
     */
    private float minAttach = 30;
    /**
     * 最小匹配值
     */
    private float minMatch = 10;
    /**
     * Receives the entry x (cast to int) and the selected entry, which can be null, whenever
     * checkAttach or forceAttach snaps the indicator.
     */
    private OnSelectListener mSelectListener;
    /**
     * 选中的点
     */
    private Entry mSelectedEntry;
    /**
     * 是否可选指多多组数据
     */
    private boolean isSelectMutable = false;

    /**
     * 是否绘制数据圆点
     */
    private boolean isDrawCircle = false;
    /**
     * 数据圆点绘制样式
     * 1 实心
     * 2 空心
     */
    private int drawCircleStyle = CIRCLE_DRAW_STYLE_SOLID;
    /**
     * 刻度线 集合
     */
    private List<RangeFill> mRangeFills = new ArrayList<>();
    /**
     * Looked up in insertion order by rangeColorOf, so the first range containing a value sets
     * that point's colour.
     */
    private final List<RangeColor> mRangeColors = new ArrayList<>();

    /**
     * 自定义多个刻度线
     * 在数据加载前在此设置
     */
    private ScaleLabel[] mScaleLabels = new ScaleLabel[]{
            new ScaleLabel(40), new ScaleLabel(85), new ScaleLabel(130),
            new ScaleLabel(175), new ScaleLabel(220)};

    /**
     * Labels for the current mType; refreshLabels replaces the array whenever the type or time
     * changes.
     */
    private XAxisLabel[] mLabels = XAxisLabel.DAY_LABELS_MINUTE;
    /**
     * Chart type code read by every switch in this class; the default 6 matches the initial
     * labels, a placeholder spanning 0..1439 and the per-minute x range.
     */
    private int mType = 6;

    /**
     * Unix time in seconds; the month branches use it to get the day count and the month labels.
     */
    protected long mTime = System.currentTimeMillis() / 1000;
    private boolean isSmooth = false;
    private boolean isNoDrawSelect = false;

    //绘制指示线
    private boolean isDrawIndicator = true;
    //绘制X刻度线
    private boolean isDrawXLabelLine = false;

    /**
     * Widest x label in pixels, remeasured on each drawXLabel call; it sets both the label
     * centring and the right clamp.
     */
    private float textWidth;
    //折线图左右padding
    private float mPaddingStart;
    /**
     * Horizontal drawing band is mPaddingStart..(width - mPaddingEnd); indicator, range bands and
     * side captions all use these edges.
     */
    private float mPaddingEnd;
    private float mScaleTextPadding;
    private float mSelectedRadius;
    private float mSelectedRadiusBg;

    /**
     * Pixel width of the wider of the two side captions, used to widen the right margin so they
     * fit beside the plot.
     */
    private float customTxtWeight  = 0;

    private final Paint mPaintText;
    private final Paint mScaleLinePaint;
    private final Paint mPaintRangeFill;
    private final Paint mScaleTextPaint;
    private final Paint mPaintHighlight;
    private final Paint mCustomTextPaint;
    private final Paint mPaintSelected;
    private final Paint mPaintSelectedBg;
    private final Paint mXLabelLinePaint;

    /**
     * Set in onSizeChanged; drawXLabel measures its label baseline and right clamp from these.
     */
    private int mViewWidth;
    private int mViewHeight;
    private float mDrawStart;
    private float mDrawEnd;

    public IndicatorLineChart2(Context context) {
        this(context, null);
    }

    public IndicatorLineChart2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IndicatorLineChart2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The custom renderer replaces the default line renderer and uses the same animator and
        // viewport as the base chart.
        ClippedLineRenderer renderer = new ClippedLineRenderer(this, mAnimator, mViewPortHandler);
        setRenderer(renderer);

        setExtraTopOffset(10);
        // The extra bottom offset leaves space for the x labels, which drawXLabel places 30dp
        // above the view bottom.
        setExtraBottomOffset(60);
        setExtraLeftOffset(12);
        setExtraRightOffset(12);
        mPaddingStart = UIHelper.dp2px(12);
        mPaddingEnd = UIHelper.dp2px(12);
        mScaleTextPadding = UIHelper.dp2px(2);
        mSelectedRadius = UIHelper.dp2px(4);
        mSelectedRadiusBg = UIHelper.dp2px(5);

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(Color.parseColor("#999999"));
        mPaintText.setTextSize(UIHelper.dp2px(10));
        mPaintText.setStrokeWidth(1);

        //刻度线
        mScaleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleLinePaint.setColor(Color.parseColor("#EEEEEE"));
        mScaleLinePaint.setStrokeWidth(UIHelper.dp2px(1));

        mPaintRangeFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRangeFill.setColor(Color.parseColor("#EEEEEE"));
        mPaintRangeFill.setStrokeWidth(UIHelper.dp2px(1));
        mPaintRangeFill.setStyle(Paint.Style.FILL);
        mPaintRangeFill.setTextSize(UIHelper.dp2px(10));

        mScaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleTextPaint.setColor(Color.parseColor("#999999"));
        mScaleTextPaint.setStrokeWidth(UIHelper.dp2px(1));
        mScaleTextPaint.setTextSize(UIHelper.dp2px(10));

        mPaintHighlight = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintHighlight.setColor(Color.parseColor("#333333"));
        mPaintHighlight.setTextSize(UIHelper.dp2px(10));
        mPaintHighlight.setFakeBoldText(true);
        mPaintHighlight.setStrokeWidth(1);

        mCustomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCustomTextPaint.setColor(Color.parseColor("#999999"));
        mCustomTextPaint.setTextSize(UIHelper.dp2px(10));

        mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSelected.setStyle(Paint.Style.FILL);
        mPaintSelected.setStrokeWidth(UIHelper.dp2px(1));
        mPaintSelected.setColor(Color.parseColor("#FC3159"));

        mPaintSelectedBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSelectedBg.setStyle(Paint.Style.FILL);
        mPaintSelectedBg.setStrokeWidth(UIHelper.dp2px(1));
        mPaintSelectedBg.setColor(Color.parseColor("#ffffff"));

        mXLabelLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mXLabelLinePaint.setStyle(Paint.Style.STROKE);
        mXLabelLinePaint.setStrokeWidth(UIHelper.dp2px(1));
        mXLabelLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mXLabelLinePaint.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));


        // Gives the chart an initial placeholder series sized for the default mType before any
        // real data arrives.
        LineDataSet entry = createXScaleData();
        mLineData.addDataSet(entry);
        setData(mLineData);

        //计算自定义文本宽度，设置右padding
        customTxtWeight = Math.max(DrawTextUtils.getTextWidth("异常升高", mCustomTextPaint), DrawTextUtils.getTextWidth("正常水平", mCustomTextPaint));
        // Reserves room on the right for the captions drawn at mDrawEnd; for example a 40px
        // caption at density 2 is 20dp, so the extra right offset is 32dp and mPaddingEnd becomes
        // dp2px(34) = 68px.
        setExtraRightOffset(UIHelper.px2dp(customTxtWeight) + 12);
        mPaddingEnd = UIHelper.dp2px(UIHelper.px2dp(customTxtWeight) + 14);
    }

    /**
     * 创建空数据 用来画刻度线
     *
     * @return dataset
     */
    private LineDataSet createXScaleData() {
        // Builds one entry per integer x with a fixed y of -5, drawn transparent, so that after
        // setData dataset 0 offers a snap slot at every x position; for example type 0 gives x
        // 0..23 and type 6 gives x 0..1439.
        List<Entry> entries = new ArrayList<>();
        int start = 1;
        int end;
        if (mType == 0) {
            start = 0;
            end = 23;
        } else if (mType == 1) {
            end = 7;
        } else if (mType == 3) {
            end = 12;
        } else if (mType == 4) {
            start = 0;
            end = 48;
        } else if (mType == 5) {
            start = 0;
            end = 288;
        } else if (mType == 6) {
            start = 0;
            end = 1439;
        } else {
            // Covers type 2 and any code not listed: x runs from 1 to the number of days in the
            // month of mTime.
            end = ChartUtils.getDayCount(mTime);
        }
        for (int i = start; i <= end; i++) {
            entries.add(new Entry(i, -5));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawIcons(false);
        lineDataSet.setColor(Color.TRANSPARENT);
        return lineDataSet;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;

        // Touches are clamped to this band in onTouchEvent, so the indicator never enters the side
        // paddings.
        mDrawStart = mPaddingStart;
        mDrawEnd = w - mPaddingEnd;

        //计算最小匹配值
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        // The pixel distance between x = 1 and x = 2 is one x unit; for example a 25-unit type-0
        // range over 1000px gives minMatch = 40. This value is set only here, not when the x range
        // later changes.
        MPPointD p1 = transformer.getPixelForValues(1, 1);
        MPPointD p2 = transformer.getPixelForValues(2, 1);
        minMatch = (float) (p2.x - p1.x);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //注意：是否可能触发到事件
        boolean willTriggerEvent = mDetector.onTouch(event);
        // True keeps parent views such as scroll containers from stealing the gesture while the
        // indicator is dragged.
        requestDisallowInterceptTouchEvent(willTriggerEvent);

        // Both the raw touch x and the clamped value are later replaced by checkAttach when it
        // snaps to a point.
        mIndicatorX = event.getX();
        //左边不可超过左padding
        if (mIndicatorX < mDrawStart) {
            mIndicatorX = mDrawStart;
        } else if (mIndicatorX > mDrawEnd) {
            //右边不可超过右padding
            mIndicatorX = mDrawEnd;
        }
        //不管是滑动还是点击都处理
        checkAttach();
        invalidate();
        // Every event is consumed and the base chart's own touch handling is never called, so its
        // highlighting and panning do not run.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The custom layers are drawn before super.onDraw so the series lines sit on top of them.
        // drawSelect runs last so the selection dots cover the lines.
        drawScale(canvas);
        drawXLabel(canvas);
        drawRangeFill(canvas);

        RectF rectF = mViewPortHandler.getContentRect();
        if (isDrawIndicator) {
            //以内容区域确定上下边界
            mDrawHelp.drawIndicatorLine(canvas, rectF.top, rectF.bottom, mIndicatorX);
        }
        drawCustomText(canvas);
        super.onDraw(canvas);
        drawSelect(canvas);
    }

    /**
     * 绘制自定义文字
     *
     * @param canvas
     */
    private void drawCustomText(Canvas canvas) {
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        float textHeight = DrawTextUtils.getTextHeight(mCustomTextPaint);
        MPPointD p1;
        MPPointD p2;
        // Only the y values matter here; type 0 places the captions at 2 and 9.5, and every other
        // type at 19.5 and 80.
        if (mType == 0) {
            p1 = transformer.getPixelForValues(1, 2);
            p2 = transformer.getPixelForValues(1, 9.5f);
        } else {
            p1 = transformer.getPixelForValues(1, 19.5f);
            p2 = transformer.getPixelForValues(1, 80);
        }
        //垂直居中
        float y1 = (float) (p1.y + textHeight / 2);
        float y2 = (float) (p2.y + textHeight / 2);

        canvas.drawText("异常升高", mDrawEnd, y2, mCustomTextPaint);
        canvas.drawText("正常水平", mDrawEnd, y1, mCustomTextPaint);

    }

    /**
     * 绘制x轴刻度文字以及背景
     *
     * @param canvas canvas
     */
    private void drawXLabel(Canvas canvas) {
        // Must run first because textWidth drives both the label centring and maxLabelStartX.
        getTextWidth();
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        float labelX;
        float start;
        // This end value only seeds labelY, the baseline 30dp above the view bottom. start and end
        // are then reused as the pixel y of the axis maximum and minimum for the vertical label
        // lines.
        float end = mViewHeight - UIHelper.dp2px(30);
        float labelY = end;
        float margin = UIHelper.dp2px(2);

        boolean isRightMode = getAxisRight().isDrawLabelsEnabled();
        float rightLineX = mViewWidth - mPaddingEnd;
        // When right-axis labels are shown, labels stop at the right padding line; otherwise they
        // may run to the view edge. For example, with width 1080 and textWidth 60 the latest start
        // is 1020.
        float maxLabelStartX = !isRightMode ? mViewWidth - textWidth : rightLineX - textWidth;

        float textHeight = DrawTextUtils.getTextHeight(mPaintText);

        //获取坐标轴最大值 最小值
        YAxis leftAxis = getAxisLeft();
        start = getY(leftAxis.getAxisMaximum());
        end = getY(leftAxis.getAxisMinimum());

        for (int i = 0; i < mLabels.length; i++) {
            // Each label is centred on its value's pixel x and then clamped into [2dp,
            // maxLabelStartX], so the end labels stay inside the view.
            float contentWidth = (float) transformer.getPixelForValues(mLabels[i].getValue(), 1).x;
            labelX = contentWidth - textWidth / 2;
            //绘制刻度线
            if (isDrawXLabelLine) {
                if (mType == 2) {
                    //首尾刻度线对齐数据范围
                    if (i == 0) {
                        contentWidth = (float) transformer.getPixelForValues(1, 1).x;
                    } else if (i == mLabels.length - 1) {
                        contentWidth = (float) transformer.getPixelForValues(ChartUtils.getDayCount(mTime), 1).x;
                    }
                }
                canvas.drawLine(contentWidth, start, contentWidth, end, mXLabelLinePaint);
            }
            if (labelX < margin) {
                labelX = margin;
            }
            if (labelX > maxLabelStartX) {
                labelX = maxLabelStartX;
            }
            float txtYOffset = getTextYOffset(labelX);
            canvas.drawText(mLabels[i].getFormatLabel(), labelX, labelY - txtYOffset,
                    txtYOffset != 0 ? mPaintHighlight : mPaintText);

            if (i == 0) {
                if (mType == 1) {
                    //在第一个标签上方显示周首日
                    canvas.drawText(ChartUtils.getDayFromTime(ChartUtils.getWeekFirst(mTime)), labelX,
                            labelY - txtYOffset - textHeight,
                            txtYOffset != 0 ? mPaintHighlight : mPaintText);
                } else if (mType == 3) {
                    canvas.drawText(ChartUtils.getYearFromTime(mTime) + "", labelX, labelY - txtYOffset - textHeight,
                            txtYOffset != 0 ? mPaintHighlight : mPaintText);
                }
            }
        }
    }

    private void getTextWidth() {
        textWidth = 0;
        for (XAxisLabel label : mLabels) {
            textWidth = Math.max(textWidth, mPaintText.measureText(label.getFormatLabel()));
        }
    }

    /**
     * 绘制区域刻度线
     *
     * @param canvas canvas
     */
    private void drawRangeFill(Canvas canvas) {
        if (mRangeFills.isEmpty()) return;
        int top;
        float bottom;
        RectF rectF = mViewPortHandler.getContentRect();
        float margin = 10;
        for (RangeFill rangeFill : mRangeFills) {
            // The band's top is cast to int, so a max of 9.7 draws its line at 9. The text still
            // shows 9.7 unless isInteger is set, in which case it shows 9.
            top = (int) rangeFill.getMax();
            bottom = rangeFill.getMin();
            float y1 = getY(top);
            float y2 = getY(bottom);
            // Only the lower edge is clamped to the content bottom; the upper line is drawn
            // wherever max maps.
            if (y2 > rectF.bottom) {
                y2 = rectF.bottom;
            }
            int color1 = rangeFill.getLineColor();
            int color2 = rangeFill.getFillColor();
            mPaintRangeFill.setColor(color1);
            int lineStyle = rangeFill.getLineStyle();
            // The paint is shared across bands, so the dash effect is cleared on every pass;
            // otherwise a dashed band would make every later band dashed too.
            mPaintRangeFill.setPathEffect(null);
            if (lineStyle == 1) {
                mPaintRangeFill.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
            }
            canvas.drawLine(mDrawStart, y1, mDrawEnd, y1, mPaintRangeFill);
            // The value text sits in the right margin just past mDrawEnd and 10px below the line,
            // drawn in the line colour.
            canvas.drawText(rangeFill.isInteger() ? top + "" : rangeFill.getMax()+"", mDrawEnd + mScaleTextPadding,
                    y1 + margin, mPaintRangeFill);

            // The same paint is switched to the fill colour, so the rectangle from the max line
            // down to the min edge is drawn after the line and text.
            mPaintRangeFill.setColor(color2);

            //绘制填充区域，注意轴方向，y2大于y1
            canvas.drawRect(mDrawStart, y1, mDrawEnd, y2, mPaintRangeFill);
        }
    }

    private void drawScale(Canvas canvas) {
        // This is the same list object as mRangeFills, not a copy; only the pixel y of each band's
        // top line is collected.
        final List<RangeFill> scaleLinesCopy = mRangeFills;
        List<Float> lineMaxY = new ArrayList<>();
        //获取线的y坐标
        for (RangeFill rangeFill : scaleLinesCopy) {
            float max = rangeFill.getMax();
            float y = getY(max);
            lineMaxY.add(y);
        }
        Paint.FontMetrics fontMetrics = mPaintRangeFill.getFontMetrics();
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        // Horizontal scale lines span x=0..24 for type 0, 1..7 for type 1, 1..12 for type 3,
        // 1..48 for type 4, 1..288 for type 5, 1..1439 for type 6, and 1..day count of mTime
        // otherwise.
        int n = 1;
        int s = 24;
        if (mType == 0) {
            //日从0开始
            n = 0;
        } else if (mType == 1) {
            s = 7;
        } else if (mType == 3) {
            s = 12;
        } else if (mType == 4) {
            s = 48;
        } else if (mType == 5) {
            s = 288;
        } else if (mType == 6) {
            s = 1439;
        } else {
            s = ChartUtils.getDayCount(mTime);
        }
        // Grid lines span the data's x range for the type, not the full view width; for type 0
        // that is x 0 to 24.
        MPPointD startPoint = transformer.getPixelForValues(n, 1);
        MPPointD entPoint = transformer.getPixelForValues(s, 1);
        float start = (float) startPoint.x;
        float end = (float) entPoint.x;
        for (ScaleLabel scale : mScaleLabels) {
            // The value is cast to int, so fractional scale values are drawn and labelled at their
            // truncated value.
            int value = (int) scale.getValue();
            float y = getY(value);
            canvas.drawLine(start, y, end, y, mScaleLinePaint);
            if (scale.isDrawText()) {
                boolean hasScale = false;
                for (float fy : lineMaxY) {
                    float y1 = fy + fontMetrics.ascent;
                    float y2 = y + fontMetrics.ascent;
                    // The scale text band [y+ascent, y] is tested against each range label band
                    // [fy+ascent, fy]. For example, with ascent -12 and fy 200, a scale line at y
                    // 195 falls inside 188..200, so its text is skipped.
                    if ((y2 < fy && y2 > y1) || (y > y1 && y < fy)) {
                        //与区域刻度线文字重叠
                        hasScale = true;
                        break;
                    }
                }
                if (!hasScale) {
                    canvas.drawText(value + "", mDrawEnd + mScaleTextPadding, y + 10, mScaleTextPaint);
                }
            }
        }
    }

    /**
     * 处理dateset的选中点，为了和自定义指标线的点同步
     *
     * @param canvas
     */
    private void drawSelect(Canvas canvas) {
        if (mSelectedEntry == null) {
            return;
        }
        if (isNoDrawSelect) {
            return;
        }
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        // The main selected point is always drawn in mLineColor, whatever colour its series has.
        MPPointD pixelForValue = transformer.getPixelForValues(mSelectedEntry.getX(), mSelectedEntry.getY());
        drawCircle(canvas, (float) pixelForValue.x, (float) pixelForValue.y, mLineColor);

        //绘制多组数据的其他点
        List<ILineDataSet> dataSets = getData().getDataSets();
        //可指多组时，绘制多组的选择
        if (isSelectMutable && dataSets.size() > 2) {
            // Index 0 is the placeholder and index 1 the first real series, so these extra dots
            // cover only later series. They match mSelectedEntry by exact float x.
            for (int i = 2; i < dataSets.size(); i++) {
                ILineDataSet dataSet = dataSets.get(i);
                for (int j = 0; j < dataSet.getEntryCount(); j++) {
                    Entry entry = dataSet.getEntryForIndex(j);
                    if (entry.getX() == mSelectedEntry.getX()) {
                        MPPointD p = transformer.getPixelForValues(entry.getX(), entry.getY());
                        drawCircle(canvas, (float) p.x, (float) p.y, dataSet.getColor());
                    }
                }
            }
        }


    }

    private void drawCircle(Canvas c, float x, float y, int color) {
        mPaintSelected.setColor(color);
        // The white 5dp disc drawn under the 4dp coloured disc leaves a 1dp white ring around each
        // selected point.
        c.drawCircle(x, y, mSelectedRadiusBg, mPaintSelectedBg);
        c.drawCircle(x, y, mSelectedRadius, mPaintSelected);
    }

    /**
     * y值转成像素y坐标
     *
     * @param x y值
     * @return 像素y坐标
     */
    private float getY(float x) {
        // The x passed is a fixed 1 because only the pixel y is needed; the parameter carries a y
        // value despite its name.
        return (float) getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1, x).y;
    }


    /**
     * 需要处理2组以上数据，主要是为了吸附，便于选中
     */
    private void checkAttach() {
        // Types 1, 2 and 3 always snap to the nearest x slot. Other types first look for a real
        // point within minAttach pixels, then fall back to a placeholder slot within minMatch.
        if (mType == 1 || mType == 2 || mType == 3) {
            //强制吸附，周月年显示数据比较少
            forceAttach();
        } else {
            List<ILineDataSet> dataSets = getData().getDataSets();
            if (dataSets == null || dataSets.size() == 0) {
                return;
            }
            Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
            //第一组数据控制指示线
            ILineDataSet entries = dataSets.get(0);
            Entry entry;
            MPPointD pixelForValue;
            //处理首先第二组数据
            if (dataSets.size() > 1) {
                for (int i = 1; i < dataSets.size(); i++) {
                    ILineDataSet entries1 = dataSets.get(i);
                    YAxis axisLeft = getAxisLeft();
                    float max = axisLeft.getAxisMaximum();
                    float min = axisLeft.getAxisMinimum();
                    // Series are checked in index order and entries from last to first, so the
                    // first hit is taken and later candidates are not considered even if closer.
                    for (int j = entries1.getEntryCount() - 1; j >= 0; j--) {
                        entry = entries1.getEntryForIndex(j);
                        // Points outside the left axis range are not drawn inside the plot, so
                        // they are never selected.
                        if (entry.getY() > max || entry.getY() < min) {
                            //超出Y轴范围，不显示选中
                            continue;
                        }
                        pixelForValue = transformer.getPixelForValues(entry.getX(), entry.getY());
                        // A hit selects the real entry, moves the indicator onto it and ends the
                        // search.
                        if (Math.abs(pixelForValue.x - mIndicatorX) < minAttach) {
                            mSelectedEntry = entry;
                            mIndicatorX = (float) pixelForValue.x;
                            if (mSelectListener != null) {
                                mSelectListener.onSelect((int) entry.getX(), mSelectedEntry);
                            }
                            return;
                        }
                    }
                }
            }

            // No real point was near, so the selection is cleared and only the indicator position
            // may change.
            mSelectedEntry = null;
            for (int i = entries.getEntryCount() - 1; i >= 0; i--) {
                entry = entries.getEntryForIndex(i);
                pixelForValue = transformer.getPixelForValues(entry.getX(), entry.getY());
                //吸附范围内
                if (Math.abs(pixelForValue.x - mIndicatorX) < minMatch) {
                    // The indicator snaps onto the placeholder's x slot and the listener gets that
                    // x with a null entry. If no slot is within minMatch, the indicator stays
                    // where it was touched and no callback fires.
                    mIndicatorX = (float) pixelForValue.x;
                    if (mSelectListener != null) {
                        mSelectListener.onSelect((int) entry.getX(), mSelectedEntry);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 强制吸附，主要用于周月年显示数据比较少的情况
     */
    private void forceAttach() {
        Entry entry;
        List<ILineDataSet> dataSets = getData().getDataSets();
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        //第一组数据控制指示线
        ILineDataSet entries = dataSets.get(0);
        ILineDataSet entries1 = null;
        //处理首先第二组数据
        if (dataSets.size() > 1) {
            entries1 = dataSets.get(1);
        }
        // The loop scans the placeholder series for the slot nearest in pixel x; strict comparison
        // keeps the lowest index among ties.
        float mix = Float.MAX_VALUE;
        Entry target = null;
        for (int i = 0; i < entries.getEntryCount(); i++) {
            entry = entries.getEntryForIndex(i);
            MPPointD pixelForValue = transformer.getPixelForValues(entry.getX(), entry.getY());
            float tempMix = Math.abs((float) pixelForValue.x - mIndicatorX);
            if (mix > tempMix) {
                mix = tempMix;
                target = entry;
            }
        }

        // An empty first series leaves the indicator and selection unchanged and sends no
        // callback.
        if (target == null) {
            return;
        }
        MPPointD pixelForValue = transformer.getPixelForValues(target.getX(), target.getY());
        mIndicatorX = (float) pixelForValue.x;
        mSelectedEntry = null;
        //如果还有第二组，寻找选中点
        if (entries1 != null) {
            for (int j = 0; j < entries1.getEntryCount(); j++) {
                entry = entries1.getEntryForIndex(j);
                // There is no break here, so if several entries share the slot's x, the last one
                // becomes the selection.
                if (entry.getX() == target.getX()) {
                    mSelectedEntry = entry;
                }
            }
        }
        // The callback fires on every forced snap, with a null entry when the first real series
        // has no point at that x.
        if (mSelectListener != null) {
            mSelectListener.onSelect((int) target.getX(), mSelectedEntry);
        }
        return;

    }

    /**
     * 添加数据，需要重新绘制
     *
     * @param datas 具体数据
     * @param color 线的颜色 0为默认颜色
     */
    public void addData(List<Entry> datas, int color) {
        // The new series is appended after the existing ones, so it joins the search in
        // checkAttach and the extra dots in drawSelect. A colour of 0 keeps the library default.
        LineDataSet entries = new LineDataSet(datas, "");
        entries.setDrawCircles(false);
        entries.setLineWidth(1f);
        if (color != 0) {
            //线的颜色
            entries.setCircleColor(color);
            entries.setColor(color);
        }
        if (mFillDrawable != null) {
            entries.setDrawFilled(true);
            entries.setFillDrawable(mFillDrawable);
        }
        // isSmooth is read only when a series is built, so setSmooth affects only data added
        // afterwards.
        if (isSmooth){
            entries.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        }else {
            entries.setMode(LineDataSet.Mode.LINEAR);
        }

        mLineData.addDataSet(entries);
        mLineData.setDrawValues(false);
        // This calls the base chart's LineData overload to refresh the view; checkAttach then
        // re-snaps the indicator against the new points.
        setData(mLineData);
        checkAttach();
        invalidate();
    }

    /**
     * 设置数据
     *
     * @param lineChartData 具体数据
     */
    public void setData(LineChartData lineChartData) {
        // mTime must be set first because refreshLabels, refreshXRange and createXScaleData read
        // it for the month type. The clear below also drops any series added through addData.
        mTime = lineChartData.getTime();
        //刷新刻度线，范围
        refreshLabels();
        refreshXRange();
        //老数据dataset移除
        mLineData.getDataSets().clear();
        //因为之前数据已经清理了，所以需要重新 create
        LineDataSet xData = createXScaleData();
        // After the clear, the placeholder becomes dataset 0 and the day line dataset 1, the
        // indices checkAttach, forceAttach and drawSelect rely on.
        mLineData.addDataSet(xData);
        //添加数据
        List<Entry> entries = lineChartData.getData();
        if (entries != null && entries.size() > 0) {
            mLineDataSet = new LineDataSet(entries, "");
            mLineDataSet.setDrawCircles(false);
            mLineDataSet.setLineWidth(1f);
            if (isSmooth){
                mLineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            }else {
                mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
            }

            if (mLineColor != 0) {
                mLineDataSet.setColor(mLineColor);
            }
            if (!mRangeColors.isEmpty()) {
                // Each point (and the segment from it) takes the colour of the range its value is in.
                List<Integer> colors = new ArrayList<>();
                for (Entry entry : entries) {
                    // Per-entry colours follow the entry order. For example, if two ranges both
                    // contain 12, a point at 12 takes the colour of the range added first; points
                    // in no range keep the line colour.
                    colors.add(rangeColorOf(entry.getY(), mLineDataSet.getColor()));
                }
                mLineDataSet.setColors(colors);
            }
            if (mFillDrawable != null) {
                mLineDataSet.setDrawFilled(true);
                mLineDataSet.setFillDrawable(mFillDrawable);
            }

            mLineData.addDataSet(mLineDataSet);
        }
        mLineData.setDrawValues(false);
        setData(mLineData);
        checkAttach();
        invalidate();
    }


    /**
     * 添加一天的区域填充数值
     *
     * @param rangeFill 范围
     */
    public void addRangFill(RangeFill rangeFill) {
        // Bands are kept until clearRangeFill and are drawn in insertion order, so later bands
        // paint over earlier ones where they overlap.
        mRangeFills.add(rangeFill);
    }

    /** Colours the day line's points and segments whose values fall in the range. */
    public void addRangeColor(RangeColor rangeColor) {
        mRangeColors.add(rangeColor);
    }

    /**
     * A linear scan returns the first matching range's colour, or otherwise when no range matches.
     */
    private int rangeColorOf(float value, int otherwise) {
        for (RangeColor range : mRangeColors) {
            if (range.contains(value)) {
                return range.getColor();
            }
        }
        return otherwise;
    }

    /**
     * 移除模版数据
     */
    public void clearRangeFill() {
        mRangeFills.clear();
    }

    /**
     * 添加模版数据
     * 自定义刻度线文字y坐标值和是否绘制文字
     */
    public void setCustomLabel(ScaleLabel[] scaleLabels) {
        // The array is read on each draw, so the change shows at the next invalidate.
        this.mScaleLabels = scaleLabels;
    }

    /**
     * 添加模版数据
     * 自定义刻度线文字y坐标值
     */
    public void setCustomLabel(float[] scales) {
        // Each value becomes a ScaleLabel using that class's single-value constructor, the same
        // one used for the defaults.
        ScaleLabel[] scaleLabels = new ScaleLabel[scales.length];
        for (int i = 0; i < scales.length; i++) {
            scaleLabels[i] = new ScaleLabel(scales[i]);
        }
        this.mScaleLabels = scaleLabels;
    }

    /**
     * 设置图表类型并清空数据
     *
     * @param type 图表类型
     * @param time 时间
     */
    public void setType(int type, long time) {
        // The refreshes here still use the old mTime; the setData call below repeats them with the
        // new time and clears all series.
        this.mType = type;
        refreshXRange();
        refreshLabels();
        setData(new LineChartData(time, null));
        invalidate();
    }

    /**
     * 刷新X轴的区域大小
     */
    private void refreshXRange() {
        // Ranges are padded past the data slots so that end points are not drawn on the plot edge.
        XAxis xAxis = getXAxis();
        if (mType == 0) {
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(24.5f);
        } else if (mType == 1) {
            xAxis.setAxisMinimum(0.8f);
            xAxis.setAxisMaximum(7.2f);
        } else if (mType == 3) {
            xAxis.setAxisMinimum(1);
            xAxis.setAxisMaximum(12);

            // isDrawCircle is read only here, so it must be set before setType or setData to widen
            // the year range to 0.5..12.5.
            if (isDrawCircle) {
                xAxis.setAxisMinimum(0.5f);
                xAxis.setAxisMaximum(12.5f);
            }
        } else if (mType == 4) {
            xAxis.setAxisMinimum(1f);
            xAxis.setAxisMaximum(48);
        } else if (mType == 5) {
            xAxis.setAxisMinimum(1f);
            xAxis.setAxisMaximum(288);
        } else if (mType == 6) {
            xAxis.setAxisMinimum(1f);
            if (isDrawCircle) {
                xAxis.setAxisMinimum(-20f);
            }
            xAxis.setAxisMaximum(1439);
        } else {
            // Used for type 2 and unknown codes; a 30-day month gives an x range of 0.8..30.5.
            int dayCount = ChartUtils.getDayCount(mTime);
            //月
            xAxis.setAxisMinimum(0.8f);
            xAxis.setAxisMaximum(dayCount + 0.5f);
        }
    }

    private void refreshLabels() {
        if (mType == 0) {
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
            // Month labels depend on mTime, so they are rebuilt whenever the time changes.
            mLabels = XAxisLabel.getMonthLabels(mTime);
        }
    }

    public void setIndicatorColor(int colorIndicator) {
        mDrawHelp.setIndicatorColor(colorIndicator);
    }

    /**
     * 设置选中的数据集，会吸附在数据点上
     * 可以手动调用
     */
    public void selectIndex(int index) {
        // The work is posted so it runs after pending layout, when the transformer maps values
        // with the view's real size.
        post(() -> {
                    Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
                    // The index is treated as an x value; its pixel x is not clamped to the
                    // drawing band before checkAttach snaps it.
                    MPPointD pixelForValue = transformer.getPixelForValues(index, 1);
                    mIndicatorX = (float) pixelForValue.x;
                    checkAttach();
                    invalidate();
                }
        );
    }

    public void setSelectListener(OnSelectListener listener) {
        this.mSelectListener = listener;
    }

    /**
     * 设置可选指多多组数据
     *
     * @param selectMutable 默认false
     */
    public void setSelectMutable(boolean selectMutable) {
        isSelectMutable = selectMutable;
    }

    /**
     * Affects only the x range set by refreshXRange for types 3 and 6.
     */
    public void setIsDrawCircle(boolean drawCircle) {
        isDrawCircle = drawCircle;
    }

    public boolean isDrawCircle() {
        return isDrawCircle;
    }

    public void setDrawCircleStyle(int style) {
        drawCircleStyle = style;
    }

    public int getDrawCircleStyle() {
        return drawCircleStyle;
    }

    public boolean isSmooth() {
        return isSmooth;
    }

    public void setSmooth(boolean smooth) {
        isSmooth = smooth;
    }

    public void setIsDrawIndicator(boolean isDrawIndicator) {
        this.isDrawIndicator = isDrawIndicator;
    }

    public void setIsDrawXLabelLine(boolean isDrawXLabelLine) {
        this.isDrawXLabelLine = isDrawXLabelLine;
    }

    /**
     * 标签文字偏移，用来高亮显示
     *
     * @param labelX 标签中心X 坐标
     * @return 偏移量
     */
    private float getTextYOffset(float labelX) {
        return 0;
    }

    public void setNoDrawSelect(boolean isNoDrawSelect) {
        this.isNoDrawSelect = isNoDrawSelect;
    }

    /**
     * Fired from checkAttach and forceAttach on touch, on selectIndex and after data changes.
     */
    public interface OnSelectListener {
        /**
         * 选中回调，可用于更新ui
         *
         * @param index 选中的index
         * @param entry 选中的entry
         */
        void onSelect(int index, Entry entry);
    }

}

/*
 * Draws one day's schedule: an all-day strip on top and a 24-row hourly grid below, with timed
 * events shown as rounded blocks. setData sorts the timed events by start time, packs them into
 * columns of non-overlapping events and recomputes the all-day strip height. It then invalidates
 * and requests layout so that onMeasure picks up the new height. onDraw paints the strip and then
 * the grid, sizing each block's width by how it overlaps the other columns. Taps are resolved
 * during drawing: onTouchEvent stores the down point and invalidates on up, and the draw pass
 * calls the listener for the block under that point.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * The constructor takes an AttributeSet; JvmOverloads only generates the overload that omits
 * defStyleAttr.
 */
class WeekScrollView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var lineHorSpace = 0 //水平线的左右边距
    private lateinit var mTextPaint: TextPaint //24格小时字体颜色
    private lateinit var mTextFromPaint: TextPaint //日程发自手机系统日历的字体颜色
    private lateinit var mEventPaint: Paint //背景色
    private var reminderHeight = 0  //24格小时提醒的高度
    private var allDayReminderHeight = 0  //全天提醒的高度
    private var space12 = 0 //间距
    private var reminderItemHeight = 0  //24格小时提醒item的高度
    private var allDayItemReminderHeight = 0  //全天提醒item的高度
    private var allDayItemSpace = 0  //全天提醒item的间距
    private var minReminderDisplayHeight = 0  //日程图层的最小显示高度
    private lateinit var mLinePaint: Paint //水平线/垂直线的画笔
    private var viewWidth = 0
    /**
     * downX/downY hold the pending tap point, and 0 means no tap. Zero works as a sentinel because
     * every hit rectangle starts at lineHorSpace, to the right of x = 0.
     */
    private var downX = 0f
    private var downY = 0f
    private val allDayReminderList: MutableList<ScheduleModel> = mutableListOf()
    /**
     * One inner list per display column. Events within a column do not overlap (see
     * filterEventData), and an event already placed in a column is skipped when later columns are
     * built.
     */
    private val eventList: MutableList<List<ScheduleModel>> = mutableListOf()
    //事件监听
    private var listener: OnCheckEventListener? = null
    private var downEnable = true //是否允许点击

    init {
        init(attrs)
    }

    /**
     * All sizes are converted from dp once here. The draw code mutates the paints' color and
     * textAlign, so each drawing pass sets them again before use.
     */
    private fun init(attrs: AttributeSet?) {
        mTextPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.color_999999)
            textSize = UIHelper.dp2px(11f).toFloat()
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
        mTextFromPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.color_999999)
            textSize = UIHelper.dp2px(9f).toFloat()
            strokeWidth = UIHelper.dp2px(1f).toFloat()
            alpha = 128
            textAlign = Paint.Align.LEFT
            isAntiAlias = true
        }
        mLinePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_EBEBEB)
            strokeWidth = UIHelper.dp2px(0.5f).toFloat()
            isAntiAlias = true
        }
        mEventPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_FFECD2)
            isAntiAlias = true
        }

        reminderItemHeight = UIHelper.dp2px(62f) //每个item的高度
        lineHorSpace = UIHelper.dp2px(47f)  //水平线左右边距
        space12 = UIHelper.dp2px(12f)
        // Must stay equal to 24 * reminderItemHeight. onDrawReminder places hour rows using
        // reminderItemHeight while onMeasure uses this value, so changing only one makes the grid
        // and the measured height disagree.
        reminderHeight = UIHelper.dp2px(1488f)  // 62 * 24
        // Starts at one row height; setData raises it when the all-day items need more space.
        allDayReminderHeight = reminderItemHeight
        allDayItemReminderHeight = UIHelper.dp2px(28f)
        allDayItemSpace = UIHelper.dp2px(4f)
        // Equals 24dp. It is the minimum block height in onDrawReminder and the extra bottom
        // padding in onMeasure.
        minReminderDisplayHeight = allDayItemReminderHeight - allDayItemSpace
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The cached width is used only for column widths in onDrawReminder; the other drawing
        // reads width directly.
        viewWidth = width
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size of the width spec is taken whatever its mode, and the height ignores the spec
        // entirely. For example, with no all-day items the height is 62 + 1488 + 12*2 + 24 =
        // 1598dp.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = allDayReminderHeight + reminderHeight + space12 * 2 + minReminderDisplayHeight
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onDrawAllDayReminder(canvas)
        onDrawReminder(canvas)
        // Clears the tap after a full pass, so a later redraw with no new touch cannot fire the
        // listener again.
        downX = 0f
        downY = 0f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (downEnable) {
                    downX = event.x
                    downY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                //重绘时在onDraw中判断点击的日程
                if (downEnable) {
                    // Invalidates only when a down point was recorded. The hit test then runs
                    // inside the next onDraw.
                    if (downX > 0 && downY > 0) {
                        invalidate()
                    }
                }
            }
        }
        // Always consumes the event; without this the view would not receive ACTION_UP after
        // ACTION_DOWN.
        return true
    }

    /**
     * 绘制全天提醒事项
     */
    private fun onDrawAllDayReminder(canvas: Canvas) {
        val startHeight = space12
        // Resets the color and alignment that the previous pass left on the shared text paint.
        mTextPaint.color = ContextCompat.getColor(context, R.color.color_999999)
        mTextPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(
                context.getString(R.string.all_day),
                lineHorSpace / 2f, (startHeight + allDayItemSpace).toFloat(), mTextPaint)
        canvas.drawLine((lineHorSpace).toFloat(), startHeight.toFloat(), (width - space12).toFloat(), startHeight.toFloat(), mLinePaint)
        if (allDayReminderList.isNotEmpty()) {
            allDayReminderList.forEachIndexed { index, it ->
                val startY = startHeight + index * allDayItemReminderHeight
                // The block is 4dp shorter than its slot, which leaves a gap between consecutive
                // items.
                val endY = startY + allDayItemReminderHeight - allDayItemSpace
                mEventPaint.run {
                    setReminderBackgroundColor(this, it.source, it.isHoliday == true)
                    val rect = RectF((lineHorSpace).toFloat(), startY.toFloat(), (width - space12).toFloat(), endY.toFloat())
                    canvas.drawRoundRect(rect, 10f, 10f, this)
                    setReminderTextColor(this, it.source, it.isHoliday == true)
                    //绘制左侧的小矩形
                    canvas.drawRoundRect(rect.left, rect.top, rect.left + allDayItemSpace, rect.bottom, 4f, 4f, this)
                }
                mTextPaint.textAlign = Paint.Align.LEFT
                mTextPaint.run {
                    setReminderTextColor(this, it.source, it.isHoliday == true)
                }
                // Titles longer than 13 characters are cut to 13 and suffixed with "..."; a null
                // title becomes the string "null".
                var content = it.title.toString()
                if (content.length > 13) {
                    content = "${content.substring(0, 13)}..."
                }
                canvas.drawText(
                        content, (lineHorSpace + space12).toFloat(),
                        (startY + allDayItemReminderHeight / 2f + 5), mTextPaint)
                if (it.source == 2) { //来自系统日历的日程
                    val textWidth = mTextPaint.measureText(content)
                    mTextFromPaint.run {
                        setReminderFromTextColor(this, it.source, it.isHoliday == true)
                    }
                    // A short vertical divider placed 4dp after the measured title, spanning the
                    // middle third of the 24dp block, then the label another 4dp to the right.
                    canvas.drawLine((lineHorSpace + space12 + textWidth + allDayItemSpace),
                            startY + (allDayItemReminderHeight - allDayItemSpace) / 3f,
                            (lineHorSpace + space12 + textWidth + allDayItemSpace),
                            startY + (allDayItemReminderHeight - allDayItemSpace) * 2 / 3f,
                            mTextFromPaint)
                    canvas.drawText(context.getString(R.string.from_system_calendar),
                            (lineHorSpace + space12 + textWidth + allDayItemSpace + allDayItemSpace),
                            (startY + allDayItemReminderHeight / 2f + 5), mTextFromPaint)
                }

                val rectF = RectF((lineHorSpace).toFloat(), startY.toFloat(),
                        (width - space12).toFloat(), endY.toFloat())
                // At most one listener call per pass: a match resets the point to (0, 0), which no
                // rectangle contains.
                if (rectF.left <= downX && rectF.right >= downX && rectF.top <= downY && rectF.bottom >= downY) {
                    downX = 0f
                    downY = 0f
                    listener?.onCheckEvent(it)
                }
            }
        }
    }

    /**
     * 绘制24根提醒的时间线
     */
    private fun onDrawReminder(canvas: Canvas) {
        val startH = allDayReminderHeight + space12
        // Runs 25 times: 25 grid lines but only 24 hour labels, so the last line closes the 24:00
        // boundary.
        for (i in 0..24) {
            if (i < 24) {
                mTextPaint.run {
                    textAlign = Paint.Align.CENTER
                    color = ContextCompat.getColor(context, R.color.color_999999)
                    canvas.drawText(String.format(Locale.ENGLISH, "%02d:00", i),
                            lineHorSpace / 2f, (startH + reminderItemHeight * i + allDayItemSpace).toFloat(), this)
                }
            }
            canvas.drawLine((lineHorSpace).toFloat(), (startH + reminderItemHeight * i).toFloat(),
                    (width - space12).toFloat(), (startH + reminderItemHeight * i).toFloat(), mLinePaint)
        }

        // Each column gets availableWidth / eventList.size, using integer division. When eventList
        // is empty the loops below never run, so there is no division by zero.
        val availableWidth = viewWidth - lineHorSpace - space12
        eventList.forEachIndexed { parentIndex, list ->
            list.forEachIndexed { index, it ->
                var leftLocation = 0
                //判断是否有冲突数据，有冲突数据的左侧需要向右偏移一个单位
                for (i in 0 until parentIndex) {
                    // leftLocation counts the earlier columns whose events overlap this one, not
                    // the column index. For example, an event in column 2 that overlaps only
                    // column 1 starts one column width from the left edge.
                    if (hasRangeData(it, eventList[i])) {
                        leftLocation += 1
                    }
                }
                // Example: 3 columns, availableWidth 300px, leftLocation 1 gives left =
                // lineHorSpace + 100.
                val left = lineHorSpace + leftLocation * (availableWidth / eventList.size)
                var hasData = false
                var finalRightLocation = 0
                if (parentIndex + 1 < eventList.size) {
                    for (i in parentIndex + 1 until eventList.size) {
                        if (hasRangeData(it, eventList[i])) {
                            hasData = true
                            // The block stops at the first later column that overlaps it. With no
                            // such column it stretches to the right edge, so with 3 columns, a
                            // block in column 1 with no later conflict spans columns 1 and 2.
                            finalRightLocation = i
                            break
                        }
                    }
                }
                //默认为最右侧，如果后面有冲突数据，则右侧截止到第一个冲突数据所在列
                if (!hasData) {
                    finalRightLocation = eventList.size
                }
                // The 2dp subtraction leaves a gap before the next column.
                val right = lineHorSpace + finalRightLocation * (availableWidth / eventList.size) - UIHelper.dp2px(2f)

                // The invented times, when present, take precedence over the stored ones, matching
                // the ordering in setData and the overlap test in hasRangeData.
                val startTime = it.startInventedTime ?: it.startTime
                val endTime = it.endInventedTime ?: it.endTime
                val startReminderHour = it.startReminderHour(startTime)
                val endReminderHour = it.endReminderHour(startTime, endTime)
                // Fractional hours map straight to pixels: a start at 14:45 gives 14.75 * 62dp
                // below startH, plus a 2dp inset.
                val tempTop = startH + reminderItemHeight * startReminderHour + UIHelper.dp2px(2f)
                val bottom =
                        startH + reminderItemHeight * endReminderHour - UIHelper.dp2px(2f)
                // For example, 10:00 to 10:10 gives a height of about 10.3dp minus 4dp, which is
                // raised to 24dp.
                val endHeight = max(bottom, tempTop + minReminderDisplayHeight)  //防止开始时间和结束时间太近显示图层压缩的情况
                mEventPaint.run {
                    setReminderBackgroundColor(this, it.source, it.isHoliday == true)
                    canvas.drawRoundRect(left.toFloat(), tempTop.toFloat(), right.toFloat(), endHeight, 10f, 10f, this)
                }

                mTextPaint.textAlign = Paint.Align.LEFT
                mTextPaint.run {
                    setReminderTextColor(this, it.source, it.isHoliday == true)
                }
                // This value is passed to StaticLayout as its width in pixels: the block width
                // minus the 4dp text inset, floored at 1.
                val maxLines = max(1f, right - (left + allDayItemSpace).toFloat())
                val content = it.title.toString()
                canvas.save()
                // The layout draws at the canvas origin, so the canvas is translated to the
                // block's text origin and restored afterwards.
                canvas.translate(left + allDayItemSpace.toFloat(), tempTop + allDayItemSpace / 2f)
                StaticLayout.Builder.obtain(content, 0, content.length, mTextPaint, maxLines.toInt())
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(2)
                        .build()
                        .draw(canvas)
                canvas.restore()

                // The label is skipped for blocks whose start and end hours are equal, since such
                // blocks have only the 24dp minimum height.
                if (it.source == 2 && startReminderHour != endReminderHour) { //来自系统日历的日程
                    mTextFromPaint.run {
                        setReminderFromTextColor(this, it.source, it.isHoliday == true)
                    }
                    canvas.save()
                    // Anchored 16dp above the block's bottom, so the label follows the stretched
                    // height.
                    canvas.translate(left + allDayItemSpace.toFloat(), endHeight - allDayItemSpace * 4f)
                    val fromContent = context.getString(R.string.from_system_calendar)
                    StaticLayout.Builder.obtain(fromContent, 0, fromContent.length, mTextFromPaint, maxLines.toInt())
                            .setEllipsize(TextUtils.TruncateAt.END)
                            .setMaxLines(1)
                            .build()
                            .draw(canvas)
                    canvas.restore()
                }

                val rectF = RectF(left.toFloat(), tempTop.toFloat(), right.toFloat(), endHeight)
                // Same single-hit rule as the all-day pass. The all-day pass runs first, but its
                // rectangles lie above the grid.
                if (rectF.left <= downX && rectF.right >= downX && rectF.top <= downY && rectF.bottom >= downY) {
                    downX = 0f
                    downY = 0f
                    listener?.onCheckEvent(it)
                }
            }
        }
    }

    /**
     * 获取开始时间对应的提醒小时位置
     */
    private fun ScheduleModel.startReminderHour(startTime: Long): Float {
        return getReminderHour(startTime)
    }

    /**
     * 获取结束时间对应的提醒小时位置
     */
    private fun ScheduleModel.endReminderHour(startTime: Long, endTime: Long): Float {
        //结束时间超过当天则按24小时显示
        if (endTime >= DateUtil.getDayEndTime(startTime)) {
            // An event reaching or passing the end of its start day is drawn down to the 24:00
            // line, for example 23:00 to 01:00 the next day.
            return 24f
        }
        // The end hour is never above the start hour; an end earlier than the start collapses the
        // block, and the minimum height then applies.
        return max(getReminderHour(startTime), getReminderHour(endTime))
    }

    /**
     * 获取当前时间对应的提醒小时位置，例如8点30分，返回结果为8.5
     * @param time 时间戳
     * @return 提醒小时
     */
    private fun getReminderHour(time: Long): Float {
        var hour = DateUtil.getHour(time) + DateUtil.getMinute(time) / 60f
        // Clamping keeps the result within 0..24, the range of the grid rows.
        hour = max(hour, 0f)
        hour = min(hour, 24f)
        return hour
    }

    /**
     * 设置全天日程和按开始时间排序后的日程数据
     */
    fun setData(allDayList: List<ScheduleModel>, dataList: List<ScheduleModel>) {
        // Drops any pending tap, because positions computed for the old data are no longer valid.
        downX = 0f
        downY = 0f
        eventList.clear()
        allDayReminderList.run {
            clear()
            addAll(allDayList)
        }
        // Columns are seeded in start order. A seed is the earliest event not yet placed in a
        // column.
        val sortDataList = dataList.sortedBy { it.startInventedTime ?: it.startTime }
        sortDataList.forEach {
            // Events already placed in an earlier column are skipped, both as seeds and as
            // candidates.
            if (!hasSameData(it)) { // 说明已经过滤过了
                val startTime = it.startInventedTime ?: it.startTime
                val endTime = it.endInventedTime ?: it.endTime
                val tempList: MutableList<ScheduleModel> = mutableListOf()
                tempList.add(it)
                sortDataList.forEach { sortIt ->
                    val sortStartTime = sortIt.startInventedTime ?: sortIt.startTime
                    val sortEndTime = sortIt.endInventedTime ?: sortIt.endTime
                    // Candidates are all unplaced events (other than the seed by id) that end no
                    // earlier than the seed, or that start at or after the seed's end. The list
                    // keeps start order.
                    if (it.id != sortIt.id && !hasSameData(
                                    sortIt
                            ) && (sortEndTime >= endTime || endTime <= sortStartTime)
                    ) {
                        tempList.add(sortIt)
                    }
                }
                // The greedy filter keeps the seed and each later candidate that does not overlap
                // those already kept. Rejected candidates stay unplaced and can seed or join later
                // columns.
                eventList.add(tempList.filterEventData())
            }
        }
        // Example: 3 all-day items need 84dp, more than 62dp, so 84dp is used; 1 item would use
        // 62dp.
        allDayReminderHeight = if (allDayReminderList.size * allDayItemReminderHeight > reminderItemHeight) {
            allDayReminderList.size * allDayItemReminderHeight
        } else {
            reminderItemHeight
        }
        // requestLayout is required because the measured height depends on allDayReminderHeight.
        invalidate()
        requestLayout()
    }

    /**
     * 遍历二位链表，如果有重复数据则返回true
     */
    private fun hasSameData(event: ScheduleModel): Boolean {
        if (eventList.isNotEmpty()) {
            eventList.forEach {
                // Matching uses ScheduleModel equality through contains, not the id comparison
                // used in setData.
                if (it.contains(event)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断中时间段是否有交集
     * @param event 日程实体对象
     * @param list 被判断的数据数组
     * @return true是有交集
     */
    private fun hasRangeData(event: ScheduleModel, list: List<ScheduleModel>): Boolean {
        if (list.isNotEmpty()) {
            list.forEach {
                val startTime = event.startInventedTime ?: event.startTime
                val startTime2 = it.startInventedTime ?: it.startTime
                val endTime2 = it.endInventedTime ?: it.endTime
                val sortStartTime = max(startTime, startTime2)
                val endTime = event.endInventedTime ?: event.endTime
                val sortEndTime = min(endTime, endTime2)
                // Events overlap only when the later start is before the earlier end. For example,
                // 10:00 to 12:00 and 12:00 to 13:00 share 12:00 but do not overlap, while 10:00 to
                // 12:30 and 12:00 to 13:00 do. An empty list never overlaps.
                if (sortStartTime < sortEndTime) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * 过滤掉顺序链表上会相互冲突的数据，例如106-108与108-110不会操作，如106-109与108-110会删除一个
     */
    private fun List<ScheduleModel>.filterEventData(): List<ScheduleModel> {
        val tempList: MutableList<ScheduleModel> = mutableListOf()
        this.forEach {
            // In list order, for example [9 to 11, 10 to 12, 11 to 13]: 9 to 11 is kept, 10 to 12
            // is dropped, and 11 to 13 is kept.
            if (!hasRangeData(it, tempList)) { //tempList中没有冲突数据
                tempList.add(it)
            }
        }
        return tempList
    }

    /**
     * 设置背景色颜色，区分是本地日程还是系统日程
     */
    private fun setReminderBackgroundColor(paint: Paint, source: Int, isHoliday: Boolean) {
        // The holiday flag takes precedence over source; any source other than 1 gets the system
        // color.
        paint.color = when {
            isHoliday -> { //节假日/特殊图层
                ContextCompat.getColor(context, R.color.color_C2EFC2)
            }
            source == 1 -> { //本地图层
                ContextCompat.getColor(context, R.color.color_FFECD2)
            }
            else -> { //系统日程图层
                ContextCompat.getColor(context, R.color.color_DEF1FF)
            }
        }
    }

    /**
     * 设置文本颜色，区分是本地日程还是系统日程
     */
    private fun setReminderTextColor(paint: Paint, source: Int, isHoliday: Boolean) {
        paint.color = when {
            isHoliday -> { //节假日/特殊图层
                ContextCompat.getColor(context, R.color.color_56C256)
            }
            source == 1 -> { //本地图层
                ContextCompat.getColor(context, R.color.color_ff7300)
            }
            else -> { //系统日程图层
                ContextCompat.getColor(context, R.color.color_329DFD)
            }
        }
    }

    /**
     * 设置“来自系统日历”标记文字的颜色
     */
    private fun setReminderFromTextColor(paint: Paint, source: Int, isHoliday: Boolean) {
        // Other sources leave the paint's current color unchanged; callers reach this only when
        // source is 2.
        if (isHoliday) { //节假日/特殊图层
            paint.color = ContextCompat.getColor(context, R.color.color_8056C256)
        } else if (source == 2) { //系统日程图层
            paint.color = ContextCompat.getColor(context, R.color.color_8CC9FE)
        }
    }

    /**
     * Called from inside onDraw, during the pass that follows a tap.
     */
    interface OnCheckEventListener {
        fun onCheckEvent(weekEvent: ScheduleModel)
    }

    fun setOnCheckEventListener(listener: OnCheckEventListener) {
        this.listener = listener
    }

    /**
     * When disabled, down points are not recorded, so ACTION_UP neither invalidates nor triggers a
     * hit.
     */
    fun setClickEnable(isEnable: Boolean) {
        this.downEnable = isEnable
    }

}

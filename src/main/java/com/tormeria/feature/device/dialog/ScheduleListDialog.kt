/*
 * Pops up the schedules of one day at a vertical position derived from the given top offset. With
 * a non-empty list, initViews fills the adapter and adds a header showing the day of month and a
 * footer that opens the add-schedule screen for that day. With an empty list, it instead sets an
 * empty view whose text names either today or the formatted date, plus a create link. onStart
 * sizes the window by item count and moves it above the anchor point when it would not fit below.
 * Every tap that starts another screen also dismisses the dialog.
 */
package com.tormeria.feature.device.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ShadowUtils
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.device.adapter.ScheduleListAdapter
import com.tormeria.feature.device.databinding.DialogScheduleListBinding
import com.tormeria.feature.device.schedule.ScheduleAddActivity
import com.tormeria.feature.device.schedule.ScheduleDetailActivity
import org.joda.time.LocalDate
import java.util.Locale

class ScheduleListDialog(
    context: Context,
    val top: Int,
    private val localDate: LocalDate,
    private val scheduleModelList: List<ScheduleModel>,
) : BaseDialog<DialogScheduleListBinding>(context, R.style.BaseDialog2) {
    /**
     * Created on first access, which happens in initViews when it is attached to the recycler
     * view.
     */
    private val mAdapter: ScheduleListAdapter by lazy { ScheduleListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws a soft shadow around the container, 12dp in both radius and size.
        ShadowUtils.apply(
            mBinding.container, ShadowUtils.Config()
                //阴影颜色
                .setShadowColor(ContextCompat.getColor(context, R.color.color_1A333333))
                .setShadowRadius(UIHelper.dp2px(12f).toFloat()) //阴影半径(即扩散程度)
                .setShadowSize(UIHelper.dp2px(12f))
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.recyclerView.adapter = mAdapter

        if (scheduleModelList.isNotEmpty()) {
            mAdapter.setList(scheduleModelList)

            //添加头部
            val headerView =
                LayoutInflater.from(context).inflate(com.tormeria.feature.device.R.layout.dialog_schedule_list_header_item, null)
            val day = headerView.findViewById<AppCompatTextView>(com.tormeria.feature.device.R.id.date_tv)
            // Pads the day to two digits with ASCII digits, so day 5 shows as "05".
            val string = String.format(Locale.ENGLISH, "%02d", localDate.dayOfMonth)
            day.text = string
            mAdapter.addHeaderView(headerView)

            //添加尾部
            val footerView =
                LayoutInflater.from(context).inflate(com.tormeria.feature.device.R.layout.dialog_schedule_list_footer_item, null)
            footerView.setOnClickListener {
                // The time value for the dialog's date is computed on each tap and handed to the
                // add screen.
                val time = DateUtil.getTime(localDate.year, localDate.monthOfYear, localDate.dayOfMonth)
                ScheduleAddActivity.startScheduleAddActivity(mContext, time, null)
                dismiss()
            }
            mAdapter.addFooterView(footerView)

            //点击事件
            mAdapter.setOnItemClickListener { _, _, position ->
                ScheduleDetailActivity.startScheduleDetailActivity(context, scheduleModelList[position])
                dismiss()
            }
        }else {
            val emptyView =
                LayoutInflater.from(context).inflate(com.tormeria.feature.device.R.layout.dialog_schedule_list_empty_item, null)
            val textView = emptyView.findViewById<AppCompatTextView>(com.tormeria.feature.device.R.id.date_no_schedule_text)
            val createSchedule = emptyView.findViewById<AppCompatTextView>(com.tormeria.feature.device.R.id.create_schedule)

            // The value is treated as seconds: it is compared with the day start below and
            // multiplied by 1000 before formatting.
            val time = DateUtil.getTime(localDate.year, localDate.monthOfYear, localDate.dayOfMonth)

            val todayTime = DateUtil.getDayStartTime()

            // Only an exact match with today's start time gives the "today" wording; any other
            // date is formatted by DateUtils with its date part only.
            if (time != null && todayTime == time.toLong()) {
                textView.text = mContext.getString(R.string.no_schedule_desc, mContext.getString(R.string.course_today))
            }else {
                textView.text = mContext.getString(
                    R.string.no_schedule_desc, DateUtils.formatDateTime(
                        mContext, time!!.toLong() * 1000,
                        DateUtils.FORMAT_SHOW_DATE
                    )
                )
            }
            createSchedule.setOnClickListener {
                ScheduleAddActivity.startScheduleAddActivity(mContext, time!!, null)
                dismiss()
            }

            // Because no data was set on the adapter, this view is what the list shows.
            mAdapter.setEmptyView(emptyView)
        }


    }

    override fun onStart() {
        super.onStart()
        window!!.apply {
            // For one or two items, the height is 140dp plus 65dp per item, so two items give
            // 270dp; an empty list or three or more items get a fixed 300dp.
            val height = if (scheduleModelList.size < 3 && scheduleModelList.isNotEmpty()) {
                UIHelper.dp2px(140f) + scheduleModelList.size * UIHelper.dp2px(65f)
            }else {
                UIHelper.dp2px(300f)
            }
            // The candidate top is the anchor offset plus the status bar height plus a 100dp gap.
            val y = top + UIHelper.getStatusBarHeight() + UIHelper.dp2px(100f)
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            val lp = attributes
            lp.width = dm.widthPixels
            lp.height = height
            // If the space below y exceeds the height, the dialog sits at y; otherwise it ends
            // 20dp above y. For example, with a 2000px display, y of 1800 and a height of 600,
            // only 200px remain, so y becomes 1800 - 600 - 20dp.
            if (dm.heightPixels - y > height) {
                lp.y = y
            }else {
                lp.y = y - height - UIHelper.dp2px(20f)
            }
            // Assigning the attributes back is what applies the width, height and y changes to the
            // window.
            attributes = lp
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}

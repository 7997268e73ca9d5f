/*
 * Lets the user pick a date and, unless isAllDay, an hour and minute, starting from timeStamp in
 * seconds, and reports the result in seconds through callback. initViews styles the date wheels,
 * fills the hour and minute wheels with zero-padded values, splits timeStamp into calendar fields,
 * and posts their selection to the main thread 50 ms later. Confirm rebuilds seconds from the date
 * picker plus the wheel positions, stores them in timeStamp, invokes the callback and dismisses;
 * cancel only dismisses.
 */
package com.tormeria.feature.device.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.device.databinding.DialogScheduleTimeBinding
import java.util.Calendar

class ScheduleTimeDialog(
    context: Context,
    var timeStamp: Long,
    var isAllDay: Boolean,
    var titleText: String,
    private val callback: (time: Long) -> Unit,
) : BaseDialog<DialogScheduleTimeBinding>(context, R.style.BaseDialog) {
    /**
     * Used only to post the delayed initial selection onto the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initViews() {
        super.initViews()
        mBinding.tipTv.text = titleText

        mBinding.datePicker.setSelectedItemTextColor(ContextCompat.getColor(mContext, R.color.color_333333)) //默认选中项文本的颜色
        mBinding.datePicker.setItemTextColor(ContextCompat.getColor(mContext, R.color.color_9a9a9a)) //默认项文本的颜色
        mBinding.datePicker.setItemTextSize(UIHelper.dp2px(16f)) //文本大小
        mBinding.datePicker.setCurved(false)
        mBinding.datePicker.setVisibleItemCount(5) //可见Item数量
        mBinding.datePicker.setYearStart(1900) //设置起始年份
        mBinding.datePicker.setYearEnd(2100) //设置终止年份
        mBinding.datePicker.setItemSpace(UIHelper.dp2px(30f)) //设置项间距
        mBinding.datePicker.wheelDayPicker.setCyclic(false)
        // The hour and minute wheels only get data when times are shown; in all-day mode they are
        // hidden.
        if (!isAllDay) {
            val hour = mutableListOf<String>()
            // Each wheel position equals its value (position 7 shows "07"), so positions read
            // later are the hour and minute themselves.
            for (i in 0 until 24) {
                hour.add(String.format("%02d", i))
            }
            mBinding.hourPicker.setData(hour)
            mBinding.hourPicker.setIndicator(false)
            mBinding.hourPicker.setVisibleItemCount(5) //可见Item数量
            mBinding.hourPicker.setItemTextSize(UIHelper.dp2px(16f))

            val min = mutableListOf<String>()
            for (i in 0 until 60) {
                min.add(String.format("%02d", i))
            }
            mBinding.minutePicker.setData(min)
            mBinding.minutePicker.setIndicator(false)
            mBinding.minutePicker.setVisibleItemCount(5) //可见Item数量
            mBinding.minutePicker.setItemTextSize(UIHelper.dp2px(16f))
        }else {
            mBinding.hourPicker.visibility = View.GONE
            mBinding.minutePicker.visibility = View.GONE
        }


        val calendar = Calendar.getInstance()
        // Converts seconds to milliseconds; the fields are read in the device's default time zone.
        calendar.timeInMillis = timeStamp * 1000
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 month passed to
        // setYearAndMonth.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)

        // The selection is applied 50 ms after initViews returns, not during it.
        mHandler.postDelayed({
            mBinding.datePicker.setYearAndMonth(year, month)
            mBinding.datePicker.setSelectedDay(day)
            if (!isAllDay) {
                mBinding.hourPicker.setSelectedItemPosition(hour)
                mBinding.minutePicker.setSelectedItemPosition(min)
            }
        }, 50)

        mBinding.tvConfirm.setOnClickListener {
            timeStamp = if (isAllDay) {
                // The picked date's milliseconds are divided down to seconds.
                mBinding.datePicker.currentDate.time  / 1000
            }else {
                // Adds hours times 3600 and minutes times 60, so 09:30 adds 34200 seconds to the
                // date's seconds.
                mBinding.datePicker.currentDate.time  / 1000 + mBinding.hourPicker.currentItemPosition * 3600 + mBinding.minutePicker.currentItemPosition * 60
            }
            // The callback receives the same value that was just stored in timeStamp, before the
            // dialog closes.
            callback.invoke(timeStamp)
            dismiss()
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window!!.apply {
            setGravity(Gravity.CENTER)
            // Passing 0 sets no animation style, so the window shows and hides without one.
            setWindowAnimations(0)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            setLayout(dm.widthPixels, attributes.height)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}

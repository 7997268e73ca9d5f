/*
 * Shows a wheel date picker dialog that starts at a stored date and reports the chosen one. Dates
 * travel as seconds since the epoch. initViews turns mDate into a Calendar and selects its year,
 * month and day on the wheels after a short delay. The confirm button turns the picked date back
 * into seconds, stores it in mDate and passes it to callback. onStart centers the window at full
 * screen width with a transparent background.
 */
package com.tormeria.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogDatePickerBinding
import com.tormeria.commonui.utils.UIHelper
import java.util.Calendar

class DatePickerDialog(context: Context, var mDate: Long, private val callback: (Long) -> Unit) :
    BaseDialog<DialogDatePickerBinding>(context, R.style.BaseDialog) {

    private val mHandler = Handler(Looper.getMainLooper())

    override fun initViews() {
        super.initViews()
        mBinding.datePick.apply {
            setSelectedItemTextColor(Color.parseColor("#ff7300"))
            setItemTextColor(Color.parseColor("#666666"))
            setItemTextSize(UIHelper.dp2px(16f))
            isCurved = false
            visibleItemCount = 3
            yearStart = 1900
            // Years run from 1900 up to the current year, so later dates cannot be picked.
            yearEnd = Calendar.getInstance()[Calendar.YEAR]
            itemSpace = UIHelper.dp2px(30f)
            wheelDayPicker.isCyclic = true
            textViewYear.setTextColor(Color.parseColor("#ff7300"))
            textViewMonth.setTextColor(Color.parseColor("#ff7300"))
            textViewDay.setTextColor(Color.parseColor("#ff7300"))
        }

        setWidth(mBinding.datePick.wheelYearPicker)
        setWidth(mBinding.datePick.wheelMonthPicker)
        setWidth(mBinding.datePick.wheelDayPicker)

        val mCalendar = Calendar.getInstance()
        // mDate holds seconds, so it is scaled to milliseconds; for example 86400 becomes
        // 86,400,000 ms.
        mCalendar.timeInMillis = mDate * 1000
        val year = mCalendar[Calendar.YEAR]
        // Calendar months are zero-based, so January is passed to setYearAndMonth as 1.
        val month = mCalendar[Calendar.MONTH] + 1
        val day = mCalendar[Calendar.DATE]
        // The selection is posted to the main looper 50 ms later instead of being set here, so it
        // runs after initViews has returned.
        mHandler.postDelayed({
            mBinding.datePick.setYearAndMonth(year, month)
            mBinding.datePick.selectedDay = day
        }, 50)

        //确定
        mBinding.tvConfirm.setOnClickListener {
            // Converts back to whole seconds; the integer division drops the milliseconds.
            mDate = mBinding.datePick.currentDate.time / 1000
            callback(mDate)
            dismiss()
        }
        //取消
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun setWidth(v: View) {
        val layoutParams = v.layoutParams
        UIHelper.setViewSize(v, UIHelper.dp2px(80f), layoutParams.height)
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);  //添加动画
        val d = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(d) // 获取屏幕尺寸
        // Keeps the height already in the window attributes and only widens the window.
        window.setLayout(d.widthPixels, window.attributes.height)//宽全屏
        //设置背景透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

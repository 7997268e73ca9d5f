/*
 * Wraps the haibin CalendarView in a dialog for picking a past day between 1 Jan 1990 and today. A
 * header shows the visible month, and arrow buttons page between months. A tapped day is reported
 * as epoch seconds plus year, month and day, and the dialog then closes. show(time) opens the
 * dialog and then scrolls to that day through a posted main-thread message. setSchemeDate marks
 * days only while the dialog is showing. Each month change refreshes the header and is forwarded
 * to the listener set by setMonthChange. Months passed between methods are 1-based, converted from
 * java.util.Calendar's 0-based MONTH.
 */
package com.tormeria.commonui.dialog.calendar

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import com.haibin.calendarview.CalendarView
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogCalendarSelectBinding
import com.tormeria.commonui.dialog.BaseDialog
import java.util.Calendar
import java.util.LinkedHashMap

class CalendarSelectDialog(
    context: Context,
    val onSelectListener: (timeStamp:Long, year: Int, month: Int, day: Int) -> Unit
) : BaseDialog<DialogCalendarSelectBinding>(
    context,
    R.style.BaseDialog
) {
    private val mHandler = Handler(Looper.getMainLooper())
    private var listener: com.haibin.calendarview.CalendarView.OnMonthChangeListener? = null

    override fun initViews() {
        super.initViews()
        val time = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // The range ends today. MONTH gets +1 because it is 0-based here, so in March it gives 2 +
        // 1 = 3.
        mBinding.calendarView.setRange(1990, 1, 1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        // On every page change, the header and the right arrow's visibility are updated, then the
        // change is forwarded to any external listener.
        mBinding.calendarView.setOnMonthChangeListener { year, month ->
            setTime(year, month)
            listener?.onMonthChange(year, month)
        }

        mBinding.ivLeft.setOnClickListener {
            mBinding.calendarView.scrollToPre()
        }
        mBinding.ivRight.setOnClickListener {
            mBinding.calendarView.scrollToNext()
        }

        mBinding.calendarView.setSchemeColor(Color.parseColor("#FF7300"), Color.parseColor("#333333"), Color.parseColor("#333333"))
        mBinding.calendarView.setOnCalendarSelectListener(object : com.haibin.calendarview.CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {}

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                // Selections not made by a click are ignored.
                if (!isClick) return
                val year = calendar.year
                val month = calendar.month
                val day = calendar.day
                // Milliseconds divided by 1000 give seconds, the same unit that show and
                // setSchemeDate take.
                onSelectListener(calendar.timeInMillis / 1000, year, month, day)
                dismiss()
            }
        })
    }

    private fun refreshView(time: Long) {
        val calendar = Calendar.getInstance()
        // The input is in seconds, so it is scaled to milliseconds.
        calendar.timeInMillis = time * 1000
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        mBinding.calendarView.isMonthViewScrollable = false
        mBinding.calendarView.isMonthViewScrollable = false
        mBinding.calendarView.isYearViewScrollable = false
        // Jumps to the day without smooth scrolling.
        mBinding.calendarView.scrollToCalendar(year, month, day, false)
        // The header is set explicitly for the target month.
        setTime(year, month)
    }

    fun setSchemeDate(schemeList: List<Long>) {
        // Calls made before the dialog is showing are dropped, and no marks are kept for later.
        if (!isShowing) return
        mBinding.calendarView.clearSchemeDate()
        // Keys are each day's toString(), so timestamps on the same day collapse into one entry.
        val map = LinkedHashMap<String?, com.haibin.calendarview.Calendar>()
        for (sportData in schemeList) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = sportData * 1000
            val calendar1 = com.haibin.calendarview.Calendar()
            calendar1.year = calendar[Calendar.YEAR]
            calendar1.month = calendar[Calendar.MONTH] + 1
            calendar1.day = calendar[Calendar.DAY_OF_MONTH]
            map[calendar1.toString()] = calendar1
        }
        mBinding.calendarView.setSchemeDate(map)
    }

    /** Shows the dialog and scrolls to the given time, in seconds. */
    fun show(time: Long) {
        super.show()
        // Runs refreshView as a later message on the main thread, after super.show() has returned.
        mHandler.post {
            refreshView(time)
        }
    }

    private fun setTime(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        // The current month and year decide whether the right arrow hides, because the range ends
        // at today.
        val nowMonth = calendar[Calendar.MONTH] + 1
        val nowYear = calendar[Calendar.YEAR]
        // The day is set to 1 before changing the month so the date cannot roll over. For example,
        // on the 31st, setting February would otherwise land in March.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.YEAR] = year
        // FORMAT_NO_MONTH_DAY shows only the month and year.
        mBinding.tvDate.text = DateUtils.formatDateTime(mContext, calendar.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
        mBinding.ivRight.visibility = if (nowMonth == month && nowYear == year) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Only one external listener is kept, so a later call replaces the earlier one.
     */
    fun setMonthChange(listener: com.haibin.calendarview.CalendarView.OnMonthChangeListener) {
        this.listener = listener
    }
}

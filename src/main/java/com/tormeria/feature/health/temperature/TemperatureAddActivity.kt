/*
 * Lets the user pick one temperature on a scale plus a date and a time, then saves a single
 * reading through HiDataManager and closes. Scale values are whole tenths of a degree in the
 * user's unit, and mValue keeps that raw integer. The date and the time are held apart as seconds
 * in mDayTime and mMinuteTime, and saveData joins the day of the first with the hour and minute of
 * the second. A Fahrenheit reading is converted to Celsius before it is stored.
 */
package com.tormeria.feature.health.temperature

import android.graphics.Color
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.DatePickerDialog
import com.tormeria.commonui.dialog.TimePickerDialog
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.feature.health.databinding.ActivityTemperatureAddBinding
import java.util.Calendar

class TemperatureAddActivity : BaseActivity<BaseViewModel, ActivityTemperatureAddBinding>() {

    private var mTime: Long = 0
    private var mDayTime: Long = 0
    private var mMinuteTime: Long = 0
    private var unit: Int = 0
    /**
     * Tenths of a degree, e.g. 360 is 36.0℃ and 968 is 96.8℉; the start value matches setValue
     * below, so saving without moving the scale stores what is shown.
     */
    private var mValue: Float = 360F

    override fun initData() {
        super.initData()
        unit = UserDao.getTemperatureUnit()
        mTime = Calendar.getInstance().timeInMillis / 1000
        mDayTime = mTime
        mMinuteTime = mTime
        mValue=if(unit==0) 360F else 968F
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        mBinding.tvUnit.text = if (unit == 0) "℃" else "℉"
        mBinding.scaleView.setColor(Color.parseColor("#69CE87"))
        // 340 to 400 is 34.0 to 40.0℃, and 932 to 1040 is the same span in ℉ (93.2 to 104.0).
        mBinding.scaleView.setRang( if (unit == 0) 340 else 932, if (unit == 0) 400 else 1040)
        mBinding.scaleView.setScaleType(1)
        mBinding.scaleView.setValue( if (unit == 0) 360 else 968)
        refreshTime()

        mBinding.scaleView.setSelectedListener { index ->

            mValue=index.toFloat()
            // Turns tenths into the displayed number, e.g. index 372 shows "37.2".
            mBinding.tvValue.text = (mValue / 10).toString()

        }

        mBinding.llDate.setOnClickListener {
            DatePickerDialog(context, mDayTime) { time ->
                mDayTime = time
                refreshTime()
            }.show()
        }
        mBinding.llTime.setOnClickListener {
            // The picker takes and hands back minutes since midnight; mMinuteTime is in seconds
            val picked = Calendar.getInstance().apply { timeInMillis = mMinuteTime * 1000 }
            // For 14:35 the picker gets 14 * 60 + 35 = 875, and a returned 875 sets hour 14 and
            // minute 35; the calendar's date part is ignored later.
            TimePickerDialog(context, picked[Calendar.HOUR_OF_DAY] * 60 + picked[Calendar.MINUTE]) { time ->
                picked[Calendar.HOUR_OF_DAY] = time / 60
                picked[Calendar.MINUTE] = time % 60
                mMinuteTime = picked.timeInMillis / 1000
                refreshTime()
            }.show()
        }
        mBinding.tvAdd.setOnClickListener {
            saveData()
        }

    }
    private fun refreshTime() {
        mBinding.tvDate.text = DateUtil.toString(mDayTime * 1000, "yyyy/MM/dd")
        mBinding.tvTime.text = DateUtil.toString(mMinuteTime * 1000, "HH:mm")
    }

    private fun saveData() {
        val calendarHours = Calendar.getInstance()
        calendarHours.timeInMillis = mDayTime * 1000
        val calendarMinus = Calendar.getInstance()
        calendarMinus.timeInMillis = mMinuteTime * 1000
        // Seconds and milliseconds are cleared so the stored time falls on a whole minute.
        calendarHours.set(Calendar.HOUR_OF_DAY, calendarMinus.get(Calendar.HOUR_OF_DAY))
        calendarHours.set(Calendar.MINUTE, calendarMinus.get(Calendar.MINUTE))
        calendarHours.set(Calendar.SECOND, 0)
        calendarHours.set(Calendar.MILLISECOND, 0)
        val mTime = calendarHours.timeInMillis / 1000
        val now = Calendar.getInstance().timeInMillis / 1000
        // A reading later than now is refused, a later time today as well as a later day.
        if (mTime > now) {
            ToastUtils.showToast(getString(R.string.add_data_time_out))
            return
        }
        // mValue is ℉ times ten, so (mValue - 320) / 18 equals (℉ - 32) / 1.8, e.g. 968 gives 648
        // / 18 = 36.0, passed through NumberUtils.formatNumber with 1.
        val value = if (unit == 1) {
            //华氏度转摄氏度
            NumberUtils.formatNumber(
                (mValue - 320) / 18,
                1
            )
        } else {
            //摄氏度
            mValue / 10
        }
        // The stored value is always in Celsius and tagged with source "Phone".
        HiDataManager.saveData(
            HealthData.createTem(
                mTime,
                value,
                "Phone"
            )
        )
        finish()
    }


}

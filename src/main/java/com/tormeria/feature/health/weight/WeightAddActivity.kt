/*
 * Lets the user pick a weight on a scale view plus a date and a time, and saves it as one health
 * reading. The scale works in tenths of the user's unit, kilograms when unit is 1 and pounds
 * otherwise. saveData joins the picked date with the picked hour and minute, refuses a time in the
 * future, converts the value to kilograms, then stores the reading and starts an upload.
 */
package com.tormeria.feature.health.weight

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
import com.tormeria.feature.health.databinding.ActivityWeightAddBinding
import java.util.Calendar

class WeightAddActivity : BaseActivity<BaseViewModel, ActivityWeightAddBinding>() {

    private var mValue = 0 //数值扩大10倍保存，可以保留一位小数
    private var unit = 1 //1公斤，2磅

    /**
     * All three start at the current time in seconds; mDayTime supplies the date and mMinuteTime
     * the hour and minute, which saveData merges.
     */
    private var mTime: Long = 0
    private var mDayTime: Long = 0
    private var mMinuteTime: Long = 0

    override fun initData() {
        super.initData()
        val timeInMillis = Calendar.getInstance().getTimeInMillis() / 1000
        mTime = timeInMillis
        mDayTime = timeInMillis
        mMinuteTime = timeInMillis

        unit = UserDao.getUnit()
    }

    override fun initViews() {
        super.initViews()

        mBinding.titleBar.setCallBack {
            finish()
        }

        mBinding.tvUnit.setText(if (unit == 1) getString(com.tormeria.commonui.R.string.set_gongjin) else getString(com.tormeria.commonui.R.string.lb))

        mBinding.scaleView.setColor(Color.parseColor("#41D5BF"))
        // The range is in tenths: 100 to 2500 is 10.0 to 250.0 kilograms, and 220 to 5500 is 22.0
        // to 550.0 pounds.
        var minRange = if (unit == 1)
            100 else 220
        var maxRange = if (unit == 1)
            2500 else 5500
        mBinding.scaleView.setRang(minRange, maxRange)
        mBinding.scaleView.setScaleType(1)

        val user = UserDao.getUser()

        // Without a user the screen closes before any listener is set, since the default value
        // depends on the user's gender.
        if (user == null) {
            finish()
            return
        }

        // Defaults are in tenths too: 600 or 500 for kilograms, 1320 or 1100 for pounds, picked by
        // whether gender is 1.
        var defaultValue = if (user.getGender() == 1)
            600 else 500

        if (unit != 1) {
            defaultValue = if (user.getGender() == 1)
                1320 else 1100
        }
        mValue = defaultValue
        mBinding.scaleView.setValue(defaultValue)

        refreshTime()

        // The label shows the value in whole units, so 655 becomes 65.5.
        mBinding.scaleView.setSelectedListener {
            mValue = it
            mBinding.tvValue.setText((it / 10f).toString())
        }

        mBinding.llDate.setOnClickListener {
            DatePickerDialog(getContext(), mDayTime) { dayTimeInSeconds ->
                mDayTime = dayTimeInSeconds
                refreshTime()
            }.show()
        }

        mBinding.llTime.setOnClickListener {
            // The picker takes and hands back minutes since midnight; mMinuteTime is in seconds
            val picked = Calendar.getInstance().apply { timeInMillis = mMinuteTime * 1000 }
            TimePickerDialog(getContext(), picked[Calendar.HOUR_OF_DAY] * 60 + picked[Calendar.MINUTE]) {
                picked[Calendar.HOUR_OF_DAY] = it / 60
                picked[Calendar.MINUTE] = it % 60
                mMinuteTime = picked.timeInMillis / 1000
                refreshTime()
            }.show()
        }

        mBinding.tvAdd.setOnClickListener {
            saveData()
        }
    }

    private fun saveData() {
        // Date from mDayTime, hour and minute from mMinuteTime, seconds and milliseconds zeroed,
        // so a reading picked at 14:30:45 is stored as 14:30:00.
        val dayCalendar = Calendar.getInstance().apply {
            timeInMillis = mDayTime * 1000L
        }
        val minuteCalendar = Calendar.getInstance().apply {
            timeInMillis = mMinuteTime * 1000L
        }
        dayCalendar.set(Calendar.HOUR_OF_DAY, minuteCalendar.get(Calendar.HOUR_OF_DAY))
        dayCalendar.set(Calendar.MINUTE, minuteCalendar.get(Calendar.MINUTE))
        dayCalendar.set(Calendar.SECOND, 0)
        dayCalendar.set(Calendar.MILLISECOND, 0)
        val saveTime = dayCalendar.timeInMillis / 1000

        val now = Calendar.getInstance().timeInMillis / 1000
        // A reading later than now is refused, a later time today as well as a later day.
        if (saveTime > now) {
            ToastUtils.showToast(getString(R.string.add_data_time_out))
            return
        }
        // Kilograms are tenths divided by 10 (600 becomes 60.0); tenths of a pound divided by 22
        // give kilograms rounded to one decimal (1320 becomes 60.0).
        val increment = if (unit == 1) mValue / 10f else NumberUtils.formatNumber(mValue / 22f, 1)

        val healthData = HealthData.create(10011, saveTime, "Phone", increment)

        // The reading is saved first, then an upload is started for the same source and type.
        HiDataManager.saveData(healthData)

        HiDataManager.startUpload("Phone", 10011)
        finish()
    }

    /**
     * Each label is redrawn from its own field, so picking a date leaves the shown time unchanged,
     * and the reverse.
     */
    private fun refreshTime() {
        mBinding.tvDate.setText(DateUtil.toString(mDayTime * 1000L, "yyyy/MM/dd"))
        mBinding.tvTime.setText(DateUtil.toString(mMinuteTime * 1000L, "HH:mm"))
    }

}

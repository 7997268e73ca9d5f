/*
 * Records one manual blood pressure reading and saves it. The date and the clock time are picked
 * separately into two epoch-second fields, and three scale views set systolic, diastolic and an
 * optional pulse. saveData merges the date of one field with the hour and minute of the other into
 * a single timestamp. It rejects a diastolic value at or above systolic, and any time later than
 * now. Otherwise it builds the record, reports the daily task as done, stores and uploads the
 * record, and closes the screen.
 */
package com.tormeria.feature.health.bloodPressure

import android.graphics.Color
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.DatePickerDialog
import com.tormeria.commonui.dialog.TimePickerDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_SET_BP
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.feature.health.databinding.ActivityBloodPressureAddBinding
import com.tormeria.feature.health.viewmodel.BloodPressureViewModel
import java.util.Calendar

class BloodPressureAddActivity : BaseActivity<BloodPressureViewModel, ActivityBloodPressureAddBinding>() {

    /**
     * Epoch seconds; saveData uses only its year, month and day.
     */
    private var mDayTime = 0L     // 天
    /**
     * Epoch seconds; saveData uses only its hour and minute.
     */
    private var mMinuteTime = 0L  // 分
    private var mTime = 0L        // 天 + 分

    /**
     * These match the starting values given to the scale views in initViews, so saving without
     * moving a scale stores 128/88.
     */
    private var mHighValue = 128
    private var mLowValue = 88
    private var mPulseValue = 75

    /**
     * While false, saveData stores a pulse of 0 whatever mPulseValue holds.
     */
    private var isAddPulse = false

    override fun initData() {
        super.initData()
        val time = Calendar.getInstance().timeInMillis / 1000
        mTime = time
        mDayTime = time
        mMinuteTime = time
    }

    override fun initViews() {
        super.initViews()
        //标题
        mBinding.titleBar.callBack = object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
        }

        refreshTime()
        //高压放大系数
        mBinding.scaleViewHigh.setColor(Color.parseColor("#F9A01E"))
        mBinding.scaleViewHigh.setRang(40,220)
        mBinding.scaleViewHigh.value = 128
        //低压放大系数
        mBinding.scaleViewLow.setColor(Color.parseColor("#F9A01E"))
        mBinding.scaleViewLow.setRang(30,200)
        mBinding.scaleViewLow.value = 88
        //脉率放大系数
        mBinding.scaleViewPulse.setColor(Color.parseColor("#F9A01E"))
        mBinding.scaleViewPulse.setRang(30,180)
        mBinding.scaleViewPulse.value = 75

        //脉率控制
        mBinding.layoutImgPulse.setOnClickListener {
            // Turning pulse on resets it to 75 every time. Turning it off only hides the views and
            // leaves mPulseValue as it was, which saveData then ignores through isAddPulse.
            isAddPulse = !isAddPulse
            if (isAddPulse) {
                mPulseValue = 75
                mBinding.scaleViewPulse.value = 75
                mBinding.scaleViewPulse.visibility = View.VISIBLE
                mBinding.pulseLayout.visibility = View.VISIBLE
                mBinding.imgPulse.setImageResource(R.drawable.icon_bp_pulse_close)
            } else {
                mBinding.scaleViewPulse.visibility = View.GONE
                mBinding.pulseLayout.visibility = View.GONE
                mBinding.imgPulse.setImageResource(R.drawable.icon_bp_pulse_close)
            }
        }

        //日期选择
        mBinding.llDate.setOnClickListener {
            // The callback value goes straight into mDayTime, which refreshTime and saveData
            // multiply by 1000, so the picker is handled in epoch seconds.
            DatePickerDialog(context, mDayTime) { currentTime -> //设置新的天数
                mDayTime = currentTime
                refreshTime()
            }.show()
        }


        //时间选择
        mBinding.llTime.setOnClickListener {
            // The picker takes and hands back minutes since midnight; mMinuteTime is in seconds
            val picked = Calendar.getInstance().apply { timeInMillis = mMinuteTime * 1000 }
            // For example, 14:05 is passed as 14 * 60 + 5 = 845. A returned 845 sets hour 14 and
            // minute 5 on picked, and its date and seconds stay unchanged.
            TimePickerDialog(context, picked[Calendar.HOUR_OF_DAY] * 60 + picked[Calendar.MINUTE]) { currentTime -> //设置新的分钟数
                picked[Calendar.HOUR_OF_DAY] = currentTime / 60
                picked[Calendar.MINUTE] = currentTime % 60
                mMinuteTime = picked.timeInMillis / 1000
                refreshTime()
            }.show()
        }

        //收缩压放大系数监听器
        mBinding.scaleViewHigh.setSelectedListener { value ->
            mHighValue = value
            mBinding.tvValueHigh.text = value.toString()
        }

        //舒张压放大系数监听器
        mBinding.scaleViewLow.setSelectedListener { value ->
            mLowValue = value
            mBinding.tvValueLow.text = value.toString()
        }

        //脉率放大系数监听器
        mBinding.scaleViewPulse.setSelectedListener { value ->
            mPulseValue = value
            mBinding.tvValuePulse.text = value.toString()
        }

        //完成
        mBinding.tvSave.setOnClickListener {
            saveData()
        }
    }

    /**
     * 保存数据
     */
    private fun saveData() {
        // Equal values fail too, so 90/90 is rejected.
        if (mLowValue >= mHighValue) {
            ToastUtils.showToast(getString(R.string.blood_pressure_input_error_hint))
            return
        }
        val dayCalendar = Calendar.getInstance().apply {
            timeInMillis = mDayTime * 1000
        }

        val minuteCalendar = Calendar.getInstance().apply {
            timeInMillis = mMinuteTime * 1000
        }

        // Only the hour and minute come from the time picker, and seconds and milliseconds are
        // zeroed. Saving the same picked minute twice therefore gives the same timestamp.
        dayCalendar.set(Calendar.HOUR_OF_DAY, minuteCalendar.get(Calendar.HOUR_OF_DAY))
        dayCalendar.set(Calendar.MINUTE, minuteCalendar.get(Calendar.MINUTE))
        dayCalendar.set(Calendar.SECOND, 0)
        dayCalendar.set(Calendar.MILLISECOND, 0)

        val time = dayCalendar.timeInMillis / 1000

        // The check is against the moment of saving, so a time later today is rejected as well as
        // any future date.
        val dayEndTime = Calendar.getInstance().timeInMillis / 1000
        //检测输入时间是否大于当前时间
        if (time > dayEndTime) {
            ToastUtils.showToast(getString(R.string.add_data_time_out))
            return
        }

        // Pulse is stored only when the toggle is on; otherwise the record carries 0.
        val pr = if (mPulseValue > 0 && isAddPulse) {
            mPulseValue
        } else {
            0
        }

        val data = HealthData.createBP(10002,
            time,
            "Phone",
            mLowValue,
            mHighValue,
            pr
        )

        // The task is reported before the save. saveData and startUpload get the same source
        // string and number that createBP received.
        ServiceManager.getApService().completeTask(AP_TASK_DIALY_SET_BP)
        HiDataManager.saveData(data)
        HiDataManager.startUpload("Phone", 10002)
        ToastUtils.showToast(getString(R.string.save_success))
        finish()
    }

    /**
     * 刷新数据
     */
    private fun refreshTime() {
        // The stored seconds are turned back into milliseconds before formatting.
        mBinding.tvDate.text = DateUtil.toString(mDayTime * 1000, "yyyy/MM/dd")
        mBinding.tvTime.text = DateUtil.toString(mMinuteTime * 1000, "HH:mm")
    }
}

/*
 * Screen for adding one blood glucose reading: the user picks a value on a scale, a day, an hour
 * and minute, and a time-of-day type, then taps add. The day (mDayTime) and the hour and minute
 * (mMinuteTime) are kept apart in epoch seconds and joined by getTime only when needed. Adding
 * refuses a future time, then asks the view model for an existing record with the same time and
 * type. The observer in addObserve either saves a new record or opens a dialog offering to replace
 * the old one.
 */
package com.tormeria.feature.health.bloodGlucose

import android.graphics.Color

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.DatePickerDialog
import com.tormeria.commonui.dialog.TimePickerDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_SET_BS
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.feature.health.bean.BSTimeTypeBean
import com.tormeria.feature.health.databinding.ActivityBloodglucoseAddBinding
import com.tormeria.feature.health.viewmodel.BloodGlucoseViewModel

import java.util.Calendar

class BloodGlucoseAddActivity :
    BaseActivity<BloodGlucoseViewModel, ActivityBloodglucoseAddBinding>() {
    private var mMinuteTime = 0L
    /**
     * Epoch seconds; only its calendar day is used by getTime.
     */
    private var mDayTime: Long = 0
    /**
     * Only the start time from initData, used once for the first type list.
     */
    private var mTime: Long = 0
    /**
     * Chosen time-of-day type; starts at 1 and is overwritten by a preselected entry from the
     * helper or by a grid tap.
     */
    private var type: Int = 0
    private val mAdapter = BSTimeTypeAdapter()
    private val mTimeTypeList = mutableListOf<BSTimeTypeBean>()
    /**
     * Stored in tenths, so 44 means 4.4, matching the scale's starting value.
     */
    private var mValue = 44F

    override fun initData() {
        super.initData()
        mTime = Calendar.getInstance().timeInMillis / 1000
        mDayTime = mTime
        mMinuteTime = mTime
        type = 1
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        mBinding.scaleView.setColor(Color.parseColor("#FF645B"))
        // The range is in tenths, so the scale covers 1.0 to 33.0.
        mBinding.scaleView.setRang(10, 330)
        mBinding.scaleView.setScaleType(1)
        mBinding.scaleView.setValue(44)
        refreshTime()

        // The scale works in tenths of the displayed unit
        mBinding.scaleView.setSelectedListener { value ->
            mValue = value.toFloat()
            // For example, a scale value of 56 shows as "5.6".
            mBinding.tvValue.text = "${mValue / 10F}"
        }

        mBinding.llDate.setOnClickListener {
            DatePickerDialog(context, mDayTime) { dayTime ->
                mDayTime = dayTime
                refreshTime()
            }.show()
        }
        mBinding.llTime.setOnClickListener {
            // The picker takes and hands back minutes since midnight; mMinuteTime is in seconds
            val picked = Calendar.getInstance().apply { timeInMillis = mMinuteTime * 1000 }
            // For 07:30 the picker receives 450; a returned 450 sets hour 7 and minute 30 on
            // picked, which keeps its previous day.
            TimePickerDialog(context, picked[Calendar.HOUR_OF_DAY] * 60 + picked[Calendar.MINUTE]) { minuteTime ->
                picked[Calendar.HOUR_OF_DAY] = minuteTime / 60
                picked[Calendar.MINUTE] = minuteTime % 60
                mMinuteTime = picked.timeInMillis / 1000
                refreshTime()
                // The list of types depends on the time of day, so it is rebuilt after a time
                // change; a date change does not rebuild it.
                refreshTimeType(getTime())
            }.show()
        }
        mBinding.rvTypeTime.layoutManager = GridLayoutManager(context, 4)
        mBinding.rvTypeTime.adapter = mAdapter
        refreshTimeType(mTime)
        // Clearing every flag before setting one leaves exactly one entry selected.
        mAdapter.setOnItemClickListener { _, _, position ->
            mTimeTypeList.forEach { bean ->
                bean.isSelected = false
            }
            val bean = mTimeTypeList[position]
            bean.isSelected = true
            type = bean.type
            mAdapter.notifyDataSetChanged()
        }
        mBinding.tvAdd.setOnClickListener {
            // Ignores rapid repeat taps so a single reading is not submitted twice.
            if (!DebouncingUtils.isValid(mBinding.tvAdd)) {
                return@setOnClickListener
            }
            queryData()
        }
    }

    override fun addObserve() {
        super.addObserve()
        // No existing record for this time and type: save; otherwise ask before replacing it
        mViewModel.getTypeBloodGlucoseData().observe(this,{
            // A null value means no record exists for that time and type.
            if(it == null){
                saveData()
            }else{
                showDialog(it)
            }
        })
    }

    private fun refreshTimeType(time: Long) {
        mTimeTypeList.clear()
        val list = BSTimeTypeHelp.getTimeTypeList(context, time)
        mTimeTypeList.addAll(list)
        // If the helper marks no entry as selected, the previous type is kept.
        type = mTimeTypeList.firstOrNull { it.isSelected }?.type ?: type
        mAdapter.setList(mTimeTypeList)
    }

    private fun showDialog(oldData: HealthData) {
        val dialog = CommonBottomTipDialog(context, "", getString(com.tormeria.commonui.R.string.blood_add_tip), arrayOf(
            getString(com.tormeria.commonui.R.string.dialog_quxiao),
            getString(com.tormeria.commonui.R.string.dialog_queding))
        )
        // Runs when the user confirms the dialog and replaces the old record with one built from
        // the current inputs.
        dialog.setCallBack {
            replaceData(oldData)
            finish()
        }
        dialog.show()
    }

    private fun queryData() {
        val now = Calendar.getInstance().timeInMillis / 1000
        // A reading later than now is refused, a later time today as well as a later day.
        if (getTime() > now) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.add_data_time_out))
            return
        }
        // The answer arrives through the observer registered in addObserve, not as a return value.
        mViewModel.requestTypeBloodGlucose(getTime(), type)
    }

    private fun replaceData(oldData: HealthData){
        HiDataManager.replaceData(oldData, createData())
        finish()
    }

    private fun saveData() {
        // Only new records complete this task and start an upload; the replace path does neither.
        ServiceManager.getApService().completeTask(AP_TASK_DIALY_SET_BS)
        HiDataManager.saveData(createData())
        HiDataManager.startUpload("Phone", 10004)
        finish()
    }

    private fun createData(): HealthData =
        HealthData.createBS(getTime(), mValue / 10, type, "Phone")

    // Combines the picked day with the picked hour and minute, in seconds
    private fun getTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mDayTime * 1000
        val calendarTime = Calendar.getInstance()
        calendarTime.timeInMillis = mMinuteTime * 1000
        // Takes the hour and minute from mMinuteTime and zeroes the seconds, so a time of 08:15:42
        // on the chosen day becomes 08:15:00.
        calendar[Calendar.HOUR_OF_DAY] = calendarTime[Calendar.HOUR_OF_DAY]
        calendar[Calendar.MINUTE] = calendarTime[Calendar.MINUTE]
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis / 1000
    }

    private fun refreshTime() {
        // Both fields are seconds, so they are multiplied by 1000 for formatting.
        mBinding.tvDate.text = DateUtil.toString(mDayTime * 1000, "yyyy/MM/dd")
        mBinding.tvTime.text = DateUtil.toString(mMinuteTime * 1000, "HH:mm")
    }
}

/*
 * Lets the user pick a starting and a target weight on two scale pickers and saves them. Values
 * are held as integer tenths of the display unit: kilograms when UserDao.getUnit() returns 1,
 * pounds otherwise. initData loads any stored pair from WeightTargetMgr, initViews shows it and
 * wires the pickers to update the fields, and saveData checks the pair, records the starting
 * weight as a health data point, stores both in kg tenths and closes with RESULT_OK.
 */
package com.tormeria.feature.health.weight

import android.app.Activity
import android.graphics.Color

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.feature.health.databinding.ActivityWeightTargetBinding

import java.util.Calendar
import kotlin.math.abs

class WeightTargetActivity : BaseActivity<BaseViewModel, ActivityWeightTargetBinding>() {

    /**
     * Start and target weights in tenths of the current unit; initData replaces both before
     * initViews reads them.
     */
    private var mFirstValue = 582
    private var mTargetValue = 582
    /**
     * 1 means kilograms; any other value is handled as pounds.
     */
    private var unit = 1

    override fun initData() {
        super.initData()
        unit = UserDao.getUnit()
        val target = WeightTargetMgr.getTarget()
        if (target != null) {
            // Stored in kg tenths, as saveData writes them; a pound user sees them in lb tenths.
            mFirstValue = if (unit == 1) target.first else NumberUtils.formatNumber(target.first * 2.2f, 0).toInt()
            mTargetValue = if (unit == 1) target.target else NumberUtils.formatNumber(target.target * 2.2f, 0).toInt()
        } else {
            // With no stored target both pickers open at 58.2 kg or 128.0 lb.
            mFirstValue = if (unit == 1) 582 else 1280
            mTargetValue = if (unit == 1) 582 else 1280
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }

        // Tenths are shown as a decimal, so 582 reads 58.2.
        mBinding.tvValueFirst.text = "${mFirstValue / 10f}"
        mBinding.tvValueEnd.text = "${mTargetValue / 10f}"

        mBinding.scaleViewFirst.setColor(Color.parseColor("#41D5BF"))
        // Bounds are given in the same tenths: 100 and 2500 for kg, 220 and 5500 for lb.
        mBinding.scaleViewFirst.setRang(if (unit == 1) 100 else 220, if (unit == 1) 2500 else 5500)
        mBinding.scaleViewFirst.setScaleType(1)
        mBinding.scaleViewFirst.setValue(mFirstValue)

        mBinding.scaleViewEnd.setColor(Color.parseColor("#41D5BF"))
        mBinding.scaleViewEnd.setRang(if (unit == 1) 100 else 220, if (unit == 1) 2500 else 5500)
        mBinding.scaleViewEnd.setScaleType(1)
        mBinding.scaleViewEnd.setValue(mTargetValue)

        mBinding.tvUnitFirst.text = if (unit == 1) getString(com.tormeria.commonui.R.string.set_gongjin) else getString(com.tormeria.commonui.R.string.lb)
        mBinding.tvUnitEnd.text = if (unit == 1) getString(com.tormeria.commonui.R.string.set_gongjin) else getString(com.tormeria.commonui.R.string.lb)

        // Without a user the screen closes before the picker listeners and the save button are
        // wired.
        UserDao.getUser() ?: run {
            finish()
            return
        }

        mBinding.scaleViewFirst.setSelectedListener { value ->
            mFirstValue = value
            mBinding.tvValueFirst.text = "${value / 10f}"
        }
        mBinding.scaleViewEnd.setSelectedListener { value ->
            mTargetValue = value
            mBinding.tvValueEnd.text = "${value / 10f}"
        }

        mBinding.tvSave.setOnClickListener {
            saveData()
        }
    }

    private fun saveData() {
        // An equal start and target is refused with a tip and nothing is saved.
        if (mFirstValue == mTargetValue) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.weight_set_target_tip1))
            return
        }

        // The largest allowed gap in tenths is 400 for kg or 880 for lb, the same span, since 40 ×
        // 2.2 = 88.
        val dis = if (unit == 1) 40*10 else 88*10
        if (abs(mFirstValue - mTargetValue) > dis) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.weight_set_target_tip2))
            return
        }

        // values are stored in kg; pounds are converted
        val firstFloat = if (unit == 1) mFirstValue.toFloat() else NumberUtils.formatNumber(mFirstValue.toFloat() / 2.2f, 0)
        val targetFloat = if (unit == 1) mTargetValue.toFloat() else NumberUtils.formatNumber(mTargetValue.toFloat() / 2.2f, 0)

        // The time is the current minute in epoch seconds, with seconds and milliseconds cleared.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val endTime = calendar.timeInMillis / 1000
        // Only the starting weight is recorded here, turned from tenths into kg (582 becomes
        // 58.2).
        val healthData = HealthData.create(10011, endTime, "phone", firstFloat / 10f)
        HiDataManager.saveData(healthData)
        // The pair is stored in kg tenths, the form initData converts back when it reads the
        // target.
        WeightTargetMgr.saveTarget(firstFloat.toInt(), targetFloat.toInt())
        setResult(Activity.RESULT_OK)
        finish()
    }
}

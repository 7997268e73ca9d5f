package com.tormeria.feature.sport.dialog

import android.content.Context
import android.text.InputType
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.feature.sport.databinding.DialogMotionCalibartionLayoutBinding

/**
 * After a treadmill run (whose distance comes from the steps) the user may enter the distance the
 * treadmill shows, in the user's unit; the callback gets it in metres, or the cancel.
 *
 * @param distance the run's distance in metres
 */
class MotionCalibrationDialog(
    context: Context,
    private val distance: Int,
    private val callBack: OnCalibrationCallBack
) : BaseDialog<DialogMotionCalibartionLayoutBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        setCancelable(false)
        mBinding.title.setText(com.tormeria.feature.sport.R.string.sport_calibration_title)
        mBinding.desc.setText(com.tormeria.feature.sport.R.string.sport_calibration_desc)
        mBinding.contentUnit.setText(if (UnitConvertUtils.getUnit() == 1) R.string.unit_gongli else R.string.mile)
        mBinding.contentEdt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        mBinding.contentEdt.setText(NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(distance / 1000f), 2))
        mBinding.cancel.setText(R.string.cancel)
        mBinding.sure.setText(R.string.confirm)
        mBinding.cancel.setOnClickListener {
            dismiss()
            callBack.onCancel()
        }
        mBinding.sure.setOnClickListener {
            val value = mBinding.contentEdt.text.toString().toFloatOrNull() ?: return@setOnClickListener
            val km = if (UnitConvertUtils.getUnit() == 1) value else UnitConvertUtils.Mile2Km(value)
            dismiss()
            callBack.onCalibration((km * 1000).toInt())
        }
    }

    interface OnCalibrationCallBack {
        /** The distance entered, in metres. */
        fun onCalibration(distance: Int)

        fun onCancel()
    }
}

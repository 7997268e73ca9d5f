/*
 * Shows a bottom dialog with two wheels, one for hours 00–23 and one for minutes 00–59, optionally
 * preset from selectTime. On OK it hands the chosen time to mDialogListener as an "HH:mm" string,
 * and either button closes the dialog.
 */
package com.tormeria.feature.course.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.base.BaseBottomDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.course.databinding.DialogFragmentTimerPickerViewBinding

class TImePickerViewDialogFragment(private val selectTime:String?=null):
    BaseBottomDialogFragment<NoViewModel,DialogFragmentTimerPickerViewBinding>() {

    private var selectedItemPosition02 = 0
    private var selectedItemPosition03 = 0

    override fun initViews(savedInstanceState: Bundle?) {
        // selectTime must look like hours:minutes with integer parts. Because each wheel's labels
        // are the numbers counted from 0, the parsed values are used directly as positions, so
        // "07:30" selects items 7 and 30.
        if (!TextUtils.isEmpty(selectTime)){
            selectTime!!.split(":").let {
                selectedItemPosition02 = it[0].toInt()
                selectedItemPosition03 = it[1].toInt()

            }
        }
        mBinding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvOk.setOnClickListener {
            // The time is read before dismissing, while the binding still holds the wheels.
            callBack()
            dismissAllowingStateLoss()
        }
        val data02 = arrayListOf<String>()
        for (x in 0..23){
            data02.add(String.format("%02d", x))
        }
        mBinding.wheelPicker2.data = data02

        val data03 = arrayListOf<String>()
        for (x in 0..59){
            data03.add(String.format("%02d", x))
        }
        mBinding.wheelPicker3.data = data03
        // The selection is applied 50 ms later on the main thread, after both data lists have been
        // assigned above.
        ThreadUtils.getMainHandler().postDelayed({
            mBinding.wheelPicker2.setSelectedItemPosition(selectedItemPosition02)
            mBinding.wheelPicker3.setSelectedItemPosition(selectedItemPosition03)
        },50)


    }

    private fun callBack() {
        // Takes the label at each wheel's current position, so positions 9 and 5 give "09:05".
        val timeCurrentItem02 = mBinding.wheelPicker2.data[mBinding.wheelPicker2.currentItemPosition] as String
        val timeCurrentItem03 = mBinding.wheelPicker3.data[mBinding.wheelPicker3.currentItemPosition] as String
        "${timeCurrentItem02}:${timeCurrentItem03}".let {
            Log.e("TimePickerDialog","time:${it}")
            mDialogListener?.onConfirmClickListener(it)
        }

    }
}

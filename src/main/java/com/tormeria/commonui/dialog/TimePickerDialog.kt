package com.tormeria.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogTimePickerBinding
import com.tormeria.commonui.utils.UIHelper

/**
 * Lets the user pick a time of day; min and the callback value are both minutes since midnight.
 */
class TimePickerDialog(
    context: Context,
    val min: Int,
    private val callback: (Int) -> Unit
) : BaseDialog<DialogTimePickerBinding>(
    context,
    R.style.BaseDialog
) {
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initViews() {
        super.initViews()
        // For example, min 615 gives hour 10 and minute 15. Only min in 0..1439 gives an hour
        // inside the 0..23 list.
        val hour = min / 60
        val minute = min % 60
        val hours = ArrayList<String>()
        for (index in 0..23) {
            // Zero-padded labels in ascending order, so each list position equals the value it
            // shows ("07" is at position 7).
            hours.add(String.format("%02d", index))
        }
        mBinding.hourPicker.setData(hours)
        mBinding.hourPicker.setIndicator(false)
        UIHelper.dp2px(16f)
            .let { mBinding.hourPicker.setItemTextSize(it) }

        val minutes = ArrayList<String>()
        for (index in 0..59) {
            minutes.add(String.format("%02d", index))
        }
        mBinding.minutePicker.setData(minutes)
        mBinding.minutePicker.setIndicator(false)
        UIHelper.dp2px(16f)
            .let { mBinding.minutePicker.setItemTextSize(it) }

        // Select the initial time after the pickers have been laid out
        mHandler.postDelayed({
            // Positions can be used as values here only because each list index equals its number.
            mBinding.hourPicker.selectedItemPosition = hour
            mBinding.minutePicker.selectedItemPosition = minute
        }, 50)

        mBinding.tvConfirm.setOnClickListener {
            val currentHour = mBinding.hourPicker.currentItemPosition
            val currentMinute = mBinding.minutePicker.currentItemPosition
            // Hour 10 and minute 15 give 615, the same unit as min.
            callback(currentHour * 60 + currentMinute)
            dismiss()
        }

        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window!!
        dialogWindow.setGravity(Gravity.CENTER)
        dialogWindow.setWindowAnimations(0)
        val dm = DisplayMetrics()
        val display = dialogWindow.windowManager.defaultDisplay
        display.getMetrics(dm)
        // Stretches the dialog to the full screen width and keeps the height from the window
        // attributes.
        dialogWindow.setLayout(dm.widthPixels, dialogWindow.attributes.height)
        // A transparent window background leaves only the layout's own background visible.
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}

/*
 * Lets the user edit a duration given in seconds through two wheel pickers, for minutes and
 * seconds, each listing 00 to 59 followed by a unit string. The incoming value is split into
 * minutes and seconds, and both wheels are positioned 50 ms later on the main looper. Confirming
 * sends minutes*60 + seconds back with code 0 and then dismisses. Dismissing also clears the
 * handler, so a pending positioning task is dropped.
 */
package com.tormeria.feature.course.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.course.databinding.DialogCustomCourseDataBinding

/**
 * 修改附加目标数据
 */
class CustomCourseDataDialog(
    context: Context,
    private val data: Int,
    val callback: BaseCallback<Int>
) :
    BaseDialog<DialogCustomCourseDataBinding>(
        context,
        R.style.BaseDialog
    ) {

    /**
     * Bound to the main looper; it only carries the delayed wheel positioning.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initViews() {
        super.initViews()
        var currentMin = 0
        var currentSecond = 0
        // Example: data 125 gives minutes 2 and seconds 5. Data of 3600 or more gives minutes 60
        // or above, which matches no entry, so that wheel stays at 0.
        val minutes = data / 60
        val seconds = data % 60
        val mMinList = arrayListOf<String>()
        for (i in 0..59) {
            mMinList.add("${String.format("%02d", i)}${mContext.getString(R.string.min)}")
            // currentMin only changes when minutes falls within 0 to 59; otherwise it keeps its
            // default of 0.
            if (minutes == i) {
                currentMin = i
            }
        }
        mBinding.wheelPicker1.setData(mMinList)
        val mSecondList = arrayListOf<String>()
        for (i in 0..59) {
            mSecondList.add("${String.format("%02d", i)}${mContext.getString(R.string.second)}")
            if (seconds == i) {
                currentSecond = i
            }
        }
        mBinding.wheelPicker2.setData(mSecondList)
        // The selections are applied 50 ms after setData, not in the same pass.
        mHandler.postDelayed({
            mBinding.wheelPicker1.selectedItemPosition = currentMin
            mBinding.wheelPicker2.selectedItemPosition = currentSecond
        }, 50)

        mBinding.sure.setOnClickListener {
            // Reads the wheels' current positions, so positions 2 and 5 yield 125 seconds.
            callback.callback(
                0,
                mBinding.wheelPicker1.currentItemPosition * 60 + mBinding.wheelPicker2.currentItemPosition
            )
            dismiss()
        }
        mBinding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window!!.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(0)
            val s = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(s)
            it.setLayout(s.widthPixels, it.attributes.height)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun dismiss() {
        super.dismiss()
        mHandler.removeCallbacksAndMessages(null)
    }
}

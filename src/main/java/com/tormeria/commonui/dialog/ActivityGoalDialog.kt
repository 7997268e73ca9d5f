package com.tormeria.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import com.tormeria.commonui.R
import com.tormeria.commonui.adapter.ArrayWheelAdapter
import com.tormeria.commonui.databinding.DialogActivityGoalLayoutBinding

/**
 * The bottom sheet that picks one goal from a list on a wheel (exercise minutes, active hours,
 * kcal, ...). It opens on position; confirming hands the chosen position to complete and closes.
 */
class ActivityGoalDialog(
    context: Context,
    private val title: String,
    private val items: List<String>,
    private val position: Int,
    private val complete: (Int) -> Unit
) : BaseDialog<DialogActivityGoalLayoutBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        mBinding.tvTitle.text = title
        mBinding.options1.setCyclic(false)
        mBinding.options1.setTextSize(18f)
        mBinding.options1.setTextColorCenter(Color.parseColor("#333333"))
        mBinding.options1.setTextColorOut(Color.parseColor("#999999"))
        mBinding.options1.setDividerColor(Color.parseColor("#EEEEEE"))
        mBinding.options1.setAdapter(ArrayWheelAdapter(items))
        mBinding.options1.setCurrentItem(position)
        mBinding.btnLeft.setOnClickListener { dismiss() }
        mBinding.btnRight.setOnClickListener {
            dismiss()
            complete(mBinding.options1.currentItem)
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.bottom_int_out_dialog_style)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}

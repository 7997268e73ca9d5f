/*
 * Lists the supplied motion types in a bottom sheet and keeps at most one of them checked by
 * flipping the beans' check flags in place. Confirming reports the index of the first checked bean
 * with code 0, if any bean is checked, and then closes the dialog. Cancel closes the dialog
 * without reporting anything.
 */
package com.tormeria.feature.course.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.course.adapter.CustomMotionTypeAdapter
import com.tormeria.feature.course.bean.CustomMotionTypeBean
import com.tormeria.feature.course.databinding.DialogCustomMotionTypeBinding

/**
 * 添加附加目标数据
 */
class CustomMotionTypeDialog(
    context: Context,
    val dataList: MutableList<CustomMotionTypeBean>,
    val callback: BaseCallback<Int>
) :
    BaseDialog<DialogCustomMotionTypeBinding>(
        context,
        R.style.BaseDialog
    ) {
    /**
     * Holds the displayed beans. Both the item click handler and the confirm button read and
     * change its data list.
     */
    private val mAdapter = CustomMotionTypeAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setList(dataList)
        mAdapter.setOnItemClickListener { _, _, position ->
            // Only one item may be checked: uncheck the previous one before checking the new one
            val index = mAdapter.data.indexOfFirst { it.check }
            if (index >= 0 && index < mAdapter.data.size) {
                // Tapping the row that is already checked returns early, so a tap can never
                // uncheck a row.
                if (position == index && mAdapter.data[index].check) {
                    return@setOnItemClickListener
                }
                // Only the old row and the new row are refreshed, not the whole list.
                mAdapter.data[index].check = false
                mAdapter.notifyItemChanged(index)
            }
            // If nothing was checked before, this step alone checks the tapped row.
            mAdapter.data[position].check = true
            mAdapter.notifyItemChanged(position)
        }
        mBinding.cancel.setOnClickListener {
            dismiss()
        }
        mBinding.sure.setOnClickListener {
            // The click handler keeps a single checked row, so the first checked row is the
            // selection.
            val index = mAdapter.data.indexOfFirst { it.check }
            // With nothing checked, no callback fires, but the dialog still closes.
            if (index >= 0 && index < mAdapter.data.size) {
                callback.callback(0, index)
            }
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
}

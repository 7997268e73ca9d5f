/*
 * Bottom sheet for choosing days of the week. It builds seven labels from CommonUtil.getWeekStr
 * for indices 1 to 7 and seeds the adapter with the selection passed in. Each tap toggles the
 * tapped row. OK hands the adapter's selection to mDialogListener and dismisses, while Cancel
 * dismisses without a callback.
 */
package com.tormeria.feature.device.setting.clock

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tormeria.common.base.BaseBottomDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.feature.device.adapter.ClockBottomAdapter
import com.tormeria.feature.device.databinding.DialogBottomClockBinding

class ClockBottomDialogFragment(var select: MutableList<Int> = arrayListOf()) :
    BaseBottomDialogFragment<NoViewModel, DialogBottomClockBinding>() {

    private lateinit var mAdapter: ClockBottomAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        val list: MutableList<String> = ArrayList()
        for (i in 1..7) {
            list.add(CommonUtil.getWeekStr(i, context))
        }
        mAdapter = ClockBottomAdapter(list)
        mAdapter.setSelect(select)
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            mAdapter.clickSelect(position)
        }

        mBinding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.btnOk.setOnClickListener {
            val list = mAdapter.getSelect()
            // If no listener is set, OK just closes the dialog and the selection is dropped.
            mDialogListener?.onConfirmClickListener(list)
            dismissAllowingStateLoss()
        }
    }
}

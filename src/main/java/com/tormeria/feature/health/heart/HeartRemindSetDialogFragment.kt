/*
 * Bottom sheet that lists the high or low heart-rate limit options, preselects the row for a given
 * limit and reports the chosen row index on OK. The arguments are read in initViews and the label
 * array fills HeartRemindSetAdapter. The adapter's select field holds the current row until OK
 * passes it to mDialogListener, while cancel closes without a callback.
 */
package com.tormeria.feature.health.heart

import android.os.Bundle
import androidx.core.os.bundleOf

import com.tormeria.common.base.BaseBottomDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogHeartRemindSetBinding
import com.tormeria.feature.health.adapter.HeartRemindSetAdapter

/**
 * from 0 lists the high options, any other value the low ones; select arrives as a limit value and
 * is turned into a row index. Both travel in the arguments, so the dialog the system re-creates
 * (a rotation, a process restore) keeps them.
 */
class HeartRemindSetDialogFragment() :
    BaseBottomDialogFragment<NoViewModel, DialogHeartRemindSetBinding>() {
    constructor(from: Int, select: Int = 0) : this() {
        // The values live only in the arguments bundle; the fields below are filled from it in
        // initViews.
        arguments = bundleOf("from" to from, "select" to select)
    }

    var from = 0
    var select = 0
    lateinit var mAdapter: HeartRemindSetAdapter
    private lateinit var arr: Array<String>
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        from = requireArguments().getInt("from")
        select = requireArguments().getInt("select")
        mBinding.tvHrWarRemind.text = if (from == 0) {
            getString(R.string.device_tip_06)
        } else {
            getString(R.string.device_tip_08)
        }

        arr = if (from == 0) {
            resources.getStringArray(R.array.heart_remind_high)
        } else {
            resources.getStringArray(R.array.heart_remind_low)
        }

        mAdapter = HeartRemindSetAdapter(arr.toMutableList())

        // Zero keeps row 0 without searching; a positive limit becomes the first label containing
        // its digits, e.g. 100 picks the first label whose text contains "100", and no match falls
        // back to row 0.
        if (select > 0) {
            select = getSelectIndex(select, arr)
        }

        mAdapter.select = select
        mBinding.recyclerView.adapter = mAdapter
        // Tapping only moves the highlighted row; nothing is reported until OK.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.select = position
        }

        mBinding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.btnOk.setOnClickListener {
            val select = mAdapter.select
            // Passes the row index, not the limit value; the caller maps it through its own value
            // array.
            mDialogListener?.onConfirmClickListener(select)
            dismissAllowingStateLoss()
        }
    }

    private fun getSelectIndex(value: Int, arr: Array<String>): Int {
        var index = 0
        arr.forEach {
            if (it.contains(value.toString())) {
                return index
            }
            index++
        }
        return 0
    }

}

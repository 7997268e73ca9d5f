/*
 * Lists alarm clocks as rows with the time, the tip plus the repeat days, and an on/off switch.
 * Row taps and user switch toggles go to the single registered OnClockAdapterCallBack.
 */
package com.tormeria.feature.device.adapter

import com.tormeria.common.temp.model.ClockModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemClockBinding

class ClockAdapter : BaseAdapter<ClockModel, ItemClockBinding>(ItemClockBinding::inflate) {

    private var callBack: OnClockAdapterCallBack? = null

    fun setCallBack(listener: OnClockAdapterCallBack) {
        this.callBack = listener
    }

    override fun convert(viewHolder: BaseViewHolder<ItemClockBinding>, clockModel: ClockModel) {
        // Hour and minute are zero-padded to two digits, so 7 and 5 give "07:05".
        viewHolder.binding.tvTime.text = String.format("%02d:%02d", clockModel.hour, clockModel.min)
        val builder = StringBuilder()
        builder.append(clockModel.tip + " ")
        val repeatString = clockModel.repeat
        val array = repeatString.toCharArray()
        if (array[0] == '1') {
            builder.append(context.getString(R.string.device_tip_1049))
        } else {
            // Characters are read from last to first, so the last one maps to getWeekStr(1). For
            // example, "0000101" reversed is "1010000", which adds getWeekStr(1) and
            // getWeekStr(3).
            for ((index, i) in array.reversed().withIndex()) {
                if (i == '1' && index <= 7) {
                    builder.append(CommonUtil.getWeekStr(index + 1, context) + "")
                }
            }
        }
        viewHolder.binding.tvTip.text = builder.toString()
        viewHolder.binding.mSwitch.isChecked = if (clockModel.isOpen) true else false
        viewHolder.binding.root.setOnClickListener {
            // The position is looked up from the model at click time rather than captured at bind
            // time.
            callBack?.onClickItem(getItemPosition(clockModel), clockModel)
        }

        // The isPressed check passes only user toggles. Without it, setting isChecked above on a
        // recycled row would fire the previous binding's listener with another clock.
        viewHolder.binding.mSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            //值之改变多次
            if (buttonView.isPressed) callBack?.onChangeSwitch(clockModel)
        }

    }

    interface OnClockAdapterCallBack {
        fun onChangeSwitch(clockModel: ClockModel)

        fun onClickItem(position: Int, clockModel: ClockModel)
    }
}

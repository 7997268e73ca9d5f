/*
 * Binds step-source rows with a phone icon when stepType is 1 and a watch icon for every other
 * value.
 */
package com.tormeria.feature.health.adapter

import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.bean.StepSourceBean
import com.tormeria.feature.health.databinding.DialogAdapterStepSourceItemBinding

class StepSourceAdapter :
    BaseAdapter<StepSourceBean, DialogAdapterStepSourceItemBinding>(DialogAdapterStepSourceItemBinding::inflate) {


    override fun convert(holder: BaseViewHolder<DialogAdapterStepSourceItemBinding>, item: StepSourceBean) {
        holder.binding.apply {

            icon.setImageResource(if(item.stepType == 1)R.drawable.ic_step_source_phone else R.drawable.ic_step_source_watch)
            // Only the exact lowercase name phone is shown capitalized; other names appear as
            // stored.
            name.text = if(item.stepName == "phone") "Phone" else item.stepName
        }
    }
}

/*
 * Binds one activity-share entry per row. The item's type key picks the icon and the localized
 * label, and its progress is shown as a percentage, so progress 35 renders "35%". Five keys are
 * recognized: run, walk, cycle, train and other percent.
 */
package com.tormeria.feature.health.adapter

import com.tormeria.commonui.view.SectorView
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.AdapterActiveHeatBinding

class ActiveHeatAdapter :
    BaseAdapter<SectorView.Bean, AdapterActiveHeatBinding>(AdapterActiveHeatBinding::inflate) {

    override fun convert(holder: BaseViewHolder<AdapterActiveHeatBinding>, item: SectorView.Bean) {
        // A type outside the five keys matches no branch, so a reused holder keeps whatever icon,
        // label and value it last displayed.
        when (item.type) {
            "run_percent" -> {
                holder.binding.ivActiveIcon.setImageResource(R.drawable.ic_strength_run)
                holder.binding.tvActiveName.text = context.getString(com.tormeria.commonui.R.string.sport_paobu)
                // The value text is built the same way in every branch; only the icon and label
                // differ.
                holder.binding.tvActiveValue.text = "${item.progress}%"
            }

            "walk_percent" -> {
                holder.binding.ivActiveIcon.setImageResource(R.drawable.ic_strength_walk)
                holder.binding.tvActiveName.text = context.getString(com.tormeria.commonui.R.string.sport_buxing)
                holder.binding.tvActiveValue.text = "${item.progress}%"
            }

            "cycle_percent" -> {
                holder.binding.ivActiveIcon.setImageResource(R.drawable.ic_strength_bike)
                holder.binding.tvActiveName.text = context.getString(com.tormeria.commonui.R.string.sport_qixing)
                holder.binding.tvActiveValue.text = "${item.progress}%"
            }

            "train_percent" -> {
                holder.binding.ivActiveIcon.setImageResource(R.drawable.ic_strength_train)
                holder.binding.tvActiveName.text = context.getString(com.tormeria.commonui.R.string.active_strength_train)
                holder.binding.tvActiveValue.text = "${item.progress}%"
            }

            "other_percent" -> {
                holder.binding.ivActiveIcon.setImageResource(R.drawable.ic_strength_other)
                holder.binding.tvActiveName.text = context.getString(com.tormeria.commonui.R.string.device_other_title)
                holder.binding.tvActiveValue.text = "${item.progress}%"
            }

        }
    }
}

package com.tormeria.commponent.module.health

import android.view.View
import com.tormeria.common.network.entity.health.StepShareBean
import com.tormeria.commonui.databinding.StepShareItemBinding
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

/**
 * The pictures a step or sport share card can be laid on: the album entry first (a drawable's
 * id), then the server's pictures (StepShareBean.StepShareDetailBean), the picked one marked.
 * A change with a payload redraws only the mark.
 */
class StepShareAdapter : BaseAdapter<Any, StepShareItemBinding>(StepShareItemBinding::inflate) {

    override fun convert(holder: BaseViewHolder<StepShareItemBinding>, item: Any) {
        when (item) {
            is Int -> holder.binding.imageView.setImageResource(item)
            is StepShareBean.StepShareDetailBean -> ImageUtil.load(holder.binding.imageView, item.img)
        }
        showSelect(holder, item)
    }

    override fun convert(holder: BaseViewHolder<StepShareItemBinding>, item: Any, payloads: List<Any>) {
        showSelect(holder, item)
    }

    private fun showSelect(holder: BaseViewHolder<StepShareItemBinding>, item: Any) {
        val selected = item is StepShareBean.StepShareDetailBean && item.select
        holder.binding.selectPosition.visibility = if (selected) View.VISIBLE else View.GONE
    }
}

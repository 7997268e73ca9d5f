/*
 * Shows plan templates as cards with a name, a description and a cover image. A horizontal mode,
 * chosen at construction, gives each card a fixed size.
 */
package com.tormeria.feature.course.adapter

import android.view.ViewGroup
import com.tormeria.common.network.entity.course.PlanTemplateBean
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.AdapterPlanTemplateItemBinding

class PlanTemplateAdapter(private val isHorizontal: Boolean = false) :
    BaseAdapter<PlanTemplateBean, AdapterPlanTemplateItemBinding>(
        AdapterPlanTemplateItemBinding::inflate
    ) {
    /**
     * Sizing runs once per created holder, before the base setup. In horizontal mode each card
     * becomes 250 by 135 dp with no padding, and the item's layout params must be margin params
     * for the cast to succeed.
     */
    override fun onItemViewHolderCreated(
        viewHolder: BaseViewHolder<AdapterPlanTemplateItemBinding>,
        viewType: Int
    ) {
        if (isHorizontal) {
            val params = viewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.width = UIHelper.dp2px(250f)
            params.height = UIHelper.dp2px(135f)
            viewHolder.itemView.setPadding(0, 0, 0, 0)
        }
        super.onItemViewHolderCreated(viewHolder, viewType)
    }

    override fun convert(holder: BaseViewHolder<AdapterPlanTemplateItemBinding>, item: PlanTemplateBean) {
        holder.binding.title.text = item.name
        holder.binding.desc.text = item.description
        // The same placeholder shows while loading and on failure.
        ImageUtil.load(
            holder.binding.bg,
            item.coverImg,
            R.drawable.ic_default_placeholder,
            R.drawable.ic_default_placeholder
        )
    }
}

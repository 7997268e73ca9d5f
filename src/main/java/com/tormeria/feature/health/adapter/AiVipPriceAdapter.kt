/*
 * Shows AI membership packages as selectable price cards and tracks one selected row by index.
 * setSelect changes that index and redraws every row, convert highlights the row whose layout
 * position equals it, and getSelect returns the package at that index. The original price is shown
 * struck through after a localized prefix. It appears, together with the discount badge, only when
 * it differs from the discounted price.
 */
package com.tormeria.feature.health.adapter

import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.network.entity.user.AiMemberPackage
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemAiVipPriceBinding

class AiVipPriceAdapter(mList: MutableList<AiMemberPackage>? = null) :
    BaseAdapter<AiMemberPackage, ItemAiVipPriceBinding>(
        ItemAiVipPriceBinding::inflate,
        mList
    ) {

    /**
     * Starts at 0, so the first package is selected by default; getSelect expects it to be within
     * the data range.
     */
    private var selectIndex = 0

    fun setSelect(index: Int) {
        this.selectIndex = index
        notifyDataSetChanged()
    }

    override fun convert(
        holder: BaseViewHolder<ItemAiVipPriceBinding>,
        item: AiMemberPackage
    ) {
        if (holder.layoutPosition == selectIndex) {
            holder.binding.llMain.setBackgroundResource(R.drawable.shape_ai_vip_select_bg)
            holder.binding.ivSelected.visibility = View.VISIBLE
        } else {
            holder.binding.llMain.setBackgroundResource(R.drawable.shape_f0f3f7_r12)
            holder.binding.ivSelected.visibility = View.GONE
        }
        holder.binding.tvTitle.text = item.aiMemberPackageName
        holder.binding.tvUnit.text = "$"
        val typeString = context.getString(R.string.w_life_original_price)
        // The strikethrough span covers only the appended price, not the prefix; an original price
        // of 9.99 appears as the prefix followed by a struck-out 9.99.
        val ssb = SpannableStringBuilder().append(typeString)
            .append(item.originalPrice.toString(), StrikethroughSpan(), 0)
        holder.binding.tvOriginalPrice.text = ssb
        val original = item.originalPrice.toString()
        holder.binding.tvPrice.text = item.discountPrice.toString()
        holder.binding.tvDiscount.visibility =
            if (item.discountPrice == item.originalPrice) View.GONE else View.VISIBLE
        holder.binding.tvOriginalPrice.visibility =
            if (item.discountPrice == item.originalPrice) View.GONE else View.VISIBLE
    }

    fun getSelect(): AiMemberPackage? {
        if (CollectionUtils.isEmpty(data)) {
            return null
        }
        return data[selectIndex]
    }

}

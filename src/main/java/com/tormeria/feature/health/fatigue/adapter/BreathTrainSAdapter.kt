/*
 * Binds breathing-training items to a smaller card with cover, corner badge, formatted play count
 * and name. The last card also gets an end margin matching its start margin.
 */
package com.tormeria.feature.health.fatigue.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemBreathSTrainBinding
import com.tormeria.feature.health.util.NumberConvertUtil

class BreathTrainSAdapter : BaseAdapter<BasicResponse.BreathingTrainBean, ItemBreathSTrainBinding>(ItemBreathSTrainBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<ItemBreathSTrainBinding>,
        item: BasicResponse.BreathingTrainBean
    ) {
        ImageUtil.load(holder.binding.ivCover, item.cover)
        val tvType = holder.binding.tvType
        // A member item with no corner mark shows the fixed member badge in amber on the vip
        // background.
        if (item.cornerMark.isNullOrEmpty() && item.memberEnable == 1){
            tvType.visibility = View.VISIBLE
            tvType.text = tvType.context.getString(R.string.tip_21_0517_01)
            tvType.setTextColor(Color.parseColor("#FFAF6800"))
            tvType.setBackgroundResource(R.drawable.bg_shape_vip)
        }else{
            // Otherwise the corner mark is shown on the new-style background, or the badge is kept
            // invisible but still takes its space. Both branches restyle fully, because views are
            // recycled.
            tvType.visibility = if (item.cornerMark.isNullOrEmpty())View.INVISIBLE else View.VISIBLE
            tvType.text = item.cornerMark
            tvType.setTextColor(tvType.context.getColor(R.color.white))
            tvType.setBackgroundResource(R.drawable.bg_shape_new)
        }
        holder.binding.tvNum.text = NumberConvertUtil.formatNum(item.playTimes.toString(), false)
        holder.binding.tvName.text = item.name
        // If the root is not inside a RecyclerView, the margin step is skipped.
        val param = holder.binding.root.layoutParams as? RecyclerView.LayoutParams ?: return
        // With five items, only position 4 copies marginStart into marginEnd. Every other position
        // resets it to 0, so a recycled last card does not keep its margin.
        param.marginEnd = if (holder.layoutPosition + 1 == itemCount) param.marginStart else 0
    }
}

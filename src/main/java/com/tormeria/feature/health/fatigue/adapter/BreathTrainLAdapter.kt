/*
 * Binds breathing-training items to a card with cover, corner badge, formatted play count and
 * name.
 */
package com.tormeria.feature.health.fatigue.adapter

import android.graphics.Color
import android.view.View
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemBreathLTrainBinding
import com.tormeria.feature.health.util.NumberConvertUtil

class BreathTrainLAdapter : BaseAdapter<BasicResponse.BreathingTrainBean, ItemBreathLTrainBinding>(ItemBreathLTrainBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<ItemBreathLTrainBinding>,
        item: BasicResponse.BreathingTrainBean
    ) {
        ImageUtil.load(holder.binding.ivCover, item.cover)
        val tvType = holder.binding.tvType
        // With no corner mark on a member item, a fixed member badge with amber text and the vip
        // background is shown instead.
        if (item.cornerMark.isNullOrEmpty() && item.memberEnable == 1){
            tvType.visibility = View.VISIBLE
            tvType.text = tvType.context.getString(R.string.tip_21_0517_01)
            tvType.setTextColor(Color.parseColor("#FFAF6800"))
            tvType.setBackgroundResource(R.drawable.bg_shape_vip)
        }else{
            // INVISIBLE keeps the badge's space when there is no mark. Both branches set text,
            // color and background, so a recycled card never keeps the previous item's badge
            // style.
            tvType.visibility = if (item.cornerMark.isNullOrEmpty())View.INVISIBLE else View.VISIBLE
            tvType.text = item.cornerMark
            tvType.setTextColor(tvType.context.getColor(R.color.white))
            tvType.setBackgroundResource(R.drawable.bg_shape_new)
        }
        // playTimes is turned into a string before it is formatted.
        holder.binding.tvNum.text = NumberConvertUtil.formatNum(item.playTimes.toString(), false)
        holder.binding.tvName.text = item.name
    }
}

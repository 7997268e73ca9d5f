/*
 * Binds collected music items to a card with cover, up to three labels, a corner badge and name.
 * Taps on the play icon are reported as child clicks. The last card gets an end margin matching
 * its start margin.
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
import com.tormeria.feature.health.databinding.ItemBreathCollectBinding

class FatigueBreathCollectAdapter : BaseAdapter<BasicResponse.MusicItemBean, ItemBreathCollectBinding>(
    ItemBreathCollectBinding::inflate
) {
    init {
        addChildClickViewIds(com.tormeria.feature.health.R.id.ivPlay)
    }
    override fun convert(
        holder: BaseViewHolder<ItemBreathCollectBinding>,
        item: BasicResponse.MusicItemBean
    ) {
        ImageUtil.load(holder.binding.ivCover, item.cover)
        if (!item.listLabel.isNullOrEmpty()) {
            holder.binding.labelsView.visibility = View.VISIBLE
            // listLabel is split on commas and cut to three, so "x,y,z,w" shows x, y and z.
            holder.binding.labelsView.adapter = LabelsAdapter(item.listLabel!!.split(",").take(3).toMutableList())
        } else {
            holder.binding.labelsView.visibility = View.GONE
        }
        // Touches on the labels are sent to the card root, so the labels do not block presses on
        // the card.
        holder.binding.labelsView.setOnTouchListener { _, event ->
            holder.binding.root.onTouchEvent(event)
        }
        val tvType = holder.binding.tvType
        // A member item with no corner mark shows the fixed member badge in amber. Otherwise the
        // mark is shown, or the badge is made invisible but keeps its space.
        if (item.cornerMark.isNullOrEmpty() && item.memberEnable == 1){
            tvType.visibility = View.VISIBLE
            tvType.text = tvType.context.getString(R.string.tip_21_0517_01)
            tvType.setTextColor(Color.parseColor("#FFAF6800"))
            tvType.setBackgroundResource(R.drawable.bg_shape_vip)
        }else{
            tvType.visibility = if (item.cornerMark.isNullOrEmpty())View.INVISIBLE else View.VISIBLE
            tvType.text = item.cornerMark
            tvType.setTextColor(tvType.context.getColor(R.color.white))
            tvType.setBackgroundResource(R.drawable.bg_shape_new)
        }
        holder.binding.tvName.text = item.name
        // If the root has no RecyclerView layout params, binding ends here.
        val param = holder.binding.root.layoutParams as? RecyclerView.LayoutParams ?: return
        // Only the final position mirrors marginStart into marginEnd. Every other row resets it to
        // 0, so recycled views do not keep it.
        param.marginEnd = if (holder.layoutPosition + 1 == itemCount) param.marginStart else 0
    }
}

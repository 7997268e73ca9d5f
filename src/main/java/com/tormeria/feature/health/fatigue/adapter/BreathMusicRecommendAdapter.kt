/*
 * Binds music items into a row of cards showing cover, up to three labels, member badge, formatted
 * play count, name and duration. The first card gets a wider start margin, and the last card gets
 * an end margin equal to its start margin.
 */
package com.tormeria.feature.health.fatigue.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemBreathMusicRecommendBinding
import com.tormeria.feature.health.util.NumberConvertUtil

class BreathMusicRecommendAdapter : BaseAdapter<BasicResponse.MusicItemBean, ItemBreathMusicRecommendBinding>(
    ItemBreathMusicRecommendBinding::inflate
) {
    init {
        // Registers ivPlay as a child click view, so taps on the play icon are told apart from
        // taps on the card.
        addChildClickViewIds(com.tormeria.feature.health.R.id.ivPlay)
    }
    override fun convert(
        holder: BaseViewHolder<ItemBreathMusicRecommendBinding>,
        item: BasicResponse.MusicItemBean
    ) {
        ImageUtil.load(holder.binding.ivCover, item.cover)
        // The position is found by looking the item up in the data. Index 0 gets 20dp of start
        // margin and every other item gets 12dp.
        val index = getItemPosition(item)
        val layoutParams = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = UIHelper.dp2px(if (index==0)20f else 12f)
        holder.binding.root.layoutParams = layoutParams
        // Split on commas and capped at three, so "a,b,c,d" shows a, b and c. An empty or null
        // value hides the label view.
        if (!item.pageLabel.isNullOrEmpty()) {
            holder.binding.labelsView.visibility = View.VISIBLE
            holder.binding.labelsView.adapter = LabelsAdapter(item.pageLabel.split(",").take(3).toMutableList())
        } else {
            holder.binding.labelsView.visibility = View.GONE
        }
        // Touches on the label list are passed to the card root, so a drag or tap on the labels
        // still acts on the whole card.
        holder.binding.labelsView.setOnTouchListener { _, event ->
            holder.binding.root.onTouchEvent(event)
        }
        holder.binding.vipCardView.visibility =
            if (item.memberEnable == 1) View.VISIBLE else View.GONE
        holder.binding.tvNum.text = NumberConvertUtil.formatNum(item.playTimes.toString(), false)
        holder.binding.tvName.text = item.name
        val param = holder.binding.root.layoutParams as? RecyclerView.LayoutParams
        if (param != null) {
            // With three items, only position 2 gets an end margin, equal to its 12dp start. Every
            // other row resets it to 0 so recycled views lose it.
            param.marginEnd = if (holder.layoutPosition + 1 == itemCount) param.marginStart else 0
        }
        // The duration is divided by 60 and followed by the minute unit string.
        holder.binding.tvDuration.text = (item.duration / 60).toString() + context.getString(R.string.home_fenzhong)
    }
}

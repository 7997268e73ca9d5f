/*
 * Binds each music item into a row of the horizontal breath-music list. A row shows the cover, up
 * to three labels through a nested LabelsAdapter, a corner badge, a formatted play count and the
 * name.
 */
package com.tormeria.feature.health.fatigue.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemBreathTrainBinding
import com.tormeria.feature.health.util.NumberConvertUtil

class FatigueBreathTrainAdapter :
    BaseAdapter<BasicResponse.MusicItemBean, ItemBreathTrainBinding>(ItemBreathTrainBinding::inflate) {


    override fun convert(
        holder: BaseViewHolder<ItemBreathTrainBinding>,
        item: BasicResponse.MusicItemBean
    ) {
        ImageUtil.load(holder.binding.ivCover, item.cover)
        // Shows only the first three comma-split pageLabel entries, so "a,b,c,d" gives a, b and c.
        // An empty or null string hides the label view with GONE.
        if (!TextUtils.isEmpty(item.pageLabel)) {
            holder.binding.labelsView.visibility = View.VISIBLE
            holder.binding.labelsView
                .setAdapter(
                    LabelsAdapter(
                        item.pageLabel!!.split(",").take(3)
                            .toMutableList()
                    )
                )
        } else {
            holder.binding.labelsView.visibility = View.GONE
        }
        // Touches on the label list are handed to the row's root view, so taps on the labels reach
        // the row itself.
        holder.binding.labelsView.setOnTouchListener { _, motionEvent ->
            holder.binding.root.onTouchEvent(motionEvent)
        }
        with(holder.binding.tvType) {
            if (TextUtils.isEmpty(item.cornerMark) && item.memberEnable == 1) {
                visibility = View.VISIBLE
                text = context.getString(R.string.tip_21_0517_01)
                setTextColor(Color.parseColor("#FFAF6800"))
                setBackgroundResource(R.drawable.bg_shape_vip)
            } else {
                // INVISIBLE rather than GONE keeps the badge's space when there is no corner mark.
                visibility = if (TextUtils.isEmpty(item.cornerMark)) View.INVISIBLE else View.VISIBLE
                text = item.cornerMark
                setTextColor(context.getColor(R.color.white))
                setBackgroundResource(R.drawable.bg_shape_new)
            }
        }
        holder.binding.tvNum.text = NumberConvertUtil.formatNum(item.playTimes.toString(), false)
        holder.binding.tvName.text = item.name
        val layoutParams = holder.binding.root.layoutParams as? RecyclerView.LayoutParams
        // Only the last row gets a marginEnd equal to its marginStart. With 5 items, position 4
        // gives 4 + 1 == 5; every other row gets 0.
        layoutParams?.let { it.marginEnd = if (holder.layoutPosition + 1 == itemCount) it.marginStart else 0 }
    }
}

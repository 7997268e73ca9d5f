/*
 * Binds dial recommendation cells, three to a row, each with an image and a title. When isExchange
 * is set, the cell also shows a tip. Step dials get a fixed text, type 3 gets its bonus price with
 * the bonus icon, and every other type gets a not-installed notice.
 */
package com.tormeria.feature.device.dial.adpater

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.device.dial.DialRecommendedModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemMarketDialListBinding

class DialRecommendAdapter(
    var list: MutableList<DialRecommendedModel>, private val isExchange: Boolean = false
) : BaseAdapter<DialRecommendedModel, ItemMarketDialListBinding>(ItemMarketDialListBinding::inflate, list) {
    override fun onCreateDefViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ItemMarketDialListBinding> {
        // The cell width is fixed once, when the holder is created, at a third of the window
        // width; a 1080 px window gives 360 px.
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // 每行 3 列
        holder.itemView.layoutParams.width = UIHelper.getWindowWidth(context) / 3
        return holder
    }

    override fun convert(holder: BaseViewHolder<ItemMarketDialListBinding>, item: DialRecommendedModel) {
        // An empty URL or name clears what the view already shows.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(context).load(item.imgUrl).into(holder.binding.ivImage)
        } else {
            // Clearing the image view also drops any load still pending for the recycled view.
            Glide.with(context).clear(holder.binding.ivImage)
        }
        if (!TextUtils.isEmpty(item.name)) {
            holder.binding.tvTitle.text = item.name
        } else {
            holder.binding.tvTitle.text = ""
        }
        // Outside exchange mode this method never touches the tip or the bonus icon, so they keep
        // whatever the layout gives them.
        if (!isExchange) return
        when {
            // The step check comes first, so a step dial of type 3 shows the fixed tip and not its
            // price.
            item.isStep == 1L -> {
                holder.binding.ivBonus.visibility = View.GONE
                holder.binding.tvTip.text = context.getString(R.string.tip77)
            }
            // type=3 → 显示积分价
            item.type == 3L -> {
                holder.binding.tvTip.text = item.bonusPrice.toString()
                holder.binding.ivBonus.visibility = View.VISIBLE
            }
            // 其余类型显示未安装提示
            else -> {
                holder.binding.ivBonus.visibility = View.GONE
                holder.binding.tvTip.text = context.getString(R.string.dial_new_not_install)
            }
        }
    }
}

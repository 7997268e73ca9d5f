/*
 * Binds an icon and a name for each app, plus the same isInstall state pill as
 * AppMarketGameAdapter. A value of 0 hides the pill. The values -1 and 2 use the orange look, 1
 * uses the grey look, and only 2 shows the update icon. AppMoreActivity and the category rows of
 * AppMarketAppAdapter both use this adapter, and AppMoreActivity sets isInstall before it calls
 * notifyDataSetChanged.
 */
package com.tormeria.feature.device.appmarket.adpater

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.device.AppMarketEntity
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemAppMarketItemBinding

class AppMarketItemAdapter
    :
    BaseAdapter<AppMarketEntity, ItemAppMarketItemBinding>(
        ItemAppMarketItemBinding::inflate
    ) {
    override fun convert(
        holder: BaseViewHolder<ItemAppMarketItemBinding>,
        item: AppMarketEntity,
    ) {
        Glide.with(context).load(item.icon).into(holder.binding.ivIcon)
        holder.binding.tvName.text = item.name

        // 0 hides the whole pill, so its text, colour and icon keep the values from the last bind.
        if (item.isInstall == 0) {
            holder.binding.llState.visibility = View.GONE
        } else {
            holder.binding.llState.visibility = View.VISIBLE
            holder.binding.tvState.visibility = View.VISIBLE
            // The icon is reset before the branches because holders are reused; only the 2 branch
            // turns it back on.
            holder.binding.ivUpdate.visibility = View.GONE
            // A value outside -1, 1 and 2 shows the pill without changing its background or text.
            if (item.isInstall == -1) {
                holder.binding.llState.background =
                    context.getDrawable(R.drawable.shape_fff1e6_r999)
                holder.binding.tvState.setTextColor(Color.parseColor("#FF7300"))
                holder.binding.tvState.text = context.getString(R.string.tip56)
            } else if (item.isInstall == 1) {
                holder.binding.llState.background =
                    context.getDrawable(R.drawable.shape_f6f6f6_r999)
                holder.binding.tvState.setTextColor(Color.parseColor("#999999"))
                holder.binding.tvState.text = context.getString(R.string.tip77)
            } else if (item.isInstall == 2) {
                holder.binding.llState.background =
                    context.getDrawable(R.drawable.shape_fff1e6_r999)
                holder.binding.tvState.setTextColor(Color.parseColor("#FF7300"))
                holder.binding.tvState.text = context.getString(R.string.tip52)
                holder.binding.ivUpdate.visibility = View.VISIBLE
            }
        }

    }
}

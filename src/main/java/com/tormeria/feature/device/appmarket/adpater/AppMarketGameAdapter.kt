/*
 * Binds a list row per app with icon, name, type and summary, and a state pill driven by
 * isInstall. A value of 0 hides the pill. The values -1 and 2 share an orange look, 1 uses a grey
 * look, and 2 also shows the update icon. For any other value the pill stays visible with the look
 * left by the item the recycled holder showed before. A divider line is drawn under every row
 * except the last.
 */
package com.tormeria.feature.device.appmarket.adpater

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.device.AppMarketEntity
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemAppMarketGameBinding

class AppMarketGameAdapter :
    BaseAdapter<AppMarketEntity, ItemAppMarketGameBinding>(
        ItemAppMarketGameBinding::inflate
    ) {
    override fun convert(
        holder: BaseViewHolder<ItemAppMarketGameBinding>,
        item: AppMarketEntity,
    ) {
        Glide.with(context).load(item.icon).into(holder.binding.ivIcon)
        holder.binding.tvName.text = item.name
        holder.binding.tvType.text = item.type
        holder.binding.tvSummary.text = item.summary
        // 0 is the only value that hides the pill.
        if (item.isInstall == 0) {
            holder.binding.llState.visibility = View.GONE
        } else {
            holder.binding.llState.visibility = View.VISIBLE
            holder.binding.tvState.visibility = View.VISIBLE
            // The update icon is hidden first and only the 2 branch shows it again, so a recycled
            // holder does not keep it.
            holder.binding.ivUpdate.visibility = View.GONE
            // -1 is what AppMoreActivity.refreshState sets for apps missing from the package
            // report.
            if(item.isInstall == -1){
                holder.binding.llState.background = context.getDrawable(R.drawable.shape_fff1e6_r999)
                holder.binding.tvState.setTextColor(Color.parseColor("#FF7300"))
                holder.binding.tvState.text = context.getString(R.string.tip56)
            }else if(item.isInstall == 1){
                holder.binding.llState.background = context.getDrawable(R.drawable.shape_f6f6f6_r999)
                holder.binding.tvState.setTextColor(Color.parseColor("#999999"))
                holder.binding.tvState.text = context.getString(R.string.tip77)
            }else if(item.isInstall == 2){
                holder.binding.llState.background = context.getDrawable(R.drawable.shape_fff1e6_r999)
                holder.binding.tvState.setTextColor(Color.parseColor("#FF7300"))
                holder.binding.tvState.text = context.getString(R.string.tip52)
                holder.binding.ivUpdate.visibility = View.VISIBLE
            }
        }

        // With four items, rows 0 to 2 show the line and row 3 hides it.
        holder.binding.line.visibility = if (getItemPosition(item) != itemCount - 1) {
            View.VISIBLE;
        } else {
            View.GONE
        }
    }
}

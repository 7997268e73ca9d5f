/*
 * Shows each wallpaper as a grid cell with its image, name and a tip line, and reports the
 * wallpaper id to the listener when a cell is tapped. showState chooses the tip text from install
 * status, type, price and membership.
 */
package com.tormeria.feature.device.dial.menuWallpaper.adapter

import android.widget.TextView
import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.ItemMarketMenuListBinding
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

class MenuMarketItemAdapter(list: List<MenuWallpaperEntity>) :
    BaseAdapter<MenuWallpaperEntity, ItemMarketMenuListBinding>(
        ItemMarketMenuListBinding::inflate, list.toMutableList()
    ) {

    var listener: OnMenuClickListener? = null

    override fun convert(
        holder: BaseViewHolder<ItemMarketMenuListBinding>,
        item: MenuWallpaperEntity
    ) {
        ImageUtil.load(context, item?.imgUrl, holder.binding.ivImage)
        holder.binding.tvTitle.text = item?.wallpaperName
        val tvTip = holder.binding.tvTip
        showState(tvTip, item)
        holder.itemView.setOnClickListener {
            listener?.onClick(item.id)
        }
    }

    /**
     * Checks run in order, and setupStatus 1 wins over everything else. Otherwise, any type other
     * than 1 shows the dollar price to two decimals, so dollar 1.5 gives "＄ 1.50". Type 1 shows
     * the not-installed text, which is replaced for VIP users only when dollar or price is above
     * zero.
     */
    private fun showState(tvTip: TextView, item: MenuWallpaperEntity) {
        if (item.setupStatus == 1) {
            tvTip.text = context.getString(R.string.tip77)
        } else if (item.type != 1) {
            tvTip.text = String.format("＄ %.2f", item.dollar)
        } else {
            tvTip.text = context.getString(R.string.dial_new_not_install)
            if (UserDao.isVip()) {
                if (item.dollar > 0 || item.price > 0) {
                    tvTip.text = context.getString(R.string.tip_21_0623_03)
                }
            }
        }
    }

    interface OnMenuClickListener {
        fun onClick(menuId: Long)
    }
}

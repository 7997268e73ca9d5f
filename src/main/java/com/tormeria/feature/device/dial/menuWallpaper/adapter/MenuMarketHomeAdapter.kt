/*
 * Binds each wallpaper style group to a row showing its name, a three-column vertical grid of its
 * wallpapers and a "more" control. Each bind builds a fresh MenuMarketItemAdapter for the row, and
 * clicks from the grid and the "more" control are passed on to the one listener set on this
 * adapter.
 */
package com.tormeria.feature.device.dial.menuWallpaper.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.entity.menubg.MenuWallpaperHome
import com.tormeria.commonui.databinding.ItemMenuListLayoutBinding
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

class MenuMarketHomeAdapter : BaseAdapter<MenuWallpaperHome, ItemMenuListLayoutBinding>(
    ItemMenuListLayoutBinding::inflate
) {

    var listener: MyClickListener? = null
    /**
     * The listener is read when a click happens, not when the row binds, so setting it after
     * binding still takes effect. A null listener drops the click.
     */
    override fun convert(holder: BaseViewHolder<ItemMenuListLayoutBinding>, item: MenuWallpaperHome) {
        holder.binding.tvMenuTypeName.text = item.styleName
        val voList = item.voList.toMutableList()
        val adapter = MenuMarketItemAdapter(voList)
        val manager = GridLayoutManager(context, 3)
        manager.orientation = RecyclerView.VERTICAL
        holder.binding.rvMenu.layoutManager = manager
        holder.binding.rvMenu.adapter = adapter
        holder.binding.clMore.setOnClickListener {
            listener?.onClickMore(item.styleId, item.styleName)
        }
        adapter.listener = object : MenuMarketItemAdapter.OnMenuClickListener {
            override fun onClick(menuId: Long) {
                listener?.onClickItem(menuId)
            }
        }
    }

    interface MyClickListener {
        fun onClickItem(menuId: Long)
        fun onClickMore(styleId: Int, styleName: String)
    }
}

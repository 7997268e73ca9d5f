/*
 * Binds one member entry per row, showing a badge when the entry is new, loading its icon and
 * setting its title.
 */
package com.tormeria.howear.view.adapter

import android.view.View

import com.tormeria.common.network.entity.user.MineMemberEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemMineVipBinding

class MineVipAdapter(mList: MutableList<MineMemberEntity>? = null) :
    BaseAdapter<MineMemberEntity, ItemMineVipBinding>(ItemMineVipBinding::inflate, mList) {
    override fun convert(holder: BaseViewHolder<ItemMineVipBinding>, item: MineMemberEntity) {
        // INVISIBLE rather than GONE keeps the badge's space reserved, so rows with and without
        // the badge keep the same layout.
        holder.binding.llRedNew.visibility = if (item.isNew) View.VISIBLE else View.INVISIBLE
        ImageUtil.load(holder.binding.ivLogo, item.icon)
        holder.binding.tvTitle.text = item.title
    }
}

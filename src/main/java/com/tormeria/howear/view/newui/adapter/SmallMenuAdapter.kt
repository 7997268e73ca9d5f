/*
 * Binds icon-only cells for ApplicationEntity items, taking the first img string when present and
 * defaultImg otherwise. Every cell after the first is pulled left by a negative margin so the
 * icons overlap.
 */
package com.tormeria.howear.view.newui.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.howear.R

class SmallMenuAdapter(list: MutableList<ApplicationEntity>) :
    BaseQuickAdapter<ApplicationEntity, BaseViewHolder>(R.layout.item_small_menu, list) {
    var list: MutableList<ApplicationEntity>
    init {
        this.list = list
    }

    override fun convert(helper: BaseViewHolder, item: ApplicationEntity) {
        // A non-String or missing first element of img yields null and selects defaultImg.
        val imgInfo : String?= if (item.img != null && item.img.isNotEmpty()) {
            val o = item.img[0]
            if (o is String) {
                o
            } else {
                null
            }
        } else {
            null
        }
        if (imgInfo == null || TextUtils.isEmpty(imgInfo)) {
            Glide.with(context).load(item.defaultImg)
                .into(helper.getView<ImageView>(R.id.iv_menu_icon))
        } else {
            // Both placeholder arguments use the same default menu drawable.
            ImageUtil.load(
                helper.getView<ImageView>(R.id.iv_menu_icon),
                imgInfo,
                R.drawable.ic_home_menu_def,
                R.drawable.ic_home_menu_def
            )
        }
        // 前面 item 向左偏移了
        val layoutParams = helper.itemView.layoutParams
        // This cast requires the item view's parent to supply MarginLayoutParams.
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // Position 0 keeps a zero margin, and each later position, e.g. 2, gets -20 and overlaps
        // its left neighbour.
        marginLayoutParams.leftMargin =
            if (helper.bindingAdapterPosition > 0) -20 else 0
        // Reassigning layoutParams makes the view request a new layout so the margin change takes
        // effect.
        helper.itemView.layoutParams =  marginLayoutParams
    }
}

/*
 * Binds hot search words as tag chips in one of two styles. The revamped style gives hot words a
 * fire prefix, a hot chip background and a hot text colour, and gives every chip 12 dp side
 * padding. The older style only changes the text: hot words get the fire prefix and all others a
 * hash sign.
 */
package com.tormeria.feature.device.dial.adpater

import android.graphics.Color
import com.tormeria.common.network.entity.device.DialHotSearchWord
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemHotSearchTagBinding

/**
 * 热门搜索标签适配器
 */
class HotSearchTagAdapter(
    data: MutableList<DialHotSearchWord>,
    /** 新版热门搜索样式 */
    private val revamp: Boolean = false,
) : BaseAdapter<DialHotSearchWord, ItemHotSearchTagBinding>(
    ItemHotSearchTagBinding::inflate, data
) {

    override fun convert(holder: BaseViewHolder<ItemHotSearchTagBinding>, item: DialHotSearchWord) {
        holder.binding.tvTag.apply {
            if (revamp) {
                // The revamped style puts a space after the emoji; the older style does not.
                text = if (item.isHot) "🔥 ${item.word}" else item.word
                setBackgroundResource(if (item.isHot) R.drawable.bg_hot_chip_hot_v2 else R.drawable.bg_hot_chip_v2)
                setTextColor(
                    Color.parseColor(
                        if (item.isHot) "#F76814" else "#666666"
                    )
                )
                // 左右内边距 12dp
                val pad = (12 * resources.displayMetrics.density).toInt()
                // Only the side padding changes, while top and bottom keep their current values;
                // at density 2.75 each side gets 33 px.
                setPadding(pad, paddingTop, pad, paddingBottom)
            } else {
                // 热门标签特殊标注
                text = if (item.isHot) {
                    "🔥${item.word}"
                } else {
                    "#${item.word}"
                }
            }
        }
    }
}

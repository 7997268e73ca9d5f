/*
 * Binds each album history item into a list cell of an externally set width, showing its icon and
 * name. A shared selection-mode flag shows or hides every cell's check mark, while each item's
 * select field picks the check image and the highlight background.
 */
package com.tormeria.feature.device.aiAlbum

import android.view.View
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.aigc.AiDialHistoryBean
import com.tormeria.feature.device.databinding.ItemAiAlbumBinding

class AiGcAlbumAdapter : BaseAdapter<AiDialHistoryBean, ItemAiAlbumBinding>(ItemAiAlbumBinding::inflate) {
    /**
     * Stays zero until setWidth is called, and convert copies it to both the card width and the
     * background width.
     */
    private var mWidth: Int = 0
    var mIsSelect: Boolean = false

    fun setWidth(width: Int) {
        mWidth = width
    }

    fun setSelect(select: Boolean) {
        mIsSelect = select
        notifyDataSetChanged()
    }

    /**
     * Each branch sets both the check image and the background visibility, so a recycled cell
     * never keeps the previous item's state.
     */
    override fun convert(holder: BaseViewHolder<ItemAiAlbumBinding>, item: AiDialHistoryBean) {
        holder.binding.itemAiCv.layoutParams.width = mWidth
        holder.binding.itemAiAlbumBg.layoutParams.width = mWidth
        ImageUtil.load(context, item.icon, holder.binding.itemAiAidlIv)
        holder.binding.itemAiAidlTv.text = item.name
        holder.binding.itemAiAlbumCheck.visibility = if (mIsSelect) View.VISIBLE else View.GONE
        if (item.select) {
            holder.binding.itemAiAlbumBg.visibility = View.VISIBLE
            holder.binding.itemAiAlbumCheck.setImageResource(R.drawable.ic_album_select)
        } else {
            holder.binding.itemAiAlbumCheck.setImageResource(R.drawable.ic_album_normal)
            holder.binding.itemAiAlbumBg.visibility = View.GONE
        }
    }
}

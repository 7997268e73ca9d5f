/*
 * Binds ad items into three layouts keyed by view type: a list row with image, title and divider,
 * plus vertical and horizontal image cards with rounded corners.
 */
package com.tormeria.commonui.ad

import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.commonui.databinding.AdapterHorizontalNormalAdItemBinding
import com.tormeria.commonui.databinding.AdapterVerticalNormalAdItemBinding
import com.tormeria.commonui.databinding.ItemListAdBinding
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

class ListAdAdapter : BaseMultiAdapter<AdMultiItemEntity>() {
    init {
        // Keys 1, 2 and 3 pair view types with binding inflaters; convert tells them apart by
        // binding class.
        addViewBinding(1, ItemListAdBinding::inflate)

        addViewBinding(2, AdapterVerticalNormalAdItemBinding::inflate)
        addViewBinding(3, AdapterHorizontalNormalAdItemBinding::inflate)

    }
    override fun convert(holder: BaseViewHolder<ViewBinding>, item: AdMultiItemEntity) {
        when (val binding = holder.binding) {
            is ItemListAdBinding -> {
                Glide.with(context)
                    .load(item.data.img)
                    .into(binding.imageView)
                binding.tvContent.text = item.data.title
                // The divider is hidden only for the row at the final adapter position, so the
                // list ends without a trailing line.
                val last = getItemPosition(item) == (itemCount - 1)
                binding.line.visibility = if (last) View.GONE else View.VISIBLE
            }
            is AdapterVerticalNormalAdItemBinding -> {
                // 12 is the corner value passed to ImageUtil; both card layouts show only the
                // image, not the title.
                ImageUtil.loadImageWithRoundedCorners(binding.bgIv, item.data.img, 12)
            }
            is AdapterHorizontalNormalAdItemBinding -> {
                ImageUtil.loadImageWithRoundedCorners(binding.bgIv, item.data.img, 12)
            }
        }



    }


}

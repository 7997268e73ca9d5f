/*
 * Binds each AdModel row by loading its img into ivWonderful through Glide with rounded corners.
 */
package com.tormeria.howear.view.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tormeria.common.network.entity.AdModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemDoubleAdBinding

class DoubleAdAdapter :
    BaseAdapter<AdModel, ItemDoubleAdBinding>(ItemDoubleAdBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemDoubleAdBinding>, item: AdModel) {
        // Glide.with(context) ties the load to that context's lifecycle. RoundedCorners takes
        // pixels, so the 12 dp radius is converted for the screen density first.
        Glide.with(context).load(item.img)
            .apply(RequestOptions().transform(RoundedCorners(UIHelper.dp2px(12f))))
            .into(holder.binding.ivWonderful)
    }
}

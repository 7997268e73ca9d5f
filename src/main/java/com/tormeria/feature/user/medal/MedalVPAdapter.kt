/*
 * Adapter that fills one image view per medal item, picking the large coloured or colourless
 * picture from the item's obtained flag.
 */
package com.tormeria.feature.user.medal

import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.user.MedalItemModel
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.ItemMedalVpImgBinding

class MedalVPAdapter :BaseAdapter<MedalItemModel,ItemMedalVpImgBinding>(ItemMedalVpImgBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemMedalVpImgBinding>, item: MedalItemModel) {
        // Only exactly 1 counts as obtained; any other value shows the colourless image.
        if(item.isObtain == 1){
            Glide.with(context).load(item.colourBigImg).into(holder.binding.ivMedal)
        }else{
            Glide.with(context).load(item.colourlessBigImg).into(holder.binding.ivMedal)
        }
    }
}

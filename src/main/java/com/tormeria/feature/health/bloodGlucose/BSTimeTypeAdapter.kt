/*
 * Binds time-type beans into list rows, showing each bean's label text and an icon loaded with
 * Glide. The icon is chosen from the bean's numeric type (1 to 8) and whether it is selected, so
 * toggling selection and rebinding swaps between the two drawables for that type.
 */
package com.tormeria.feature.health.bloodGlucose

import com.bumptech.glide.Glide
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.bean.BSTimeTypeBean
import com.tormeria.feature.health.databinding.ItemBgTimeTypeBinding

class BSTimeTypeAdapter : BaseAdapter<BSTimeTypeBean, ItemBgTimeTypeBinding>(ItemBgTimeTypeBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemBgTimeTypeBinding>, item: BSTimeTypeBean) {
        with(holder.binding) {
            tvTimeType.setText(item.typeString)
            Glide.with(context).load(getImg(item)).into(imgTimeType)
        }
    }

    /**
     * Each type from 1 to 8 maps to its own selected ("s") or normal ("n") drawable, so type 3
     * with isSelected true gives icon_bg_time_type_s_3.
     */
    private fun getImg(bean: BSTimeTypeBean): Int {
        val s = bean.isSelected
        when (bean.type) {
            1 -> return if (s) R.drawable.icon_bg_time_type_s_1 else R.drawable.icon_bg_time_type_n_1
            2 -> return if (s) R.drawable.icon_bg_time_type_s_2 else R.drawable.icon_bg_time_type_n_2
            3 -> return if (s) R.drawable.icon_bg_time_type_s_3 else R.drawable.icon_bg_time_type_n_3
            4 -> return if (s) R.drawable.icon_bg_time_type_s_4 else R.drawable.icon_bg_time_type_n_4
            5 -> return if (s) R.drawable.icon_bg_time_type_s_5 else R.drawable.icon_bg_time_type_n_5
            6 -> return if (s) R.drawable.icon_bg_time_type_s_6 else R.drawable.icon_bg_time_type_n_6
            7 -> return if (s) R.drawable.icon_bg_time_type_s_7 else R.drawable.icon_bg_time_type_n_7
            8 -> return if (s) R.drawable.icon_bg_time_type_s_8 else R.drawable.icon_bg_time_type_n_8
        }

        // Any type outside 1 to 8 falls through the when and yields 0, which Glide is then given
        // as the resource to load.
        return 0
    }
}

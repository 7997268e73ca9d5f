/*
 * Binds each BindDeviceBean to a row of the device picker: the select flag switches both the
 * background image and the label colour, so a selected row shows imageS with color_ff7300 and an
 * unselected one shows image with color_333333.
 */
package com.tormeria.howear.view.user.login.ui

import androidx.core.content.ContextCompat
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemSelectBDBinding
import com.tormeria.howear.view.user.login.bean.BindDeviceBean

class BindDeviceAdapter : BaseAdapter<BindDeviceBean,ItemSelectBDBinding>(ItemSelectBDBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemSelectBDBinding>, item: BindDeviceBean) {
        val binding = holder.binding
        binding.itemSelectBDImg.setBackgroundResource(if (item.select) item.imageS else item.image)
        binding.itemSelectBDTv.text = item.name
        binding.itemSelectBDTv.setTextColor(if (item.select) ContextCompat.getColor(context,R.color.color_ff7300) else ContextCompat.getColor(context,R.color.color_333333))
    }
}

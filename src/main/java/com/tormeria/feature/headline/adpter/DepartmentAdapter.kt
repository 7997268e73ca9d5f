/*
 * Binds each department entry to a row, loading its icon with Glide and writing its hospital name.
 */
package com.tormeria.feature.headline.adpter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.healthGuidelines.DepartmentBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.headline.databinding.ItemHealthDepartmentBinding

class DepartmentAdapter : BaseAdapter<DepartmentBean, ItemHealthDepartmentBinding>(ItemHealthDepartmentBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemHealthDepartmentBinding>, item: DepartmentBean) {
        // An empty icon or hospital name clears that view.
        if (!TextUtils.isEmpty(item.icon)) {
            Glide.with(context).load(item.icon).into(holder.binding.ivDepartment)
        } else {
            // Clearing matters because rows are reused: without it a recycled row would keep the
            // previous entry's image, or a load still in flight could land on it.
            Glide.with(context).clear(holder.binding.ivDepartment)
        }
        if (!TextUtils.isEmpty(item.hospitalName)) {
            holder.binding.tvDepartmentName.setText(item.hospitalName)
        } else {
            // This is set explicitly for the same reason, so a reused row does not keep an old
            // name.
            holder.binding.tvDepartmentName.setText("")
        }
        if (!TextUtils.isEmpty(item.departmentName)) {

        }
    }
}

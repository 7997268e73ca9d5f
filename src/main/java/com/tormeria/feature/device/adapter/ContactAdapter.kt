/*
 * Binds contacts as draggable rows showing a name, a phone number and an SOS marker. Taps on the
 * delete and SOS icons are reported through the base adapter's child-click handling.
 */
package com.tormeria.feature.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.tormeria.common.temp.model.ContactModel
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemContactBinding

class ContactAdapter : BaseAdapter<ContactModel, ItemContactBinding>(
    ItemContactBinding::inflate
), DraggableModule{
    override fun addDraggableModule(adapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        // Keeps the library's default drag module for this adapter.
        return super.addDraggableModule(adapter)
    }

    init {
        // Registering these ids is what makes clicks on the delete and SOS icons reach the
        // child-click listener.
        addChildClickViewIds(R.id.iv_del)
        addChildClickViewIds(R.id.iv_sos)
    }

    override fun convert(holder: BaseViewHolder<ItemContactBinding>, item: ContactModel) {
        holder.binding.tvName.text = item.name
        // Only an exact leading "+86" is cut, and only for display: "+86123" shows as "123", while
        // the model keeps the full number.
        val contactNo = if (item.phone.startsWith("+86")) {
            item.phone.substring(3)
        } else {
            item.phone
        }

        holder.binding.tvPhone.text = contactNo
        holder.binding.ivSos.setImageResource(if (item.sos) R.drawable.ic_sos_show else R.drawable.ic_sos_hide)
    }
}

/*
 * Shows selectable picture tiles with an optional label and a check mark, allowing one selection
 * at a time. A tap clears every item's check flag, marks the tapped item, then redraws the whole
 * list. The getters scan data for the first checked item and return defaults when none is checked.
 */
package com.tormeria.feature.sport.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.sport.bean.CustomItem
import com.tormeria.feature.sport.databinding.ItemTrailCustomBinding

class CustomAdapter : BaseAdapter<CustomItem, ItemTrailCustomBinding>(ItemTrailCustomBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemTrailCustomBinding>, item: CustomItem) {
        val binding = holder.binding
        // A non-empty URL wins; otherwise the bundled resource id is loaded.
        if (!TextUtils.isEmpty(item.imgUrl)) Glide.with(context).load(item.imgUrl).into(binding.ivBg)
        else Glide.with(context).load(item.imgResId).into(binding.ivBg)
        binding.ivCheck.visibility = if (item.isCheck) View.VISIBLE else View.GONE
        // Reset before the check below, because a reused holder may still show an earlier item's
        // label.
        binding.tvLabel.visibility = View.GONE
        if (!TextUtils.isEmpty(item.label)) {
            binding.tvLabel.visibility = View.VISIBLE
            binding.tvLabel.text = item.label
        }
        binding.root.setOnClickListener {
            onCheck(item)
        }
    }

    /**
     * Clearing all flags first keeps at most one item checked, even if several were set
     * beforehand.
     */
    private fun onCheck(item: CustomItem) {
        data.forEach {
            it.isCheck = false
        }
        item.isCheck = true
        notifyDataSetChanged()
    }

    fun getSelect(): CustomItem {
        data.forEach {
            if (it.isCheck) return it
        }
        // Returns a new placeholder item when nothing is checked, never null.
        return CustomItem("")
    }

    fun getSelectPosition(): Int {
        data.forEachIndexed { index, customItem ->
            if (customItem.isCheck) return index
        }
        // Falls back to 0, which cannot be told apart from the first item being selected.
        return 0
    }
}

/*
 * Binds dial category icons, sized so that four and a half cells span the window width. It
 * replaces its list through a DiffUtil comparison, so only the changed rows are notified. Each
 * icon is loaded from a remote URL or a local resource, or cleared when the item has neither.
 */
package com.tormeria.feature.device.dial.adpater

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.device.dial.DialTypeModel
import com.tormeria.commonui.databinding.ItemCategoryIconBinding
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import android.view.ViewGroup

class DialTypeAdapter(var list: MutableList<DialTypeModel>) :
    BaseAdapter<DialTypeModel, ItemCategoryIconBinding>(ItemCategoryIconBinding::inflate, list) {
    override fun onCreateDefViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ItemCategoryIconBinding> {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // A 1080 px window gives 240 px per cell.
        holder.itemView.layoutParams.width = (UIHelper.getWindowWidth(context) / 4.5f).toInt()
        return holder
    }

    override fun convert(holder: BaseViewHolder<ItemCategoryIconBinding>, item: DialTypeModel) {
        if (!TextUtils.isEmpty(item.icon)) {
            Glide.with(context).load(item.icon).into(holder.binding.ivTypeIcon)
        }
        // When both a URL and a local resource are set, the local load starts last and replaces
        // the remote one in the same view.
        if (item.iconLocal != 0) {
            Glide.with(context).load(item.iconLocal).into(holder.binding.ivTypeIcon)
        }
        // Clearing only when neither source exists stops a recycled row from showing an earlier
        // item's icon.
        if (TextUtils.isEmpty(item.icon) && item.iconLocal == 0) {
            Glide.with(context).clear(holder.binding.ivTypeIcon)
        }
        if (!TextUtils.isEmpty(item.name)) {
            holder.binding.tvTypeLabel.text = item.name
        } else {
            holder.binding.tvTypeLabel.text = ""
        }
    }

    /**
     * 使用 DiffUtil 局部刷新数据
     */
    fun updateDataWithDiff(newList: List<DialTypeModel>) {
        val diffCallback = object : DiffUtil.Callback() {
            // The old items are copied before data is replaced below, because the diff is computed
            // against this copy.
            private val oldList = data.toList()

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // 按 id 判断是否为同一项
                return oldList[oldItemPosition].id == newList[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // 比较内容是否一致
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                // Uses DialTypeModel's own equality to decide whether a row whose id is unchanged
                // needs rebinding.
                return oldItem == newItem
            }
        }

        // The diff is computed first, then data is swapped, then updates are dispatched. This
        // order keeps RecyclerView's notifications consistent with the list it reads afterwards.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        data.clear()
        data.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }
}

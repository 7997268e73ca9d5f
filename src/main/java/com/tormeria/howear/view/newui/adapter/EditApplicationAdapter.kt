/*
 * Renders the user's chosen menu entries in an editable list, where each non-fixed entry shows a
 * minus icon that removes it, and swapItems reorders entries. Every removal posts the remaining
 * entries to the view model's menuLiveData. Swaps and updateData change only the adapter's data
 * and post nothing.
 */
package com.tormeria.howear.view.newui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.howear.R
import com.tormeria.howear.view.newui.viewmodel.EditApplicationViewModel
import java.util.Collections

class EditApplicationAdapter(data: List<ApplicationEntity>,
                             private val viewModel: EditApplicationViewModel
                            ) :
    BaseQuickAdapter<ApplicationEntity, BaseViewHolder>(R.layout.item_new_menu, data.toMutableList()) {


    override fun convert(helper: BaseViewHolder, item: ApplicationEntity) {
        helper.getView<TextView>(R.id.tv_menu_label).text = item.functionName
        // The first img element is used only when it is a String; otherwise defaultImg is loaded
        // through Glide.
        val path: String? = if (!item.img.isNullOrEmpty() && item.img!![0] is String) {
            item.img!![0] as String
        } else {
            null
        }

        if (path!=null && !TextUtils.isEmpty(path)) {
            ImageUtil.load(
                helper.getView<ImageView>(R.id.iv_menu_icon),
                path,
                R.drawable.ic_home_menu_def,
                R.drawable.ic_home_menu_def // 加载失败的图片
            )
        } else {
            Glide.with(context)
                .load(item.defaultImg)
                .into(helper.getView<ImageView>(R.id.iv_menu_icon))
        }
        val ivMinusIcon = helper.getView<ImageView>(R.id.iv_minus_icon)
        // fixedStatus 1 marks an entry that cannot be removed, so its minus icon is hidden and no
        // click listener is set.
        if (item.fixedStatus == 1){
            ivMinusIcon.visibility = View.GONE
        }else{
            ivMinusIcon.visibility = View.VISIBLE
            // Reads adapterPosition at click time instead of capturing it at bind time, since
            // earlier removals or moves shift rows after binding.
            ivMinusIcon.setOnClickListener {
                onItemDismiss(helper.adapterPosition)
            }
        }

    }

    // 移除项
    fun onItemDismiss(position: Int) {
        // Out-of-range positions, including -1 from a holder no longer bound, are ignored.
        if (position in 0 until data.size) {
            data.removeAt(position)
            notifyItemRemoved(position)
            // Posts a copy, so later edits to data do not change the value observers receive.
            viewModel.menuLiveData.postValue(data.toList())
        }
    }

    // 更新数据
    fun updateData(newData: List<ApplicationEntity>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    // 支持拖动排序
    fun swapItems(fromPosition: Int, toPosition: Int) {
        // Swaps in the backing list first, then notifies the move, so the view reorders without
        // rebinding; both positions must be valid indices or Collections.swap throws.
        Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

}

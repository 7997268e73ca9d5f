/*
 * Lists candidate applications, each with an add icon that is hidden once the entry is chosen.
 * Chosen entries live in selectedIds, seeded from data in init and matched by functionType rather
 * than by object identity. Tapping add records the item, posts it as a one-element list to the
 * view model's aIToolkitList and rebinds that row so the icon disappears. updateData replaces the
 * shown list and then merges or removes chosen entries before refreshing every row.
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

class ModuleMenuAdapter(
    list: MutableList<ApplicationEntity>,
    data: MutableList<ApplicationEntity>,
    viewModel: EditApplicationViewModel
) :
    BaseQuickAdapter<ApplicationEntity, BaseViewHolder>(R.layout.item_new_menu, list) {
    var list: MutableList<ApplicationEntity>
    private val viewModel = viewModel
    /**
     * Holds whole entities despite its name. init copies all of data without checking for repeated
     * functionTypes.
     */
    private val selectedIds: MutableList<ApplicationEntity> = ArrayList()

    init {
        this.list = list
        selectedIds.clear()
        selectedIds.addAll(data)
    }

    override fun convert(helper: BaseViewHolder, item: ApplicationEntity) {
        helper.getView<TextView>(R.id.tv_menu_label).text = item.functionName
        var imgInfo: String? = null

        if (item.img != null && item.img.isNotEmpty()) {
            val o = item.img[0]
            if (o is String) {
                imgInfo = o
            }
        }
        if (imgInfo == null || TextUtils.isEmpty(imgInfo)) {
            Glide.with(context).load(item.defaultImg)
                .into(helper.getView<ImageView>(R.id.iv_menu_icon))
        } else {
            // Unlike MenuAdapter there is no resource-name branch, so any non-empty string goes to
            // ImageUtil.
            ImageUtil.load(
                helper.getView<ImageView>(R.id.iv_menu_icon),
                imgInfo,
                R.drawable.ic_home_menu_def,
                R.drawable.ic_home_menu_def
            )
        }
        val addIcon = helper.getView<View>(R.id.iv_add_icon) as ImageView
        addIcon.visibility = View.VISIBLE
        // An entry whose functionType is already chosen shows no add icon.
        addIcon.visibility = if (isSelectedItem(item)) View.GONE else View.VISIBLE
        // adapterPosition is read when the click happens, not at bind time, so it matches the
        // row's current place.
        addIcon.setOnClickListener { onAddIconClicked(item,helper.adapterPosition) }
    }

    private fun onAddIconClicked(item: ApplicationEntity,position: Int) {
        // Repeat taps before the rebind do nothing, so the item is neither added nor posted twice.
        if (!isSelectedItem(item)) {
            selectedIds.add(item)
            viewModel.aIToolkitList.postValue(listOf(item))
        }
        notifyItemChanged(position)
    }

    // 检查当前项是否是被添加的项
    fun isSelectedItem(info: ApplicationEntity): Boolean {
    // Linear scan by functionType, so the cost grows with the number of chosen entries.
    for (id in selectedIds) {
        if (id.functionType == info.functionType) {
            return true
        }
    }
    return false
}

    fun updateData(
        newList: List<ApplicationEntity>,
        newDate: List<ApplicationEntity>,
        flage: Boolean,

        ) {
        list.clear()
        list.addAll(newList)
        // When flage is true, every entry of newDate is merged unless its functionType is already
        // chosen.
        if (flage) {
            for (info in newDate) {
                if (!isSelectedItem(info)) {
                    selectedIds.add(info)
                }
            }
        } else if (newDate.isNotEmpty()) {
            // When flage is false, only the first element of newDate is removed, and an empty
            // newDate leaves selection untouched.
            val removeInfo = newDate[0]
            var removeIds = -1
            // The loop keeps the last matching index. With functionTypes [3, 5, 3], removing 3
            // drops index 2 only.
            for ((flag, id) in selectedIds.withIndex()) {
                if (id.functionType == removeInfo.functionType) {
                    removeIds = flag
                }
            }
            if (removeIds > -1) {
                selectedIds.removeAt(removeIds)
            }
        }
        notifyDataSetChanged()
    }
}

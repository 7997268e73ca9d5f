/*
 * Shows the full catalogue of menu entries, each with an add icon that is hidden once an entry
 * with the same functionType is selected. The selection starts from the data constructor argument
 * and grows when an add icon is clicked. updateData adjusts it and also refills the displayed list
 * in place. Clicking add posts the single new entry to the view model's aIToolkitList and redraws
 * that row.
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

class FulApplicationMenuAdapter (
    var list: MutableList<ApplicationEntity>,
    data: List<ApplicationEntity>,
    private val viewModel: EditApplicationViewModel)
    : BaseQuickAdapter<ApplicationEntity, BaseViewHolder>( R.layout.item_new_menu ,list) {

    // 记录已选择的项
    private val selectedIds = mutableListOf<ApplicationEntity>()

    init {
        // 添加初始选择的项
        selectedIds.clear()
        // Seeds the selection, so entries already chosen elsewhere start with their add icon
        // hidden.
        selectedIds.addAll(data)
    }

    override fun convert(helper: BaseViewHolder, item: ApplicationEntity) {
        helper.getView<TextView>(R.id.tv_menu_label).text = item.functionName
        val path: String? = if (!item.img.isNullOrEmpty() && item.img!![0] is String) {
            item.img!![0] as String
        } else {
            null
        }
        if (path != null && !TextUtils.isEmpty(path)) {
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

        val addIcon = helper.getView<ImageView>(R.id.iv_add_icon)

        addIcon.visibility = View.VISIBLE

        // Rows are recycled, so visibility is set on every bind from the current selection.
        addIcon.visibility = if (isSelectedItem(item)) View.GONE else View.VISIBLE

        addIcon.setOnClickListener{
            onAddIconClicked(item, helper.adapterPosition)
        }
    }

    private fun onAddIconClicked(item: ApplicationEntity, position: Int) {
        // Clicking an entry that is already selected posts nothing but still refreshes the row.
        if (!isSelectedItem(item)) {
            // 将项目添加到右列表
            selectedIds.add(item)
            viewModel.aIToolkitList.postValue(listOf(item))
        }
        // 刷新当前项
        notifyItemChanged(position)
    }

    // 检查项目是否已被选择
    fun isSelectedItem(info: ApplicationEntity): Boolean {
        // Compares only functionType, so two entries of the same type count as one selection even
        // if they are different objects.
        return selectedIds.any { it.functionType == info.functionType }
    }
    // 添加方法以更新数据并刷新RecyclerView
    fun updateData(newList: List<ApplicationEntity>,newDate: List<ApplicationEntity>,flage:Boolean) {
        list.clear() // 清空现有数据
        list.addAll(newList) // 添加新数据
        // With flage true, each entry in newDate whose type is not yet selected is added. With
        // flage false, only the first element's type is looked up and removed, and any other
        // elements are ignored.
        if (flage){
            newDate.forEachIndexed { index, bean ->
                if (!isSelectedItem(bean)){
                    selectedIds.add(bean)
                }
            }
        }else if (newDate.isNotEmpty()){
            val fType = newDate[0].functionType
            var remoondex = -1
            // The last matching index wins, so at most one selected entry is removed even if
            // several share the type.
            selectedIds.forEachIndexed { index, bean ->
                if (bean.functionType == fType){
                    remoondex = index
                }
            }
            if (remoondex>-1){
                selectedIds.removeAt(remoondex)
            }

        }
        // A full refresh, so every row's add icon reflects the changed selection.
        notifyDataSetChanged() // 通知RecyclerView数据已更改，刷新页面
    }

}

/*
 * Shows a grid of application menu entries, each with a label and an icon, and opens a transfer
 * page that carries the tapped entry's jump data. The click listener is set once in init and reads
 * from the same list that convert renders. updateData refills that list in place, so clicks and
 * rendering keep using the same entries.
 */
package com.tormeria.howear.view.newui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.howear.R

class AllAppMenuAdapter(var list: MutableList<ApplicationEntity>) :
    BaseQuickAdapter<ApplicationEntity, BaseViewHolder>(R.layout.item_menu_new ,list) {

    init {
        // 单个视图点击事件
        setOnItemClickListener { _, _, position ->
            if (DebouncingUtils.isValid("setOnItemClickListener",500)){
                // Reads from the constructor list, which is also the list handed to the base
                // adapter, so the position matches the row shown as long as its contents change
                // only in place.
                val model = list[position]
                val bundle = Bundle()
                bundle.putSerializable("model", model.jumpVo)
                Navigator.start(context, "/appPage/transfer", bundle)
            }
        }
    }
    override fun convert(helper: BaseViewHolder, item: ApplicationEntity) {
        helper.getView<TextView>(R.id.tv_menu_label).text = item.functionName
        // The first img element is used only when it is a String; for an empty or null img, or a
        // non-String first element, the icon falls back to defaultImg through Glide.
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
    }

    // 添加方法以更新数据并刷新RecyclerView
    fun updateData(newList: List<ApplicationEntity>) {
        // Clears and refills the existing list instead of assigning a new one, because the base
        // adapter holds this same instance.
        list.clear() // 清空现有数据
        list.addAll(newList) // 添加新数据
        notifyDataSetChanged() // 通知RecyclerView数据已更改，刷新页面
    }
}

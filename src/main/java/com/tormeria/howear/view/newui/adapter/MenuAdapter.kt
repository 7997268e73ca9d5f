/*
 * Binds each ApplicationEntity to a menu cell that shows its function name and an icon. The icon
 * source comes from convert: it uses the first element of img when that is a non-empty String, and
 * falls back to defaultImg otherwise. A string containing "http" is loaded as a network image
 * through ImageUtil with a placeholder drawable. Any other string is treated as a drawable
 * resource name and resolved to an id.
 */
package com.tormeria.howear.view.newui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.howear.R

class MenuAdapter(list: MutableList<ApplicationEntity>) :
    BaseQuickAdapter<ApplicationEntity, BaseViewHolder>(R.layout.item_menu_new, list) {
    /**
     * Keeps a reference to the list given to the constructor, the same one handed to the base
     * adapter.
     */
    var list: MutableList<ApplicationEntity>

    init {
        this.list = list
    }

    override fun convert(helper: BaseViewHolder, item: ApplicationEntity) {
        helper.getView<TextView>(R.id.tv_menu_label).text = item.functionName
        // Only index 0 of img is looked at, and a non-String element there counts as no image,
        // e.g. a number at index 0 yields null.
        val imgInfo: String? = if (item.img != null && item.img.isNotEmpty()) {
            val o = item.img[0]
            if (o is String) {
                o
            } else {
                null
            }
        } else {
            null
        }
        if (imgInfo == null || TextUtils.isEmpty(imgInfo)) {
            Glide.with(context).load(item.defaultImg)
                .into(helper.getView<ImageView>(R.id.iv_menu_icon))
        } else {
            // 判断图片资源是的资源名称 还是 网络链接图片
            if (imgInfo.contains("http")) {
                ImageUtil.load(
                    helper.getView<ImageView>(R.id.iv_menu_icon),
                    imgInfo,
                    R.drawable.ic_home_menu_def,
                    R.drawable.ic_home_menu_def
                )
            } else {
                // 获取资源对应的id
                val resources = BaseApplication.getContext().resources
                // getIdentifier returns 0 when no drawable has this name, and that 0 is then
                // handed to Glide.
                val imgId = resources.getIdentifier(
                    imgInfo, "drawable", context.packageName
                )
                Glide.with(context).load(imgId)
                    .into(helper.getView<ImageView>(R.id.iv_menu_icon))
            }
        }
    }
}

/*
 * Binds each HomeMenuEntity to an item_menu row. Each row shows the label, an icon and, when a
 * corner mark text exists, a badge pinned to the row's top end. The icon comes from the entity's
 * image URL when one is set, and from its default image otherwise.
 */
package com.tormeria.howear.view.adapter

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormeria.common.network.entity.other.HomeMenuEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.R
import q.rorbin.badgeview.QBadgeView

class MenuAdapter(var list: MutableList<HomeMenuEntity>) :
    BaseQuickAdapter<HomeMenuEntity, BaseViewHolder>(R.layout.item_menu, list) {

    private val space = UIHelper.dp2px(3f)
    private val spaceBottom = UIHelper.dp2px(1f)

    override fun convert(helper: BaseViewHolder, item: HomeMenuEntity) {
        helper.getView<TextView>(R.id.tv_menu_label).text = item.getMenuName()
        // TextUtils.isEmpty treats null and "" alike. Either case falls through to Glide with
        // getDefaultImg(). A non-empty URL goes through ImageUtil with ic_home_menu_def as both
        // placeholder and error image.
        if (!TextUtils.isEmpty(item.getImg())) {
            ImageUtil.load(helper.getView<ImageView>(R.id.iv_menu_icon), item.getImg(), R.drawable.ic_home_menu_def,R.drawable.ic_home_menu_def)
        } else {
            Glide.with(context).load(item.getDefaultImg()).into(helper.getView<ImageView>(R.id.iv_menu_icon))
        }
        if (!TextUtils.isEmpty(item.getCornerMark())) {
            // 角标文字显示在右上角
            val badge = QBadgeView(context)
            badge.setShowShadow(false)
            badge.setBadgeText(item.getCornerMark())
            badge.setBadgeTextSize(8F, true)
            badge.setGravityOffset(12F, 10F, true)
            badge.bindTarget(helper.getView(R.id.rl_root))
            badge.setBadgeGravity(Gravity.TOP or Gravity.END)
        }
    }
}

/*
 * Binds ImgEmoEntity items into image cells. An item flagged isAdd shows a fixed add drawable and
 * hides both overlay icons. Every other item loads emojiUrl through Glide and shows a selected or
 * normal marker. The delete icon is registered as a child-click view and is visible only on custom
 * items.
 */
package com.tormeria.module.wechat.activity

import android.view.View
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.wechat.ImgEmoEntity
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.wechat.R
import com.tormeria.module.wechat.databinding.ItemImgEmoBinding

class WechatImgEmoAdapter : BaseAdapter<ImgEmoEntity, ItemImgEmoBinding>(ItemImgEmoBinding::inflate) {

    var boolean = false

    init {
        // Registers item_img_del with the base adapter as a child-click view id.
        addChildClickViewIds(R.id.item_img_del)
    }

    override fun convert(holder: BaseViewHolder<ItemImgEmoBinding>, item: ImgEmoEntity) {
        if (item.isAdd) {
            Glide.with(context).load(R.drawable.ic_img_emo_add).into(holder.binding.itemImgEmo)
        } else {
            Glide.with(context).load(item.emojiUrl).into(holder.binding.itemImgEmo)
        }
        holder.binding.itemImgState.setImageResource(if (item.select) R.drawable.ic_wechat_img_select else R.drawable.ic_wechat_img_normal)
        holder.binding.itemImgState.visibility = if (item.isAdd) View.GONE else View.VISIBLE
        // The delete icon shows only when isAdd is false and isCustom is true; for example, a
        // built-in item (isCustom false) gets no delete icon.
        holder.binding.itemImgDel.visibility = if (item.isAdd || !item.isCustom) View.GONE else View.VISIBLE
    }

}

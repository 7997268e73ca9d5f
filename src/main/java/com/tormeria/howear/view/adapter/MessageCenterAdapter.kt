/*
 * Renders message-center entries in one of two layouts chosen by item type: text-only for type 1,
 * and text plus image for type 2. The init block registers each type's binding inflater with
 * BaseMultiAdapter. convert then casts holder.binding to the matching class, so the registered
 * type numbers and the when branches must stay paired, or the cast fails. Both layouts share the
 * date, title, content and "more" fields.
 */
package com.tormeria.howear.view.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemSingleIconLayoutBinding
import com.tormeria.howear.databinding.ItemTextLayoutBinding
import com.tormeria.howear.view.user.MsgMultipleItem
import com.bumptech.glide.Glide

class MessageCenterAdapter :
    BaseMultiAdapter<MsgMultipleItem>() {
    init {
        // 1: 纯文本消息, 2: 带图片消息
        addViewBinding(1, ItemTextLayoutBinding::inflate)
        addViewBinding(2, ItemSingleIconLayoutBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: MsgMultipleItem) {
        // An itemType other than 1 or 2 matches no branch, and its row is left unbound.
        when (item.itemType) {
            2 -> {
                val msgItem = item.getEntity()
                val binding = holder.binding as ItemSingleIconLayoutBinding
                // createTime is treated as seconds and multiplied by 1000 to give the milliseconds
                // DateUtil expects, so a value of 60 becomes 60000. In the pattern, "a" inserts
                // the AM/PM marker before the 12-hour "hh".
                binding.tvMsgCenterDate.setText(
                    DateUtil.toString(
                        msgItem
                            .createTime.toLong() * 1000, "yyyy-MM-dd ahh:mm:ss"
                    )
                )
                binding.tvMsgTitle.setText(msgItem.name)
                // The image is loaded only in the type 2 layout, since only
                // ItemSingleIconLayoutBinding has ivMsg.
                Glide.with(context)
                    .load(msgItem.img)
                    .into(binding.ivMsg)
                binding.tvMsgContent.setText(msgItem.introduce)
                // A jumpType of -1 marks a message with no destination. INVISIBLE hides "more"
                // while keeping its space, so the row layout does not shift.
                binding.tvMsgMore.setVisibility(if (msgItem.jumpVo.jumpType == -1) View.INVISIBLE else View.VISIBLE)
            }

            1 -> {
                val msgEntity = item.getEntity()
                val txtBinding = holder.binding as ItemTextLayoutBinding
                txtBinding.tvMsgCenterDate.setText(
                    DateUtil.toString(
                        msgEntity
                            .createTime.toLong() * 1000, "yyyy-MM-dd ahh:mm:ss"
                    )
                )
                txtBinding.tvMsgTitle.setText(msgEntity.name)
                txtBinding.tvMsgContent.setText(msgEntity.introduce)
                // This follows the same jumpType rule as the image layout, so both kinds of
                // message show "more" consistently.
                txtBinding.tvMsgMore.setVisibility(if (msgEntity.jumpVo.jumpType == -1) View.INVISIBLE else View.VISIBLE)
            }
        }
    }
}

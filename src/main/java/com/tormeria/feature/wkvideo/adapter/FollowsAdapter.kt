/*
 * Binds followable user rows with an avatar, a name and a follow button whose selection, text
 * colour and label come from attentionStatus. The button id is registered for child clicks, so the
 * click itself is handled by whoever listens to the adapter. Both the full bind and the payload
 * bind end in notifyFollow, so a payload update also reapplies the button state.
 */
package com.tormeria.feature.wkvideo.adapter

import androidx.core.content.ContextCompat
import com.tormeria.common.network.entity.video.FollowEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.databinding.AdapterFollowItemBinding

class FollowsAdapter:BaseAdapter<FollowEntity, AdapterFollowItemBinding>(AdapterFollowItemBinding::inflate) {

    init {
        // Registers the follow button so its clicks reach the adapter's child-click listener.
        addChildClickViewIds(R.id.btn_follow)
    }

    override fun convert(holder: BaseViewHolder<AdapterFollowItemBinding>, item: FollowEntity) {
        ImageUtil.load(holder.binding.ivUser, item.pushAvatar, com.tormeria.commonui.R.drawable.icon_head_default,com.tormeria.commonui.R.drawable.icon_head_default)
        holder.binding.tvName.text = item.pushName
        notifyFollow(holder,item)
    }


    override fun convert(holder: BaseViewHolder<AdapterFollowItemBinding>, item: FollowEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        notifyFollow(holder,item)
    }

    private fun notifyFollow(holder: BaseViewHolder<AdapterFollowItemBinding>, item: FollowEntity){
        // Only status 1 counts as followed. Any other value, including 0, gives the unselected
        // look: white text with the follow label.
        holder.binding.btnFollow.isSelected =  (item.attentionStatus == 1)
        holder.binding.btnFollow.setTextColor(ContextCompat.getColor(context, if (item.attentionStatus == 1) com.tormeria.commonui.R.color.color_999999 else com.tormeria.commonui.R.color.white))
        holder.binding.btnFollow.text = if (item.attentionStatus == 1)  context.getString(com.tormeria.commonui.R.string.video_followed) else context.getString(com.tormeria.commonui.R.string.video_follow)
    }

}

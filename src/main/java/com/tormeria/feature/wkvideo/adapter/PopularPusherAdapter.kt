/*
 * Binds recommended-user rows: a circle-cropped avatar, nickname, introduction and a follow button
 * styled from attentionStatus. The follow button is registered for child clicks. The close view
 * instead gets a click listener on every bind. That listener first calls the optional
 * OnCloseClickListener, then removes the entry from data, notifies the removal and the shift of
 * later rows, and shows a toast. The payload bind reapplies only the follow styling through
 * notifyFollow.
 */
package com.tormeria.feature.wkvideo.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.entity.video.PopularPusherInfo
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.databinding.AdapterPopulatPusherItemBinding

class PopularPusherAdapter :
    BaseAdapter<PopularPusherInfo, AdapterPopulatPusherItemBinding>(
        AdapterPopulatPusherItemBinding::inflate
    ) {
    interface OnCloseClickListener {
        fun onCloseClick(position: Int, item: PopularPusherInfo)
    }

    /**
     * Optional; when it is null, a close click still removes the row and shows the toast.
     */
    private var onCloseClickListener: OnCloseClickListener? = null

    fun setOnCloseClickListener(listener: OnCloseClickListener) {
        this.onCloseClickListener = listener
    }


    init {
        addChildClickViewIds(R.id.tv_follow_btn)
    }

    override fun convert(
        holder: BaseViewHolder<AdapterPopulatPusherItemBinding>,
        item: PopularPusherInfo
    ) {
        val binding = holder.binding
        ImageUtil.loadImageWithCircleCrop(binding.ivUser, item.avatar)
        binding.tvUserName.text = item.nickname
        binding.tvUserJianjie.text = item.introduction
        // The position is read when the click happens, so it follows moves since the bind. A click
        // at NO_POSITION, such as one during a pending removal, is ignored. The item, however, is
        // the one captured at bind time.
        binding.close.setOnClickListener{
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // The callback runs before removal, so the listener still finds the item in data
                // at this position.
                onCloseClickListener?.onCloseClick(position, item)
                // 移除数据项
                data.removeAt(position)
                // 通知适配器数据已删除
                notifyItemRemoved(position)
                // 通知之后的项更新位置
                notifyItemRangeChanged(position, data.size)
                ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.prompt_stop_recommending_single_user))
            }
        }
        notifyFollow(holder, item)
    }

    override fun convert(holder: BaseViewHolder<AdapterPopulatPusherItemBinding>, item: PopularPusherInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        notifyFollow(holder, item)
    }


    private fun notifyFollow(holder: BaseViewHolder<AdapterPopulatPusherItemBinding>, item: PopularPusherInfo){
        // attentionStatus is a nullable Boolean compared with true, so null is shown as not
        // followed.
        holder.binding.tvFollowBtn.isSelected =  (item.attentionStatus == true)
        holder.binding.tvFollowBtn.setTextColor(ContextCompat.getColor(context, if (item.attentionStatus == true) com.tormeria.commonui.R.color.color_999999 else com.tormeria.commonui.R.color.white))
        holder.binding.tvFollowBtn.text = if (item.attentionStatus == true)  context.getString(com.tormeria.commonui.R.string.video_followed) else context.getString(com.tormeria.commonui.R.string.video_follow)
    }
}

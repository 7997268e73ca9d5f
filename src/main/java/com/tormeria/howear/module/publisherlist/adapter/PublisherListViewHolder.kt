/*
 * Binds one publisher row in a RecyclerView. It loads the avatar and sets the status tag, unread
 * badge and background Lottie animation from the item's type and unreadCount, then wires an avatar
 * click. Because view holders are recycled, every visual branch sets visibility both ways, so no
 * state carries over from a previous item. A click first opens VideoPublisherActivity with the
 * publisher's uid and then posts a click analytics event through uploadFollowPublisherClickPoint.
 */
package com.tormeria.howear.module.publisherlist.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.FollowPublisherExtendInfo
import com.tormeria.common.common.constants.publishlist.PublisherListItemTypes
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.activity.VideoPublisherActivity
import com.tormeria.howear.databinding.ItemPublisherListBinding
import com.tormeria.howear.model.domain.publisherlist.entity.PublisherListItemEntity

class PublisherListViewHolder(private val context: Context, private val binding: ItemPublisherListBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: PublisherListItemEntity,position:Int) {
        // Load avatar
        ImageUtil.loadImageWithCircleCrop(binding.ivItemPublisherListAvatar, item.avatarUrl)
        
        // Handle status
        when (item.type) {
            PublisherListItemTypes.FOLLOW_PUBLISHER -> {
                // This tests != 0 rather than > 0, so a negative unreadCount still shows the tag
                // and the animation below but no count badge.
                if(item.unreadCount != 0) {
                    //有未读数的展示状态tag
                    binding.tvItemPublisherListStatus.apply {
                        text = resources.getString(R.string.str_publisher_list_item_tag_follow_update)
                        visibility = View.VISIBLE
                    }
                }else {
                    //没有未读数的不显示状态
                    binding.tvItemPublisherListStatus.apply {
                        visibility = View.GONE
                    }
                }
            }
            else ->{
                //非推荐列表的见面类型的不显示状态
                binding.tvItemPublisherListStatus.apply {
                    // 隐藏状态
                    visibility = View.GONE
                }
            }
        }
        
        // Handle unread count
        if (item.unreadCount > 0) {
            binding.tvItemPublisherListCount.apply {
                // Caps the badge text: 7 shows "7", 99 shows "99" and 150 shows "99+".
                text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()
                visibility = View.VISIBLE
            }
        } else {
            binding.tvItemPublisherListCount.visibility = View.GONE
        }
        
        // Handle background lottie animation
        if(item.type == PublisherListItemTypes.FOLLOW_PUBLISHER && item.unreadCount != 0) {
            binding.lottieItemPublisherListBg.apply {
                visibility = View.VISIBLE
                // Checking isAnimating keeps a rebind of a row that is already playing from
                // restarting the animation.
                if (!isAnimating) {
                    playAnimation()
                }
            }
        }else{
            binding.lottieItemPublisherListBg.apply {
                visibility = View.GONE
                // Cancelling when hidden stops a recycled view from carrying on an animation
                // started for an earlier item.
                if (isAnimating) {
                    cancelAnimation()
                }
            }
        }

        // Set click listener for avatar
        binding.ivItemPublisherListAvatar.setOnClickListener {
            // 点击头像跳转到发布者页面
            val bundle = Bundle().apply {
                putString("uid", item.userId)
            }
            Navigator.start(context, VideoPublisherActivity::class.java, bundle)
            
            // 上传关注见面推荐列表的点击埋点
            uploadFollowPublisherClickPoint(position+1,item.userId,item.unreadCount)
        }
    }

    /**
     * 关注见面推荐列表的点击埋点
     */
    private fun uploadFollowPublisherClickPoint(positionId: Int, pusherId: String,unReadCount:Int) {
        // Navigation has already started when this runs, so any exception while building or
        // posting the event is caught and only logged.
        try {
            CommonNetworkLogger.getInstance().print("FOLLOW","uploadClickEvent")
            // unReadCount picks one of two fixed status labels, which is sent as Gson JSON in the
            // event data together with the 1-based position, the publisher id and the launch and
            // session ids.
            val status = if(unReadCount != 0) "更新推荐位" else "未更新"
            val followPublisherExtendInfo = FollowPublisherExtendInfo(positionId.toString(),pusherId,status, BuryPointManager.launchId, BuryPointManager.sessionId)
            val eventName = "click"
            val pageName = "homePagePusherBanner_click"
            val module = "homepage"
            val pageCode = BuryPointManager.sourcePageId
            val currentTimeMillis = System.currentTimeMillis()
            val gson = Gson()
            val data = gson.toJson(followPublisherExtendInfo)
            BuryPointManager.postEvent(eventName,pageName,module,pageCode,currentTimeMillis,data)

        } catch (e: Exception) {
            CommonNetworkLogger.getInstance().print("FOLLOW", "buryPoint exception")
        }
    }
}

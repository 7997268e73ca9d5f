/*
 * Builds one playback fragment per pager position of PlayRangeActivity, reading the video list,
 * flags and tracking map straight from the owner. Positions map to videos through
 * owner.getRealVideoIndex, and when the ad switch is on the ad slot becomes a router-built
 * fragment. Each video fragment gets the entry and the owner's tracking fields as arguments, and a
 * newer player class is used when VideoCacheUtils.newPlayer is set. Only VideoPlayFragment
 * instances are recorded in owner.fragmentMap, and detaching a page removes its entry.
 */
package com.tormeria.feature.wkvideo.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.feature.wkvideo.cache.VideoCacheUtils
import com.tormeria.feature.wkvideo.fragment.NewVideoPlayFragment
import com.tormeria.feature.wkvideo.fragment.VideoPlayFragment

/**
 * Item count comes from owner.getRealFragmentSize(), so getRealVideoIndex must map every position below
 * it.
 */
class PlayRangeFragmentStateAdapter(private val owner: PlayRangeActivity) :
    FragmentStateAdapter(owner) {

    override fun getItemCount(): Int {
        return owner.getRealFragmentSize()
    }
    /**
     * 创建播放视频的Fragment
     * 广告位返回广告Fragment，否则判断使用旧播放器还是新播放器
     */
    override fun createFragment(position: Int): Fragment {
        // The ad page is built through ARouter with the ad-origin flag set.
        if (owner.getAdSwitch() && position == AD_INSERT_POSITION) {
            return ARouter.getInstance()
                .build("/black/video/ad")
                .withBoolean(PARAM_BLACK_VIDEO_AD_FROM, true)
                .navigation() as Fragment
        }
        val mRealVideoEntity = owner.rangeVideoList[owner.getRealVideoIndex(position)]
        if (VideoCacheUtils.newPlayer) {
            val fragment = NewVideoPlayFragment()
            // Only pager position 0 is marked as opened from a share.
            val tempIsFromShare = owner.isFromShare && position == 0
            val args = Bundle()
            args.putParcelable("VideoEntity", mRealVideoEntity)
            args.putString("biPosition", owner.biPosition)
            args.putString("biOriginPosition", owner.biOriginPosition)
            args.putBoolean("isRange", true)
            args.putBoolean("isFromShare", tempIsFromShare)
            args.putString("sceneId", owner.sceneId)
            args.putString("traceId", owner.traceId)
            args.putInt("loaderType", owner.loaderType)
            fragment.arguments = args
            return fragment
        }
        val fragment = VideoPlayFragment()
        // 是否来自分享 第一个视频
        val tempIsFromShare = owner.isFromShare && position == 0
        val args = Bundle()
        args.putParcelable("VideoEntity", mRealVideoEntity)
        args.putString("biPosition", owner.biPosition)
        args.putString("biOriginPosition", owner.biOriginPosition)
        args.putBoolean("isRange", true)
        args.putBoolean("isFromShare", tempIsFromShare)
        args.putString("sceneId", owner.sceneId)
        args.putString("traceId", owner.traceId)
        args.putInt("loaderType", owner.loaderType)
        fragment.arguments = args
        // Keyed by video id, so a later fragment for the same id replaces the earlier entry.
        owner.fragmentMap[mRealVideoEntity.id] = fragment
        return fragment
    }

    /**
     * 释放资源：移除对应视频的Fragment缓存
     */
    override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.position
        // 数据为空时不处理
        if (owner.getRealFragmentSize() == 0) return
        // 位置超出范围时不处理
        if (position >= owner.getRealFragmentSize()) return
        // getOrNull plus a null-safe key means a missing entry removes nothing.
        val videoEntity = owner.rangeVideoList.getOrNull(owner.getRealVideoIndex(position))
        owner.fragmentMap.remove(videoEntity?.id)
    }
}

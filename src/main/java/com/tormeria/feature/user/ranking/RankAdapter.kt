/*
 * Binds one ranking entry per row: rank number, round-cropped avatar, member badge, nickname, step
 * count, praise count with a filled or empty like icon, and an optional area image. Each call
 * fills every view from a single RankingModel.ListBean.
 */
package com.tormeria.feature.user.ranking

import android.text.TextUtils
import android.view.View

import com.tormeria.common.network.entity.RankingModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.R
import com.tormeria.feature.user.databinding.ItemRankBinding

class RankAdapter : BaseAdapter<RankingModel.ListBean, ItemRankBinding>(ItemRankBinding::inflate) {

    init {
        // Registers the like area's id as a child click id with the base adapter.
        addChildClickViewIds(R.id.ll_like)
    }

    override fun convert(
        holder: BaseViewHolder<ItemRankBinding>,
        rankingModel: RankingModel.ListBean
    ) {
        holder.binding.tvRank.text = rankingModel.rankingNumber.toString()
        ImageUtil.loadImageWithCircleCrop(
            holder.binding.ivAvatar,
            rankingModel.avatar
        )
        // Only isMember == 1 shows the badge, and any other value hides it. INVISIBLE still keeps
        // the badge's space, so rows keep the same layout.
        holder.binding.ivVip.visibility =
            if (rankingModel.isMember == 1) View.VISIBLE else View.INVISIBLE
        holder.binding.tvName.text = rankingModel.nickName
        holder.binding.tvStepCount.text = rankingModel.stepCount.toString()
        holder.binding.tvLike.text = rankingModel.praiseCount.toString()
        holder.binding.ivLike.setImageResource(
            if (rankingModel.isPraise == 1) {
                R.drawable.like
            } else {
                R.drawable.like_not
            }
        )
        // TextUtils.isEmpty treats a null area and an empty one alike. GONE frees the image's
        // space, and both branches set visibility so a reused row never keeps the last item's
        // state.
        if (TextUtils.isEmpty(rankingModel.area)) {
            holder.binding.ivCountry.visibility = View.GONE
        } else {
            holder.binding.ivCountry.visibility = View.VISIBLE
            ImageUtil.load(holder.binding.ivCountry, rankingModel.area)
        }
    }

}

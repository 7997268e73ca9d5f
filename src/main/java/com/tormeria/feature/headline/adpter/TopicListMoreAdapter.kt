/*
 * Binds each topic in the full topic list to a row with its icon, name, description and formatted
 * view count. It also shows a progress line counting how many of the topic's articles appear in
 * the played list kept by PlayStateMgr.
 */
package com.tormeria.feature.headline.adpter

import com.tormeria.common.network.entity.healthGuidelines.TopicArticleBean
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.headline.R
import com.tormeria.feature.headline.databinding.ItemHealthTopicLayoutBinding
import com.tormeria.feature.headline.utils.NumberConvertUtil
import com.tormeria.module.play.PlayStateMgr

class TopicListMoreAdapter : BaseAdapter<TopicArticleBean, ItemHealthTopicLayoutBinding>(ItemHealthTopicLayoutBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemHealthTopicLayoutBinding>, item: TopicArticleBean) {
        holder.binding.apply {
            ImageUtil.load(context, item.icon, ivTopicLvPc)
            tvTopicTitle.text = item.name
            tvTopicDec.text = item.description
            tvListenNum.text = NumberConvertUtil.formatNum(item.viewCount.toString(), false)

            val playedList = PlayStateMgr.getPlayedList()

            // Each id in articleIdList that is found, as a string, in the played list adds one;
            // ids 1, 2, 3 with "2" and "3" played give 2.
            var listenCount = 0
            item.articleIdList.forEach { articleId ->
                if(playedList.contains(articleId.toString())){
                    listenCount += 1
                }
            }
            // The denominator is articleSize, not the length of articleIdList, so the two can
            // differ.
            tvPlayState.text = StringUtils.getString(R.string.head_lines_broadcast) + listenCount + "/" + item.articleSize
        }
    }
}

/*
 * Binds each topic to a card with its name, a Glide-loaded thumbnail and a nested one-column list
 * of its first articles. Header taps report the topic id for showing more articles. Taps on a
 * nested article go through an inner listener that adds the topic id before calling
 * MyClickListener.onClickToPlay. The outer listener field is read when a tap happens, so a
 * listener set after binding still applies.
 */
package com.tormeria.feature.headline.adpter

import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.common.network.entity.healthGuidelines.TopicArticleBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.headline.databinding.ItemSpecialTopicListLayoutBinding

class SpecialTopicAdapter(list: List<TopicArticleBean>) : BaseAdapter<TopicArticleBean, ItemSpecialTopicListLayoutBinding>(
    ItemSpecialTopicListLayoutBinding::inflate, list.toMutableList()) {
    private var listener: MyClickListener? = null

    interface MyClickListener {
        fun onClickMoreArticle(topicId:Long)
        fun onClickToPlay(topicId: Long,headline: HeadLinesBean)
    }

    fun getListener(): MyClickListener? = listener

    fun setListener(listener: MyClickListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder<ItemSpecialTopicListLayoutBinding>, item: TopicArticleBean) {
        holder.binding.apply {
            tvTitle.text = item.name
            Glide.with(context).load(item.thumbnail).into(ivHeadBg)

            // Show at most the first four articles of the topic
            val list = item.articleList.let { data->
                if (data.size > 4){
                    // For example, 7 articles keep indices 0 to 3, while 3 articles are all kept.
                    // subList is a view on the topic's own list, which the later toMutableList
                    // copies before it reaches the inner adapter.
                    data.subList(0, 4)
                }else{
                    data
                }
            }
            val itemAdapter = SpecialTopicListAdapter(list.toMutableList())
            val layoutManager = GridLayoutManager(context, 1)
            layoutManager.orientation = GridLayoutManager.VERTICAL
            rvTopicLv.layoutManager = layoutManager
            rvTopicLv.adapter = itemAdapter

            clHead.setOnClickListener {
                listener?.onClickMoreArticle(item.id)
            }

            itemAdapter.setListener(object : SpecialTopicListAdapter.OnDialDetailViewListener{
                override fun onDialDetailClick(headline: HeadLinesBean) {
                    listener?.onClickToPlay(item.id,headline)
                }
            })
        }

    }
}

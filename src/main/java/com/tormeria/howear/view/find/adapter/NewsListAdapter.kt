/*
 * Binds each news item's title, source, time and picture into a row of a list that supports
 * loading more items as the user scrolls.
 */
package com.tormeria.howear.view.find.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.network.entity.health.NewsListData
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemNewsInfoBinding

class NewsListAdapter(
    lists: MutableList<NewsListData?>? = null
) : BaseAdapter<NewsListData, ItemNewsInfoBinding>(ItemNewsInfoBinding::inflate, lists), LoadMoreModule {
    override fun convert(holder: BaseViewHolder<ItemNewsInfoBinding>, item: NewsListData) {
        holder.binding.tvContent.text = item.title
        holder.binding.tvSource.text = item.src
        holder.binding.tvTime.text = item.time
        // Glide loads the picture into the icon view asynchronously, using the adapter's context.
        Glide.with(context).load(item.pic).into(holder.binding.ivIcon)
    }

}

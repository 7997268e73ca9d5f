/*
 * Binds each EBookEntity to one list row: cover, name, summary, and author and size lines
 * formatted from string resources. Implementing LoadMoreModule gives the adapter the
 * loadMoreModule that the list screen configures.
 */
package com.tormeria.feature.device.book

import com.tormeria.common.network.entity.book.EBookEntity
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.AdapterEbookListItemBinding
import com.chad.library.adapter.base.module.LoadMoreModule

class EBookListAdapter : BaseAdapter<EBookEntity, AdapterEbookListItemBinding>(AdapterEbookListItemBinding::inflate), LoadMoreModule {

    override fun convert(holder: BaseViewHolder<AdapterEbookListItemBinding>, item: EBookEntity) {
        ImageUtil.load(context, item.cover, holder.binding.icon)
        holder.binding.tvTitle.text = item.name
        holder.binding.tvAuthor.text = context.getString(R.string.author_tip, item.author)
        // The size line shows fileSize converted by CommonUtil.Kb2Mb and inserted into the
        // size_tip format.
        holder.binding.tvSize.text = context.getString(R.string.size_tip, CommonUtil.Kb2Mb(item.fileSize))
        holder.binding.tvDesc.text = item.summary
    }
}

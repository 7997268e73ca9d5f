/*
 * Binds each headline inside a topic card to a row with its title and a line joining subtitle and
 * formatted duration. Tapping the row or its play icon passes the same item to the optional
 * OnDialDetailViewListener, which SpecialTopicAdapter sets so that the tap is forwarded with the
 * topic id.
 */
package com.tormeria.feature.headline.adpter

import android.view.View
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.headline.databinding.ItemHomeHealthSubjectLayoutBinding
import com.tormeria.feature.headline.utils.NumberConvertUtil

class SpecialTopicListAdapter(list: List<HeadLinesBean>) : BaseAdapter<HeadLinesBean, ItemHomeHealthSubjectLayoutBinding>(
    ItemHomeHealthSubjectLayoutBinding::inflate, list.toMutableList()) {
    private var listener: OnDialDetailViewListener? = null

    interface OnDialDetailViewListener {
        fun onDialDetailClick(headline:HeadLinesBean)
    }

    fun getListener(): OnDialDetailViewListener? = listener

    fun setListener(listener: OnDialDetailViewListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder<ItemHomeHealthSubjectLayoutBinding>, item: HeadLinesBean) {
        // The last row hides its separator line; others show it again because rows are reused.
        if (getItemPosition(item) == itemCount - 1) {
            holder.binding.line.visibility = View.GONE
        } else {
            holder.binding.line.visibility = View.VISIBLE
        }
        holder.binding.apply {
            tvSubject.text = item.title
            tvSubjectLogo.text = item.subtitle + "   " + NumberConvertUtil.formattedDuration(item.audioTime).toString()
            holder.itemView.setOnClickListener {
                listener?.onDialDetailClick(item)
            }
            ivPlay.setOnClickListener {
                listener?.onDialDetailClick(item)
            }
        }

    }
}

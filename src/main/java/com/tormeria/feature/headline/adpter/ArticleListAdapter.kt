/*
 * Binds each headline article, from a copy of the constructor list, to a row showing title,
 * author, formatted audio length and a played or not-played label. Play-icon taps go to the
 * optional OnClickListener set through setListener, and the label and divider are worked out again
 * on every bind.
 */
package com.tormeria.feature.headline.adpter

import android.view.View
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.headline.R
import com.tormeria.feature.headline.databinding.ItemHealthSubjectLayoutBinding
import com.tormeria.feature.headline.utils.NumberConvertUtil
import com.tormeria.module.play.PlayStateMgr

class ArticleListAdapter(list: List<HeadLinesBean>) : BaseAdapter<HeadLinesBean, ItemHealthSubjectLayoutBinding>(
    ItemHealthSubjectLayoutBinding::inflate, list.toMutableList()) {
    private var listener: OnClickListener? = null
    /**
     * Receives the tapped article; while no listener is set, taps are ignored.
     */
    interface OnClickListener {
        fun onToPlay(headline: HeadLinesBean?)
    }

    fun getListener(): OnClickListener? = listener

    fun setListener(listener: OnClickListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder<ItemHealthSubjectLayoutBinding>, item: HeadLinesBean) {
        holder.binding.tvSubject.text = item.title
        holder.binding.tvSubjectLogo.text = item.author
        holder.binding.tvSubjectDuration.text = NumberConvertUtil.formattedDuration(item.audioTime).toString()
        holder.binding.ivPlay.setOnClickListener {
            listener?.onToPlay(item)
        }
        // Played ids are stored as strings, so an id of 42 matches only the entry "42".
        holder.binding.tvSubjectPlaying.text = if(PlayStateMgr.getPlayedList().contains(item.id.toString())){
            StringUtils.getString(R.string.head_lines_played)
        }else{
            StringUtils.getString(R.string.head_lines_not_played)
        }
        // Only the last row hides its divider; other rows set it visible again because a reused
        // row may still have it hidden.
        if (getItemPosition(item) == itemCount - 1) {
            holder.binding.divideLine.visibility = View.GONE
        } else {
            holder.binding.divideLine.visibility = View.VISIBLE
        }
    }
}

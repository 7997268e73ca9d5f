/*
 * Shows recommended dials on the dial search page with the same row layout as SearchDialAdapter,
 * always pricing each row by its dollar amount. The adapter edits the list it was given in place:
 * submit replaces its contents together with the hot-id set and redraws everything, while append
 * adds rows at the end and announces only the new range.
 */
package com.tormeria.feature.device.dial.adpater

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.device.R

/**
 * 搜索表盘页的推荐列表：仅名称 + ＄ 价格。
 */
class SearchRecommendDialAdapter(
    private val list: MutableList<DialModel>
) : RecyclerView.Adapter<SearchRecommendDialAdapter.VH>() {

    var onItemClick: ((DialModel, Int) -> Unit)? = null

    /** 热门表盘 id，渲染时加火焰前缀 */
    var hotDialIds: Set<Int> = emptySet()

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.iv_image)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_dial, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val model = list[position]
        ImageUtil.load(holder.itemView.context, model.imgUrl, holder.ivImage)
        val rawName = model.name ?: ""
        // A row is hot when its id is in hotDialIds or its name already holds the flame marker;
        // the prefix is added only when the marker is missing, so it never appears twice.
        val isHot = hotDialIds.contains(model.id) || rawName.contains("\uD83D\uDD25")
        holder.tvTitle.text = when {
            isHot && !rawName.contains("\uD83D\uDD25") -> "\uD83D\uDD25 $rawName"
            else -> rawName
        }
        holder.tvPrice.text = String.format("＄ %.2f", model.dollar)
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(model, position)
        }
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("NotifyDataSetChanged")
    fun submit(newList: List<DialModel>, hotIds: Set<Int> = emptySet()) {
        hotDialIds = hotIds
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    /** 加载更多：追加到末尾。 */
    fun append(more: List<DialModel>) {
        if (more.isEmpty()) return
        // The old size is the first new index: 20 rows plus 10 more notify positions 20 to 29.
        val start = list.size
        list.addAll(more)
        notifyItemRangeInserted(start, more.size)
    }
}

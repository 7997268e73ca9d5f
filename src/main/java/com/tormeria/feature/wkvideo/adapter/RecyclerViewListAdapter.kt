/*
 * Shows expandable rows: each row has a title and an optional list of sub items with checkboxes.
 * Tapping a row with a non-empty sub list shows or hides it and swaps the expand icon. Each sub
 * item gets its own inflated view and checkbox. Changes to a checkbox are passed to one registered
 * listener as the parent position, the sub index and the new checked state. The holder's checkbox
 * list and child views are rebuilt on every bind.
 */
package com.tormeria.feature.wkvideo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.activity.ListItem

public class RecyclerViewListAdapter(private val list: List<ListItem>) :
    RecyclerView.Adapter<RecyclerViewListAdapter.ViewHolder>() {

    // 定义一个回调接口
    interface OnSubItemCheckedChangeListener {
        fun onSubItemCheckedChanged(position: Int, subItemPosition: Int, isChecked: Boolean)
    }

    /**
     * Only one listener is held, and each set call replaces it. While it is null, checkbox changes
     * are dropped.
     */
    private var onSubItemCheckedChangeListener: OnSubItemCheckedChangeListener? = null

    fun setOnSubItemCheckedChangeListener(listener: OnSubItemCheckedChangeListener) {
        this.onSubItemCheckedChangeListener = listener
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemTitle: TextView = itemView.findViewById(R.id.tv_report_name)
        val subListContainer: LinearLayout = itemView.findViewById(R.id.subListContainer)
        val itemExpand: TextView = itemView.findViewById(R.id.tv_expand)
        /**
         * Filled in the same order as the child views, so entry i belongs to sub item i of the row
         * that is currently bound.
         */
        val subItemCheckBoxes = mutableListOf<CheckBox>()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemTitle.text = item.title
        // Holders are reused, so views and checkbox references from the previous row must be
        // removed first. Without this, a recycled row would pile up children from earlier binds.
        holder.subListContainer.removeAllViews()
        holder.subItemCheckBoxes.clear()
        // Only rows with at least one sub item get the toggle. Every bind hides the sub list
        // again, so a refreshed or recycled row starts collapsed.
        if (item.subList != null && item.subList.isNotEmpty()) {
            // 默认不显示子列表
            holder.subListContainer.visibility = View.GONE

            // 设置父项的点击事件来展开/折叠子列表
            holder.itemView.setOnClickListener {
                // The container's visibility is the only expand state. GONE means it opens and
                // shows the close icon; otherwise it collapses and shows the open icon.
                if (holder.subListContainer.visibility == View.GONE) {
                    holder.subListContainer.visibility = View.VISIBLE
                    holder.itemExpand
                        .background = ContextCompat.getDrawable(
                        holder.itemView.context,
                        com.tormeria.commonui.R.drawable.report_list_close
                    )

                } else {
                    holder.subListContainer.visibility = View.GONE
                    holder.itemExpand
                        .background = ContextCompat.getDrawable(
                        holder.itemView.context,
                        com.tormeria.commonui.R.drawable.report_list_open
                    )
                }
            }

            // 为每个子项创建一个视图并添加到 subListContainer 中
            item.subList.forEachIndexed { subIndex, subItem ->
                val childItemView = LayoutInflater.from(holder.itemView.context)
                    .inflate(R.layout.child_item_layout, null)

                val checkBox = childItemView.findViewById<CheckBox>(R.id.child_item_check)
                val childTextView = childItemView.findViewById<TextView>(R.id.childTextView)

                // 更新子项的文本
                childTextView.text = subItem

                // 添加到容器中
                holder.subListContainer.addView(childItemView)
                holder.subItemCheckBoxes.add(checkBox)

                childItemView.setOnClickListener {
                    // Changing isChecked runs the checkbox's change listener whenever the state
                    // flips, so a tap on the row reaches the callback just like a tap on the box.
                    checkBox.isChecked = !checkBox.isChecked
                }

                // A tap on the text toggles the box in the same way as a tap on the row.
                childTextView.setOnClickListener {
                    checkBox.isChecked = !checkBox.isChecked
                }

                // 设置复选框的点击监听
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    onSubItemCheckedChangeListener?.onSubItemCheckedChanged(
                        position,
                        subIndex,
                        isChecked
                    )
                }
            }
        } else {
            // Clears any expand toggle left on this reused holder by an earlier row that had sub
            // items.
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemCount() = list.size
}

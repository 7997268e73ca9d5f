/*
 * Shows an XmindNode tree as a flat, indented list in a RecyclerView. The tree is flattened once,
 * at construction, into (node, depth) pairs in depth-first pre-order. Each row binds from that
 * fixed list and is indented by its depth, so later changes to the tree are not shown.
 */
package com.tormeria.module.jacket.meeting.xmind

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tormeria.module.jacket.R

class XmindNodeAdapter(root: XmindNode) :
    RecyclerView.Adapter<XmindNodeAdapter.NodeViewHolder>() {

    private val flatList: List<Pair<XmindNode, Int>> = flatten(root)

    class NodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        fun bind(node: XmindNode, level: Int) {
            titleView.text = node.title
            // Left padding in pixels is 16dp for each level plus one, so at density 2, level 0
            // gives 32px and level 2 gives 96px.
            val padding = (16 * (level + 1) * itemView.resources.displayMetrics.density)
            titleView.setPadding(padding.toInt(), titleView.paddingTop, titleView.paddingRight, titleView.paddingBottom)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_xmind_node, parent, false)
        return NodeViewHolder(view)
    }

    override fun onBindViewHolder(holder: NodeViewHolder, position: Int) {
        val (node, level) = flatList[position]
        holder.bind(node, level)
    }

    override fun getItemCount(): Int = flatList.size

    

    // 将树形结构扁平化，并记录层级（DFS）

    private fun flatten(root: XmindNode): List<Pair<XmindNode, Int>> {

        val result = mutableListOf<Pair<XmindNode, Int>>()

        fun dfs(node: XmindNode, level: Int) {

            result.add(node to level)

            // Each child comes right after its parent and before the parent's next sibling, for
            // example root(0), A(1), A's child(2), B(1).
            node.children.forEach { child -> dfs(child, level + 1) }

        }

        dfs(root, 0)

        return result

    }

}

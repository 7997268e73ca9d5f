/*
 * Lays out menu entries as pages, where each page is a nested five-column grid, and sizes the
 * enclosing ViewPager2 to fit the page just bound. onBindViewHolder attaches a MenuAdapter for
 * each page and posts a height calculation that runs after layout. It also wires a click handler
 * that navigates through NewMIDJump and then posts a click event with the entry's type and name.
 * calculateRecyclerViewHeight works out the height from the row count instead of measuring
 * children.
 */
package com.tormeria.howear.view.newui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.DebouncingUtils
import com.google.gson.Gson
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.IndexFuncClickExtendInfo
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.R
import com.tormeria.howear.view.newui.ops.NewMIDJump
import com.tormeria.howear.view.newui.viewHolder.GridLayoutHorizontalCenterItemDecoration

class AutoPagerAdapter(private val pages: List<List<ApplicationEntity>>) : RecyclerView.Adapter<AutoPagerAdapter.PageViewHolder>() {

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_grid_layout, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Keeps a MenuAdapter already attached to the holder; a new one is built from this page's
        // entries only when none is attached.
        var adapter = holder.recyclerView.adapter as? MenuAdapter
        if (adapter == null) {
            adapter = MenuAdapter(pages[position].toMutableList())
        }
        // 设置 RecyclerView 的 LayoutManager 和 Adapter
        holder.recyclerView.isNestedScrollingEnabled = false
        holder.recyclerView.adapter = adapter
        holder.recyclerView.addItemDecoration(GridLayoutHorizontalCenterItemDecoration(5, UIHelper.dp2px(8f), UIHelper.dp2px(16f)))
        holder.recyclerView.layoutManager = GridLayoutManager(
            holder.recyclerView.context,
            5
        ) // 使用 5 列的网格布局

        // Posted so it runs after the RecyclerView is attached and laid out, when its layoutParams
        // and parent chain exist.
        holder.recyclerView.post {
            // 在视图布局完成后，计算并调整 ViewPager 的高度
            val rv = holder.recyclerView
            val layoutParams = rv.layoutParams
            layoutParams.height = calculateRecyclerViewHeight(rv)
            rv.layoutParams = layoutParams

            // 找到 ViewPager2 并调整其高度
            val viewpager = rv.parent?.parent as? ViewPager2
            viewpager?.layoutParams?.height = layoutParams.height
            viewpager?.requestLayout() // 确保 ViewPager2 的布局更新
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // 健康报告使用更长的防抖间隔
            val b: Boolean =
                if (item.functionType == 14) {
                    DebouncingUtils.isValid(
                        "setOnHealthReportClickListener",
                        2500
                    )
                } else {
                    DebouncingUtils.isValid("setOnItemClickListener", 500)
                }
            if (b) {
                val jumpVo = item.jumpVo
                // Navigation happens only when jumpVo is non-null, but the click event below is
                // posted either way.
                jumpVo?.let { NewMIDJump.advJump(holder.recyclerView.context, it) }
                // The name falls back from functionNameCn to functionName to an empty string, so
                // the event never carries a null name.
                val menuName = if (!item.functionNameCn.isNullOrEmpty()) {
                    item.functionNameCn
                } else if (!item.functionName.isNullOrEmpty()) {
                    item.functionName
                } else {
                    ""
                }
                val info = IndexFuncClickExtendInfo(
                    "1", item.functionType.toString(), menuName,
                    BuryPointManager.launchId, BuryPointManager.sessionId
                )
                BuryPointManager.postEvent(
                    "click",
                    "myApp_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    Gson().toJson(info)
                )
            }
        }
    }

    override fun getItemCount(): Int = pages.size

    private fun calculateRecyclerViewHeight(recyclerView: RecyclerView): Int {
        // Returns 0 when the layout manager is not a GridLayoutManager or no adapter is set.
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return 0
        val adapter = recyclerView.adapter ?: return 0
        val itemCount = adapter.itemCount
        val spanCount = layoutManager.spanCount
        // Ceiling division: 12 items in 5 columns gives (12 + 4) / 5 = 3 rows.
        val rowCount = (itemCount + spanCount - 1) / spanCount
        // Each row counts as 60dp, with 16dp gaps between rows; 3 rows give 3*60 + 2*16 = 212dp
        // before padding is added.
        val s = UIHelper.dp2px(60f) * rowCount + UIHelper.dp2px(16f) * (rowCount - 1)
        return s + recyclerView.paddingTop + recyclerView.paddingBottom
    }
}

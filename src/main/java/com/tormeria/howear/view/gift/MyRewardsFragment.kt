/*
 * Shows the user's reward records as a list with a summary header, an empty-state panel and
 * pull-to-refresh. onViewCreated, onResume and the refresh gesture each call loadRewards on the
 * activity-scoped GiftRewardViewModel. Every list published through rewards drives the whole
 * screen from one observer: it ends the spinner, feeds RewardAdapter, toggles the list against the
 * empty panel, recomputes the totals and logs an exposure event.
 */
package com.tormeria.howear.view.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormeria.common.network.entity.gift.UserRewardInfo
import com.tormeria.howear.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 我的奖励：汇总区 + 奖励列表RecyclerView + 空状态 + 下拉刷新 + 列表曝光埋点
 */
class MyRewardsFragment : Fragment() {

    /**
     * Scoped to the host activity, so this reward state is shared with other fragments of the same
     * activity and outlives this fragment's view.
     */
    private val viewModel by activityViewModels<GiftRewardViewModel>()
    private val adapter = RewardAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_rewards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val rvRewards = view.findViewById<RecyclerView>(R.id.rvRewards)
        val llEmpty = view.findViewById<LinearLayout>(R.id.llEmpty)
        val tvTotalReward = view.findViewById<TextView>(R.id.tvTotalReward)
        val tvSummarySubText = view.findViewById<TextView>(R.id.tvSummarySubText)

        rvRewards.layoutManager = LinearLayoutManager(context)
        rvRewards.adapter = adapter

        swipeRefresh.setOnRefreshListener {
            viewModel.loadRewards()
        }

        // Runs on every emission, including each reload from onResume, so the exposure event is
        // logged once per published list, not once per screen visit.
        viewModel.rewards.observe(viewLifecycleOwner) { rewards ->
            swipeRefresh.isRefreshing = false
            adapter.setData(rewards)

            // An empty list hides the RecyclerView and shows the empty panel; the summary still
            // runs and shows 0 points and 0 cities.
            if (rewards.isEmpty()) {
                rvRewards.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            } else {
                rvRewards.visibility = View.VISIBLE
                llEmpty.visibility = View.GONE
            }

            // 更新汇总区
            val totalPoints = rewards.sumOf { it.reward_amount }
            val totalPointsInt = totalPoints.toInt()
            tvTotalReward.text = "${totalPointsInt} 积分"

            // 参与城市数
            val cities = rewards.map { it.city_id }.toSet().size
            // The city count uses distinct city_id values, so rewards in cities 5, 5 and 9 give 2.
            tvSummarySubText.text = "参与 ${cities} 个城市 · 累计 ${totalPointsInt} 积分"

            // 列表曝光埋点
            GiftTracker.rewardsExposure(totalPointsInt, cities)
        }

        // Together with onResume this means a first display issues two loads.
        viewModel.loadRewards()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadRewards()
    }

    class RewardAdapter : RecyclerView.Adapter<RewardAdapter.VH>() {
        private var data: List<UserRewardInfo> = emptyList()
        /**
         * No year is shown, and the pattern follows the device locale; it is only used from
         * onBindViewHolder.
         */
        private val sdf = SimpleDateFormat("M月d日 HH:mm", Locale.getDefault())

        /**
         * Keeps the caller's list reference and rebinds every row, with no item-level diffing.
         */
        fun setData(list: List<UserRewardInfo>) {
            data = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reward, parent, false)
            return VH(view)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = data[position]
            holder.tvCityName.text = item.city_name
            // Date(Long) reads complete_time as milliseconds since the epoch.
            holder.tvCompleteTime.text = "完成于 ${sdf.format(Date(item.complete_time))}"
            holder.tvRewardAmount.text = "+${item.reward_amount.toInt()}积分"
        }

        /**
         * Looks up the three row views once per inflated row so binding does not search the layout
         * again.
         */
        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvCityName: TextView = view.findViewById(R.id.tvCityName)
            val tvCompleteTime: TextView = view.findViewById(R.id.tvCompleteTime)
            val tvRewardAmount: TextView = view.findViewById(R.id.tvRewardAmount)
        }
    }
}

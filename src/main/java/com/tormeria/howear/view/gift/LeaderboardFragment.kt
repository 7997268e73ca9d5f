/*
 * Shows a ranked list of users plus a card with the current user's own rank, both fed by a view
 * model shared with the host activity. Loads are started when the view is created, on every resume
 * and on swipe-to-refresh. Results arrive through the leaderboard and myRank observers, which fill
 * the card directly and hand the list to the nested adapter. The refresh spinner is stopped only
 * when a leaderboard list arrives, not a rank. Each delivered result is also reported to
 * GiftTracker.
 */
package com.tormeria.howear.view.gift

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tormeria.common.network.entity.gift.LeaderboardEntry
import com.tormeria.common.network.entity.gift.MyRankInfo
import com.tormeria.howear.R

class LeaderboardFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this leaderboard and
     * rank data.
     */
    private val viewModel: GiftRewardViewModel by activityViewModels()
    /**
     * Held by the fragment, not the view, so a recreated RecyclerView is given the same adapter
     * and its current list.
     */
    private val adapter = LeaderboardAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_leaderboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        swipeRefresh.setOnRefreshListener {
            viewModel.loadLeaderboard()
            viewModel.loadMyRank()
        }

        val rv = view.findViewById<RecyclerView>(R.id.rvLeaderboard)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter

        val tvMyRankValue = view.findViewById<TextView>(R.id.tvMyRankValue)
        val tvMyRankNum = view.findViewById<TextView>(R.id.tvMyRankNum)
        val tvMyName = view.findViewById<TextView>(R.id.tvMyName)
        val tvMyPoints = view.findViewById<TextView>(R.id.tvMyPoints)
        val ivMyAvatar = view.findViewById<ImageView>(R.id.ivMyAvatar)

        // Bound to viewLifecycleOwner so observers are removed with the view and not duplicated
        // when the view is recreated.
        viewModel.leaderboard.observe(viewLifecycleOwner) { list ->
            swipeRefresh.isRefreshing = false
            GiftTracker.leaderboardExposure(list.size)
            adapter.setData(list)
        }

        viewModel.myRank.observe(viewLifecycleOwner) { myRank ->
            GiftTracker.myRankExposure(myRank.rank, myRank.completed_count)
            // A rank of zero or less counts as not ranked: the number becomes a dash and the
            // status becomes placeholder text. Rank 5 with 3 completed shows "5" and a line
            // containing 5 and 3.
            if (myRank.rank > 0) {
                tvMyRankNum.text = myRank.rank.toString()
                tvMyRankValue.text = "第${myRank.rank}名 · ${myRank.completed_count}个城市"
            } else {
                tvMyRankNum.text = "-"
                tvMyRankValue.text = "暂未上榜"
            }
            tvMyName.text = if (myRank.username.isNotEmpty()) myRank.username else "我"
            tvMyPoints.text = "${myRank.total_points}积分"
            // With an empty avatar no load is made, so the image keeps whatever it last showed.
            if (myRank.avatar.isNotEmpty()) {
                Glide.with(this).load(myRank.avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(ivMyAvatar)
            }
        }

        // onResume also runs right after this on first display, so both loads are requested from
        // both places.
        viewModel.loadLeaderboard()
        viewModel.loadMyRank()
    }

    /**
     * Reloads every time the fragment returns to the foreground, so ranks reflect changes made on
     * other screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadLeaderboard()
        viewModel.loadMyRank()
    }

    class LeaderboardAdapter : RecyclerView.Adapter<LeaderboardAdapter.VH>() {
        private var data: List<LeaderboardEntry> = emptyList()

        /**
         * Swaps the list reference and redraws every row, with no diffing.
         */
        fun setData(list: List<LeaderboardEntry>) {
            data = list
            notifyDataSetChanged()
        }

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvRank: TextView = view.findViewById(R.id.tvRank)
            val ivAvatar: ImageView = view.findViewById(R.id.ivAvatar)
            val tvUsername: TextView = view.findViewById(R.id.tvUsername)
            val tvReward: TextView = view.findViewById(R.id.tvReward)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard, parent, false)
            return VH(view)
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = data[position]
            val r = item.rank

            // Every branch sets visibility, text, colour and background because holders are
            // recycled. Without clearing the background in the last branch, a row that once showed
            // a medal would keep it at rank 7.
            when (r) {
                1 -> {
                    holder.tvRank.visibility = View.VISIBLE
                    holder.tvRank.text = "1"
                    holder.tvRank.setTextColor(Color.WHITE)
                    holder.tvRank.setBackgroundResource(R.drawable.shape_rank_gold)
                }
                2 -> {
                    holder.tvRank.visibility = View.VISIBLE
                    holder.tvRank.text = "2"
                    holder.tvRank.setTextColor(Color.WHITE)
                    holder.tvRank.setBackgroundResource(R.drawable.shape_rank_silver)
                }
                3 -> {
                    holder.tvRank.visibility = View.VISIBLE
                    holder.tvRank.text = "3"
                    holder.tvRank.setTextColor(Color.WHITE)
                    holder.tvRank.setBackgroundResource(R.drawable.shape_rank_bronze)
                }
                else -> {
                    holder.tvRank.visibility = View.VISIBLE
                    holder.tvRank.text = r.toString()
                    holder.tvRank.setTextColor(Color.parseColor("#999999"))
                    holder.tvRank.background = null
                }
            }

            val uid = item.user_id.toString()
            // A null or blank username falls back to a fixed label followed by the id, so user_id
            // 42 shows that label plus "42".
            holder.tvUsername.text = item.username?.takeIf { it.isNotBlank() } ?: "用户$uid"
            // toInt drops any fraction, so a reward of 12.9 shows as 12 points.
            holder.tvReward.text = "${item.total_reward.toInt()}积分"
            // Any rank up to 3 gets the highlight colour, which includes zero or negative ranks.
            if (r <= 3) {
                holder.tvReward.setTextColor(Color.parseColor("#FF6B35"))
            } else {
                holder.tvReward.setTextColor(Color.parseColor("#333333"))
            }

            // The placeholder and the error drawable are the same default image. A missing or
            // failing avatar therefore still replaces the picture left by the row this holder
            // showed before.
            Glide.with(holder.itemView)
                .load(item.avatar)
                .apply(
                    RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.ic_avatar_default_gray)
                        .error(R.drawable.ic_avatar_default_gray)
                )
                .into(holder.ivAvatar)
        }
    }
}

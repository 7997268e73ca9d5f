/*
 * Shows news episode summaries, each with a date title, summary, duration, a badge on today's date
 * and a round play button. The button's look depends on whether the row's date equals
 * playingDate() and whether audio is playing. Both facts are read through lambdas at bind time, so
 * the adapter holds no playback state, and a playback change shows only after a rebind, for
 * example through submit or a notify call. Clicks read the holder's current position and go to the
 * two callbacks. Each VH owns its wave animators and a generation counter; stopWave runs on every
 * bind and on recycle, which cancels running waves and drops pending starts.
 */
package com.tormeria.feature.newsdaily.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.newsdaily.R
import com.tormeria.feature.newsdaily.model.NewsEpisodeSummary
import com.tormeria.feature.newsdaily.player.NewsDailyPlayer

/**
 * 历史/往期新闻列表。
 *
 * 行布局（news_item_history.xml）：
 *  左侧「今天」角标（仅当天）+ 日期标题 + 摘要 + 时长
 *  右侧圆形按钮：
 *   - 当前条目 != playingDate  → 外环背景 + 橙色三角
 *   - 当前条目 == playingDate && isPlaying() → 竖向波形动效
 *   - 当前条目 == playingDate && !isPlaying() → 静止波形（无动效）
 */
class HistoryAdapter(
    /** 当前正在播放/朗读的日期，null=无。 */
    private val playingDate: () -> String?,
    /** 内容区（整行非播放钮）点击回调，(item, position)。 */
    private val onContentClick: (NewsEpisodeSummary, Int) -> Unit,
    /** 播放/暂停按钮点击回调，(item, position)。 */
    private val onPlayClick: (NewsEpisodeSummary, Int) -> Unit,
    /** 语音当前是否在播放。 */
    private val isAudioPlaying: () -> Boolean = { NewsDailyPlayer.isPlaying },
) : RecyclerView.Adapter<HistoryAdapter.VH>() {

    private val items = ArrayList<NewsEpisodeSummary>()

    // Copies the entries into the adapter's own list, so later changes to the caller's list don't
    // reach the adapter. notifyDataSetChanged rebinds every visible row, which is also how play
    // states get refreshed.
    fun submit(list: List<NewsEpisodeSummary>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.news_item_history, parent, false)
        // The cast requires the layout's root to be a ViewGroup, or it throws ClassCastException.
        return VH(v as ViewGroup)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // Plain string equality; when playingDate returns null, no row is current.
        val isCurrent = item.date == playingDate()
        val today = NewsDailyFormat.isToday(item.date)

        holder.dateTitle.text = NewsDailyFormat.dateLabel(item.date)
        holder.summary.text = item.summary.orEmpty()
        holder.duration.text = NewsDailyFormat.durationMmSs(item.durationMs)
        holder.todayBadge.visibility = if (today) View.VISIBLE else View.GONE
        // The current row's title is orange, all other rows near-black.
        holder.dateTitle.setTextColor(Color.parseColor(if (isCurrent) "#FF6A00" else "#1A1A1A"))

        // The wave animates only when the row is current and audio is playing; a current but
        // paused row gets a still wave.
        val playing = isCurrent && isAudioPlaying()
        holder.bindPlayState(isCurrent, playing)

        // 整行内容区与右侧播放钮分别回调
        holder.contentArea.setOnClickListener { dispatchContentClick(holder, item) }
        // Both listeners capture this bind's item, but the position is read at click time.
        holder.playBtn.setOnClickListener { dispatchPlayClick(holder, item) }
    }

    // Cancels the infinitely repeating animators before the view is reused for another row.
    override fun onViewRecycled(holder: VH) {
        holder.stopWave()
        super.onViewRecycled(holder)
    }

    private fun dispatchContentClick(holder: VH, item: NewsEpisodeSummary) {
        val pos = holder.bindingAdapterPosition
        // NO_POSITION means the holder no longer has a place in the adapter, for example during
        // removal, so the click is dropped.
        if (pos == RecyclerView.NO_POSITION) return
        onContentClick(item, pos)
    }

    private fun dispatchPlayClick(holder: VH, item: NewsEpisodeSummary) {
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        onPlayClick(item, pos)
    }

    class VH(val root: ViewGroup) : RecyclerView.ViewHolder(root) {
        val contentArea: View = root.findViewById(R.id.contentArea)
        val dateTitle: TextView = root.findViewById(R.id.tvDateTitle)
        val summary: TextView = root.findViewById(R.id.tvSummary)
        val duration: TextView = root.findViewById(R.id.tvDuration)
        val todayBadge: TextView = root.findViewById(R.id.tvTodayBadge)
        val playBtn: View = root.findViewById(R.id.btnPlay)
        val playIcon: ImageView = root.findViewById(R.id.ivPlay)
        val wave: View = root.findViewById(R.id.wave)
        private val wave0: View = root.findViewById(R.id.wave0)
        private val wave1: View = root.findViewById(R.id.wave1)
        private val wave2: View = root.findViewById(R.id.wave2)

        /**
         * Holds only animators that have actually started; waveGen marks which bind a pending
         * start belongs to.
         */
        private val animators = ArrayList<ObjectAnimator>()
        private var waveGen = 0

        /**
         * @param isCurrent 是否为当前播放/朗读日期
         * @param animate   是否播放波形动效（= isCurrent && 语音正在播放）
         */
        fun bindPlayState(isCurrent: Boolean, animate: Boolean) {
            // Stopping first means a rebind from playing to paused or to not-current cancels the
            // running wave.
            stopWave()
            if (!isCurrent) {
                // 未播放：外环背景 + 橙色三角
                playBtn.setBackgroundResource(R.drawable.bg_news_play_circle_outline)
                playIcon.visibility = View.VISIBLE
                playIcon.setImageResource(R.drawable.ic_news_play_orange)
                wave.visibility = View.GONE
                // Resets the bars to full height, since a reused holder may still have the paused
                // 0.45 scale or a mid-animation value.
                listOf(wave0, wave1, wave2).forEach { it.scaleY = 1f }
                return
            }
            // 当前条目：透明背景，显示波形
            playBtn.setBackgroundResource(android.R.color.transparent)
            playIcon.visibility = View.GONE
            wave.visibility = View.VISIBLE
            if (animate) {
                // 播放中：竖向波形动效
                startWave()
            } else {
                // 暂停：静止波形，无动效
                listOf(wave0, wave1, wave2).forEach { it.scaleY = 0.45f }
            }
        }

        /**
         * Each start is posted so that the bar has been laid out and its height is known for the
         * pivot.
         */
        private fun startWave() {
            val bars = listOf(wave0, wave1, wave2)
            val gen = waveGen
            bars.forEachIndexed { i, bar ->
                bar.post {
                    // If stopWave ran after this was posted (rebind or recycle), the generation
                    // differs and no stale animator starts.
                    if (gen != waveGen) return@post
                    // Putting the pivot at the bottom edge makes the bars grow upward; the floor
                    // of 1 applies while the height is still 0.
                    bar.pivotY = bar.height.toFloat().coerceAtLeast(1f)
                    // The keyframes begin and end at the paused 0.45, so each loop joins smoothly.
                    // Bar 0 runs 720 ms with no delay, bar 1 800 ms after 120 ms, and bar 2 880 ms
                    // after 240 ms, so the different periods keep the bars out of step.
                    val anim = ObjectAnimator.ofFloat(bar, View.SCALE_Y, 0.45f, 1f, 0.65f, 0.9f, 0.45f).apply {
                        duration = 720L + 80L * i
                        startDelay = 120L * i
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                    anim.start()
                    animators.add(anim)
                }
            }
        }

        fun stopWave() {
            // Bumping the generation cancels startWave runnables that are posted but haven't run
            // yet.
            waveGen++
            animators.forEach { it.cancel() }
            animators.clear()
        }
    }
}

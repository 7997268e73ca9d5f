/*
 * Shows a fixed song list in which the row at currentIndex gets an accent-colored name and three
 * bouncing bars. The songs, the index and isPlaying are set in the constructor, so showing a
 * change means building a new adapter. Each VH keeps the animators it started and cancels them on
 * rebind, detach and recycle. It restarts them on reattach if it still holds the current row. When
 * isPlaying is false, the bars are shown at a fixed scale instead of animating. A row tap reports
 * its adapter position through onClick.
 */
package com.tormeria.feature.aimusic.ui.feed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimItemPlaylistBinding
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.util.CoverUtils

/** 播放列表 Adapter：当前项高亮 + 播放时 3 根跳动小条，点击回调位置 */
class FeedPlaylistAdapter(
    private val songs: List<Song>,
    private val currentIndex: Int,
    private val isPlaying: Boolean,
    private val onClick: (Int) -> Unit,
) : RecyclerView.Adapter<FeedPlaylistAdapter.VH>() {

    inner class VH(private val b: AimItemPlaylistBinding) : RecyclerView.ViewHolder(b.root) {
        /**
         * Holds only animators that were actually started, so stopWave cancels exactly those.
         */
        private val animators = ArrayList<ObjectAnimator>()
        /**
         * Remembers the last bind so that a reattach can decide whether to restart the bars.
         */
        private var isCurrentRow = false

        init {
            b.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // The isEmpty check stops a second set of animators from starting on a row that is
                // already animating.
                override fun onViewAttachedToWindow(v: View) { if (isCurrentRow && animators.isEmpty()) startWave() }
                override fun onViewDetachedFromWindow(v: View) { stopWave() }
            })
        }

        fun bind(song: Song, isCurrent: Boolean) {
            b.coverBox.setBackgroundResource(CoverUtils.gradientFor(song.musicId))
            b.tvCoverInitial.text = CoverUtils.initial(song.songName)
            CoverUtils.loadCover(b.ivCover, song.coverPath)
            b.tvName.text = song.songName
            b.tvArtist.text = song.artistName()

            val ctx = b.root.context
            b.tvName.setTextColor(
                ContextCompat.getColor(ctx, if (isCurrent) R.color.aim_accent else R.color.aim_text_secondary)
            )

            // The holder may have been bound to another row before, so its old animators are
            // cancelled before the new state is applied.
            stopWave()
            isCurrentRow = isCurrent
            if (isCurrent) {
                b.wave.visibility = View.VISIBLE
                startWave()
            } else {
                b.wave.visibility = View.GONE
            }

            b.root.setOnClickListener {
                // The position is read at tap time rather than captured at bind time, and a row
                // without a position is ignored.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onClick(pos)
            }
        }

        private fun startWave() {
            val bars = listOf(b.wave0, b.wave1, b.wave2)
            bars.forEachIndexed { i, v ->
                // pivotY 设为底部，保证从底向上长
                v.pivotY = if (v.height > 0) v.height.toFloat() else 16f
                // Each bar goes from 0.3 to full height and back over 700 ms, repeating forever.
                // Start delays of 0, 120 and 240 ms put the three bars out of step.
                val anim = ObjectAnimator.ofFloat(v, "scaleY", 0.3f, 1.0f, 0.3f).apply {
                    duration = 700L
                    startDelay = (i * 120L)
                    repeatCount = ValueAnimator.INFINITE
                }
                // When not playing, no animator is started or stored, and the bars sit still at
                // 0.4 scale.
                if (!isPlaying) v.scaleY = 0.4f else { anim.start(); animators.add(anim) }
            }
        }

        fun stopWave() { animators.forEach { it.cancel() }; animators.clear() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(AimItemPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = songs.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(songs[position], position == currentIndex)
    }

    /**
     * Cancels the running animators when a view is handed back for reuse.
     */
    override fun onViewRecycled(holder: VH) { holder.stopWave() }
}

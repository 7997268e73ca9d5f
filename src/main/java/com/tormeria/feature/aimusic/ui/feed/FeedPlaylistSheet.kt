/*
 * Shows the songs in a bottom-anchored dialog with a RecyclerView under a song-count header. It
 * hands the constructor values to FeedPlaylistAdapter. When a row is tapped, its index goes to
 * onSelect and the dialog closes. The list height is capped at 60% of the screen when an estimate
 * of its height exceeds that. The list opens scrolled to the current song when that index is
 * valid.
 */
package com.tormeria.feature.aimusic.ui.feed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimSheetPlaylistBinding
import com.tormeria.feature.aimusic.model.Song

/** 播放列表底部弹窗（Dialog + RecyclerView） */
class FeedPlaylistSheet(
    context: Context,
    private val songs: List<Song>,
    private val currentIndex: Int,
    private val isPlaying: Boolean,
    private val onSelect: (Int) -> Unit,
) : Dialog(context) {

    private lateinit var b: AimSheetPlaylistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to come before setContentView, as a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        b = AimSheetPlaylistBinding.inflate(layoutInflater)
        setContentView(b.root)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.45f)
            setWindowAnimations(R.style.AimSheetSlideAnim)
        }

        b.tvCount.text = context.getString(R.string.aim_song_count, songs.size)

        // The caller gets the index first, and the sheet closes right after.
        val adapter = FeedPlaylistAdapter(songs, currentIndex, isPlaying) { pos ->
            onSelect(pos); dismiss()
        }
        b.rvPlaylist.layoutManager = LinearLayoutManager(context)
        b.rvPlaylist.adapter = adapter

        // 列表估算高度超过 60% 屏高时，把列表高度限制为 60% 屏高
        val maxH = (context.resources.displayMetrics.heightPixels * 0.6f).toInt()
        val density = context.resources.displayMetrics.density
        // Rows are estimated at 64dp. At density 3 and a 2340 px screen, maxH is 1404 px: 8 songs
        // estimate to 1536 px and are capped, while 7 songs estimate to 1344 px and keep wrap
        // height.
        val approxItemH = (64 * density).toInt()
        val estimated = songs.size * approxItemH
        if (estimated > maxH) {
            val lp = b.rvPlaylist.layoutParams
            lp.height = maxH
            b.rvPlaylist.layoutParams = lp
        }

        // The range check skips scrolling when the index is negative, too large, or the list is
        // empty.
        if (currentIndex in songs.indices) {
            b.rvPlaylist.scrollToPosition(currentIndex)
        }
    }
}

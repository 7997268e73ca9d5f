/*
 * Shows the lyrics for the current song in one of two modes picked by an intent extra: timed LRC
 * lines in a RecyclerView that follow playback, or ASMR plain text in a scroll view over a blurred
 * cover. The companion start packs the extras. onCreate reads them, builds the chosen mode and
 * registers a player callback, which onDestroy removes along with any pending hide task. Progress
 * ticks drive highlight, which finds the current line and scrolls to it unless a preview is open.
 * Tapping a line opens a preview that a delayed runnable clears.
 */
package com.tormeria.feature.aimusic.ui.lyrics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimActivityLyricsBinding
import com.tormeria.feature.aimusic.model.LrcLine
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.player.AiMusicPlayerManager
import com.tormeria.feature.aimusic.util.CoverEdgeColor
import com.tormeria.feature.aimusic.util.CoverUtils
import com.tormeria.feature.aimusic.util.LrcParser

/** ViewBinding 逐行歌词页；点某行时显示预览，[PREVIEW_DURATION_MS] 后自动隐藏 */
class AiMusicLyricsActivity : AppCompatActivity() {

    private lateinit var binding: AimActivityLyricsBinding

    private var lines: List<LrcLine> = emptyList()
    /**
     * -1 means no line has been highlighted yet; highlight compares each new index against this
     * value, so repeated ticks on the same line return early.
     */
    private var lastHighlight = -1

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by showPreview on the main looper; clearPreview and onDestroy remove it so it cannot
     * fire after a seek or after the activity is gone.
     */
    private val hidePreviewRunnable = Runnable { lrcAdapter.clearPreview() }

    /** 歌词列表 Adapter：点击行显示预览，确认后跳转到该行 */
    private val lrcAdapter = LyricsPageAdapter(
        onLineClick = { pos: Int, _ -> showPreview(pos) },
        onSeekClick = { line: LrcLine -> AiMusicPlayerManager.seekTo(line.timeMs); clearPreview() }
    )
    /**
     * Set once in onCreate; while true there are no timed lines, so progress ticks skip highlight.
     */
    private var asmrMode = false

    private val callback = object : AiMusicPlayerManager.Callback {
        override fun onProgress(positionMs: Long, durationMs: Long) {
            if (!asmrMode) highlight(positionMs)
        }

        override fun onPlayStateChanged(isPlaying: Boolean) {
            updatePlayIcon()
        }

        // Any song change closes the page, since the title, cover and lyrics extras describe the
        // song it was opened for.
        override fun onSongChanged(song: Song, index: Int) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AimActivityLyricsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        // Pushes the back button below the now transparent status bar so the two do not overlap.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivBack)

        binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        binding.tvArtist.text = intent.getStringExtra(EXTRA_ARTIST).orEmpty()

        val cover     = intent.getStringExtra(EXTRA_COVER)
        asmrMode = intent.getBooleanExtra(EXTRA_IS_ASMR, false)
        // Int.MIN_VALUE 为哨兵，表示未传入背景色；此时取封面底部边缘色
        val immersive = intent.getIntExtra(EXTRA_IMMERSIVE_BG, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
            ?: CoverEdgeColor.peekBottom(cover)
        val lrc       = intent.getStringExtra(EXTRA_LRC)
        if (asmrMode) {
            binding.ivCover.visibility = View.GONE
            binding.ivBlurBg.visibility = View.VISIBLE
            binding.blurScrim.visibility = View.VISIBLE
            // immersive can still be null when no colour was passed and the cover gives no edge
            // colour; the feed background colour is used then, and only in ASMR mode.
            binding.root.setBackgroundColor(
                immersive ?: ContextCompat.getColor(this, R.color.aim_feed_bg)
            )
            CoverUtils.loadBlurredCover(binding.ivBlurBg, cover, true)
            bindAsmrBody(lrc)
        } else {
            binding.ivCover.visibility = View.VISIBLE
            binding.ivBlurBg.visibility = View.GONE
            binding.blurScrim.visibility = View.GONE
            binding.svAsmrText.visibility = View.GONE
            CoverUtils.loadCover(binding.ivCover, cover)
            // An empty parse result leaves the list hidden and shows the no-lyrics hint below.
            lines = LrcParser.parse(lrc)

            binding.rvLyrics.layoutManager = LinearLayoutManager(this)
            binding.rvLyrics.adapter = lrcAdapter
            lrcAdapter.submit(lines)

            binding.rvLyrics.visibility = if (lines.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvNoLyrics.visibility = if (lines.isEmpty()) View.VISIBLE else View.GONE
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.btnPlay.setOnClickListener { AiMusicPlayerManager.playPause() }
        updatePlayIcon()

        AiMusicPlayerManager.registerCallback(callback)
        // Highlights once right away so the list lines up with the current position before the
        // first progress tick arrives.
        if (!asmrMode) highlight(AiMusicPlayerManager.getPositionMs())
    }

    /** ASMR 模式下以纯文本展示正文；无内容时显示无歌词提示 */
    private fun bindAsmrBody(raw: String?) {
        binding.rvLyrics.visibility = View.GONE
        val body = normalizeAsmrPlain(raw)
        if (body.isNullOrBlank()) {
            binding.svAsmrText.visibility = View.GONE
            binding.tvNoLyrics.visibility = View.VISIBLE
            return
        }
        binding.tvNoLyrics.visibility = View.GONE
        binding.svAsmrText.visibility = View.VISIBLE
        binding.tvAsmrBody.text = body
        binding.svAsmrText.isNestedScrollingEnabled = true
        // Posted so the scroll runs after the new text is laid out, starting the reader at the
        // top.
        binding.svAsmrText.post { binding.svAsmrText.scrollTo(0, 0) }
    }

    /** 去除可能存在的 LRC 格式时间戳，转换为连续段落文本 */
    private fun normalizeAsmrPlain(raw: String?): String? {
        if (raw == null) return null
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return null
        // Looks for a tag such as "[01:23" anywhere in the text. "hello\nworld" has none and
        // becomes "hello world". "[00:01.50] Hi\n[00:03]there" has tags and becomes "Hithere",
        // because lines are joined with no separator.
        val hasTimeTag = Regex("""\[\d{1,2}:\d{2}""").containsMatchIn(trimmed)
        return if (!hasTimeTag) {
            trimmed.replace('\n', ' ').replace(Regex("\\s+"), " ").trim()
        } else {
            trimmed.lineSequence()
                .map { line ->
                    line.replace(Regex("""^\[\d{1,2}:\d{2}(?:\.\d+)?]\s*"""), "").trim()
                }
                .filter { it.isNotEmpty() }
                .joinToString("")
                .ifBlank { trimmed }
        }
    }

    override fun onDestroy() {
        // Drops the pending hide before unregistering, so neither the handler nor the player calls
        // back into a destroyed page.
        mainHandler.removeCallbacks(hidePreviewRunnable)
        AiMusicPlayerManager.unregisterCallback(callback)
        super.onDestroy()
    }

    /** 显示某行的预览，并在延时后自动隐藏 */
    private fun showPreview(pos: Int) {
        lrcAdapter.setPreview(pos)
        // Removing first means tapping again restarts the full countdown instead of queueing a
        // second hide.
        mainHandler.removeCallbacks(hidePreviewRunnable)
        mainHandler.postDelayed(hidePreviewRunnable, PREVIEW_DURATION_MS)
    }

    /** 清除预览状态 */
    private fun clearPreview() {
        mainHandler.removeCallbacks(hidePreviewRunnable)
        lrcAdapter.clearPreview()
    }

    /** 根据播放状态更新播放按钮图标 */
    private fun updatePlayIcon() {
        binding.btnPlay.setImageResource(
            if (AiMusicPlayerManager.isPlaying()) R.drawable.aim_ic_pause else R.drawable.aim_ic_play
        )
    }

    /**
     * 匹配播放进度，即时切亮并滚动对齐。
     * 处于预览状态时不干涉滚动。
     */
    private fun highlight(positionMs: Long) {
        if (lines.isEmpty()) return
        val newIdx = LrcParser.findLineIndex(lines, positionMs)
        if (newIdx == lastHighlight) return
        lastHighlight = newIdx
        // Scrolling happens only when the adapter reports that the highlighted row really changed.
        val changed = lrcAdapter.setHighlight(newIdx)
        // 高亮行变化且无预览时，滚动到列表高度 1/3 处
        if (changed && !lrcAdapter.hasPreview()) {
            val lm = binding.rvLyrics.layoutManager as? LinearLayoutManager ?: return
            // The line is placed one third down the list: with a height of 900 px its top sits 300
            // px from the top edge. Before layout the height is 0, so the line goes to the very
            // top.
            lm.scrollToPositionWithOffset(newIdx, binding.rvLyrics.height / 3)
        }
    }

    companion object {
        private const val EXTRA_TITLE  = "title"
        private const val EXTRA_ARTIST = "artist"
        private const val EXTRA_COVER  = "cover"
        private const val EXTRA_LRC    = "lrc"
        private const val EXTRA_IS_ASMR = "is_asmr"
        private const val EXTRA_IMMERSIVE_BG = "immersive_bg"

        /** 预览自动隐藏的延时 */
        private const val PREVIEW_DURATION_MS = 5_000L

        /**
         * Opens the lyrics page; cover and lrc may be null and are read back as null in onCreate.
         */
        fun start(
            ctx: Context,
            title: String,
            artist: String,
            cover: String?,
            lrc: String?,
            isAsmr: Boolean = false,
            immersiveBg: Int? = null,
        ) {
            ctx.startActivity(
                Intent(ctx, AiMusicLyricsActivity::class.java).apply {
                    putExtra(EXTRA_TITLE,  title)
                    putExtra(EXTRA_ARTIST, artist)
                    putExtra(EXTRA_COVER,  cover)
                    putExtra(EXTRA_LRC,    lrc)
                    putExtra(EXTRA_IS_ASMR, isAsmr)
                    // The colour is put only when given, so a missing extra reads back as the
                    // Int.MIN_VALUE sentinel and the cover edge colour is used.
                    immersiveBg?.let { putExtra(EXTRA_IMMERSIVE_BG, it) }
                },
            )
        }
    }
}

/*
 * Full-screen dialog that slides up, lists the given styles in a two-column grid, and slides down
 * before closing when a style is picked or the close button is tapped. onCreate sets up the
 * edge-to-edge window, the header inset padding, the grid and the entry animation, in that order.
 * If the player has a queue and a current song, a floating mini player is added and kept in sync
 * through a player callback. The dismiss listener unregisters that callback.
 */
package com.tormeria.feature.aimusic.ui.feed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimSheetModeBinding
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.model.Style
import com.tormeria.feature.aimusic.player.AiMusicPlayerManager
import com.tormeria.feature.aimusic.util.CoverUtils

/**
 * 全屏底部滑起的模式选择列表，2 列网格。
 *
 * 进入：translationY 从根布局高度 → 0，duration 280。
 * 退出：translationY → height，duration 220。
 */
class ModeSelectSheet(
    context: Context,
    private val styles: List<Style>,
    private val onSelect: (Style) -> Unit,
) : Dialog(context) {

    /**
     * Inflated in onCreate; the animations and the inset listener read it, so they must not run
     * before onCreate.
     */
    private lateinit var binding: AimSheetModeBinding
    /**
     * Non-null only while the mini player is set up; kept so the dismiss listener can unregister
     * the same instance.
     */
    private var miniCallback: AiMusicPlayerManager.Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = AimSheetModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 透明状态栏 + 全屏
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            statusBarColor = Color.TRANSPARENT
            // With decor not fitting system windows, content draws under the status bar, so the
            // header gets the inset padding below.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.header) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            // Top padding is a 10dp base plus the system bar top inset, e.g. 30 + 72 = 102px at
            // density 3 with a 72px bar; the base is recomputed each time, so repeated inset
            // passes do not stack padding.
            v.setPadding(v.paddingLeft, BASE_TOP_PADDING_PX(v) + top, v.paddingRight, v.paddingBottom)
            insets
        }

        // onSelect runs at once; the dialog closes only after the exit animation.
        val adapter = ModeGridAdapter { picked ->
            onSelect(picked)
            animateOutAndDismiss()
        }
        binding.rvModes.layoutManager = GridLayoutManager(context, 2)
        binding.rvModes.adapter = adapter
        adapter.submit(styles)

        binding.ivClose.setOnClickListener { animateOutAndDismiss() }

        // 迷你播放器：队列非空且有当前歌曲时浮在右下角
        setupMiniPlayer()
        // Runs on every dismissal path, so the manager stops refreshing views of a closed dialog.
        setOnDismissListener {
            miniCallback?.let { AiMusicPlayerManager.unregisterCallback(it) }
            miniCallback = null
        }

        // 进入动画：translationY 从下方滑入，duration 280
        binding.root.post {
            binding.root.translationY = binding.root.height.toFloat()
            binding.root.animate()
                .translationY(0f)
                .setDuration(280L)
                .start()
        }
    }

    /** 有当前歌曲时浮一颗迷你小球到右下角。 */
    private fun setupMiniPlayer() {
        // Checked once, at creation; if the queue fills later, no mini player is added.
        val hasQueue = AiMusicPlayerManager.getQueue().isNotEmpty() && AiMusicPlayerManager.getCurrentSong() != null
        if (!hasQueue) return

        val mini = LayoutInflater.from(context).inflate(R.layout.aim_mini_player, null)
        val ivCover = mini.findViewById<ImageView>(R.id.miniCover).apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, o: Outline) {
                    o.setOval(0, 0, v.width, v.height)
                }
            }
            clipToOutline = true
        }
        val ball = mini.findViewById<View>(R.id.miniBall)
        val ivState = mini.findViewById<ImageView>(R.id.miniState)
        val ivClose = mini.findViewById<View>(R.id.miniClose)

        // Reads song and play state from the manager each time, so the same function serves the
        // initial state and both callback events.
        fun refresh() {
            val s = AiMusicPlayerManager.getCurrentSong()
            CoverUtils.loadCoverOrKeep(ivCover, s?.coverPath)
            ivState.setImageResource(
                if (AiMusicPlayerManager.isPlaying()) R.drawable.aim_ic_pause
                else R.drawable.aim_ic_play
            )
        }
        refresh()

        ball.setOnClickListener { AiMusicPlayerManager.playPause() }
        // Only removes the view; miniCallback stays registered until the dialog is dismissed.
        ivClose.setOnClickListener {
            (mini.parent as? ViewGroup)?.removeView(mini)
        }

        // 浮在右下角 mini ball —— 直接 addContentView 到 dialog 上
        val density = context.resources.displayMetrics.density
        // Anchored bottom-end with no end margin and a 24dp bottom margin, e.g. 72px at density 3.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.BOTTOM,
        ).apply {
            marginEnd = 0
            bottomMargin = (24 * density).toInt()
        }
        // Added to the dialog's content next to the sheet root, so the root's slide animation does
        // not move it.
        addContentView(mini, params)

        val cb = object : AiMusicPlayerManager.Callback {
            override fun onPlayStateChanged(isPlaying: Boolean) { refresh() }
            override fun onSongChanged(song: Song, index: Int) { refresh() }
        }
        miniCallback = cb
        AiMusicPlayerManager.registerCallback(cb)
    }

    /**
     * Slides the root down by its own height over 220 ms and calls dismiss only when the animation
     * ends.
     */
    private fun animateOutAndDismiss() {
        binding.root.animate()
            .translationY(binding.root.height.toFloat())
            .setDuration(220L)
            .withEndAction {
                dismiss()
            }
            .start()
    }

    /**
     * 10dp in pixels for the view's density, truncated by toInt, e.g. 30 at density 3.
     */
    private fun BASE_TOP_PADDING_PX(v: View): Int = (10 * v.resources.displayMetrics.density).toInt()
}

/*
 * Keeps one floating mini player view attached to the content view of whichever activity is
 * currently resumed, showing either this module's own playback from AiMusicPlayerManager or an
 * optional ExternalSession. Lifecycle callbacks and player callbacks all funnel into refresh,
 * which decides visibility, attaches or reuses the view, binds the cover and starts or pauses its
 * rotation, while detach tears all of that down. The singleton holds the shared state: current
 * activity, inflated view, its parent, the animator, the user-suppression flag and which owner
 * last claimed playback. Nothing shows until activate has registered the callbacks. Touch handling
 * drags the view, snaps it to the nearer side edge on release and routes taps to close or open.
 */
package com.tormeria.feature.aimusic.player

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.graphics.Outline
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.ui.AiMusicNav
import com.tormeria.feature.aimusic.ui.feed.AiMusicFeedActivity
import com.tormeria.feature.aimusic.ui.lyrics.AiMusicLyricsActivity
import com.tormeria.feature.aimusic.ui.player.AiMusicPlayerActivity
import com.tormeria.feature.aimusic.util.CoverUtils
import kotlin.math.hypot

/**
 * 迷你播放器：小图 + 半胶囊贴边，拖动后松手靠近屏幕左/右缘，点击不透异层。
 */
object AiMusicMiniPlayer {

    /** 跨模块播放在宿主 Activity 上展示同一套迷你条 */
    interface ExternalSession {
        /**
         * When this returns false the external source is never shown, whatever isPlaying or
         * keepVisibleWhenIdle report.
         */
        fun hasSession(): Boolean
        fun isPlaying(): Boolean
        fun keepVisibleWhenIdle(): Boolean
        /**
         * Consulted only while the external source is the one being shown; the module's own feed,
         * lyrics and player screens hide the bar regardless.
         */
        fun shouldHideOn(activity: Activity): Boolean
        fun bindCover(imageView: ImageView)
        fun onMiniCoverClick() {}
        fun onMiniCloseClick() {}
        /**
         * Called right after onMiniCoverClick when a tap is neither a drag nor a hit on the close
         * button.
         */
        fun openHost(activity: Activity)
        fun stopPlaybackOnMiniClose() {}
        /** 迷你条本次实际曝光时通知 */
        fun onMiniExposed() {}
    }

    /**
     * Owner tags break ties: when both sources want to show, the external one wins only while
     * activeOwner is OWNER_EXTERNAL.
     */
    private const val OWNER_MUSIC = "music"
    private const val OWNER_EXTERNAL = "external"

    /**
     * Non-null only while attached to hostContent.
     */
    private var miniView: View? = null
    private var currentActivity: Activity? = null
    private var hostContent: ViewGroup? = null
    private var coverRotate: ObjectAnimator? = null
    /**
     * Set by the close button and cleared when a song changes or a source claims playback, so a
     * closed bar stays hidden across activities until then.
     */
    private var suppressedByUser = false
    private var externalSession: ExternalSession? = null
    private var activeOwner: String = OWNER_MUSIC
    /**
     * Guards activate against registering the callbacks twice.
     */
    private var registered = false

    /**
     * Clips the cover to a circle that fills the view's bounds.
     */
    private val circleOutline = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, view.width, view.height)
        }
    }

    /**
     * If neither the application nor a context is available it logs and leaves registered false,
     * so a later call can retry; the view only appears once an activity resumes after
     * registration.
     */
    fun activate() {
        if (registered) return
        val app = BaseApplication.getApplication()
            ?: (BaseApplication.getContext()?.applicationContext as? Application)
        if (app == null) {
            LogUtils.e(TAG, "activate fail: application unavailable")
            return
        }
        registered = true
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        AiMusicPlayerManager.registerCallback(playerCallback)
        refresh()
    }

    /**
     * Passing null drops the external source, so refresh falls back to music or hides the bar.
     */
    fun setExternalSession(session: ExternalSession?) {
        externalSession = session
        refresh()
    }

    /** 外部模块抢占播放后调用，切换展示目标 */
    fun notifyExternalActive() {
        suppressedByUser = false
        activeOwner = OWNER_EXTERNAL
        refresh()
    }

    fun refreshExternal() {
        refresh()
    }

    /**
     * Null after the last resumed activity pauses or is destroyed.
     */
    fun currentHostActivity(): Activity? = currentActivity

    fun onMusicSessionClaimed() {
        suppressedByUser = false
        activeOwner = OWNER_MUSIC
        refresh()
    }

    private fun isAiMusicHost(activity: Activity): Boolean =
        activity is AiMusicFeedActivity ||
            activity is AiMusicLyricsActivity ||
            activity is AiMusicPlayerActivity

    /**
     * Paused music hides the bar, unlike the external source, which may stay visible while idle.
     */
    private fun musicShouldShow(): Boolean =
        AiMusicPlayerManager.isPlaying() &&
            AiMusicPlayerManager.getQueue().isNotEmpty() &&
            AiMusicPlayerManager.getCurrentSong() != null

    private fun externalShouldShow(): Boolean {
        val session = externalSession ?: return false
        if (!session.hasSession()) return false
        return session.isPlaying() || session.keepVisibleWhenIdle()
    }

    /**
     * Example: external and music both playing with activeOwner MUSIC gives false, so music shows;
     * if music is not playing the result is true.
     */
    private fun resolveShowingExternal(): Boolean {
        if (!externalShouldShow()) return false
        if (activeOwner == OWNER_EXTERNAL) return true
        return !musicShouldShow()
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
            refresh()
        }

        // Detaching on pause means the view never stays on a backgrounded activity; the next
        // resume reattaches it, and the identity check ignores pauses of other activities.
        override fun onActivityPaused(activity: Activity) {
            if (activity === currentActivity) {
                detach()
                currentActivity = null
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            if (activity === currentActivity) {
                detach()
                currentActivity = null
            }
        }
    }

    private val playerCallback = object : AiMusicPlayerManager.Callback {
        // A new track clears suppression, so a user close lasts only until the next song starts.
        override fun onSongChanged(song: Song, index: Int) {
            suppressedByUser = false
            activeOwner = OWNER_MUSIC
            refresh()
        }

        override fun onPlayStateChanged(isPlaying: Boolean) {
            // Pausing leaves the owner unchanged; only resuming playback claims it for music.
            if (isPlaying) {
                activeOwner = OWNER_MUSIC
            }
            refresh()
        }
    }

    private fun refresh() {
        val activity = currentActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            detach()
            return
        }

        val showExternal = resolveShowingExternal()
        val showMusic = !showExternal && musicShouldShow()
        // On AiMusicPlayerActivity, AiMusicLyricsActivity or AiMusicFeedActivity the bar is always
        // hidden, whichever source is active.
        val hideOnThisHost = isAiMusicHost(activity) ||
            (showExternal && externalSession?.shouldHideOn(activity) == true)
        val shouldShow = (showExternal || showMusic) && !suppressedByUser && !hideOnThisHost

        if (!shouldShow) {
            detach()
            return
        }

        // attachTo returns true only for a freshly inflated view, so onMiniExposed fires once per
        // attach and not on every refresh.
        val attached = attachTo(activity)
        updateContent(showExternal)
        if (attached && showExternal) {
            externalSession?.onMiniExposed()
        }
        syncCoverRotate(if (showExternal) externalSession?.isPlaying() == true else AiMusicPlayerManager.isPlaying())
    }

    /**
     * Returns false both when the existing view is reused and when inflation fails.
     */
    private fun attachTo(activity: Activity): Boolean {
        val decor = activity.findViewById<ViewGroup>(android.R.id.content) ?: return false
        val view = miniView
        // Already attached to this content view: keep it so the dragged position is preserved.
        if (view != null && hostContent === decor && view.parent === decor) return false

        // Removes any view still attached to a previous activity before inflating a new one.
        detach()
        val mini = try {
            LayoutInflater.from(activity).inflate(R.layout.aim_mini_player, decor, false)
        } catch (e: Exception) {
            LogUtils.e(TAG, "inflate mini player fail: ${e.message}")
            return false
        }

        mini.findViewById<View>(R.id.miniState)?.visibility = View.GONE

        setupDragAndTap(mini, decor, activity)

        val coverView = mini.findViewById<ImageView>(R.id.miniCover)
        coverView.outlineProvider = circleOutline
        coverView.clipToOutline = true

        // Starts at the bottom-right, 80dp above the bottom edge; dragging later moves it through
        // translation, never through these margins.
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.BOTTOM
        ).apply {
            marginEnd = 0
            bottomMargin = dp(80)
        }
        decor.addView(mini, lp)
        miniView = mini
        hostContent = decor
        return true
    }

    /**
     * Can be called repeatedly since every field is nulled; dropping the animator makes
     * syncCoverRotate build a fresh one next time.
     */
    private fun detach() {
        coverRotate?.cancel()
        coverRotate = null
        miniView?.findViewById<View>(R.id.miniCover)?.let { coverView ->
            coverView.animate().cancel()
            coverView.setLayerType(View.LAYER_TYPE_NONE, null)
        }
        val v = miniView
        val decor = hostContent
        if (v != null && decor != null) {
            try {
                decor.removeView(v)
            } catch (e: Exception) {
                LogUtils.e(TAG, "detach fail: ${e.message}")
            }
        }
        miniView = null
        hostContent = null
    }

    private fun updateContent(showExternal: Boolean) {
        val mini = miniView ?: return
        val coverView = mini.findViewById<ImageView>(R.id.miniCover)
        mini.findViewById<View>(R.id.miniState)?.visibility = View.GONE

        if (showExternal) {
            externalSession?.bindCover(coverView)
            return
        }

        // With no current song the cover keeps whatever it already shows.
        val song = AiMusicPlayerManager.getCurrentSong() ?: return
        CoverUtils.loadCoverOrKeep(coverView, song.coverPath)
    }

    /**
     * One turn every 12 seconds, starting from the current angle so a rebuilt animator continues
     * instead of snapping back; pausing keeps the animator so resume continues smoothly.
     */
    private fun syncCoverRotate(playing: Boolean) {
        val coverView = miniView?.findViewById<ImageView>(R.id.miniCover) ?: return
        if (!playing) {
            coverRotate?.pause()
            return
        }
        var anim = coverRotate
        if (anim == null) {
            coverView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            anim = ObjectAnimator.ofFloat(
                coverView,
                View.ROTATION,
                coverView.rotation,
                coverView.rotation + 360f
            ).apply {
                duration = 12_000L
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
            coverRotate = anim
        }
        val rotate = anim ?: return
        when {
            rotate.isPaused -> rotate.resume()
            !rotate.isRunning -> rotate.start()
        }
    }

    /**
     * The drag state lives in locals captured by the listener, so each attached view gets its own
     * copy.
     */
    private fun setupDragAndTap(mini: View, decor: ViewGroup, activity: Activity) {
        val slop = ViewConfiguration.get(activity).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startTx = 0f
        var startTy = 0f
        var dragging = false
        val closeView = mini.findViewById<View>(R.id.miniClose)

        mini.setOnTouchListener { touched, ev ->
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.rawX
                    downY = ev.rawY
                    startTx = touched.translationX
                    startTy = touched.translationY
                    dragging = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.rawX - downX
                    val dy = ev.rawY - downY
                    // Drag begins only past touch slop: with slop 24px a move of (15, 20) has
                    // length 25 and starts dragging, while a smaller wobble still counts as a tap.
                    if (!dragging && hypot(dx, dy) > slop) {
                        dragging = true
                    }
                    if (dragging) {
                        // Raw screen coordinates are used so the view's own movement does not skew
                        // the deltas.
                        touched.translationX = startTx + dx
                        touched.translationY = startTy + dy
                        clampInParent(touched, decor)
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    if (dragging) {
                        snapToEdge(touched, decor)
                    } else if (isPointInView(ev, closeView)) {
                        if (resolveShowingExternal()) {
                            externalSession?.onMiniCloseClick()
                        }
                        onUserClose()
                    } else {
                        if (resolveShowingExternal()) {
                            externalSession?.onMiniCoverClick()
                            externalSession?.openHost(activity)
                        } else {
                            openFeed(activity)
                        }
                    }
                    // Consuming every handled event keeps taps from passing through to views
                    // underneath.
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    if (dragging) snapToEdge(touched, decor)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Works on the visual position (left plus translation) and changes translation only by the
     * correction, keeping the view inside horizontally and between 40dp from the top and 12dp
     * above the bottom; maxY is raised to minY so coerceIn never gets an empty range.
     */
    private fun clampInParent(v: View, parent: ViewGroup) {
        val maxX = (parent.width - v.width).toFloat().coerceAtLeast(0f)
        val minY = dp(40).toFloat()
        val maxY = (parent.height - v.height - dp(12)).toFloat().coerceAtLeast(minY)
        val nx = (v.left + v.translationX).coerceIn(0f, maxX)
        val ny = (v.top + v.translationY).coerceIn(minY, maxY)
        v.translationX += nx - (v.left + v.translationX)
        v.translationY += ny - (v.top + v.translationY)
    }

    /**
     * Example: parent width 1080, view width 200, visual left 500 gives center 600, right of 540,
     * so targetX is 880 and dx is 380; the pill background is swapped for the shape of the chosen
     * side and only X is animated.
     */
    private fun snapToEdge(v: View, parent: ViewGroup) {
        clampInParent(v, parent)
        val centerX = v.left + v.translationX + v.width / 2f
        val toLeft = centerX < parent.width / 2f
        val targetX = if (toLeft) 0f else (parent.width - v.width).toFloat()
        val dx = targetX - (v.left + v.translationX)
        v.findViewById<View>(R.id.miniPill)?.setBackgroundResource(
            if (toLeft) R.drawable.aim_bg_mini_pill_l else R.drawable.aim_bg_mini_pill_r
        )
        v.animate()
            .translationX(v.translationX + dx)
            .setDuration(220)
            .start()
    }

    /**
     * Compares screen coordinates on both sides and widens the target by 6dp each way to make the
     * small close button easier to hit.
     */
    private fun isPointInView(ev: MotionEvent, target: View): Boolean {
        val loc = IntArray(2)
        target.getLocationOnScreen(loc)
        val slop = dp(6)
        val x = ev.rawX
        val y = ev.rawY
        return x >= loc[0] - slop && x <= loc[0] + target.width + slop &&
            y >= loc[1] - slop && y <= loc[1] + target.height + slop
    }

    /**
     * Stops whichever source is shown; suppression then keeps the bar hidden until a song change,
     * notifyExternalActive or onMusicSessionClaimed.
     */
    private fun onUserClose() {
        if (resolveShowingExternal()) {
            externalSession?.stopPlaybackOnMiniClose()
        } else {
            AiMusicPlayerManager.yieldPlayback()
        }
        suppressedByUser = true
        detach()
    }

    private fun openFeed(activity: Activity) {
        AiMusicNav.openFeedResume(activity)
    }

    /**
     * Falls back to the raw value when no activity is current; the result is truncated, so 80 at
     * density 2.75 gives 220.
     */
    private fun dp(v: Int): Int {
        val activity = currentActivity ?: return v
        return (v * activity.resources.displayMetrics.density).toInt()
    }

    private const val TAG = "AiMusicMiniPlayer"
}

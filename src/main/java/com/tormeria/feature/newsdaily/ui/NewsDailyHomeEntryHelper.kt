/*
 * Shows the daily news podcast entry on the home screen: a top toast with an animated face, and a
 * bottom now-playing bar. Two A/B flags decide which parts appear. bind checks the flags and tags
 * one anchor container so it binds only once. The real work is deferred to the first main-thread
 * idle moment, or to a 480 ms fallback. bindAfterFirstFrame then runs a block each time the owner
 * reaches STARTED: it resolves an episode, inflates the layouts, wires clicks, tracking and
 * animations, and registers a player callback and a resume observer, all of which its finally
 * undoes when the block is cancelled.
 */
package com.tormeria.feature.newsdaily.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Outline
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.feature.newsdaily.R
import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.model.NewsEpisode
import com.tormeria.feature.newsdaily.player.NewsDailyPlayer
import com.tormeria.feature.newsdaily.track.NewsDailyTracker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 趣闻播客首页入口（顶部 Toast + 面相 + 底部现在播放条）。
 */
object NewsDailyHomeEntryHelper {

    /**
     * Upper bound on waiting for the main looper to go idle before the deferred bind runs anyway.
     */
    private const val IDLE_FALLBACK_MS = 480L
    /**
     * Time limit for fetching the latest episode in resolveLatestEpisode; on timeout the cached
     * episode, if any, is used.
     */
    private const val FETCH_TIMEOUT_MS = 3500L

    /**
     * Shared oval outline for the bar cover, with width and height clamped to zero or more.
     */
    private val circleOutline = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, view.width.coerceAtLeast(0), view.height.coerceAtLeast(0))
        }
    }

    fun isEntryEnabled(): Boolean =
        NorthStarABManager.getABTestBoolean("superAppMyPageConfig/newsblogEnable", false)

    /**
     * True only when the general entry flag is also on, so the top entry never shows unless the
     * audio bar is allowed too.
     */
    fun isTopEntryEnabled(): Boolean =
        isEntryEnabled() && NorthStarABManager.getABTestBoolean(
            "superAppMyPageConfig/newsblogTopEntryEnable",
            false
        )

    /**
     * @param toastContainer 首页顶部 Toast 容器
     */
    fun bind(
        lifecycleOwner: LifecycleOwner,
        toastContainer: ViewGroup?,
        audioBarContainer: ViewGroup?,
    ) {
        val entryEnabled = isEntryEnabled()
        val topEntryEnabled = isTopEntryEnabled()
        // Because topEntryEnabled implies entryEnabled, this branch is taken exactly when the
        // general flag is off; the face container is found through the toast container's root view
        // and hidden as well.
        if (!entryEnabled && !topEntryEnabled) {
            toastContainer?.visibility = View.GONE
            findFaceContainer(toastContainer)?.visibility = View.GONE
            audioBarContainer?.visibility = View.GONE
            return
        }
        if (!topEntryEnabled) {
            toastContainer?.visibility = View.GONE
            findFaceContainer(toastContainer)?.visibility = View.GONE
        }
        if (!entryEnabled) {
            audioBarContainer?.visibility = View.GONE
        }
        // The toast container is used when the top entry is on, otherwise the audio bar container;
        // for example, general flag on and top flag off gives the audio bar container. A null
        // anchor means there is nothing to bind.
        val anchor = (if (topEntryEnabled) toastContainer else null)
            ?: (if (entryEnabled) audioBarContainer else null)
            ?: return
        // The tag turns repeated bind calls for the same anchor into no-ops, so callbacks,
        // observers and animators are not registered twice.
        if (anchor.getTag(R.id.news_daily_toast_root) == true) return
        anchor.setTag(R.id.news_daily_toast_root, true)
        // Shared by the idle handler and the delayed fallback, which both run on the main thread,
        // so a plain flag keeps bindAfterFirstFrame to a single call.
        var invoked = false
        // 空闲回调与延时兜底二者先到者执行，只绑定一次
        val deferredBind = Runnable {
            if (invoked) return@Runnable
            invoked = true
            bindAfterFirstFrame(
                lifecycleOwner,
                if (topEntryEnabled) toastContainer else null,
                if (entryEnabled) audioBarContainer else null,
            )
        }
        // The idle handler is registered from a later main-looper message; if the owner is
        // destroyed by then, the bind is skipped entirely.
        anchor.post {
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@post
            Looper.myQueue().addIdleHandler {
                deferredBind.run()
                // Returning false removes the idle handler after its one run.
                false
            }
            // If the queue does not go idle within 480 ms this fallback binds; whichever of the
            // two comes second hits the invoked guard.
            anchor.postDelayed(deferredBind, IDLE_FALLBACK_MS)
        }
    }

    private fun bindAfterFirstFrame(
        lifecycleOwner: LifecycleOwner,
        toastContainer: ViewGroup?,
        audioBarContainer: ViewGroup?,
    ) {
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val context = toastContainer?.context ?: audioBarContainer?.context ?: return
        val inflater = LayoutInflater.from(context)
        // Animator list shared by every run of the repeating block below; both playToastAnim and
        // the finally empty it.
        val anims = ArrayList<Animator>(8)
        val owner = lifecycleOwner

        owner.lifecycleScope.launch {
            // The block runs each time the owner reaches STARTED and is cancelled when the owner
            // falls below it. Every run re-resolves the episode and re-registers listeners, which
            // is why the finally must undo them.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val faceContainer = findFaceContainer(toastContainer)
                // A stale cache forces a network attempt; on timeout or failure the stale cached
                // episode is still used.
                val episode = resolveLatestEpisode(NewsDailyRepository.isLatestCacheStale())
                // With no playable episode, all three areas are hidden and this run ends before
                // registering anything, so there is nothing to clean up; the next STARTED tries
                // again.
                if (episode == null) {
                    toastContainer?.visibility = View.GONE
                    faceContainer?.visibility = View.GONE
                    audioBarContainer?.visibility = View.GONE
                    return@repeatOnLifecycle
                }
                // ensureChild reuses an existing first child, so later runs do not inflate the
                // layouts again.
                val toastRoot = toastContainer?.let { ensureChild(it, inflater, R.layout.news_daily_home_toast) }
                val faceRoot = faceContainer?.let { fc ->
                    ensureChild(fc, inflater, R.layout.news_daily_home_face)
                }
                val barRoot = audioBarContainer?.let { ensureChild(it, inflater, R.layout.news_daily_home_audio_bar) }

                toastContainer?.visibility = View.VISIBLE
                faceContainer?.visibility = View.VISIBLE
                audioBarContainer?.visibility = View.VISIBLE
                toastContainer?.bringToFront()

                // One listener serves the toast text, face clip, mascot and header hit area, and
                // each tap is tracked as a top-toast click.
                val open = View.OnClickListener { v ->
                    NewsDailyTracker.topToastClick()
                    NewsNav.openFromHomeTop(v.context)
                }
                toastRoot
                    ?.findViewById<View>(R.id.news_daily_toast_text)
                    ?.setOnClickListener(open)
                faceRoot?.findViewById<View>(R.id.news_daily_toast_face_clip)?.setOnClickListener(open)
                faceRoot?.findViewById<View>(R.id.news_daily_toast_mascot)?.setOnClickListener(open)
                // The header hit area is looked up from the toast root, or from the face root when
                // there is no toast.
                bindHeaderHit(toastRoot ?: faceRoot, open)

                barRoot?.setOnClickListener { v ->
                    NewsDailyTracker.audioBarClick()
                    NewsNav.openFromHomeBar(v.context)
                }

                bindToast(toastRoot, episode)
                refreshBar(barRoot)
                // Exposure is reported on every run of this block, that is each time the owner
                // returns to STARTED with an episode.
                if (toastRoot != null || faceRoot != null) {
                    NewsDailyTracker.topToastExposure()
                }
                if (barRoot != null) {
                    NewsDailyTracker.audioBarExposure()
                }
                playToastAnim(toastRoot, faceRoot, anims)

                // Refreshes the bar whenever the player reports a new last-played episode for the
                // session.
                val playerCallback = object : NewsDailyPlayer.Callback {
                    override fun onSessionLastPlayedChanged(episode: NewsEpisode) {
                        refreshBar(barRoot)
                    }
                }
                NewsDailyPlayer.addCallback(playerCallback)

                // On every resume the toast is re-fetched with forceNetwork and the bar episode is
                // resolved again.
                val lifecycleObserver = object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        refreshToast(toastRoot)
                        refreshBar(barRoot)
                    }
                }
                owner.lifecycle.addObserver(lifecycleObserver)

                // Loads the episode list on IO; a thrown error becomes null and leaves the player
                // queue unchanged.
                val summaries = withContext(Dispatchers.IO) {
                    runCatching { NewsDailyRepository.fetchList(7) }.getOrNull()
                }
                if (summaries != null) {
                    NewsDailyPlayer.updateQueueFromSummaries(summaries)
                }

                try {
                    // Keeps this run alive until repeatOnLifecycle cancels it; the finally then
                    // removes the observer and callback added above, stops the animators and
                    // resets the mascot layer.
                    awaitCancellation()
                } finally {
                    owner.lifecycle.removeObserver(lifecycleObserver)
                    NewsDailyPlayer.removeCallback(playerCallback)
                    cancelAnims(anims, faceRoot)
                }
            }
        }
    }

    /** 按资源名在根视图中查找顶部命中区，显示并绑定点击 */
    private fun bindHeaderHit(from: View?, open: View.OnClickListener) {
        // The id is resolved by name at runtime; 0 means no such id exists and nothing happens.
        // The search covers the whole root view, not just the host.
        val host = from ?: return
        val id = host.resources.getIdentifier(
            "news_daily_header_hit",
            "id",
            host.context.packageName,
        )
        if (id == 0) return
        val root = host.rootView ?: return
        root.findViewById<View>(id)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(open)
        }
    }

    /** 按资源名在根视图中查找面相容器 */
    private fun findFaceContainer(from: View?): ViewGroup? {
        // Returns null when from is null, the id name is unknown (0), or no view with that id
        // exists under the root view, so the container can lie anywhere in the window's hierarchy.
        val host = from ?: return null
        val id = host.resources.getIdentifier(
            "news_daily_face_container",
            "id",
            host.context.packageName,
        )
        if (id == 0) return null
        return host.rootView?.findViewById(id)
    }

    /** 缓存有可播音频且未过期时直接使用，否则限时拉取最新一期，失败回退缓存 */
    private suspend fun resolveLatestEpisode(forceNetwork: Boolean = false): NewsEpisode? {
        // A cached episode counts only if it has a non-blank audio URL.
        val cached = NewsDailyRepository.peekLatest()?.takeIf { !it.audioUrl.isNullOrBlank() }
        if (cached != null && !forceNetwork && !NewsDailyRepository.isLatestCacheStale()) {
            return cached
        }
        // Example: the cache is playable but stale, so the fetch runs with a 3500 ms limit. A
        // timeout, an exception or a result without audio gives null, and the stale cached episode
        // is returned. With no usable cache and a failed fetch, the result is null.
        val fetched = withContext(Dispatchers.IO) {
            withTimeoutOrNull(FETCH_TIMEOUT_MS) {
                runCatching { NewsDailyRepository.fetchLatest(true) }.getOrNull()
            }?.takeIf { !it.audioUrl.isNullOrBlank() }
        }
        return fetched ?: cached
    }

    /** 现在播放条：优先本次会话最近播放的条目，否则取最新一期 */
    private suspend fun resolveBarEpisode(): NewsEpisode? {
        // Order: the session's last played episode if it has an audio URL, else the cached episode
        // for that date, else a fetch of it; with no session at all, the latest episode.
        val session = NewsDailyPlayer.peekSessionLastPlayed() ?: return resolveLatestEpisode()
        if (!session.audioUrl.isNullOrBlank()) return session
        // The cached or fetched episode is returned without an audio URL check, and fetch errors
        // give null.
        return NewsDailyRepository.peekEpisode(session.date) ?: withContext(Dispatchers.IO) {
            runCatching { NewsDailyRepository.fetchEpisode(session.date) }.getOrNull()
        }
    }

    private fun refreshToast(toastRoot: View?) {
        val root = toastRoot ?: return
        // The coroutine runs in the view tree owner's scope, not in the repeating block, so that
        // block's cancellation does not stop it. A view with no owner is not refreshed.
        val owner = root.findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch {
            // forceNetwork makes every resume try the network first; a null result leaves the
            // current text in place.
            val ep = resolveLatestEpisode(forceNetwork = true) ?: return@launch
            bindToast(root, ep)
        }
    }

    private fun refreshBar(barRoot: View?) {
        val root = barRoot ?: return
        val owner = root.findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch {
            val ep = resolveBarEpisode() ?: return@launch
            // The recent label shows only when the player reports playback in this session.
            bindBar(root, ep, NewsDailyPlayer.hasSessionPlayback())
        }
    }

    private fun ensureChild(container: ViewGroup, inflater: LayoutInflater, layoutRes: Int): View {
        // Any existing first child is returned as is, whatever layout it came from.
        if (container.childCount > 0) return container.getChildAt(0)
        // Inflating with the parent but attachToRoot false gives the view the container's layout
        // params; it is then added once explicitly.
        val view = inflater.inflate(layoutRes, container, false)
        container.addView(view)
        return view
    }

    /** 顶部 Toast 标题 */
    private fun bindToast(root: View?, ep: NewsEpisode) {
        root ?: return
        root.visibility = View.VISIBLE
        // The title is a fixed prefix followed by the formatted episode date.
        root.findViewById<TextView>(R.id.news_daily_toast_text)?.text =
            "\ud83d\udcf0 " + NewsDailyFormat.toastTitle(ep.date)
    }

    /**
     * 底部条：无封面时用默认 ic_news_cover，封面圆形裁切。
     */
    private fun bindBar(barRoot: View?, ep: NewsEpisode, showRecentLabel: Boolean = false) {
        barRoot ?: return
        barRoot.visibility = View.VISIBLE
        barRoot.findViewById<TextView>(R.id.news_daily_bar_recent_label)?.visibility =
            if (showRecentLabel) View.VISIBLE else View.GONE
        barRoot.findViewById<TextView>(R.id.news_daily_bar_title)?.text =
            NewsDailyFormat.briefTitle(ep.date)
        barRoot.findViewById<TextView>(R.id.news_daily_bar_duration)?.text =
            NewsDailyFormat.durationMmSs(ep.durationMs)
        val summary = barRoot.findViewById<TextView>(R.id.news_daily_bar_summary)
        summary?.text = ep.summary.orEmpty()
        barRoot.findViewById<ImageView>(R.id.news_daily_bar_cover)?.let { cover ->
            if (cover.drawable == null) cover.setImageResource(R.drawable.ic_news_cover)
            // The shared outline plus clipToOutline crops the cover to an oval over its full
            // bounds.
            cover.outlineProvider = circleOutline
            cover.clipToOutline = true
        }
    }

    /** 面相+Toast 微动效 */
    private fun playToastAnim(toastRoot: View?, faceRoot: View?, anims: MutableList<Animator>) {
        // Cancels animators from an earlier run first; passing null keeps the mascot layer type,
        // which is set to hardware again just below.
        cancelAnims(anims, null)
        // Without the toast text view no animation plays at all, even if the face views exist.
        val toast = toastRoot?.findViewById<View>(R.id.news_daily_toast_text) ?: return
        val mascot = faceRoot?.findViewById<View>(R.id.news_daily_toast_mascot)
        val eyeL = faceRoot?.findViewById<View>(R.id.news_daily_eye_left)
        val eyeR = faceRoot?.findViewById<View>(R.id.news_daily_eye_right)
        val pupilL = faceRoot?.findViewById<View>(R.id.news_daily_pupil_left)
        val pupilR = faceRoot?.findViewById<View>(R.id.news_daily_pupil_right)

        // The mascot uses a hardware layer while animating; cancelAnims resets it to none.
        mascot?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The toast starts invisible and is faded in later in the timeline.
        toast.alpha = 0f
        toast.translationY = 0f

        fun add(anim: Animator) {
            anims.add(anim)
            anim.start()
        }

        listOfNotNull(eyeL, eyeR).forEach { eye ->
            eye.scaleY = 0.04f
            add(ObjectAnimator.ofFloat(eye, View.SCALE_Y, 0.04f, 1f).apply {
                startDelay = 700L
                duration = 420L
                interpolator = AccelerateDecelerateInterpolator()
            })
            add(blinkLoop(eye, anims))
        }

        // 2 dp in pixels; at density 3 that is 6 px each way.
        val pupilShift = dp(toast, 2f)
        listOfNotNull(pupilL, pupilR).forEach { pupil ->
            add(ObjectAnimator.ofFloat(pupil, View.TRANSLATION_X, 0f, -pupilShift, pupilShift, 0f).apply {
                startDelay = 900L
                duration = 2600L
                repeatCount = ValueAnimator.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
            })
        }

        // Timeline from start: the toast fades in from 1600 to 1900 ms, then from 2000 ms it bobs
        // down 2.5 dp and back every 2400 ms.
        add(ObjectAnimator.ofFloat(toast, View.ALPHA, 0f, 1f).apply {
            startDelay = 1600L
            duration = 300L
        })
        add(ObjectAnimator.ofFloat(toast, View.TRANSLATION_Y, 0f, dp(toast, 2.5f), 0f).apply {
            startDelay = 2000L
            duration = 2400L
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        })
    }

    /**
     * Blinks by squashing scaleY to 0.04 and back in 150 ms. On end it restarts itself after 3200
     * ms, so blinks after the first come about every 3350 ms, but only while the animator is still
     * in anims.
     */
    private fun blinkLoop(eye: View, anims: MutableList<Animator>): ObjectAnimator {
        val anim = ObjectAnimator.ofFloat(eye, View.SCALE_Y, 1f, 0.04f, 1f).apply {
            duration = 150L
            startDelay = 3900L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 仅在当前动画还在列表中时续播
                    if (anims.contains(this@apply)) {
                        this@apply.startDelay = 3200L
                        this@apply.start()
                    }
                }
            })
        }
        return anim
    }

    private fun cancelAnims(anims: MutableList<Animator>, faceRoot: View?) {
        // Listeners are removed before cancel because cancel ends the animator, and the blink
        // listener would otherwise restart it, since the list is cleared only afterwards.
        anims.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        anims.clear()
        // Releases the mascot hardware layer; callers passing null skip this step.
        faceRoot?.findViewById<View>(R.id.news_daily_toast_mascot)?.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    /**
     * Converts dp to pixels with the display density; 2.5 dp at density 2 is 5 px.
     */
    private fun dp(view: View, value: Float): Float =
        value * view.resources.displayMetrics.density
}

/*
 * Builds a full-screen overlay that shows one progress bar for a two-phase game start: download
 * progress fills the first share of the bar and load progress fills the rest. Artwork is decoded
 * from an asset on a background thread and handed back to the main thread, where it is added now,
 * held until first attach, or recycled if the view has already been detached. Every progress call
 * goes through applyProgress, which keeps the shown value from moving backward and restarts one
 * main-thread timeout. The timeout and setFailed both set timedOut, which blocks further progress
 * until the retry tap clears it.
 */
package com.tormeria.howear.game.offline

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tormeria.commonui.R

/**
 * 离线棋牌进入游戏页时的统一 Loading 面板。
 *
 * - 默认在画面中央展示进度条 + 状态文本，半透明卡片背景；
 * - 支持从 asset 异步解码一张美术图作为整页背景；
 * - 下载阶段占进度条前 60%，加载阶段占后 40%；
 * - 长时间没有进度更新时进入超时状态，点击后调用 onTimeoutExit；
 * - [setFailed] 展示失败状态，点击后重试。
 */
class GameLoadingView(
    context: Context,
    artAssetPath: String?,
    /** Alpha applied while drawing loading artwork. */
    private val artAlpha: Float = 0.5f,
    /**
     * true: CENTER_CROP fills the screen and crops edges.
     * false: a dimmed CENTER_CROP backdrop plus a foreground positioned by [GameLoadingArtLayout].
     */
    private val artCenterCrop: Boolean = true,
    /** Maximum crop fraction passed to [GameLoadingArtLayout] when [artCenterCrop] is false. */
    private val artMaxCropFraction: Float = 0f,
    /** Full-screen artwork background color. */
    private val artBackgroundColor: String = BG_COLOR,
    /**
     * Optional vertical placement of the progress panel as a fraction of the displayed artwork
     * height. Null keeps the normal centered card.
     */
    private val progressTopRatio: Float? = null,
    /**
     * Whether [artAssetPath] already draws the loading status. When true, keep only the
     * animated progress bar visible during normal loading; failures reveal this text again.
     */
    private val artworkContainsStatusText: Boolean = false,
    /** Optional title text shown over the artwork. */
    private val loadingTitle: String? = null,
    private val onTimeoutExit: () -> Unit
) : FrameLayout(context) {

    /**
     * Holds artwork decoded before the first attach; onAttachedToWindow adds it, and
     * onDetachedFromWindow recycles it if it is still waiting.
     */
    private var pendingArt: Bitmap? = null
    private var foregroundArtView: ImageView? = null
    private var artWidth = 0
    private var artHeight = 0
    /**
     * Tells "not attached yet" apart from "already detached", so late artwork is either kept for
     * later or recycled.
     */
    private var hasBeenAttached = false
    /**
     * Main-looper handler for both the artwork hand-off and the timeout, so dismiss and detach can
     * cancel both with one call.
     */
    private val handler = Handler(Looper.getMainLooper())
    /** Shown progress 0..100 (monotonic while loading). */
    private var shownProgress = 0
    /** True after the download phase is reported — lets load-phase progress (0→95) map into 60..100. */
    private var hadDownloadPhase = false

    private val bar: ProgressBar
    private val label: TextView
    private val title: TextView?
    private val progressPanel: LinearLayout
    /**
     * While true, applyProgress returns at once; only the retry tap in setFailed sets it back to
     * false.
     */
    private var timedOut = false
    private var timeoutRunnable: Runnable? = null

    init {
        setBackgroundColor(Color.parseColor(artBackgroundColor))
        // Being clickable makes the overlay take all touches, so views underneath get none while
        // it is shown.
        isClickable = true
        isFocusable = true

        val density = resources.displayMetrics.density

        if (artAssetPath != null) {
            loadArtAsync(artAssetPath)
        }

        // Example: on a 1080 px wide screen the bar is 561 px wide when progressTopRatio is set
        // and 669 px otherwise.
        val progressWidth = (resources.displayMetrics.widthPixels * if (progressTopRatio != null) 0.52f else 0.62f).toInt()
        bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            isIndeterminate = true
            layoutParams = LinearLayout.LayoutParams(
                progressWidth,
                dp(density, if (progressTopRatio != null) 7f else 10f)
            )
            // With a progress ratio there is no dark card behind the bar, so it uses black tints
            // instead of the theme colors.
            if (progressTopRatio != null) {
                progressTintList = ColorStateList.valueOf(Color.BLACK)
                progressBackgroundTintList = ColorStateList.valueOf(Color.parseColor("#66000000"))
            }
        }

        label = TextView(context).apply {
            textSize = 15f
            setTextColor(Color.parseColor(if (progressTopRatio != null) "#000000" else "#E6E9F0"))
            gravity = Gravity.CENTER
            // Hidden when the artwork already shows a status line; only the failure and timeout
            // paths make it visible again.
            visibility = if (artworkContainsStatusText) View.GONE else View.VISIBLE
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp(density, if (progressTopRatio != null) 8f else 16f) }
        }

        // Created only when loadingTitle is non-null, so every later use of title must handle
        // null.
        title = loadingTitle?.let { text ->
            TextView(context).apply {
                setText(text)
                textSize = 28f
                setTextColor(Color.parseColor(if (progressTopRatio != null) "#6B251E" else "#E6E9F0"))
                typeface = Typeface.create("sans-serif-black", Typeface.NORMAL)
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        }

        progressPanel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The rounded translucent card and its padding are used only in the centered layout.
            if (progressTopRatio == null) {
                background = GradientDrawable().apply {
                    cornerRadius = dp(density, 18f).toFloat()
                    setColor(Color.parseColor("#8C000000"))
                }
                setPadding(dp(density, 28f), dp(density, 22f), dp(density, 28f), dp(density, 22f))
            }
            // Label is added before the bar, so the text sits above the progress bar.
            addView(label)
            addView(bar)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = if (progressTopRatio != null) Gravity.TOP or Gravity.CENTER_HORIZONTAL else Gravity.CENTER }
        }

        addView(progressPanel)
        // Index 1 puts the title after the panel, so it is drawn above it; artwork added later at
        // index 0 (and 1) pushes both further up.
        title?.let { addView(it, 1) }

        label.text = statusText(R.string.tip57)

        // Fails after TIMEOUT_MS without any progress update; every update re-arms the deadline.
        armTimeout()
        // This switches the bar to determinate at 0 straight away and arms the timeout again,
        // replacing the one armed just above.
        applyProgress(0, R.string.tip57)
    }

    /** Download phase maps 0..100 → shared bar 0..[DOWNLOAD_WEIGHT]. */
    fun setDownloadProgress(percent: Int, isUpdate: Boolean) {
        hadDownloadPhase = true
        // Example: percent 50 gives 50 * 60 / 100 = 30 on the shared bar; 150 is clamped to 100
        // and gives 60.
        val merged = percent.coerceIn(0, 100) * DOWNLOAD_WEIGHT / 100
        applyProgress(merged, if (isUpdate) R.string.game_package_updating else R.string.tip57)
    }

    /**
     * Monotonic: progress never moves backward, and switches indeterminate → determinate.
     */
    private fun applyProgress(target: Int, labelRes: Int) {
        // Drops updates after a timeout or failure, so a late callback cannot overwrite the error
        // text or restart the deadline.
        if (timedOut) return
        bar.isIndeterminate = false
        // Keeping the maximum means a lower target still refreshes the label and deadline but
        // leaves the bar where it is.
        shownProgress = maxOf(shownProgress, target.coerceIn(0, 100))
        bar.progress = shownProgress
        label.text = statusText(labelRes, shownProgress)
        armTimeout()
    }

    private fun statusText(labelRes: Int, progress: Int? = null): String {
        // In the ratio layout the progress number is never shown; only whether labelRes is
        // game_package_updating picks between two fixed strings.
        if (progressTopRatio != null) {
            return context.getString(
                if (labelRes == R.string.game_package_updating) com.tormeria.howear.R.string.game_xiangqi_updating
                else com.tormeria.howear.R.string.game_xiangqi_loading
            )
        }
        return if (progress == null) {
            context.getString(labelRes)
        } else {
            "${context.getString(labelRes)}  $progress%"
        }
    }

    /** Load phase maps 0..100 → shared bar 60..100 (never below the download share). */
    fun setLoading() {
        setLoadProgress(0)
    }

    fun setLoadProgress(percent: Int) {
        // Example: after a download phase, percent 100 is clamped to 95 and gives 60 + 95 * 40 /
        // 100 = 98; with no download phase it gives 95, so this path never reaches 100.
        val base = if (hadDownloadPhase) DOWNLOAD_WEIGHT else 0
        // Load progress is capped at [LOAD_PROGRESS_CAP].
        val merged = base + percent.coerceIn(0, LOAD_PROGRESS_CAP) * (100 - base) / 100
        applyProgress(merged, R.string.tip63)
    }

    /** Failure: stop the timeout, switch to a retryable state — tapping re-prepares in place. */
    fun setFailed(onRetry: () -> Unit) {
        // Cancels the pending timeout first so it cannot replace the retry listener with
        // onTimeoutExit.
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timedOut = true
        bar.isIndeterminate = false
        bar.progress = 0
        revealArtworkStatusLabel()
        label.text = context.getString(R.string.deviceupdata_xiazaishibai) + "  " +
            context.getString(R.string.device_chongshi)
        // The tap resets shownProgress so the monotonic maximum starts again from 0;
        // hadDownloadPhase is left set, so later load progress still starts at 60.
        setOnClickListener {
            timedOut = false
            shownProgress = 0
            hideArtworkStatusLabel()
            setOnClickListener(null)
            applyProgress(0, R.string.tip57)
            // The state is reset and the timeout re-armed before onRetry runs, so progress
            // reported synchronously by onRetry is not dropped.
            onRetry()
        }
    }

    fun dismiss() {
        // Cancels the timeout and any queued artwork hand-off before the view leaves its parent.
        handler.removeCallbacksAndMessages(null)
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun loadArtAsync(path: String) {
        // Screen size is read on the calling thread; the worker touches only the application
        // context and these ints.
        val ctx = context.applicationContext
        val viewW = resources.displayMetrics.widthPixels
        val viewH = resources.displayMetrics.heightPixels
        Thread({
            val bmp = runCatching {
                // First pass reads only the image size so the sample size can be chosen before any
                // pixels are decoded.
                val boundsOpts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                ctx.let { GameAssetResolver.open(it, path)?.use { s -> BitmapFactory.decodeStream(s, null, boundsOpts) } }
                var sample = 1
                // Example: a 4000x3000 image on a 1080x2400 screen stops at sample 2, because 2000
                // is not above 2160 and 1500 is not above 4800.
                while (boundsOpts.outWidth / sample > viewW * 2 || boundsOpts.outHeight / sample > viewH * 2) sample *= 2
                val opts = BitmapFactory.Options().apply { inSampleSize = sample }
                ctx.let { GameAssetResolver.open(it, path)?.use { s -> BitmapFactory.decodeStream(s, null, opts) } }
            }.getOrNull()
            if (bmp != null) {
                // Views are touched only on the main thread; the check runs there, when the post
                // is handled.
                handler.post {
                    if (isAttachedToWindow) attachArt(bmp)
                    else if (!hasBeenAttached) pendingArt = bmp
                    else bmp.recycle()
                }
            }
        }, "game-loading-art").start()
    }

    private fun attachArt(bmp: Bitmap) {
        artWidth = bmp.width
        artHeight = bmp.height
        if (artCenterCrop) {
            addView(createArtView(bmp, ImageView.ScaleType.CENTER_CROP, artAlpha), 0)
        } else {
            // The crop backdrop is drawn at 18% of artAlpha, and the full-alpha foreground is
            // positioned by a matrix.
            addView(createArtView(bmp, ImageView.ScaleType.CENTER_CROP, artAlpha * 0.18f), 0)
            foregroundArtView = createArtView(bmp, ImageView.ScaleType.MATRIX, artAlpha).also {
                addView(it, 1)
            }
        }
        // Needed here because the view may already be sized when the artwork arrives, so
        // onSizeChanged will not fire again.
        updateArtworkLayout()
    }

    private fun createArtView(bmp: Bitmap, scaleType: ImageView.ScaleType, alpha: Float): ImageView {
        return ImageView(context).apply {
            setImageBitmap(bmp)
            this.scaleType = scaleType
            this.alpha = alpha.coerceIn(0f, 1f)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hasBeenAttached = true
        pendingArt?.let { bmp ->
            pendingArt = null
            attachArt(bmp)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputes the foreground matrix and panel positions for the new size.
        updateArtworkLayout()
    }

    private fun updateArtworkLayout() {
        // In crop mode there is no geometry: the artwork counts as starting at the top and filling
        // the view's height.
        val geometry = if (!artCenterCrop) {
            GameLoadingArtLayout.calculate(width, height, artWidth, artHeight, artMaxCropFraction)
        } else {
            null
        }
        geometry?.let { layout ->
            foregroundArtView?.imageMatrix = Matrix().apply {
                setScale(layout.scale, layout.scale)
                postTranslate(layout.left, layout.top)
            }
        }
        progressTopRatio?.let { ratio ->
            if (height <= 0) return
            val artTop = geometry?.top ?: 0f
            val artHeight = geometry?.displayedHeight ?: height.toFloat()
            (title?.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.width = (width * (2f / 3f)).toInt()
                title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 3f)
                // Centers the title on 25% of the shown artwork height; measuredHeight is 0 before
                // the first measure, so the offset is then not corrected.
                params.topMargin = (artTop + artHeight * 0.25f - title!!.measuredHeight / 2f).toInt()
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                title?.layoutParams = params
            }
            (progressPanel.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.topMargin = (artTop + artHeight * ratio - progressPanel.measuredHeight / 2f).toInt()
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                progressPanel.layoutParams = params
            }
        }
    }

    private fun revealArtworkStatusLabel() {
        if (artworkContainsStatusText) label.visibility = View.VISIBLE
    }

    private fun hideArtworkStatusLabel() {
        if (artworkContainsStatusText) label.visibility = View.GONE
    }

    private fun armTimeout() {
        // Only one timeout is pending at a time; each call pushes the deadline TIMEOUT_MS further
        // out.
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timeoutRunnable = Runnable {
        timedOut = true
        bar.isIndeterminate = false
        bar.progress = 0
            revealArtworkStatusLabel()
        label.text = context.getString(R.string.deviceupdata_xiazaishibai)
        // After a timeout, a tap leaves through onTimeoutExit instead of retrying in place.
        setOnClickListener { onTimeoutExit() }
        }.also { handler.postDelayed(it, TIMEOUT_MS) }
    }

    override fun onDetachedFromWindow() {
        // Removing every handler message also drops an artwork post still in the queue.
        handler.removeCallbacksAndMessages(null)
        pendingArt?.recycle()
        pendingArt = null
        super.onDetachedFromWindow()
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
     * 28.
     */
    private fun dp(density: Float, value: Float): Int =
        (value * density + 0.5f).toInt()

    companion object {
        private const val TIMEOUT_MS = 45_000L
        // DOWNLOAD_WEIGHT is the percentage of the shared bar given to downloading; loading fills
        // the remaining 40.
        private const val DOWNLOAD_WEIGHT = 60
        /** Load-phase input progress is capped here. */
        private const val LOAD_PROGRESS_CAP = 95
        private const val BG_COLOR = "#060612"
    }
}

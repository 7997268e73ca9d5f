/*
 * A floating reward badge with a progress ring, an envelope image and a coin count. The user can
 * drag it inside its parent, and on release it slides to the nearer side edge. Callers push state
 * through setCount and setProgress. playCoinFly adds temporary coin images to the root view; each
 * coin flies into the envelope and pulses it when it arrives. Dragging and snapping share the
 * down-position fields and one snap animator, which each new touch cancels so the two never move
 * the view at once.
 */
package com.tormeria.feature.wkvideo.widget

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.hypot

import com.tormeria.commonui.progress.CircleProgressBar
import com.tormeria.feature.wkvideo.R

class CoinRewardFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ring: CircleProgressBar
    private val piggy: ImageView
    private val countText: TextView

    /**
     * Holds the progress value after clamping, not the raw argument.
     */
    private var currentProgress: Int = 0
    private var currentCount: Int = 0

    /**
     * These four fields are captured on ACTION_DOWN. Each MOVE measures the finger offset from
     * them instead of from the previous event, so rounding error does not build up over a long
     * drag.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var downTransX = 0f
    private var downTransY = 0f
    private var isDragging = false
    /**
     * Finger travel at or below this distance still counts as a tap; beyond it the gesture becomes
     * a drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Kept so that a new touch or a new snap can cancel a slide that is still running.
     */
    private var snapAnimator: ValueAnimator? = null

    init {
        // Attaching to this view makes the layout's children its own, which the findViewById
        // lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_coin_reward_float, this, true)
        ring = findViewById(R.id.coinRewardRing)
        piggy = findViewById(R.id.coinRewardPiggy)
        countText = findViewById(R.id.coinRewardCount)
        // With clipping off, children can draw past this view's bounds, such as the envelope while
        // it is scaled to 1.18 in bumpPiggy.
        clipChildren = false
        clipToPadding = false
    }

    fun setCount(count: Int) {
        currentCount = count
        countText.text = count.toString()
    }

    fun setProgress(progress: Int, animate: Boolean = true) {
        // Out-of-range input is clamped, so 150 is stored and drawn as 100 and also selects the
        // open envelope below.
        val p = progress.coerceIn(0, 100)
        currentProgress = p
        ring.setProgressA(p, animate)
        // The open envelope shows only at exactly 100; 99 still shows the closed one.
        piggy.setImageResource(
            if (p >= 100) R.drawable.ic_reward_envelope_open else R.drawable.ic_reward_envelope
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downTransX = translationX
                downTransY = translationY
                isDragging = false
                snapAnimator?.cancel()
                // Blocks ancestors from stealing the rest of the gesture, for example a scrolling
                // parent. The block is lifted again on UP and CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                // Slop is measured as straight-line distance from the down point. Once passed,
                // dragging stays on until the next DOWN, even if the finger comes back.
                if (!isDragging && hypot(dx, dy) > touchSlop) isDragging = true
                if (isDragging) {
                    val parentView = parent as? ViewGroup ?: return true
                    val marginPx = dp(12f)
                    val bottomMarginPx = dp(24f)
                    // Bounds are in parent coordinates. With a 1080px parent, a 200px view and a
                    // 33px margin, maxX is 847. coerceAtLeast keeps the range non-empty when the
                    // parent is too small, because coerceIn throws when max is below min.
                    val maxX = (parentView.width - width - marginPx).coerceAtLeast(marginPx)
                    val maxY = (parentView.height - height - bottomMarginPx).coerceAtLeast(bottomMarginPx)
                    // Layout left, plus the translation at down, plus the finger offset gives the
                    // new position in the parent. After clamping, subtracting left turns it back
                    // into a translation. The vertical range keeps 24dp at both top and bottom.
                    val newX = (left + downTransX + dx).coerceIn(marginPx.toFloat(), maxX.toFloat())
                    val newY = (top + downTransY + dy).coerceIn(bottomMarginPx.toFloat(), maxY.toFloat())
                    translationX = newX - left
                    translationY = newY - top
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (isDragging) {
                    snapToEdge()
                    return true
                }
                // A gesture that never passed slop is a tap, routed through performClick so click
                // listeners and accessibility events fire.
                return performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (isDragging) {
                    // A cancelled drag still snaps to an edge, but a cancelled tap produces no
                    // click.
                    snapToEdge()
                }
                return true
            }
        }
        // Other actions, such as extra pointers, fall through to the default handling.
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun snapToEdge() {
        val parentView = parent as? ViewGroup ?: return
        val marginPx = dp(12f)
        // Horizontal centre in parent coordinates, built from layout left plus current
        // translation.
        val centerX = left + translationX + width / 2f
        // A centre left of the parent's midline snaps to the left margin; otherwise the view's
        // right edge goes to one margin short of the parent's right edge. Only X is animated, so
        // the dragged Y stays.
        val targetX = if (centerX < parentView.width / 2f) marginPx.toFloat()
        else (parentView.width - width - marginPx).toFloat()
        val currentTransX = translationX
        snapAnimator?.cancel()
        // The animator runs in translation units, so the parent-relative target is converted by
        // subtracting left.
        snapAnimator = ValueAnimator.ofFloat(currentTransX, targetX - left).apply {
            duration = 260L
            interpolator = DecelerateInterpolator()
            addUpdateListener { translationX = it.animatedValue as Float }
            start()
        }
    }

    fun playCoinFly(coins: Int = 3, progressDelta: Int = 5) {
        // Coins are added to the root so they can travel outside this view's bounds. If the root
        // is not a ViewGroup the parent is used, and if neither is, nothing happens.
        val root = rootView as? ViewGroup ?: run {
            val p = parent as? ViewGroup ?: return
            p
        }
        val rootForFly = root

        // Zero or negative input yields one coin; anything above 8 yields 8.
        val amount = coins.coerceIn(1, 8)
        val location = IntArray(2)
        piggy.getLocationInWindow(location)
        val rootLoc = IntArray(2)
        rootForFly.getLocationInWindow(rootLoc)
        // Window positions are subtracted to give the envelope's centre in the root's local
        // coordinates.
        val cx = (location[0] - rootLoc[0] + piggy.width / 2f)
        val cy = (location[1] - rootLoc[1] + piggy.height / 2f)

        for (i in 0 until amount) {
            val coin = ImageView(context).apply {
                setImageResource(R.drawable.ic_reward_coin)
                val size = dp(20f)
                layoutParams = ViewGroup.LayoutParams(size, size)
                alpha = 0f
            }
            rootForFly.addView(coin)
            // Coins start spread out above the piggy, staggered in three rows
            val startX = cx - dp(10f) + (i - amount / 2f) * dp(24f)
            // The horizontal factor centres the spread on the envelope: with 3 coins it is -1.5,
            // -0.5 and 0.5 times 24dp. Vertically, coin i sits 160dp up plus 0, 18 or 36dp for i %
            // 3 of 0, 1 or 2.
            val startY = cy - dp(160f) - (i % 3) * dp(18f)
            coin.translationX = startX
            coin.translationY = startY
            coin.scaleX = 0.6f
            coin.scaleY = 0.6f

            // Shifting by half the 20dp coin size puts the coin's centre on the envelope's centre.
            // All coins share this end point.
            val endX = cx - dp(10f)
            val endY = cy - dp(10f)

            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(coin, "translationX", startX, endX),
                    ObjectAnimator.ofFloat(coin, "translationY", startY, endY),
                    ObjectAnimator.ofFloat(coin, "scaleX", 0.6f, 1.1f, 0.5f),
                    ObjectAnimator.ofFloat(coin, "scaleY", 0.6f, 1.1f, 0.5f),
                    ObjectAnimator.ofFloat(coin, "alpha", 0f, 1f, 1f, 0f),
                    ObjectAnimator.ofFloat(coin, "rotation", 0f, 360f),
                )
                // The keyframes are spaced evenly over 700ms. Alpha fades in over the first third
                // and out over the last third, and scale peaks at 1.1 halfway through.
                duration = 700L
                // Starts are staggered 90ms apart; with 8 coins the last one starts at 630ms and
                // lands at 1330ms.
                startDelay = i * 90L
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // Each coin removes itself from the root and pulses the envelope, so the
                        // number of pulses matches the number of coins.
                        rootForFly.removeView(coin)
                        bumpPiggy()
                    }
                })
                start()
            }
        }
    }

    private fun bumpPiggy() {
        // Scales the envelope up 18% and back; the overshoot interpolator carries the motion
        // slightly past these keyframes.
        val a = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(piggy, "scaleX", 1f, 1.18f, 1f),
                ObjectAnimator.ofFloat(piggy, "scaleY", 1f, 1.18f, 1f),
            )
            duration = 260L
            interpolator = OvershootInterpolator()
        }
        a.start()
    }

    private fun animateCountIncrement(delta: Int) {
        val from = currentCount
        val to = currentCount + delta
        currentCount = to
        ValueAnimator.ofInt(from, to).apply {
            duration = 400L
            addUpdateListener { countText.text = (it.animatedValue as Int).toString() }
            start()
        }
    }

    /**
     * Converts dp to px, rounding to the nearest pixel: at density 2.75, 12dp is 33.5 before
     * truncation, giving 33px.
     */
    private fun dp(value: Float): Int =
        (value * resources.displayMetrics.density + 0.5f).toInt()
}

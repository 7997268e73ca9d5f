/*
 * Runs a looping scan animation over inflated child views: a pointer spins continuously while two
 * background views replay an animator loaded from resources. The constructor sizes the children
 * from an optional scanSize attribute and builds all three animators. start launches them, and
 * stop cancels them and puts the views back to their resting values. The two background sets loop
 * by restarting themselves from their end listeners, and the shared isStop flag is what ends that
 * loop.
 */
package com.tormeria.commonui.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.LayoutScanAnimationBinding

class ScanAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding = LayoutScanAnimationBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    private lateinit var pointerAnimator: ObjectAnimator
    private lateinit var bigBgAnimator: AnimatorSet
    private lateinit var smallBgAnimator: AnimatorSet

    /**
     * Set before the animators are cancelled in stop, because cancel still delivers onAnimationEnd
     * and the end listeners would otherwise start the sets again.
     */
    private var isStop = false

    init {
        setupChildViewSizes(attrs)

        // One turn every 5000 ms with a linear interpolator and infinite RESTART repeat, so the
        // rotation runs at constant speed with no easing at each lap.
        pointerAnimator = ObjectAnimator.ofFloat(mBinding.pointerView, "rotation", 0f, 360f)
        pointerAnimator.apply {
            duration = 5000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }

        bigBgAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.animator_scan_bg_big
        ) as AnimatorSet
        bigBgAnimator.interpolator = LinearInterpolator()
        // Each loadAnimator call returns a separate instance, so the two sets can target different
        // views.
        bigBgAnimator.setTarget(mBinding.bigBgView)
        smallBgAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.animator_scan_bg_big
        ) as AnimatorSet
        smallBgAnimator.interpolator = LinearInterpolator()
        smallBgAnimator.setTarget(mBinding.smallBgView)

        smallBgAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Restarting from onAnimationEnd repeats the whole set, unless stop has raised isStop.
            override fun onAnimationEnd(animation: Animator) {
                if (isStop)
                    return
                smallBgAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        bigBgAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isStop)
                    return
                bigBgAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    private fun setupChildViewSizes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it,
                R.styleable.ScanAnimationView, 0, 0
            )
            // A missing or non-positive scanSize leaves the layout's own sizes untouched;
            // otherwise, for 300 px, the outermost view and the pointer get 300, the big
            // background 200 and the small one 100.
            val size = typedArray.getDimension(R.styleable.ScanAnimationView_scanSize, 0F)
            typedArray.recycle()
            if (size <= 0f) // 没有设置大小
                return
            updateViewLayoutParams(mBinding.bigestBgView, size)
            updateViewLayoutParams(mBinding.bigBgView, 2 * size / 3f)
            updateViewLayoutParams(mBinding.smallBgView, size / 3f)
            updateViewLayoutParams(mBinding.pointerView, size)
            requestLayout()
        }
    }

    private fun updateViewLayoutParams(view: View, size: Float) {
        val layoutParams = view.layoutParams
        // Reuses ConstraintLayout params when the child already has them and creates new ones
        // otherwise; either way, all four edges are constrained to the parent (id 0), so the
        // square child stays centred.
        var layoutParamsConstraint = layoutParams as? ConstraintLayout.LayoutParams ?: ConstraintLayout.LayoutParams(
            size.toInt(), size.toInt()
        )
        layoutParamsConstraint.apply {
            height = size.toInt()
            width = size.toInt()
            topToTop = 0
            bottomToBottom = 0
            startToStart = 0
            endToEnd = 0
            view.layoutParams = this
        }
    }

    /**
     * Clears isStop first so the end listeners keep looping the background sets.
     */
    fun start() {
        isStop = false
        pointerAnimator.start()
        bigBgAnimator.start()
        smallBgAnimator.start()
    }

    fun stop() {
        isStop = true
        pointerAnimator.cancel()
        bigBgAnimator.cancel()
        smallBgAnimator.cancel()
        resetView()
    }

    /**
     * A cancelled animator leaves a view at the values of its last frame, so these are set back to
     * zero rotation, full alpha and unit scale.
     */
    private fun resetView() {
        mBinding.pointerView.rotation = 0f
        mBinding.bigBgView.apply {
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }
        mBinding.smallBgView.apply {
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }
    }
}

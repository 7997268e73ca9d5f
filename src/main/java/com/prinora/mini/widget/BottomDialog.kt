/*
 * Base dialog that sits at the bottom of the window at full width, with an optional view-level
 * enter and exit animation. A subclass turns the animation on by returning a view from
 * obtainAnimationView. onStart then turns off the window animation and slides that view in once,
 * and a back press plays the exit animation before it dismisses. While the dialog is attached to
 * its window, it watches the host activity's lifecycle and passes resume and pause on to
 * overridable hooks.
 */
package com.prinora.mini.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.prinora.mini.MiniSDK
import com.prinora.mini.R

open class BottomDialog(context: Context) : Dialog(context, R.style.BottomDialog) {

    /**
     * Each flag makes its animation run at most once for this instance, and runExitAnimation is
     * true only while the exit animation plays.
     */
    private var didEnterAnimation: Boolean = false
    private var didExitAnimation: Boolean = false
    private var runExitAnimation: Boolean = false

    /**
     * Lazy, so one instance is added on attach and the same one is removed on detach.
     */
    private val lifecycleObserver: DefaultLifecycleObserver by lazy {
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                this@BottomDialog.onResume()
            }

            override fun onPause(owner: LifecycleOwner) {
                this@BottomDialog.onPause()
            }
        }
    }

    private fun initDialog() {
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialog)
            decorView.setPadding(0, 0, 0, 0)
            val lp: WindowManager.LayoutParams = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    override fun onStart() {
        super.onStart()
        // Only the first onStart animates; later restarts show the dialog without it.
        if (!didEnterAnimation) {
            didEnterAnimation = true
            val animView = obtainAnimationView()
            if (animView != null) {
                // Clears the window animation from initDialog so it does not run together with the
                // view animation.
                window?.setWindowAnimations(0)
                animView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter))
            }
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while the exit animation is still playing.
        if (runExitAnimation) {
            return
        }
        if (!didExitAnimation) {
            didExitAnimation = true
            val animView = obtainAnimationView()
            if (animView != null) {
                runExitAnimation = true
                val animation = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        MiniSDK.d(TAG, "on exit animation start")
                    }

                    // Dismissal waits for the animation to end, so the view has slid out before
                    // the window goes.
                    override fun onAnimationEnd(animation: Animation) {
                        MiniSDK.d(TAG, "on exit animation end")
                        runExitAnimation = false
                        this@BottomDialog.dismiss()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        MiniSDK.e(TAG, "on exit animation repeat")
                    }
                })
                animView.startAnimation(animation)
                return
            }
        }
        // Reached when there is no animation view or the exit animation has already run once, so
        // the dialog is cancelled at once.
        super.onBackPressed()
    }

    protected open fun onResume() {
        MiniSDK.d(TAG, "onResume: $this")
    }

    protected open fun onPause() {
        MiniSDK.d(TAG, "onPause: $this")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Hooks run only when the host activity is a LifecycleOwner; otherwise onResume and
        // onPause are never called.
        val activity = getActivity()
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(lifecycleObserver)
        }
    }

    override fun onDetachedFromWindow() {
        val activity = getActivity()
        if (activity is LifecycleOwner) {
            activity.lifecycle.removeObserver(lifecycleObserver)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Unwraps only one ContextWrapper level; a more deeply wrapped activity yields null.
     */
    private fun getActivity(): Activity? {
        val context = context
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            val base = context.baseContext
            if (base is Activity) {
                return base
            }
        }
        return null
    }

    /**
     * The default of null leaves the window animation from initDialog in place.
     */
    protected open fun obtainAnimationView(): View? {
        return null
    }

    companion object {
        private const val TAG = "BottomDialog"
    }

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initDialog()
    }

}

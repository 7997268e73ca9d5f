/*
 * A navigation bar that inflates mini_nav_bar into itself and wires its back button, title,
 * progress spinner and text layout. The back button walks the context chain to the hosting
 * Activity and sends it a back press, while quick title taps count toward a hidden action. Callers
 * adjust it afterwards through status-bar padding, title, icon color, back-button visibility, the
 * spinner and text margins.
 */
package com.prinora.mini.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.app.MiniAppActivity
import com.prinora.mini.utils.MiniSwitch
import com.prinora.mini.utils.StatusBar
import com.prinora.mini.utils.dip2px
import com.prinora.mini.utils.toActivity

class TitleBar : FrameLayout {
    private var navButton: IconButton? = null
    private var navTitle: TextView? = null
    private var content: View? = null
    private var navProgress: ProgressBar? = null
    private var navTextLayout: LinearLayout? = null
    /**
     * Count and time of the last title tap, used by the title listener to detect a run of quick
     * taps.
     */
    private var mTitleClickCount: Long = 0
    private var mTitleClickTime: Long = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init()
    }

    private fun init() {
        content = inflate(context, R.layout.mini_nav_bar, this)
        navButton = findViewById(R.id.nav_button)
        navTitle = findViewById(R.id.nav_title)
        navProgress = findViewById(R.id.nav_progress)
        navTextLayout = findViewById(R.id.nav_text_layout)
        navButton?.setOnClickListener { view -> onBack(getContext()) }
        navTitle?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                val current = System.currentTimeMillis()
                // Only a tap within 500 ms of the previous one raises the count; mTitleClickTime
                // starts at 0, so the very first tap never counts.
                if (current - mTitleClickTime < 500) {
                    mTitleClickCount++
                }
                // After the sixth quick tap the count passes 5, both counters reset and the SLOGAN
                // value from MiniSwitch goes to MiniSDK.d; the early return leaves mTitleClickTime
                // at 0 for the next run.
                if (mTitleClickCount > 5) {
                    mTitleClickCount = 0
                    mTitleClickTime = 0
                    MiniSDK.d(TAG, "SLOGAN: " + MiniSwitch.getValue("SLOGAN"))
                    return
                }
                mTitleClickTime = current
            }
        })
        hideLoading()

        // A background from XML or a style wins; the light grey fill applies only when none was
        // set.
        if (background == null) {
            setBackgroundColor(0xFFF8F8F8.toInt())
        }
        if (getContext() is MiniAppActivity) {
            onCustomNavigationStyleChanged(false)
        }
        title = getContext().toActivity()?.title
    }

    /**
     * A custom style removes the top padding; otherwise the padding equals the status bar height
     * so the bar's content sits below it.
     */
    fun onCustomNavigationStyleChanged(customStyle: Boolean) {
        val statusHeight = if (customStyle) 0 else StatusBar.getStatusBarHeight(getContext())
        setPadding(0, statusHeight, 0, 0)
    }

    /**
     * Recurses through baseContext until it reaches an Activity; a context that is neither an
     * Activity nor a wrapper ends the search with no effect.
     */
    fun onBack(context: Context?) {
        if (context is Activity) {
            context.onBackPressed()
            return
        }
        if (context is ContextWrapper) {
            onBack(context.baseContext)
        }
    }

    var title: CharSequence?
        get() = navTitle?.text
        set(title) {
            if (navTitle == null) {
                return
            }
            navTitle?.setText(title)
        }

    fun setButtonIcon(resId: Int) {
        navButton?.setImageDrawable(getContext().getDrawable(resId))
    }

    fun setTitleTextColor(color: Int) {
        navTitle?.setTextColor(color)
        // The icon is tinted with SRC_IN so it takes the same color as the title text.
        navButton?.setIconColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun disableNavigationBack(disable: Boolean) {
        if (navButton == null) {
            return
        }
        navButton?.setVisibility(if (disable) GONE else VISIBLE)
    }

    fun showLoading() {
        if (navProgress == null) {
            return
        }
        navProgress?.setVisibility(VISIBLE)
    }

    fun hideLoading() {
        if (navProgress == null) {
            return
        }
        navProgress?.setVisibility(GONE)
    }

    /**
     * Sets equal left and right margins on the text layout: 32 dp for the full style, 96 dp
     * otherwise, converted with dip2px; nothing changes if its params are not MarginLayoutParams.
     */
    fun fullStyleTextLayout(fullStyle: Boolean = true) {
        val layoutParams = navTextLayout?.getLayoutParams()
        if (layoutParams is MarginLayoutParams) {
            layoutParams.leftMargin =
                if (fullStyle) (TEXT_MARGIN_FULL_STYLE.dip2px(context)) else (TEXT_MARGIN_MINI_STYLE.dip2px(
                    context
                ))
            layoutParams.rightMargin =
                if (fullStyle) (TEXT_MARGIN_FULL_STYLE.dip2px(context)) else (TEXT_MARGIN_MINI_STYLE.dip2px(
                    context
                ))
            navTextLayout?.setLayoutParams(layoutParams)
        }
    }

    companion object {
        private const val TAG = "TitleBar"
        private val TEXT_MARGIN_FULL_STYLE = 32
        private val TEXT_MARGIN_MINI_STYLE = 96
    }
}

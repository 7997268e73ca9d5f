/*
 * Shows one line of text at a time, rotating through a list of strings. A fallback TextView shows
 * the default text while there is no data. A ViewFlipper holds one TextView per item, in list
 * order, and setDatas switches between the two by visibility. startViewAnimator picks a start
 * child through RandomIndexManager and posts mRunnable. mRunnable animates to the next child and
 * reposts itself for as long as isStarted stays true. The attach and detach callbacks toggle a
 * flag that blocks new starts while detached, and restart rotation on reattach.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.RandomIndexManager
import com.tormeria.commonui.utils.UIHelper

class CustomTextBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val TAG = "CustomTextBannerView"
    private val isSingleLine = true
    private var mTextColor = 0xFF666666.toInt()
    private var mTextSize = 14
    private var mDefaultText = ""
    private var mDatas: List<String>? = null
    private var mTextView: TextView? = null
    private var mViewFlipper: ViewFlipper? = null
    private val mInterval = 5000
    private val mGravity = Gravity.CENTER_VERTICAL
    private var isStarted = false
    private val inAnimResId = R.anim.anim_bottom_in
    private val outAnimResId = R.anim.anim_top_out
    private val animDuration = 500
    private var isDetachedFromWindow = false
    /**
     * Its randomMaxNumber is kept at the last valid index. getRandomShowPosition supplies the
     * starting child, and showPosition receives the displayed child when rotation stops.
     */
    private var randomIndexManager = RandomIndexManager()

    init {
        init(context, attrs, 0)
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        // Reads text color, size and default text from the CustomSearchTextBannerView attributes.
        // Any attribute that is absent keeps the field's initial value.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CustomSearchTextBannerView, defStyleAttr, 0
        )
        if (typedArray.hasValue(R.styleable.CustomSearchTextBannerView_setTextColor)) {
            mTextColor = typedArray.getColor(R.styleable.CustomSearchTextBannerView_setTextColor, mTextColor)
        }
        if (typedArray.hasValue(R.styleable.CustomSearchTextBannerView_setTextSize)) {
            // The dimension arrives in pixels and is passed through UIHelper.px2dp, because the
            // textSize setter used below takes a scaled unit rather than pixels.
            mTextSize = typedArray.getDimension(R.styleable.CustomSearchTextBannerView_setTextSize, mTextSize.toFloat()).toInt()
            mTextSize = UIHelper.px2dp(mTextSize.toFloat())
        }
        if (typedArray.hasValue(R.styleable.CustomSearchTextBannerView_setDefaultText)) {
            mDefaultText = typedArray.getString(R.styleable.CustomSearchTextBannerView_setDefaultText).toString()
        }
        // Recycled only after every attribute has been read, since the array must not be used
        // afterwards.
        typedArray.recycle()
        mTextView = TextView(context).apply {
            text = mDefaultText
        }
        mTextView?.isSingleLine = isSingleLine
        mTextView?.ellipsize = TextUtils.TruncateAt.END
        mTextView?.setTextColor(mTextColor)
        mTextView?.textSize = mTextSize.toFloat()
        mTextView?.gravity = mGravity
        mTextView?.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        // The fallback TextView is added before the flipper, so the flipper sits on top. setDatas
        // hides one or the other.
        addView(mTextView)
        mViewFlipper = ViewFlipper(getContext())
        mViewFlipper!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(mViewFlipper)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetachedFromWindow = false
        // Resumes rotation after reattaching, but only when data and flipper children exist.
        // startViewAnimator's own isStarted check prevents a second posting.
        if (mDatas != null && mDatas!!.size > 0) {
            if (mViewFlipper!!.childCount > 0) {
                startViewAnimator()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only sets the flag, which makes later startViewAnimator calls return without posting.
        isDetachedFromWindow = true
    }

    private fun setTextView(textView: TextView, position: Int) {
        // An index past the end of the list leaves the TextView unchanged.
        if (position >= mDatas!!.size) {
            return
        }
        textView.text = mDatas!![position]
        textView.isSingleLine = isSingleLine
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextColor(mTextColor)
        textView.textSize = mTextSize.toFloat()
        textView.gravity = mGravity
        textView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * A non-empty list rebuilds the children so that child i shows datas[i]. A null or empty list
     * hides the flipper and shows the default text instead.
     */
    fun setDatas(datas: List<String>?) {
        mDatas = datas
        if (datas != null && datas.isNotEmpty()) {
            mViewFlipper?.visibility = VISIBLE
            mTextView?.visibility = GONE
            mViewFlipper?.removeAllViews()
            for (i in datas.indices) {
                val textView = TextView(getContext())
                setTextView(textView, i)
                mViewFlipper?.addView(textView, i)
            }
            // For example, 3 items give 2, the last valid child index.
            randomIndexManager.randomMaxNumber = datas.size - 1
            // If rotation is already running, this returns without reposting, and the existing
            // schedule continues.
            startViewAnimator()
        }else{
            mViewFlipper?.visibility = GONE
            mTextView?.visibility = VISIBLE
        }
    }

    fun setShowPosition(position: Int) {
        if (mDatas != null && mDatas!!.isNotEmpty()) {
            // Negative positions are ignored. There is no upper bound check here.
            if (position > -1) {
                mViewFlipper?.displayedChild = position
            }
        }
    }

    fun getCurrentText(): String?{
        if (mDatas.isNullOrEmpty() || mViewFlipper == null){
            return null
        }
        // displayedChild doubles as an index into mDatas because children were added in list
        // order.
        return mDatas!![mViewFlipper!!.displayedChild]
    }
    fun getCurrentPosition(): Int{
        if (mDatas.isNullOrEmpty() || mViewFlipper == null){
            return -1
        }
        return mViewFlipper!!.displayedChild
    }

    /**
     * Reloads both animations on every tick and overrides their durations with animDuration (500
     * ms).
     */
    private fun setInAndOutAnimation(inAnimResId: Int, outAnimResID: Int) {
        val in_anim = AnimationUtils.loadAnimation(getContext(), inAnimResId)
        in_anim.duration = animDuration.toLong()
        mViewFlipper!!.inAnimation = in_anim
        val out_anim = AnimationUtils.loadAnimation(getContext(), outAnimResID)
        out_anim.duration = animDuration.toLong()
        mViewFlipper!!.outAnimation = out_anim
    }

    fun stopViewAnimator() {
        if (isStarted) {
            removeCallbacks(mRunnable)
            isStarted = false
            // Records the child on screen at the moment rotation stops.
            randomIndexManager.showPosition = mViewFlipper!!.displayedChild
        }
    }

    fun startViewAnimator() {
        if (mDatas.isNullOrEmpty() || mViewFlipper == null) {
            return
        }
        if (mViewFlipper!!.childCount > 0 && !isStarted && !isDetachedFromWindow) {
            isStarted = true
            randomIndexManager.randomMaxNumber = mDatas!!.size - 1
            // The first child shown comes from the manager instead of always being child 0.
            setShowPosition(randomIndexManager.getRandomShowPosition())
            LogUtils.i(TAG, "random:${randomIndexManager.showPosition} randomMaxNumber : ${randomIndexManager.randomMaxNumber}")
            // The first switch happens after mInterval (5000 ms).
            postDelayed(mRunnable, mInterval.toLong())
        }
    }

    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isStarted) {
                setInAndOutAnimation(inAnimResId, outAnimResId)
                mViewFlipper!!.showNext()
                // Later switches are spaced 5500 ms apart: the interval plus the 500 ms
                // transition. showNext wraps from the last child back to the first.
                postDelayed(this, (mInterval + animDuration).toLong())
            } else {
                // stopViewAnimator acts only while isStarted is true, so here the runnable simply
                // stops reposting itself.
                stopViewAnimator()
            }
        }
    }
}

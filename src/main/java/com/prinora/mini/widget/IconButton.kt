/*
 * Image button that shows a pressed look by changing its colour filter on touch.
 * setIconColorFilter stores a colour and a mode. On press, a stored SRC_IN filter is applied again
 * with half its alpha, and any other case gets a fixed MULTIPLY filter. On release or cancel, the
 * stored filter is put back, or the filter is cleared if none is stored.
 */
package com.prinora.mini.widget

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class IconButton : AppCompatImageView {

    /**
     * Set only through setIconColorFilter; these are the values the button goes back to after a
     * press.
     */
    private var colorOfFilter: Int? = null
    private var modeOfFilter: PorterDuff.Mode? = null

    fun setIconColorFilter(color: Int, mode: PorterDuff.Mode) {
        colorOfFilter = color
        modeOfFilter = mode
        setColorFilter(color, mode)
    }

    /**
     * A null filter also forgets the stored colour and mode, so later presses use the fixed
     * MULTIPLY filter and releases clear it.
     */
    override fun setColorFilter(cf: ColorFilter?) {
        if (cf == null) {
            colorOfFilter = null
            modeOfFilter = null
        }
        super.setColorFilter(cf)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (colorOfFilter != null && modeOfFilter != null) {
                    if (modeOfFilter == PorterDuff.Mode.SRC_IN) {
                        val col = colorOfFilter ?: Color.BLACK
                        // Keeps the stored RGB and halves the alpha, so alpha 200 becomes 100.
                        val color = Color.argb(Color.alpha(col) / 2, Color.red(col), Color.green(col), Color.blue(col))
                        setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    } else {
                        setColorFilter(Int.MIN_VALUE, PorterDuff.Mode.MULTIPLY)
                    }
                } else {
                    setColorFilter(Int.MIN_VALUE, PorterDuff.Mode.MULTIPLY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> restoreColorFilter()
        }
        // Always defers to the base class, so clicks and other touch handling still work.
        return super.onTouchEvent(event)
    }


    private fun restoreColorFilter() {
        val color = colorOfFilter ?: Color.BLACK
        val mode = modeOfFilter ?: PorterDuff.Mode.SRC_IN
        // Nothing stored means no filter to restore, so the filter is cleared.
        if (colorOfFilter == null || modeOfFilter == null) {
            clearColorFilter()
        } else {
            setColorFilter(color, mode)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}

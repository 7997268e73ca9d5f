/*
 * Draws a vertical column of the letters A to Z, one per equal-height row, and reports the letter
 * under the finger. onMeasure splits the height into rows, onDraw highlights the row at touchIndex
 * with a filled circle and white text, and dispatchTouchEvent maps each touch y back to a row,
 * moves touchIndex and notifies the listener. The choose property sets or reads the highlighted
 * letter without a touch.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.tormeria.commonui.R

open class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) :
    View(context, attrs, defStyle) {
    private val wordsPaint = Paint()
    private val bgPaint = Paint()
    private var words = arrayListOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * Starts at 0, so "A" is highlighted before any touch, and touching "A" first does not fire
     * the listener because the index has not changed.
     */
    private var touchIndex = 0//touch选中的下标
    private var onTouchingLetterChangedListener: OnTouchingLetterChangedListener? = null
    private var itemWidth = 0
    private var itemHeight = 0

    init {
        wordsPaint.typeface = Typeface.DEFAULT_BOLD//字体工具
        wordsPaint.isAntiAlias = true
        wordsPaint.textSize = 30f
        wordsPaint.textAlign = Paint.Align.CENTER

        bgPaint.typeface = Typeface.DEFAULT_BOLD
        bgPaint.color = ContextCompat.getColor(getContext(), R.color.color_333333)
        bgPaint.style = Paint.Style.FILL

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth//要求宽度
        // Ten pixels are held back and the rest is split by integer division: a measured height of
        // 530 gives 520 / 26 = 20 px per letter.
        val height = measuredHeight - 10
        itemWidth = width//单个item的宽度和高度
        itemHeight = (height / words.size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = words.size
        for (i in 0..<count) {
            if (touchIndex == i) {
                //绘制背景圆
                canvas.drawCircle((itemWidth / 2).toFloat(), (i * itemHeight + itemHeight / 2).toFloat(), 23f, bgPaint)
                wordsPaint.color = Color.WHITE
            } else {
                wordsPaint.color = Color.GRAY
            }
            val bounds = Rect()
            //将每个字母的宽高度保存在bounds中
            wordsPaint.getTextBounds(words[i], 0, 1, bounds)
            val textHeight = bounds.height()
            // Each letter is centred horizontally with its baseline 11 px below the row centre, so
            // row 3 with 20 px rows draws at y = 3 * 20 + 10 + 11 = 81.
            canvas.drawText(
                words[i],
                (itemWidth / 2).toFloat(),
                (i * itemHeight + itemHeight / 2 + 11).toFloat(),
                wordsPaint
            )
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val y = event.y
        val oldIndex = touchIndex
        // The index comes from itemHeight, matching the drawn letters. For example, y = 250 with
        // 20 px per letter gives 250 / 20 = 12.5, which truncates to 12 ("M").
        val index = (y / itemHeight).toInt()
        if (oldIndex != index) {//滑动的下标发生变化
            // Indices outside the list, such as a drag above the top or below the last row, are
            // ignored and leave the highlight where it was.
            if (index >= 0 && index < words.size) {
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener!!.onTouchingLetterChanged(
                        words[index]
                    )
                }
                touchIndex = index
                invalidate()//重新绘制
            }
        }

        // Every event is consumed, so the rest of the gesture keeps arriving here even after the
        // finger leaves the view.
        return true
    }

    /*修改字母颜色时调用*/
    var choose: String
        get() {
            return words.getOrElse(touchIndex) { "" }
        }
        set(word) {
            // An unknown word gives indexOf = -1, which clears the highlight; the getter then
            // returns an empty string through getOrElse.
            val index = words.indexOf(word)
            if (index != touchIndex) {
                touchIndex = index
                invalidate()
            }
        }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.onTouchingLetterChangedListener = listener
    }

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String?)
    }
}

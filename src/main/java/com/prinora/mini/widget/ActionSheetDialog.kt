/*
 * Shows a bottom sheet with one centred text row for each string in a list, plus a cancel view,
 * and reports which row was tapped. The init block inflates the layout and caches the row text
 * size and height in pixels, and setItemList reads them each time it rebuilds the rows. Tapping a
 * row passes its index and view to the listener, then dismisses the sheet. show catches any
 * exception from the base dialog and logs it instead of throwing.
 */
package com.prinora.mini.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.utils.H5Color

class ActionSheetDialog(context: Context) : BottomDialog(context) {

    private var actionSheet: LinearLayout? = null

    private var onItemClickListener: OnItemClickListener? = null
    private var textSize: Int = 0
    private var itemHeight: Int = 0

    private fun initDialog(context: Context) {
        val rootView = View.inflate(context, R.layout.mini_action_sheet_dialog, null)
        setContentView(rootView)
        findViewById<View>(R.id.cancel)?.setOnClickListener {
            this.cancel()
        }
        actionSheet = findViewById(R.id.action_sheet)
        textSize = context.resources.getDimensionPixelSize(R.dimen.action_sheet_item_text_size)
        itemHeight = context.resources.getDimensionPixelSize(R.dimen.action_sheet_item_height)
    }

    /**
     * Wraps the Kotlin lambda in the fun interface and replaces any listener set before.
     */
    fun setOnItemClickListener(listener: (index: Int, view: View) -> Unit) {
        onItemClickListener = OnItemClickListener { index, view ->
            listener(index, view)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setItemList(list: List<String?>?, color: Int) {
        // Old rows are removed first, so a null or empty list leaves the sheet with no rows.
        actionSheet?.removeAllViews()
        if (list.isNullOrEmpty()) {
            return
        }
        // The pressed colour keeps the RGB and halves the alpha with integer division, so alpha
        // 255 becomes 127.
        val normal = intArrayOf(
                Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color)),
                color
        )
        // The pressed state must come first, because the empty state set matches every state and
        // would win if it were listed earlier.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
        )
        val customColorStateList = ColorStateList(states, normal)
        for ((i, title) in list.withIndex()) {
            val itemView = TextView(context).apply {
                setSingleLine()
                gravity = Gravity.CENTER
                setTextColor(customColorStateList)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                text = title;
                // The tag holds the row index that the click handler reads back.
                tag = i
                setOnClickListener {
                    onItemClickListener?.onItemClick(it.tag as Int, it)
                    dismiss()
                }
            }
            actionSheet?.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight))
            // Dividers go only between rows, so n rows get n - 1 dividers, each 1 px high.
            if (i != list.size - 1) {
                View(context).apply {
                    setBackgroundColor(H5Color.parseColor("#e5e5e5"))
                    actionSheet?.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1))
                }
            }
        }
    }

    /**
     * This block follows the field initializers, so the values initDialog sets are not reset.
     * Moved above those fields, it would be run before them, and they would set the values back to
     * null and 0.
     */
    init {
        initDialog(context)
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            MiniSDK.e(TAG, "show dialog exception")
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(index: Int, view: View)
    }

    companion object {
        private const val TAG = "ActionSheetDialog"
    }
}

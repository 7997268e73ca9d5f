/*
 * An in-layout toast overlay, hidden until show() fills its text and picks a spinner, a built-in
 * icon, a loaded image or no graphic from a JSON object. Non-loading toasts hide themselves
 * through hideAction posted on a main-looper Handler, while loading toasts stay until hide().
 * Every show, hide and window detach first removes any pending hideAction, so an older timer never
 * hides a newer toast.
 */
package com.prinora.mini.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.R
import com.prinora.mini.utils.load
import com.prinora.mini.utils.optBoolean
import com.prinora.mini.utils.optLong
import com.prinora.mini.utils.optString

class ToastView : FrameLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    /**
     * Bound to the main looper, so hideAction runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val hideAction = Runnable { setVisibility(GONE) }

    private var image: ImageView? = null

    private var loading: ProgressBar? = null

    private var text: TextView? = null

    private var layout: LinearLayout? = null

    private fun init(context: Context) {
        setVisibility(GONE)
        inflate(context, R.layout.mini_toast_view, this)
        image = findViewById(R.id.toast_image)
        loading = findViewById(R.id.toast_loading)
        text = findViewById(R.id.toast_text)
        layout = findViewById(R.id.toast_layout)
    }

    // A mask swallows every touch so nothing below the toast reacts
    private fun setMask(mask: Boolean) {
        if (mask) {
            setOnTouchListener(object : OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    return true
                }
            })
            return
        }
        // Clearing the listener lets touches reach views below again.
        setOnTouchListener(null)
    }

    /**
     * success and error map to bundled drawables and loading to the spinner; any other non-empty
     * string is handed to load() on the image view, and null or empty hides both.
     */
    private fun setImage(image: String?) {
        if (image.isNullOrEmpty()) {
            loading?.setVisibility(GONE)
            this.image?.setVisibility(GONE)
            return
        }
        if ("success" == image) {
            loading?.setVisibility(GONE)
            this.image?.setVisibility(VISIBLE)
            this.image?.setImageResource(R.drawable.ic_mini_success)
        } else if ("error" == image) {
            loading?.setVisibility(GONE)
            this.image?.setVisibility(VISIBLE)
            this.image?.setImageResource(R.drawable.ic_mini_error)
        } else if ("loading" == image) {
            loading?.setVisibility(VISIBLE)
            this.image?.setVisibility(GONE)
        } else {
            loading?.setVisibility(GONE)
            this.image?.setVisibility(VISIBLE)
            this.image?.load(image)
        }
    }

    fun show(loading: Boolean, data: JSONObject) {
        cancelHideAction()
        var title: String? = null
        var icon: String? = null
        var image: String? = null
        var duration: Long = 1500
        var mask: Boolean = false
        // Defaults cover missing keys; if a read throws, the fields read before it keep their
        // values and the rest keep these defaults.
        try {
            title = data.optString("title", "")
            icon = data.optString("icon", "")
            image = data.optString("image", "")
            duration = data.optLong("duration", 1500)
            mask = data.optBoolean("mask", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        text?.setText(title)
        setMask(mask)
        if (loading) {
            setImage("loading")
        } else {
            // image takes priority over icon; an empty result or the word none means no graphic.
            // Example: image empty and icon success shows the success drawable, which hides after
            // duration, 1500 ms by default.
            val shown = if (image.isNullOrEmpty()) icon else image
            setImage(if (shown.isNullOrEmpty() || shown == "none") null else shown)
            handler.postDelayed(hideAction, duration)
        }
        setVisibility(VISIBLE)
    }

    fun hide() {
        setVisibility(GONE)
        cancelHideAction()
    }

    private fun cancelHideAction() {
        handler.removeCallbacks(hideAction)
    }

    /**
     * Drops the pending hide so the Handler no longer holds this view once it leaves the window.
     */
    override fun onDetachedFromWindow() {
        cancelHideAction()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TAG = "ToastView"
    }
}

/*
 * Shows a floating, draggable vConsole button over the app container and uses it to toggle the
 * app-service web view. A click resizes the service layout between full size and 0x0, then shows
 * vConsole there. On first use it also adds a watcher plugin whose hideConsole event publishes
 * vConsoleHide through P4JSBridge. The hide callback stored on app.window collapses the layout
 * again and shows the button. For dragging, the touch listener records the grab point, the long
 * click starts the drag, and the container's drag listener places the button.
 */
package com.prinora.mini.core.engine.render.vconsole

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.view.DragEvent
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.utils.StatusBar
import com.prinora.mini.utils.dip2px

class VConsoleButton(val app: MiniApp) {

    companion object {
        private const val TAG = "VConsoleButton"
        private val V_CONSOLE_ACTION_SCRIPT = """
            // inject script by prinora
            vConsole.show();
            if (typeof(vConsoleWatcher) == "undefined") {
                //console.log("init vConsole watcher plugin");
                vConsoleWatcher = new VConsole.VConsolePlugin("watcher", "watcher");
                vConsoleWatcher.on("hideConsole", function() {
                    //console.log("on hideConsole");
                    try{P4JSBridge.publish("vConsoleHide", {}, []);}catch(e){}
                });
                vConsole.addPlugin(vConsoleWatcher);
            }
        """.trimIndent()
    }

    /**
     * Starts GONE, so it takes no space in the container until its visibility is changed.
     */
    val vConsole = TextView(app.context).apply {
        visibility = View.GONE
        alpha = 0.9f
        text = "vConsole"
        textSize = 14f
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        val px12 = dip2px(12, app.context)
        val px6 = dip2px(6, app.context)
        setPadding(px12, px6, px12, px6)
        setBackgroundResource(R.drawable.ic_mini_vconsole_btn)
    }

    private val onClick = View.OnClickListener {
        vConsole.visibility = View.INVISIBLE
        app.engine?.appService?.appServiceLayout?.let {
            // A zero width marks the service layout as collapsed, so the same click expands it or
            // shrinks it to 0x0.
            if (it.width == 0) {
                it.layoutParams = it.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            } else {
                it.layoutParams = it.layoutParams.apply {
                    width = 0
                    height = 0
                }
            }
        }
        // The script is posted to the UI thread with a 200 ms delay instead of running inside the
        // click.
        MiniSDK.runOnUiThread({
            app.engine?.appService?.evaluateJavascript(V_CONSOLE_ACTION_SCRIPT, null)
        }, 200)
    }

    private val onHide = fun() {

        app.engine?.appService?.appServiceLayout?.let {
            // When the service layout is already collapsed, the callback returns at once and
            // leaves both the layout and the button as they are.
            if (it.width == 0) {
                MiniSDK.d(TAG, "vConsole hide when appService not show")
                return
            }
        }
        MiniSDK.d(TAG, "vConsole hide when appService show")
        MiniSDK.runOnUiThread({
            app.engine?.appService?.appServiceLayout?.let {
                it.layoutParams = it.layoutParams.apply {
                    width = 0
                    height = 0
                }
            }
            vConsole.visibility = View.VISIBLE
        }, 200)
    }

    private val downPoint = PointF()
    private val onTouch = View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Stores the grab offset inside the button. Both the drag shadow and the drop position
            // use it.
            downPoint.set(event.x, event.y)
        }
        // Returning false leaves the event unconsumed, so click and long-click detection still
        // run.
        return@OnTouchListener false
    }
    private val onLongClick = View.OnLongClickListener {
        it.startDrag(
            ClipData("vConsole", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), ClipData.Item("vConsole")),
            object : View.DragShadowBuilder(it) {
                override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
                    super.onProvideShadowMetrics(outShadowSize, outShadowTouchPoint)
                    // Anchors the shadow at the grabbed point, so it stays under the finger where
                    // the button was touched.
                    outShadowTouchPoint?.set(downPoint.x.toInt(), downPoint.y.toInt())
                }
            }, vConsole, 0
        )
        // Hidden for the length of the drag; the drag listener shows it again when the drag ends.
        vConsole.visibility = View.INVISIBLE
        true
    }
    private val onDrag = View.OnDragListener { v, event ->
        if (event.action == DragEvent.ACTION_DRAG_ENDED && event.localState === vConsole) {
            if (vConsole.visibility == View.INVISIBLE) {
                vConsole.visibility = View.VISIBLE
            }
        }
        if (event.action == DragEvent.ACTION_DROP) {

            // Drops from any other drag are consumed without moving the button.
            if (event.clipData?.description?.label != "vConsole") {
                return@OnDragListener true
            }
            if (vConsole.visibility == View.INVISIBLE) {
                vConsole.visibility = View.VISIBLE
            }
            vConsole.layoutParams = vConsole.layoutParams?.apply {
                if (this is FrameLayout.LayoutParams) {
                    // Subtracts the grab offset so the button lands where it was held. Dropping at
                    // x=300 after grabbing at x=20 gives leftMargin 280.
                    leftMargin = event.x.toInt() - downPoint.x.toInt()
                    topMargin = event.y.toInt() - downPoint.y.toInt()
                }
            }
        }
        // Returning true for every event, including drag-started, keeps the container receiving
        // the rest of the drag.
        return@OnDragListener true
    }

    fun attachToAppContainer(appContainer: FrameLayout) {
        vConsole.setOnClickListener(onClick)
        app.window.vConsoleHideCallback = onHide
        vConsole.setOnTouchListener(onTouch)
        vConsole.setOnLongClickListener(onLongClick)
        appContainer.setOnDragListener(onDrag)
        appContainer.addView(vConsole, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            val px8 = dip2px(8, app.context)
            // The starting position is 40 dp from the left and 8 dp below the status bar.
            leftMargin = dip2px(32, app.context) + px8
            topMargin = StatusBar.getStatusBarHeight(app.context) + px8
        })
    }

}

// Stand-in for EasyFloat (com.zj.easyfloat, not served by any registry): a draggable floating view
// laid over an activity; written from the app's calls.
package com.zj.easyfloat

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zj.easyfloat.floatingview.FloatingMagnetView

/** One floating view: set it up with layout(...) and the calls after it, then show it on an activity. */
object EasyFloat {
    private var layoutId = 0
    private val blackList = ArrayList<Class<*>>()
    private var dragEnable = true
    private var autoMoveToEdge = true
    private var clickListener: ((View) -> Unit)? = null
    private val shown = HashMap<Activity, FloatingMagnetView>()

    fun layout(layoutId: Int): EasyFloat {
        this.layoutId = layoutId
        return this
    }

    /** Activities on which the float is never shown. */
    fun blackList(list: MutableList<Class<*>>): EasyFloat {
        blackList.clear()
        blackList.addAll(list)
        return this
    }

    fun dragEnable(enable: Boolean): EasyFloat {
        dragEnable = enable
        return this
    }

    fun setAutoMoveToEdge(auto: Boolean): EasyFloat {
        autoMoveToEdge = auto
        return this
    }

    fun listener(clickListener: ((View) -> Unit)? = null): EasyFloat {
        this.clickListener = clickListener
        return this
    }

    /** Lays the float over activity (once per activity), unless its class is black-listed. */
    fun show(activity: Activity?) {
        if (activity == null || blackList.contains(activity.javaClass) || shown.containsKey(activity)) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val magnet = FloatingMagnetView(activity)
        magnet.setDragEnable(dragEnable)
        magnet.setAutoMoveToEdge(autoMoveToEdge)
        val inner = LayoutInflater.from(activity).inflate(layoutId, magnet, false)
        magnet.addView(inner)
        magnet.setOnClickListener { v -> clickListener?.invoke(v) }
        content.addView(magnet, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        shown[activity] = magnet
    }

    /** Removes the float from activity. */
    fun dismiss(activity: Activity?) {
        val magnet = shown.remove(activity ?: return) ?: return
        (magnet.parent as? ViewGroup)?.removeView(magnet)
    }
}

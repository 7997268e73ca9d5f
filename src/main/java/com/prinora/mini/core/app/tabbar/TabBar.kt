package com.prinora.mini.core.app.tabbar

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.utils.H5Color

/**
 * The tab bar of a tab page: one [TabItemView] per configured tab, side by side. A tap on a tab
 * asks the listener to switch to its page; [switchTab] marks the tab of a page selected. The two
 * border lines sit in the overlay, so the tabs are the bar's only children.
 */
class TabBar(context: Context, val app: MiniApp) : LinearLayout(context) {

    interface OnSwitchTabListener {
        fun switchTab(url: String)
    }

    private var listener: OnSwitchTabListener? = null

    /**
     * The layout that holds the tab items: the bar itself.
     */
    val tabItemLayout: LinearLayout?
        get() = this

    var border: View? = null
        private set
    var bottomBorder: View? = null
        private set

    init {
        orientation = HORIZONTAL
        val config = app.appConfig
        setBackgroundColor(H5Color.parseColor(config.getTabBarBackgroundColor()))
        val borderColor = H5Color.parseColor(config.getTabBarBorderColor())
        border = View(context).also { it.setBackgroundColor(borderColor); overlay.add(it) }
        bottomBorder = View(context).also { it.setBackgroundColor(borderColor); overlay.add(it) }
        val top = config.isTopTabBar()
        for (info in config.getTabItemList()) {
            val item = TabItemView(app)
            item.info = info
            item.setTop(top)
            item.invalidateSelectState()
            item.setOnClickListener {
                info.pagePath?.let { path -> listener?.switchTab(path) }
            }
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnSwitchTabListener(listener: OnSwitchTabListener?) {
        this.listener = listener
    }

    /**
     * Selects the tab whose page is path (with or without a leading '/'); the others are
     * deselected.
     */
    fun switchTab(path: String?) {
        val bare = path?.removePrefix("/")
        for (i in 0 until childCount) {
            val item = getChildAt(i) as? TabItemView ?: continue
            item.isSelected = item.info?.pagePath?.removePrefix("/") == bare
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val line = maxOf(1, resources.displayMetrics.density.toInt() / 2)
        border?.layout(0, 0, width, line)
        bottomBorder?.layout(0, height - line, width, height)
    }
}

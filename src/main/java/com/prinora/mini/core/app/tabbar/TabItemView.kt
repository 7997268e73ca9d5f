/*
 * Shows one tab of the tab bar, built from the icon, label and badge views of the mini_tab_item
 * layout and filled from a TabItemInfo. setTop switches between a text-only top style and a bottom
 * style with a visible icon. setSelected applies the selected or normal color, text and icon, and
 * caches the last applied state, so invalidateSelectState must follow a change of info or style.
 * Remote icons load straight into the image view. Other icons are read from the app bundle through
 * runOnSubThread and handed back with post before Glide displays them.
 */
package com.prinora.mini.core.app.tabbar

import android.content.Context
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.badge.BadgeDrawable
import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.utils.H5Color
import com.prinora.mini.utils.load
import com.prinora.mini.utils.truncate

internal class TabItemView(
    val app: MiniApp
) : FrameLayout(app.context) {

    companion object {
        private const val TAG = "TabItemView"
    }

    var info: TabItemInfo? = null

    var icon: ImageView? = null
        private set
    var name: TextView? = null
        private set
    var badge: TextView? = null
        private set
    /**
     * The last state applied by setSelected; null forces the next call to restyle.
     */
    private var selectState: Boolean? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.mini_tab_item, this)
        icon = findViewById(R.id.item_icon)
        name = findViewById(R.id.item_name)
        badge = findViewById<TextView>(R.id.badge)?.apply {
            text = ""
            visibility = GONE
        }
    }

    fun setTop(isTop: Boolean) {
        val padding: Int
        val textSize: Int
        if (isTop) {
            padding = resources.getDimensionPixelSize(R.dimen.tab_bar_padding_l)
            textSize = resources.getDimensionPixelSize(R.dimen.tab_bar_text_size_l)
            icon?.visibility = GONE
        } else {
            padding = resources.getDimensionPixelSize(R.dimen.tab_bar_padding_s)
            textSize = resources.getDimensionPixelSize(R.dimen.tab_bar_text_size_s)
            icon?.visibility = VISIBLE
        }
        setPadding(0, padding, 0, padding)
        name?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    fun invalidateSelectState() {
        selectState = null
        // Reassigning the current value calls setSelected again, which now restyles because
        // selectState no longer matches.
        isSelected = isSelected
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selectState == selected) {
            return
        }
        // Stored before the info check, so a call made while info is null still counts as applied.
        selectState = selected
        val info = this.info ?: return
        name?.setTextColor(
            H5Color.parseColor(
                (if (selected) info.selectedColor
                else info.color) ?: ""
            )
        )
        name?.text = info.text
        // After setTop(true) the icon is hidden, so no icon is loaded.
        if (icon?.visibility == VISIBLE) {
            val icon: String? = if (selected) {
                info.selectedIconPath
            } else {
                info.iconPath
            }
            if (icon == null) return
            // Only lowercase http and https prefixes count as remote; any other string is treated
            // as a path inside the app bundle.
            if (icon.startsWith("https://") || icon.startsWith("http://")) {
                this.icon?.load(icon)
            } else {
                MiniSDK.runOnSubThread {
                    // 从应用包中读取图标，在子线程中执行
                    loadIconFromBundle(icon)
                }
            }
        }
    }

    private fun loadIconFromBundle(icon: String) {
        val bundle = app.resource?.appBundle ?: return
        if (!bundle.exists(icon)) {
            MiniSDK.d(TAG, "not exits in app zip: $icon")
            return
        }
        val buffer = bundle.readBytes(icon)
        // An empty result is taken as a failed read.
        if (buffer.isEmpty()) {
            MiniSDK.d(TAG, "load app zip error: $icon")
            return
        }
        // Glide is started from post, on the view's UI thread.
        post {
            this.icon?.let {
                Glide.with(context).load(buffer).into(it)
            }
        }
    }

    var badgeText: String = ""
        set(value) {
            // The badge view shows the truncated text while the property keeps the full value.
            badge?.text = value.truncate(4)
            field = value
        }

    val pagePath: String
        get() = info?.pagePath ?: ""

    var badgeDrawable: BadgeDrawable? = null
}

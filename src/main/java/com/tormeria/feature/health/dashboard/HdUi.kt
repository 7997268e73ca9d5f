package com.tormeria.feature.health.dashboard

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.LayoutHdDataCardBinding
import com.tormeria.feature.health.databinding.LayoutHdExtraCardBinding
import com.tormeria.feature.health.databinding.LayoutHdSceneItemBinding
import com.tormeria.feature.health.databinding.LayoutHdNavBinding

/**
 * The dashboard pages' shared drawing: the navigation bar, the data cards, the advice list and the
 * rounded and gradient backgrounds, in the colours of the page's palette.
 */
object HdUi {

    /**
     * The navigation bar: [title], back, and the action button when [onAction] is given. [topBar]
     * pages draw under the status bar, so the bar keeps its height clear; [darkContent] is a dark page.
     */
    fun prepare(
        nav: LayoutHdNavBinding,
        title: String,
        topBar: Boolean,
        darkContent: Boolean,
        onBack: () -> Unit,
        onAction: (() -> Unit)? = null
    ) {
        val p = HdPalette.of(darkContent)
        nav.navTitle.text = title
        nav.navTitle.setTextColor(p.text)
        nav.navBackIcon.setTextColor(p.text)
        nav.navActionIcon.setTextColor(p.text)
        nav.navBack.setOnClickListener { onBack() }
        nav.navAction.visibility = if (onAction == null) View.GONE else View.VISIBLE
        nav.navActionIcon.visibility = nav.navAction.visibility
        nav.navAction.setOnClickListener { onAction?.invoke() }
        val top = if (topBar) BarUtils.getStatusBarHeight() else 0
        nav.navBar.setPadding(nav.navBar.paddingLeft, top, nav.navBar.paddingRight, nav.navBar.paddingBottom)
    }

    /** A left-to-right gradient from [start] to [end] with corners of [radiusDp]. */
    fun cta(start: Int, end: Int, radiusDp: Float, density: Float): GradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(start, end)).apply {
            cornerRadius = radiusDp * density
        }

    /** A plain [color] background with corners of [radiusPx]. */
    fun rounded(color: Int, radiusPx: Float): GradientDrawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadius = radiusPx
        }

    /** The view shrinks a little while pressed. */
    @SuppressLint("ClickableViewAccessibility")
    fun pressScale(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.96f).scaleY(0.96f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            false
        }
    }

    /** The scrolled content ends above the navigation bar, when it is shown. */
    fun padScrollForNav(scroll: View) {
        val activity = scroll.context as? Activity
        val nav = if (activity != null && BarUtils.isNavBarVisible(activity)) BarUtils.getNavBarHeight() else 0
        scroll.setPadding(scroll.paddingLeft, scroll.paddingTop, scroll.paddingRight, scroll.paddingBottom + nav)
    }

    /** A card without a bar: its reading and status line in the palette's colours. */
    fun bind(card: LayoutHdExtraCardBinding, icon: String, label: String, value: String, unit: String, status: String, p: HdPalette) {
        val d = card.root.resources.displayMetrics.density
        card.card.background = rounded(p.card, 16 * d)
        card.card.elevation = p.elevationDp * d
        card.icon.text = icon
        card.label.text = label
        card.label.setTextColor(p.text2)
        card.value.text = value
        card.value.setTextColor(p.text)
        card.unit.text = unit
        card.unit.setTextColor(p.text3)
        card.status.text = status
        card.status.setTextColor(p.text3)
    }

    /** A scene to choose: its icon, name and description, with the [badge] it carries. */
    fun bind(item: LayoutHdSceneItemBinding, scene: HdScene, badge: SceneBadge) {
        val context = item.root.context
        val d = context.resources.displayMetrics.density
        item.card.background = rounded(HdPalette.LIGHT.card, 16 * d)
        item.icon.text = scene.icon
        item.icon.background = rounded(scene.iconBg, 12 * d)
        item.name.text = context.getString(scene.nameRes)
        item.name.setTextColor(HdPalette.LIGHT.text)
        item.desc.text = context.getString(scene.itemDescRes)
        item.desc.setTextColor(HdPalette.LIGHT.text2)
        item.arrow.setTextColor(HdPalette.LIGHT.text3)
        item.badge.visibility = if (badge == SceneBadge.NONE) View.GONE else View.VISIBLE
        item.badge.text = when (badge) {
            SceneBadge.CURRENT -> context.getString(R.string.hd_badge_current)
            SceneBadge.RECOMMEND -> context.getString(R.string.hd_badge_recommend)
            SceneBadge.NONE -> ""
        }
        item.badge.background = rounded(scene.color, 8 * d)
    }

    /**
     * A data card: icon, label, the [value] with its [unit] in [valueColor], the [sub] status line
     * in [subColor], and a bar filled [percent] per cent in [fillColor].
     */
    fun bind(
        card: LayoutHdDataCardBinding, icon: String, label: String, value: String, unit: String, sub: String,
        subColor: Int, valueColor: Int, percent: Int, fillColor: Int, p: HdPalette
    ) {
        val d = card.root.resources.displayMetrics.density
        card.card.background = rounded(p.card, 16 * d)
        card.card.elevation = p.elevationDp * d
        card.icon.text = icon
        card.label.text = label
        card.label.setTextColor(p.text2)
        card.value.text = value
        card.value.setTextColor(valueColor)
        card.unit.text = unit
        card.unit.setTextColor(p.text3)
        card.sub.text = sub
        card.sub.setTextColor(subColor)
        card.track.background = rounded(p.border, 3 * d)
        card.fill.background = rounded(fillColor, 3 * d)
        card.fill.pivotX = 0f
        card.fill.scaleX = percent.coerceIn(0, 100) / 100f
    }

    /**
     * The advice list: one row an action, its text in [textColor] over a [borderColor] line; an
     * action with a link shows the link in [linkColor] and hands its type to [onLink] when tapped.
     */
    fun bindActions(list: LinearLayout, actions: List<HdAction>, textColor: Int, borderColor: Int, linkColor: Int, onLink: (String) -> Unit) {
        list.removeAllViews()
        val d = list.resources.displayMetrics.density
        actions.forEachIndexed { i, action ->
            if (i > 0) {
                list.addView(View(list.context).apply { setBackgroundColor(borderColor) },
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, d.toInt().coerceAtLeast(1)))
            }
            val row = LinearLayout(list.context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, (10 * d).toInt(), 0, (10 * d).toInt())
            }
            row.addView(TextView(list.context).apply { text = action.prefix; setTextColor(textColor) },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            if (action.linkText != null && action.linkType != null) {
                row.addView(TextView(list.context).apply {
                    text = action.linkText
                    setTextColor(linkColor)
                    setOnClickListener { onLink(action.linkType) }
                })
            }
            list.addView(row)
        }
    }
}

/*
 * Declares the calls that dashboard fragments make on their host activity for navigation, scene
 * changes, outbound jumps and page theme, plus a helper that places a banner view in a container.
 */
package com.tormeria.feature.health.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

interface HealthDashboardHost {
    fun pageBack()
    fun openSceneConfirm(sceneKey: String)
    fun activateScene(scene: HdScene)
    fun showSceneSettings(sceneKey: String, dark: Boolean)
    fun openSceneSelect()
    fun exitScene()
    fun jump(type: String)
    fun applyPageTheme(dark: Boolean)
}

/**
 * Replaces any previous banner, lays the new one full width at its own height, and makes the
 * container visible.
 */
fun FrameLayout.attachHealthDashboardBanner(view: View) {
    removeAllViews()
    addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    visibility = View.VISIBLE
}

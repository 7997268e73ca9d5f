/*
 * Declares a lookup from a page position to the view shown there, or null.
 */
package com.tormeria.howear.view.newui.adapter

import android.view.View

interface AutoHeightPager {
    fun getView(position: Int): View?
}

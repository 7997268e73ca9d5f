package com.evnovio.kutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object BitmapTools {
    /**
     * Draws the view, measured at its wrapped size, into a new bitmap (for map markers built from a
     * layout).
     */
    @JvmStatic
    fun convertViewToBitmap(view: View): Bitmap {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(maxOf(1, view.measuredWidth), maxOf(1, view.measuredHeight),
            Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}

package com.tormeria.commonui.utils;

import android.graphics.Paint;

/** Measures of text drawn with a paint, for placing it on a canvas. */
public class DrawTextUtils {

    /** Width of text as the paint draws it. */
    public static float getTextWidth(String text, Paint paint) {
        return text == null ? 0f : paint.measureText(text);
    }

    /** Height of one line: from the font's ascent to its descent. */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Offset from a baseline to the middle of the text: half the glyphs' height above it. */
    public static float getTextCenterHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) / 2 - fm.descent;
    }
}

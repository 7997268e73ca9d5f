package com.dravavio.tool.imageloader;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded image instead of a view.
 */
public interface ImageTarget {
    void onTarget(Drawable drawable);
}

package com.renberia.xiaowustorysdk.utils;

/**
 * Told the soft keyboard's height (0 when hidden) and the screen orientation when either changes.
 */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}

package com.renberia.xiaowustorysdk.base;

/**
 * A screen that can go back one step (a fragment asks its parent).
 */
public interface OnBackListener {
    void onBack();
}

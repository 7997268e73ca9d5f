/*
 * Callbacks for moving a list item between positions and dismissing one.
 */
package com.tormeria.module.zh.ad;

public interface ItemTouch {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x classes (com.chad.library, that major version is not
// served), built on the served 3.x library; written from the app's calls.
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

/** Hands the drag and swipe callback's events to the adapter. */
public final class DragBridge {
    private DragBridge() {
    }

    public static void start(BaseItemDraggableAdapter<?, ?> adapter, RecyclerView.ViewHolder holder) {
        adapter.onItemDragStart(holder);
    }

    public static void moving(BaseItemDraggableAdapter<?, ?> adapter, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemDragMoving(source, target);
    }

    public static boolean swipeEnabled(BaseItemDraggableAdapter<?, ?> adapter) {
        return adapter.isItemSwipeEnabled();
    }

    public static void swiped(BaseItemDraggableAdapter<?, ?> adapter, RecyclerView.ViewHolder holder) {
        adapter.onItemSwiped(holder);
    }

    public static void end(BaseItemDraggableAdapter<?, ?> adapter, RecyclerView.ViewHolder holder) {
        adapter.onItemDragEnd(holder);
    }
}

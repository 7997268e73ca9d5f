// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): a floating view laid over
// the activity in front; written from the app's calls.
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {
    /** isCreated false: msg says why and view is null. */
    void createdResult(boolean isCreated, String msg, View view);

    void show(View view);

    void hide(View view);

    void dismiss();

    void touchEvent(View view, MotionEvent event);

    void drag(View view, MotionEvent event);

    void dragEnd(View view);
}

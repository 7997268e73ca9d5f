// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): a floating view laid over
// the activity in front; written from the app's calls.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    /** The float's view was made from its layout. */
    void invoke(View view);
}

// Stand-in for CombineBitmap (com.othershe.combinebitmap, not served by any registry): joins several
// pictures into one group picture; written from the app's calls.
package com.othershe.combinebitmap.listener;

import android.graphics.Bitmap;

public interface OnProgressListener {
    void onStart();

    void onComplete(Bitmap bitmap);
}

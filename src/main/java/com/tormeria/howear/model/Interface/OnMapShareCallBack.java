/*
 * Callback that receives a map screenshot as a Bitmap.
 */
package com.tormeria.howear.model.Interface;

import android.graphics.Bitmap;

public interface OnMapShareCallBack {
    void onMapScreenShot(Bitmap bitmap);
}

// Stand-in for the Banner library 1.4 (com.youth.banner, not served in that version): an image
// carousel over a ViewPager with auto play; written from the app's calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner picture (path: whatever the app passed in setImages) into an image view. */
public abstract class ImageLoader {
    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

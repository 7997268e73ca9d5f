// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper, not served by any registry): a
// crop screen that cuts the centred area of the requested aspect ratio; written from the app's calls.
package com.theartofdev.edmodo.cropper;

/** Holds the crop settings' kinds. */
public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public enum RequestSizeOptions {
        NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT
    }
}

// Stand-in for ZXingLite 1.x (com.king.zxing, not served in that version): the camera is a device and
// is not rebuilt, so no frames come and nothing is scanned; written from the app's calls.
package com.king.zxing;

public interface OnCaptureCallback {
    /** A code was read; true when the callback handled it (the helper then does nothing more). */
    boolean onResultCallback(String result);
}

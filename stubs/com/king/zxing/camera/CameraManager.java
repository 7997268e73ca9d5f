// Stand-in for ZXingLite 1.x (com.king.zxing, not served in that version): the camera is a device and
// is not rebuilt, so no frames come and nothing is scanned; written from the app's calls.
package com.king.zxing.camera;

/** The camera the helper would drive: none is open here. */
public class CameraManager {
}

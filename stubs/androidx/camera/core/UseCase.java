// Stand-in for CameraX (androidx.camera, not served by this registry): the camera is a device and is not
// rebuilt: no camera is found, so binding fails as it does on a device without one; written from the
// app's calls.
package androidx.camera.core;

/** Something done with a camera's frames. */
public abstract class UseCase {
}

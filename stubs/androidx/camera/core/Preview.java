// Stand-in for CameraX (androidx.camera, not served by this registry): the camera is a device and is not
// rebuilt: no camera is found, so binding fails as it does on a device without one; written from the
// app's calls.
package androidx.camera.core;

/** Shows a camera's frames on a surface. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    /** Where the frames go. */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}

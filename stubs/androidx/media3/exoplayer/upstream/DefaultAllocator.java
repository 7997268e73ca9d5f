// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): the player hands playing
// on to the platform MediaPlayer; written from the app's calls.
package androidx.media3.exoplayer.upstream;

/** How buffer memory is handed out (kept; the platform player uses its own). */
public final class DefaultAllocator {
    final boolean trimOnReset;
    final int individualAllocationSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
    }
}

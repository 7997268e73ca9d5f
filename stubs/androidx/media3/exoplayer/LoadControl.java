// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): the player hands playing
// on to the platform MediaPlayer; written from the app's calls.
package androidx.media3.exoplayer;

/** How much a player buffers (the platform player buffers by itself). */
public interface LoadControl {
}

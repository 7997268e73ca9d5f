// Stand-in for AndroidX Media3 sessions (androidx.media3.session, not served by this registry): the
// session that lets a service own a player; system media controls are not rebuilt. Written from the
// app's calls.
package androidx.media3.session;

public final class MediaNotification {
    /** Makes the notification a session service shows. */
    public interface Provider {
    }
}

// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): a small file cache that
// downloads the start of a media file ahead of playing; written from the app's calls.
package androidx.media3.datasource;

import android.net.Uri;

/** A range of a resource: from position, length bytes (or to the end when length is -1). */
public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}

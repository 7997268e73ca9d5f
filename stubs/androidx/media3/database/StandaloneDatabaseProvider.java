// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): a small file cache that
// downloads the start of a media file ahead of playing; written from the app's calls.
package androidx.media3.database;

import android.content.Context;

/** Where the cache would keep its index (the file cache needs none). */
public final class StandaloneDatabaseProvider {
    public StandaloneDatabaseProvider(Context context) {
    }
}

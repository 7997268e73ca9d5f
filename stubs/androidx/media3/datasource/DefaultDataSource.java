// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): a small file cache that
// downloads the start of a media file ahead of playing; written from the app's calls.
package androidx.media3.datasource;

import android.content.Context;

/** Reads resources over HTTP(S), from files and from content uris. */
public final class DefaultDataSource {
    public static final class Factory {
        public final Context context;

        public Factory(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}

// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): the player hands playing
// on to the platform MediaPlayer; written from the app's calls.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.cache.CacheDataSource;

/** Media sources read through a (cached) data source. */
public final class DefaultMediaSourceFactory implements MediaSource.Factory {
    final CacheDataSource.Factory dataSourceFactory;

    public DefaultMediaSourceFactory(CacheDataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public MediaSource createMediaSource(final MediaItem mediaItem) {
        return () -> mediaItem;
    }
}

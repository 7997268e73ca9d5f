// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): a small file cache that
// downloads the start of a media file ahead of playing; written from the app's calls.
package androidx.media3.datasource.cache;

import androidx.media3.datasource.DefaultDataSource;

/** Reads through the cache, filling it from the upstream source. */
public final class CacheDataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    final SimpleCache cache;
    final DefaultDataSource.Factory upstream;
    final int flags;

    CacheDataSource(SimpleCache cache, DefaultDataSource.Factory upstream, int flags) {
        this.cache = cache;
        this.upstream = upstream;
        this.flags = flags;
    }

    public static final class Factory {
        private SimpleCache cache;
        private DefaultDataSource.Factory upstream;
        private int flags;

        public Factory setCache(SimpleCache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(DefaultDataSource.Factory upstream) {
            this.upstream = upstream;
            return this;
        }

        public Factory setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public CacheDataSource createDataSource() {
            return new CacheDataSource(cache, upstream, flags);
        }
    }
}

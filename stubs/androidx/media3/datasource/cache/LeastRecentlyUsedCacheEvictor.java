// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): a small file cache that
// downloads the start of a media file ahead of playing; written from the app's calls.
package androidx.media3.datasource.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** Keeps the cache under maxBytes by deleting the files used longest ago. */
public final class LeastRecentlyUsedCacheEvictor {
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    void evict(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= maxBytes) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }
}

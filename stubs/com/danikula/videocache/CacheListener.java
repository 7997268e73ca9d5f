// Stand-in for AndroidVideoCache (com.danikula:videocache, not served here): told how much of a
// url's cache file is ready.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}

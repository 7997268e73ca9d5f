// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): a small file cache that
// downloads the start of a media file ahead of playing; written from the app's calls.
package androidx.media3.datasource.cache;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a range of a resource into the cache. */
public final class CacheWriter {
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }

    private final CacheDataSource source;
    private final DataSpec spec;
    private final byte[] buffer;
    private final ProgressListener listener;

    public CacheWriter(CacheDataSource source, DataSpec spec, byte[] temporaryBuffer, ProgressListener listener) {
        this.source = source;
        this.spec = spec;
        this.buffer = temporaryBuffer != null ? temporaryBuffer : new byte[128 * 1024];
        this.listener = listener;
    }

    /** Blocks until the range is cached; what was cached before is kept and continued. */
    public void cache() throws IOException {
        String key = spec.uri.toString();
        File file = source.cache.fileFor(key);
        long have = file.isFile() ? file.length() : 0;
        long end = spec.length < 0 ? Long.MAX_VALUE : spec.position + spec.length;
        if (have >= end) {
            report(have);
            return;
        }
        try (InputStream in = open(spec.uri, have); OutputStream out = new FileOutputStream(file, true)) {
            long cached = have;
            int n;
            while (cached < end && (n = in.read(buffer, 0, (int) Math.min(buffer.length, end - cached))) != -1) {
                out.write(buffer, 0, n);
                cached += n;
                if (listener != null) {
                    listener.onProgress(spec.length, cached - spec.position, n);
                }
            }
        }
        file.setLastModified(System.currentTimeMillis());
        source.cache.evictor.evict(source.cache.dir);
    }

    private void report(long have) {
        if (listener != null) {
            listener.onProgress(spec.length, Math.max(0, have - spec.position), 0);
        }
    }

    private InputStream open(Uri uri, long from) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
            c.setRequestProperty("Range", "bytes=" + from + "-");
            int code = c.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = c.getInputStream();
            if (code == 200 && from > 0) {
                skipFully(in, from);
            }
            return in;
        }
        Context context = source.upstream.context;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        skipFully(in, from);
        return in;
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long s = in.skip(n);
            if (s <= 0) {
                if (in.read() == -1) {
                    throw new IOException("resource is shorter than the cached part");
                }
                s = 1;
            }
            n -= s;
        }
    }
}

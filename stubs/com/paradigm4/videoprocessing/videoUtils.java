// Stand-in for the paradigm4 video-processing SDK (com.paradigm4.videoprocessing, a native video
// stabilizer not served by any registry; an engine, not rebuilt): there is no stabilizing engine here,
// so every request reports an error and the caller keeps its original video. Written from the app's calls.
package com.paradigm4.videoprocessing;

import android.content.Context;

public final class videoUtils {
    private videoUtils() {
    }

    public static void videoStabilize(Context context, String inputPath, String outputPath, boolean showLog,
                                      videoCallback callback) {
        callback.onError(new UnsupportedOperationException("no video stabilizer engine in this build"));
    }
}

// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired and not served): the FFmpeg engine is not
// rebuilt, so every FFmpeg command fails; probing a media file is handed on to Android's MediaExtractor.
// Written from the app's calls.
package com.arthenica.ffmpegkit;

/** Progress of a running command. */
public class Statistics {
    private final double time;

    public Statistics(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}

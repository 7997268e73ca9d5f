// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired and not served): the FFmpeg engine is not
// rebuilt, so every FFmpeg command fails; probing a media file is handed on to Android's MediaExtractor.
// Written from the app's calls.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}

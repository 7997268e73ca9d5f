// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired and not served): the FFmpeg engine is not
// rebuilt, so every FFmpeg command fails; probing a media file is handed on to Android's MediaExtractor.
// Written from the app's calls.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegKit {
    /** The engine is not there: the command fails with return code 1. */
    public static FFmpegSession execute(String command) {
        return new FFmpegSession(new ReturnCode(1), "", "FFmpeg is not available: " + command);
    }

    public static List<FFmpegSession> listSessions() {
        return new ArrayList<>();
    }
}

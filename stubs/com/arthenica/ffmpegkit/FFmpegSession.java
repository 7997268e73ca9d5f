// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired and not served): the FFmpeg engine is not
// rebuilt, so every FFmpeg command fails; probing a media file is handed on to Android's MediaExtractor.
// Written from the app's calls.
package com.arthenica.ffmpegkit;

/** A command's outcome. */
public class FFmpegSession {
    private final ReturnCode returnCode;
    private final String output;
    private final String failStackTrace;

    public FFmpegSession(ReturnCode returnCode, String output, String failStackTrace) {
        this.returnCode = returnCode;
        this.output = output;
        this.failStackTrace = failStackTrace;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output;
    }

    public String getAllLogsAsString() {
        return output;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}

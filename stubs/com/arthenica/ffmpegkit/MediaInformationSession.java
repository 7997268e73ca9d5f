// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired and not served): the FFmpeg engine is not
// rebuilt, so every FFmpeg command fails; probing a media file is handed on to Android's MediaExtractor.
// Written from the app's calls.
package com.arthenica.ffmpegkit;

public class MediaInformationSession extends FFprobeSession {
    private final MediaInformation mediaInformation;

    public MediaInformationSession(ReturnCode returnCode, String output, MediaInformation mediaInformation) {
        super(returnCode, output, null);
        this.mediaInformation = mediaInformation;
    }

    /** What was found in the file; null when it could not be read. */
    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}

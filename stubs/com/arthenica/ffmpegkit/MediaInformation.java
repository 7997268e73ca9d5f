// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired and not served): the FFmpeg engine is not
// rebuilt, so every FFmpeg command fails; probing a media file is handed on to Android's MediaExtractor.
// Written from the app's calls.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

import java.util.List;

public class MediaInformation {
    private final JSONObject allProperties;
    private final List<StreamInformation> streams;

    public MediaInformation(JSONObject allProperties, List<StreamInformation> streams) {
        this.allProperties = allProperties;
        this.streams = streams;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }

    public JSONObject getAllProperties() {
        return allProperties;
    }
}

// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired and not served): the FFmpeg engine is not
// rebuilt, so every FFmpeg command fails; probing a media file is handed on to Android's MediaExtractor.
// Written from the app's calls.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

/** One stream of a media file, with FFprobe's property names. */
public class StreamInformation {
    private final JSONObject properties;

    public StreamInformation(JSONObject properties) {
        this.properties = properties;
    }

    /** "video", "audio" or another kind. */
    public String getType() {
        return getStringProperty("codec_type");
    }

    public String getFormat() {
        return getStringProperty("pix_fmt");
    }

    public String getRealFrameRate() {
        String rate = getStringProperty("r_frame_rate");
        return rate == null ? "" : rate;
    }

    public String getSampleAspectRatio() {
        return getStringProperty("sample_aspect_ratio");
    }

    public String getStringProperty(String key) {
        return properties.has(key) ? properties.optString(key) : null;
    }
}

/*
 * Receives the start-call JSON; Gson maps its video_id key into videoId.
 */
package com.velremex.iluvatar.videosdk.model;

import com.google.gson.annotations.SerializedName;

public class VideoGenerationResponse {
    @SerializedName("video_id")
    private String videoId;

    public String getVideoId() { return videoId; }
}

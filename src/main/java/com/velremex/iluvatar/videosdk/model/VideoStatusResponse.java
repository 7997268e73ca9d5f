/*
 * Holds the status parsed from the status-call JSON.
 */
package com.velremex.iluvatar.videosdk.model;

import com.google.gson.annotations.SerializedName;

public class VideoStatusResponse {

    private Status status;

    public Status getStatus() {
        return status;
    }

    /**
     * Gson maps lowercase wire strings to these constants; an unrecognized string leaves status
     * null.
     */
    public enum Status {
        @SerializedName("success") SUCCESS,
        @SerializedName("processing") PROCESSING,
        @SerializedName("failed") FAILED,
        @SerializedName("not-found") NOT_FOUND
    }
}

/*
 * Describes a generation request as an immutable object assembled by its nested builder; Gson
 * turns it into the JSON body of the start call. Topic code and sources are checked only in
 * build(), and the width and height stay zero unless responseVideoSize is called.
 */
package com.velremex.iluvatar.videosdk.model;

import com.google.gson.annotations.SerializedName;

public class RequestPayload {
    private final Sources sources;
    private final String topicCode;

    /**
     * The explicit names pin the JSON keys, so renaming these fields keeps the wire format
     * unchanged.
     */
    @SerializedName("respVideoWidth")
    private final int respVideoWidth;

    @SerializedName("respVideoHeight")
    private final int respVideoHeight;

    private RequestPayload(Builder builder) {
        this.sources = builder.sources;
        this.topicCode = builder.topicCode;
        this.respVideoWidth = builder.respVideoWidth;
        this.respVideoHeight = builder.respVideoHeight;
    }

    public static class Builder {
        private String topicCode;
        private Sources sources;
        private int respVideoWidth;
        private int respVideoHeight;

        public Builder topicCode(String topicCode) {
            this.topicCode = topicCode;
            return this;
        }

        public Builder sources(Sources sources) {
            this.sources = sources;
            return this;
        }

        /**
         * Sets both dimensions in one call with no range check, so values are sent exactly as
         * given.
         */
        public Builder responseVideoSize(int width, int height) {
            this.respVideoWidth = width;
            this.respVideoHeight = height;
            return this;
        }

        public RequestPayload build() {
            // Null or blank topic codes and missing sources fail here, so no payload is built
            // without them.
            if (this.topicCode == null || this.topicCode.isBlank()) {
                throw new IllegalStateException("Topic code must be set using .topicCode() and cannot be empty.");
            }
            if (this.sources == null) {
                throw new IllegalStateException("Sources must be set using .sources().");
            }
            return new RequestPayload(this);
        }
    }
}

package com.tormeria.feature.user.ranking;

import java.io.Serializable;

/**
 * A picture saved for sharing: its file path and its size in pixels, handed from the ranking screen
 * to its share screen.
 */
public class ImageModel implements Serializable {
    private final String path;
    private final int width;
    private final int height;

    public ImageModel(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

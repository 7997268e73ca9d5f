/*
 * Groups picture, video and music URLs into three lists that Gson serializes as pictures, videos
 * and musics arrays; each list starts empty, so the add methods work without setup.
 */
package com.velremex.iluvatar.videosdk.model;

import java.util.ArrayList;
import java.util.List;

public class Sources {
    private List<MediaItem> pictures = new ArrayList<>();
    private List<MediaItem> videos = new ArrayList<>();
    private List<MediaItem> musics = new ArrayList<>();

    public List<MediaItem> getPictures() { return pictures; }
    public void setPictures(List<MediaItem> pictures) { this.pictures = pictures; }
    public List<MediaItem> getVideos() { return videos; }
    public void setVideos(List<MediaItem> videos) { this.videos = videos; }
    public List<MediaItem> getMusics() { return musics; }
    public void setMusics(List<MediaItem> musics) { this.musics = musics; }

    /**
     * Appends to whatever list is current and returns this for chaining; after a setter swaps in a
     * null or unmodifiable list, adds fail.
     */
    public Sources addPicture(String url) {
        pictures.add(new MediaItem(url));
        return this;
    }

    public Sources addVideo(String url) {
        videos.add(new MediaItem(url));
        return this;
    }

    public Sources addMusic(String url) {
        musics.add(new MediaItem(url));
        return this;
    }
}

package com.dravavio.qiwu.module.media;

/**
 * A player the assistant drives (music, radio, broadcast): play what a dialogue found, pause, go
 * back or on, stop.
 */
public interface IMediaPlayManager {

    void play(MediaData data);

    void pause();

    void play();

    void previous();

    void next();

    void stop();

    /**
     * What to play, as the dialogue names it: a song and its artist, or a station by its name,
     * frequency, waveband and place, and the kind.
     */
    class MediaData {
        private String name;
        private String song;
        private String artist;
        private String category;
        private String frequency;
        private String location;
        private String waveband;

        public String getName() {
            return name;
        }

        public String getSong() {
            return song;
        }

        public String getArtist() {
            return artist;
        }

        public String getCategory() {
            return category;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getLocation() {
            return location;
        }

        public String getWaveband() {
            return waveband;
        }
    }
}

package com.dravavio.qiwu.bean.skillbean;

/**
 * A song card of a music answer (MsgEntity's music lists); MusicEntity keeps the card's raw data.
 */
public class MusicCardEntity {

    private String title;
    private String resourceKey;

    public String getTitle() {
        return title;
    }

    /** The key the music service plays the song by. */
    public String getResourceKey() {
        return resourceKey;
    }

    /** The card's data as the music service gave it. */
    public static class RawDataBean {
    }
}

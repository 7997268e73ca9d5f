package com.dravavio.qiwu.bean.skillbean;

/**
 * A song card of a music answer (MsgEntity's music lists); MusicEntity keeps the card's raw data.
 */
public class MusicCardEntity {

    /** The card's data as the music service gave it. */
    public static class RawDataBean {
    }
}

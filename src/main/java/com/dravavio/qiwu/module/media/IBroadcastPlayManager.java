package com.dravavio.qiwu.module.media;

/**
 * The broadcast player the assistant drives: a media player that is opened, searches its
 * stations and is closed.
 */
public interface IBroadcastPlayManager extends IMediaPlayManager {

    void open();

    void search();

    void close();
}

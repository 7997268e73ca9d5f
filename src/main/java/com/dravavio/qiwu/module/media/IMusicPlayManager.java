/*
 * Declares the music-playback contract on top of the generic media manager: play by list position,
 * play mode and tone changes, playlist and current-track access by index, seeking, and listener
 * registration. Which callbacks fire, and when, depends on the implementation behind it.
 */
package com.dravavio.qiwu.module.media;

import java.util.List;

public interface IMusicPlayManager extends IMediaPlayManager {

    void play(int pos);

    /**
     * 播放模式
     */
    int setPlayMode(int mode);

    int getPlayMode();

    /**
     * 改变音调
     */
    int changeTone(int deltaTone);

    /**
     * 获取播放状态
     */
    int getCurPlayState();

    /**
     * 设置播放列表
     */
    void setPlayList(List<MediaData> playList);

    void search(MediaData musicData);

    /**
     * 添加状态监听
     */
    void addPlayerStateListener(OnPlayerListener listener);

    /**
     * 移除状态监听
     */
    void removePlayerStateListener(OnPlayerListener listener);

    MediaData getMusicInfoPos(int position);

    void setMusicInfoPos(int pos, MediaData musicInfo);

    void setCurrentMusicInfo(MediaData musicInfo);

    MediaData getCurrentMusicInfo();

    int getCurrentMusicOffset();

    List<MediaData> getMusicPlaylist();

    void seekTo(long progress);

    /**
     * Callbacks for preparing, played, progress, pause, completion, errors and mode changes of
     * whatever player a listener is registered with.
     */
    interface OnPlayerListener {
        void onMusicPlayed(MediaData mediaData);

        void onMusicPreparing(MediaData mediaData);

        void OnPlayError(int id, int error_level, String description);

        void onPlayingProgress(long progress);

        void onPlayPause();

        void onPlayComplete();

        void OnPlayModeChanged(int mode);
    }
}

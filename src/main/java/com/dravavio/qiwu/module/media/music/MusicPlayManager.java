/*
 * Singleton facade that forwards music calls to a swappable IMusicPlayImpl backend,
 * HsaeMusicPlayImpl by default. Every method except search passes its arguments and return value
 * straight through. A holder class builds the instance on the first getInstance call.
 */
package com.dravavio.qiwu.module.media.music;

import com.dravavio.qiwu.module.media.IMusicPlayManager;

import java.util.List;

public class MusicPlayManager implements IMusicPlayManager {

    /**
     * Never null: the constructor sets it and setMusicPlayImpl ignores null.
     */
    private IMusicPlayImpl mMusicPlayImpl;

    public static MusicPlayManager getInstance() {
        return MusicPlayManagerHolder.sInstance;
    }

    /**
     * Swapping backends affects only later calls. Listeners added earlier went to the old backend,
     * because this manager stores none itself.
     */
    public void setMusicPlayImpl(IMusicPlayImpl musicPlayImpl) {
        if (musicPlayImpl != null) {
            this.mMusicPlayImpl = musicPlayImpl;
        }
    }

    private MusicPlayManager() {
        mMusicPlayImpl = new HsaeMusicPlayImpl();
    }

    @Override
    public void play() {
        mMusicPlayImpl.play();
    }

    @Override
    public void play(MediaData musicData) {
        mMusicPlayImpl.play(musicData);
    }

    @Override
    public void play(int pos) {
        mMusicPlayImpl.play(pos);
    }

    @Override
    public void pause() {
        mMusicPlayImpl.pause();
    }

    @Override
    public void previous() {
        mMusicPlayImpl.previous();
    }

    @Override
    public void next() {
        mMusicPlayImpl.next();
    }

    /**
     * Empty body: search never reaches the backend, whichever one is installed.
     */
    @Override
    public void search(MediaData musicData) {
    }

    @Override
    public int setPlayMode(int mode) {
        // Passes the backend's result through, which is always 0 with the default backend.
        return mMusicPlayImpl.setPlayMode(mode);
    }

    /**
     * 获取播放模式
     */
    @Override
    public int getPlayMode() {
        // With the default backend this is 0, whatever mode was set before.
        return mMusicPlayImpl.getPlayMode();
    }

    /**
     * 改变音调
     */
    @Override
    public int changeTone(int deltaTone) {
        return mMusicPlayImpl.changeTone(deltaTone);
    }

    /**
     * 获取播放状态
     */
    @Override
    public int getCurPlayState() {
        // With the default backend this is always -1.
        return mMusicPlayImpl.getCurPlayState();
    }

    @Override
    public void setPlayList(List<MediaData> playList) {
        mMusicPlayImpl.setPlayList(playList);
    }

    @Override
    public void addPlayerStateListener(OnPlayerListener listener) {
        // The default backend discards the listener, so it gets no callbacks unless a different
        // backend is installed first.
        mMusicPlayImpl.addPlayerStateListener(listener);
    }

    @Override
    public void removePlayerStateListener(OnPlayerListener listener) {
        mMusicPlayImpl.removePlayerStateListener(listener);
    }

    @Override
    public MediaData getMusicInfoPos(int position) {
        // With the default backend this returns null for any position, so callers must handle
        // null.
        return mMusicPlayImpl.getMusicInfoPos(position);
    }

    @Override
    public void setMusicInfoPos(int pos, MediaData musicInfo) {
        mMusicPlayImpl.setMusicInfoPos(pos, musicInfo);
    }

    @Override
    public void setCurrentMusicInfo(MediaData musicInfo) {
        mMusicPlayImpl.setCurrentMusicInfo(musicInfo);
    }

    @Override
    public MediaData getCurrentMusicInfo() {
        return mMusicPlayImpl.getCurrentMusicInfo();
    }

    @Override
    public int getCurrentMusicOffset() {
        return mMusicPlayImpl.getCurrentMusicOffset();
    }

    @Override
    public List<MediaData> getMusicPlaylist() {
        // May be null, as it is with the default backend.
        return mMusicPlayImpl.getMusicPlaylist();
    }

    @Override
    public void seekTo(long progress) {
        mMusicPlayImpl.seekTo(progress);
    }

    @Override
    public void stop() {
        mMusicPlayImpl.stop();
    }

    /**
     * The JVM initialises this holder lazily and once, which yields a single MusicPlayManager
     * without explicit locking.
     */
    private static class MusicPlayManagerHolder {
        private static MusicPlayManager sInstance = new MusicPlayManager();
    }
}

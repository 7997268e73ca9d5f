/*
 * Plays audio from a URL through Android MediaPlayer instances and turns each player's callbacks
 * into the dispatch events of the AudioPlayAction base class. setUrl creates a new player,
 * registers it in mediaPlayerMap under its audio session id, and starts asynchronous preparation.
 * start, pause, stop and seekTo act only on the first entry of that insertion-ordered map, which
 * is the oldest player still registered. Completion, stop and setup failure each remove a player
 * from the map under its lock before releasing it. Every listener first checks that its player is
 * still in the map, so a removed player dispatches no more events.
 */
package com.dravavio.mediaplayeraction;

import android.media.MediaPlayer;

import com.dravavio.abstractaction.AudioPlayAction;
import com.dravavio.qiwuentity.Error;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class MediaPlayerAction extends AudioPlayAction {
    /**
     * Insertion order matters here: getFirstEntry relies on the LinkedHashMap to return the
     * earliest-added player that has not yet been removed.
     */
    final Map<Integer, MediaPlayer> mediaPlayerMap = new LinkedHashMap<>();

    @Override
    public void init() {
    }

    @Override
    public String getName() {
        return "MediaPlayer";
    }

    /**
     * 播放指定url的音频文件
     *
     * @param url 文件url
     */
    @Override
    protected void setUrl(String url) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // The session id is captured once so the listeners below can test membership by key. After
        // any path removes this id, the player's later callbacks are ignored.
        final int id = mediaPlayer.getAudioSessionId();
        mediaPlayerMap.put(mediaPlayer.getAudioSessionId(), mediaPlayer);
        try {
            // Sent before the data source is set, so a begin event always precedes any error
            // dispatched from the catch blocks below.
            dispatchOnPlayBegin();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mediaPlayerMap.containsKey(id)) {
                        dispatchOnError(new Error(String.format("播放错误(%s)", what), null, getName(), String.valueOf(what)));
                    }
                    // Returning false tells MediaPlayer the error was not handled, so it then
                    // calls the completion listener. That listener removes and releases the player
                    // and dispatches play-complete after the error.
                    return false;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mediaPlayerMap.containsKey(id)) {
                        // getDuration is in milliseconds and is only meaningful once preparation
                        // has finished, which is why it is read here.
                        dispatchOnPrepared(mediaPlayer.getDuration());
                    }
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (mediaPlayerMap.containsKey(id)) {
                        // Scales the 0–100 percentage to a 0.0–1.0 fraction; for example, 45
                        // becomes 0.45f.
                        dispatchOnBufferingProgress(percent / 100.0f);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayerMap.containsKey(id)) {
                        MediaPlayer removed = null;
                        // Checked again under the lock because stop() or removeAndRelease may
                        // remove the same id at the same moment. Only the path that gets a
                        // non-null value from remove goes on to release the player.
                        synchronized (mediaPlayerMap) {
                            if (mediaPlayerMap.containsKey(id)) {
                                removed = mediaPlayerMap.remove(id);
                            }
                        }
                        if (removed != null) {
                            mediaPlayer.release();
                            dispatchOnPlayComplete();
                        }
                    }
                }
            });
            // Returns at once and preparation continues in the background. Playback does not begin
            // here; it begins only when start() is called.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // The player is removed before the error is dispatched, so any callback it raises
            // afterwards fails the membership check.
            removeAndRelease(id);
            dispatchOnError(new Error("播放错误", null, getName(), String.valueOf(e.getMessage())));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            removeAndRelease(id);
            dispatchOnError(new Error("播放错误", null, getName(), String.valueOf(e.getMessage())));
        }
    }

    /**
     * 开始播放
     */
    @Override
    protected void start() {
        // With no registered player this is a no-op. Unlike stop, it reads the first entry without
        // taking the lock.
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        Entry<Integer, MediaPlayer> firstEntry = getFirstEntry(mediaPlayerMap);
        firstEntry.getValue().start();
    }

    /**
     * 暂停播放
     */
    @Override
    protected void pause() {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        Entry<Integer, MediaPlayer> firstEntry = getFirstEntry(mediaPlayerMap);
        firstEntry.getValue().pause();
    }

    /**
     * 停止播放
     */
    @Override
    protected void stop() {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        MediaPlayer mediaPlayer = null;
        // The map is checked again inside the lock because a completion callback may have emptied
        // it after the unlocked check above.
        synchronized (mediaPlayerMap) {
            if (!mediaPlayerMap.isEmpty()) {
                Entry<Integer, MediaPlayer> firstEntry = getFirstEntry(mediaPlayerMap);
                // Only the oldest player is stopped and removed; any later players stay
                // registered.
                mediaPlayer = mediaPlayerMap.remove(firstEntry.getKey());
            }
        }
        if (mediaPlayer != null) {
            // Stop and release run outside the lock, so other threads are not held while the
            // player shuts down.
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * 跳转到指定位置进行播放
     *
     * @param position 指定位置
     */
    @Override
    protected void seekTo(long position) {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        Entry<Integer, MediaPlayer> firstEntry = getFirstEntry(mediaPlayerMap);
        // MediaPlayer.seekTo takes an int of milliseconds, so a long beyond the int range wraps
        // when it is cast.
        firstEntry.getValue().seekTo((int) position);
    }

    /**
     * Does nothing if the id was already removed, for example by the completion listener.
     */
    private void removeAndRelease(int id) {
        MediaPlayer mediaPlayer;
        synchronized (mediaPlayerMap) {
            mediaPlayer = mediaPlayerMap.remove(id);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Copies the whole entry set into a list to read index 0, so each call costs time in
     * proportion to the map size. Returns null for a null or empty map, which the callers avoid by
     * checking isEmpty first.
     */
    private <K, V> Entry<K, V> getFirstEntry(Map<K, V> map) {
        if (map != null && !map.isEmpty()) {
            ArrayList<Entry<K, V>> list = new ArrayList<>(map.entrySet());
            return list.get(0);
        }
        return null;
    }
}

/*
 * Plays a raw sound resource once through a fresh MediaPlayer, which is kept in a static map,
 * keyed by its audio session id, until it completes.
 */
package com.renberia.xiaowustorysdk.utils;

import android.media.MediaPlayer;

import androidx.core.util.Consumer;

import com.dravavio.tool.utils.Utils;

import java.util.Map;
import java.util.TreeMap;

public class SoundPoolUtils {

    private static Map<Integer, MediaPlayer> mediaPlayerMap = new TreeMap<>();

    public static void playOnce(int resId) {
        playOnce(resId, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
    }

    public static void playOnce(int resId, Consumer<Boolean> consumer) {
        MediaPlayer mediaPlayer = MediaPlayer.create(Utils.getApp(), resId);
        int id = mediaPlayer.getAudioSessionId();
        mediaPlayerMap.put(id, mediaPlayer);
        // On completion the player is removed, reset and released, and the consumer gets true; if
        // its entry is already gone, the consumer gets false and the player is left as is.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayerMap.containsKey(id)) {
                    mediaPlayerMap.remove(id);
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    consumer.accept(true);
                } else {
                    consumer.accept(false);
                }
            }
        });
        mediaPlayer.start();
    }



}

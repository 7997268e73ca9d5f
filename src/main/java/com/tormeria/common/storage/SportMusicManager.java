/*
 * Stores and reads back the sport album's id and cover string through CacheManager under two fixed
 * keys; each call goes straight to the cache, with no in-memory copy and no validation.
 */
package com.tormeria.common.storage;

public class SportMusicManager {
    private static final String KEY_ALBUM_ID = "key_sport_album_id";
    private static final String KEY_ALBUM_COVER = "key_sport_album_cover";

    public static void saveAlbumId(long albumId) {
        CacheManager.INSTANCE.saveLong(KEY_ALBUM_ID, albumId);
    }

    public static long getAlbumId() {
        return CacheManager.INSTANCE.getLong(KEY_ALBUM_ID);
    }

    public static void saveAlbumCover(String albumCover) {
        CacheManager.INSTANCE.saveString(KEY_ALBUM_COVER, albumCover);
    }

    public static String getAlbumCover() {
        return CacheManager.INSTANCE.getString(KEY_ALBUM_COVER);
    }
}

/*
 * Serializable container that groups search or playback results by content kind, one list per
 * kind. All but one list hold MusicCardEntity, and musicListData holds MusicEntity. No list has an
 * initializer, so any kind the producer did not fill stays null and callers must null-check before
 * iterating. Setters keep the caller's list itself, so later edits to that list show through the
 * getter. Java serialization writes every non-null list with its elements. Each element type must
 * therefore be Serializable, or writing fails with NotSerializableException.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

public class MusicListDataEntity implements Serializable {

    /**
     * Null until setDuanZi is called; the same holds for every list field below.
     */
    private List<MusicCardEntity> duanZi;
    private List<MusicCardEntity> news;
    private List<MusicCardEntity> story;
    private List<MusicCardEntity> childSong;
    private List<MusicCardEntity> talk;
    private List<MusicCardEntity> song;
    /**
     * The only list of MusicEntity rather than MusicCardEntity, so code reading it gets
     * MusicEntity items with their own id and album fields.
     */
    private List<MusicEntity> musicListData;

    /**
     * These three lists split matches by how a query met title and singer. Each is independent:
     * the class neither merges them nor checks that an item sits in only one.
     */
    private List<MusicCardEntity> music_title_match;  // 标题精确匹配
    private List<MusicCardEntity> music_singer_match;  // 歌手全称相同
    private List<MusicCardEntity> music_for_both_empty;  // 歌手和标题都为空
    /**
     * Kept apart from the three match lists above; nothing here moves items between them.
     */
    private List<MusicCardEntity> music;  // 云音乐

    private List<MusicCardEntity> joke;  // 笑话
    private List<MusicCardEntity> health;  // 养生
    private List<MusicCardEntity> novel;  // 小说
    private List<MusicCardEntity> radio_station;  // 电台
    private List<MusicCardEntity> opera;  // 戏曲

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<MusicCardEntity> getOpera() {
        return opera;
    }

    public void setOpera(List<MusicCardEntity> opera) {
        this.opera = opera;
    }

    public List<MusicCardEntity> getRadio_station() {
        return radio_station;
    }

    public void setRadio_station(List<MusicCardEntity> radio_station) {
        this.radio_station = radio_station;
    }

    public List<MusicCardEntity> getNovel() {
        return novel;
    }

    public void setNovel(List<MusicCardEntity> novel) {
        this.novel = novel;
    }

    public List<MusicCardEntity> getHealth() {
        return health;
    }

    public void setHealth(List<MusicCardEntity> health) {
        this.health = health;
    }

    public List<MusicCardEntity> getJoke() {
        return joke;
    }

    public void setJoke(List<MusicCardEntity> joke) {
        this.joke = joke;
    }


    public List<MusicCardEntity> getDuanZi() {
        return duanZi;
    }

    public void setDuanZi(List<MusicCardEntity> duanZi) {
        this.duanZi = duanZi;
    }

    public List<MusicCardEntity> getNews() {
        return news;
    }

    public void setNews(List<MusicCardEntity> news) {
        this.news = news;
    }

    public List<MusicCardEntity> getStory() {
        return story;
    }

    public void setStory(List<MusicCardEntity> story) {
        this.story = story;
    }

    public List<MusicCardEntity> getChildSong() {
        return childSong;
    }

    public void setChildSong(List<MusicCardEntity> childSong) {
        this.childSong = childSong;
    }

    public List<MusicCardEntity> getTalk() {
        return talk;
    }

    public void setTalk(List<MusicCardEntity> talk) {
        this.talk = talk;
    }

    public List<MusicCardEntity> getSong() {
        return song;
    }

    public void setSong(List<MusicCardEntity> song) {
        this.song = song;
    }

    /**
     * Returns null when no MusicEntity list was set, not an empty list.
     */
    public List<MusicEntity> getMusicListData() {
        return musicListData;
    }

    public void setMusicListData(List<MusicEntity> musicListData) {
        this.musicListData = musicListData;
    }


    public List<MusicCardEntity> getMusic_for_both_empty() {
        return music_for_both_empty;
    }

    public void setMusic_for_both_empty(List<MusicCardEntity> music_for_both_empty) {
        this.music_for_both_empty = music_for_both_empty;
    }



    public List<MusicCardEntity> getMusic() {
        return music;
    }

    public void setMusic(List<MusicCardEntity> music) {
        this.music = music;
    }



    public List<MusicCardEntity> getMusic_singer_match() {
        return music_singer_match;
    }

    public void setMusic_singer_match(List<MusicCardEntity> music_singer_match) {
        this.music_singer_match = music_singer_match;
    }

    public List<MusicCardEntity> getMusic_title_match() {
        return music_title_match;
    }

    public void setMusic_title_match(List<MusicCardEntity> music_title_match) {
        this.music_title_match = music_title_match;
    }



    /**
     * Declared at the end but applies to the whole class; keep this value fixed so instances
     * written earlier can still be read back.
     */
    private static final long serialVersionUID = -6131685097102687744L;
}

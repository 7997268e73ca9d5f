/*
 * Carries one message over the event bus: a MessageType tag plus at most one payload, picked by
 * the constructor that builds it. Each constructor stores the type and a single payload, leaving
 * every other reference null and num at 0. A receiver therefore reads the getter that matches the
 * type it checks. There are no setters, so the contents are fixed once built.
 */
package com.video.sdk.data.model;

import com.video.sdk.data.bean.PlayListBean;
import com.video.sdk.data.bean.SubBean;
import com.video.sdk.data.bean.VideoBean;
import com.video.sdk.data.bean.comment.Comment;
import com.video.sdk.data.bean.playerbean.VideoPlayerBean;

import java.util.List;

public class EventModel {

    /**
     * Tags what an event means; for example VideoFragment posts PLAYVIDEO together with the tapped
     * VideoBean.
     */
    public enum MessageType {
        HOT_DATA_UPDATE,
        HOT_DATA_LOADMORE,
        TREND_DATA_UPDATE,
        TREND_DATA_LOADMORE,
        DISCOVER_DATA_UPDATE,
        DISCOVER_DATA_LOADMORE,
        SPORT_DATA_UPDATE,
        SPORT_DATA_LOADMORE,
        MOVIE_DATA_UPDATE,
        MOVIE_DATA_LOADMORE,
        MUSIC_DATA_UPDATE,
        MUSIC_DATA_LOADMORE,
        GAME_DATA_UPDATE,
        GAME_DATA_LOADMORE,
        YOUTUBEPLAYER,
        VIDEODETAIL,
        COMMENT,
        DOWNLOAD_NUM,
        DOWNLOAD_VIDEO,
        PLAYVIDEO,
        WINDOW_CLOSE,
        WINDOW_EXIT,
        DOWNLOAD_DATA,
        DOWNLOAD_MUSIC_FINISH,
        DOWNLOAD_VIDEO_FINISH,
        USER_LOGIN,
        USER_LOGIN_S,
        SUBLIST_DATA,
        SUB_FRAGMENT,
        PLAYLIST_FRAGMENT,
        VIDEOLIST_FRAGMENT,
        PLAYLIST_DATA,
        VIDEOLIST_DATA,
        BACK,
    }


    private MessageType messageType;
    /**
     * Holds elements of any type, so a receiver must know from the message type what to cast them
     * to.
     */
    private List<? extends Object> list;
    private VideoPlayerBean videoPlayerBean;
    private VideoBean videoBean;
    private Comment comment;
    private SubBean subBean;
    private PlayListBean playListBean;
    private PlayListBean.PlayListItem playListItem;
    /**
     * Stays 0 unless the int constructor was used, so a 0 from getNum cannot tell a real zero from
     * an absent number.
     */
    private int num;

    public PlayListBean.PlayListItem getPlayListItem() {
        return playListItem;
    }

    public EventModel(MessageType messageType, PlayListBean.PlayListItem playListItem) {
        this.messageType = messageType;
        this.playListItem = playListItem;
    }

    public EventModel(MessageType messageType, PlayListBean playListBean) {
        this.messageType = messageType;
        this.playListBean = playListBean;
    }

    public PlayListBean getPlayListBean() {
        return playListBean;
    }

    public SubBean getSubBean() {
        return subBean;
    }

    public EventModel(MessageType messageType, SubBean subBean) {
        this.messageType = messageType;
        this.subBean = subBean;
    }

    public Comment getComment() {
        return comment;
    }

    public EventModel(MessageType messageType, Comment comment) {
        this.messageType = messageType;
        this.comment = comment;
    }

    public EventModel(MessageType messageType, VideoBean videoBean) {
        this.messageType = messageType;
        this.videoBean = videoBean;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public EventModel(MessageType messageType) {
        this.messageType = messageType;
    }

    public EventModel(MessageType messageType, VideoPlayerBean videoPlayerBean) {
        this.messageType = messageType;
        this.videoPlayerBean = videoPlayerBean;
    }

    /**
     * Keeps the reference it is given rather than a copy, so later changes the sender makes to the
     * list are visible to the receiver.
     */
    public EventModel(MessageType messageType, List<? extends Object> list) {
        this.messageType = messageType;
        this.list = list;
    }

    public EventModel(MessageType messageType, int num) {
        this.messageType = messageType;
        this.num = num;
    }

    public VideoPlayerBean getVideoPlayerBean() {
        return videoPlayerBean;
    }

    public List<? extends Object> getList() {
        return list;
    }

    public int getNum() {
        return num;
    }
}

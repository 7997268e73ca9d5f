/*
 * Issues asynchronous requests through the Api singleton and turns each response body into beans
 * for the UI. Each method passes an OkHttp Callback. Its onResponse reads the whole body as a
 * string and parses it with a DataUtils helper or a freshly built Moshi adapter. The result then
 * goes out either as an EventModel on the default EventBus, tagged with a caller-given or fixed
 * MessageType, or through a DataListener or NextPageDataListener. On network failure the list
 * methods deliver an empty list, the comment method posts null, and the player, detail, playlist
 * and video-list methods only log or do nothing. The class keeps no state, so calls need no order,
 * but results arrive on whatever thread runs the callback.
 */
package com.video.sdk.data.manager;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.video.sdk.data.bean.PlayListBean;
import com.video.sdk.data.bean.SubBean;
import com.video.sdk.data.bean.VideoBean;
import com.video.sdk.data.bean.comment.Comment;
import com.video.sdk.data.bean.playerbean.VideoPlayerBean;
import com.video.sdk.data.client.Api;
import com.video.sdk.data.model.EventModel;
import com.video.sdk.data.utils.CLog;
import com.video.sdk.data.utils.DataUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DataManager {

    /**
     * Parses with the home-page helper, while the paged category methods below share
     * jsonSearchData. An empty list on failure looks the same to subscribers as a reply with no
     * videos.
     */
    public static void getHotData(EventModel.MessageType messageType) {
        Api.getInstance().getHotData(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it works only once per response. OkHttp
                // also routes non-2xx replies here, so an error body goes to the parser like any
                // other.
                String body = response.body().string();
                List<VideoBean> videoBeanList = DataUtils.jsonHomeData(body);
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }
        });
    }

    /**
     * page goes only to the request. The reply is parsed with jsonSearchData and posted under the
     * caller's MessageType, so several screens can share this method and tell their results apart
     * by that tag.
     */
    public static void getDiscoverData(int page, EventModel.MessageType messageType) {
        Api.getInstance().getDiscoverData(page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<VideoBean> videoBeanList = DataUtils.jsonSearchData(body);
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }
        });
    }

    /**
     * Same flow as getDiscoverData, differing only in the Api endpoint called.
     */
    public static void getMovieData(int page, EventModel.MessageType messageType) {
        Api.getInstance().getMovieData(page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<VideoBean> videoBeanList = DataUtils.jsonSearchData(body);
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }
        });
    }

    /**
     * Same request, parse and delivery pattern as getDiscoverData.
     */
    public static void getSportData(int page, EventModel.MessageType messageType) {
        Api.getInstance().getSportData(page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<VideoBean> videoBeanList = DataUtils.jsonSearchData(body);
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }
        });
    }

    /**
     * Reports through DataListener instead of EventBus, so only this caller sees the result.
     * receiveData is also called on failure, with an empty list.
     */
    public static void getSearchData(String moreInfoType, int page, DataListener dataListener) {
        Api.getInstance().getSearchData(moreInfoType, page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CLog.e("Failure=" + e.getMessage());
                List<VideoBean> videoBeanList = new ArrayList<>();
                dataListener.receiveData(videoBeanList);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                // Logs the whole raw body at error level before parsing it.
                CLog.e("body=" + body);
                List<VideoBean> videoBeanList = DataUtils.jsonSearchData(body);
                dataListener.receiveData(videoBeanList);

            }
        });
    }

    /**
     * Trending list, using the same page-based request and jsonSearchData parse as
     * getDiscoverData.
     */
    public static void getTrendingData(int page, EventModel.MessageType messageType) {
        Api.getInstance().getTrendingData(page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<VideoBean> videoBeanList = DataUtils.jsonSearchData(body);
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }
        });
    }

    /**
     * Game list, with the same flow as getDiscoverData apart from the endpoint.
     */
    public static void getGameData(int page, EventModel.MessageType messageType) {
        Api.getInstance().getGameData(page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<VideoBean> videoBeanList = DataUtils.jsonSearchData(body);
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }
        });
    }

    /**
     * Takes no page and parses with jsonMusicData rather than the search parser.
     */
    public static void getMusicData(EventModel.MessageType messageType) {
        Api.getInstance().getMusicData(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<VideoBean> videoBeanList = DataUtils.jsonMusicData(body);
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }
        });
    }

    /**
     * key goes both to the request and to jsonHomeNextPageData, while moreInfoType, nextPageToken
     * and region go only to the request.
     */
    public static void getHomeNextPageData(String moreInfoType, String key, String nextPageToken, String region, EventModel.MessageType messageType) {
        Api.getInstance().getHomeNextPageData(moreInfoType, key, nextPageToken, region, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<VideoBean> videoBeanList = DataUtils.jsonHomeNextPageData(key, body);
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }
        });
    }

    /**
     * This overload and the next make the same request and parse the reply the same way; they
     * differ only in delivery. A bare null as the last argument would not compile, because both
     * overloads match it.
     */
    public static void getNextPageData(String moreInfoType, String key, String nextPageToken, EventModel.MessageType messageType) {
        Api.getInstance().getNextPageData(moreInfoType, key, nextPageToken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<VideoBean> videoBeanList = DataUtils.jsonNextSearchData(key, body);
                EventBus.getDefault().post(new EventModel(messageType, videoBeanList));
            }
        });
    }

    /**
     * Delivers to NextPageDataListener, which also receives an empty list when the request fails.
     */
    public static void getNextPageData(String moreInfoType, String key, String nextPageToken, NextPageDataListener nextPageDataListener) {
        Api.getInstance().getNextPageData(moreInfoType, key, nextPageToken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                nextPageDataListener.receiveNextPageData(videoBeanList);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<VideoBean> videoBeanList = DataUtils.jsonNextSearchData(key, body);
                nextPageDataListener.receiveNextPageData(videoBeanList);
            }
        });
    }

    /**
     * 获取视频的播放数据，并以 YOUTUBEPLAYER 消息发出
     *
     * @param videoId
     */
    public static void getYoutubePlayerData(String videoId) {
        CLog.e("videoId=" + videoId);
        // Failure only logs, so YOUTUBEPLAYER subscribers get no event in that case.
        Api.getInstance().getPlayerUrl(videoId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CLog.e("fail=" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                VideoPlayerBean videoPlayerBean = null;
                // A malformed body raises JsonEncodingException, an IOException, which is caught
                // and replaced with an empty VideoPlayerBean. A JsonDataException from a type
                // mismatch is unchecked and escapes, so nothing is posted. A body that is the JSON
                // literal null makes fromJson return null, and that null is posted.
                try {
                    body = response.body().string();
                    // Each reply builds its own Moshi instance and adapter, so no adapter is
                    // shared between calls.
                    Moshi moshi = new Moshi.Builder().build();
                    JsonAdapter<VideoPlayerBean> jsonAdapter = moshi.adapter(VideoPlayerBean.class);
                    videoPlayerBean = jsonAdapter.fromJson(body);
                } catch (IOException e) {
                    e.printStackTrace();
                    videoPlayerBean = new VideoPlayerBean();
                }
                EventBus.getDefault().post(new EventModel(EventModel.MessageType.YOUTUBEPLAYER, videoPlayerBean));
            }
        });
    }

    /**
     * 此方法用于获取视频播放详情中的视频列表
     * @param videoId
     */
    public static void getVideoDetialData(String videoId) {
        CLog.e("videoId=" + videoId);

            // A network failure only logs, so VIDEODETAIL subscribers get no event in that case.
            Api.getInstance().getVideoDescData(videoId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    CLog.e("fail2=" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    List<VideoBean> videoBeans = null;
                    // Catching Exception also covers runtime errors such as a NullPointerException
                    // from a missing body, and each of them becomes an empty list. A reply
                    // therefore always leads to a VIDEODETAIL post.
                    try {
                        videoBeans = DataUtils.jsonPlayVideoData2(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        videoBeans = new ArrayList<>();
                    }
                    EventBus.getDefault().post(new EventModel(EventModel.MessageType.VIDEODETAIL, videoBeans));

                }
            });


    }

    /**
     * 获取有关视频的评论
     *
     * @param videoId
     */
    public static void getVideoCommentData(String videoId) {
        // Failure posts a null comment, and a null parse result is not filtered, so COMMENT
        // subscribers may receive null.
        Api.getInstance().getVideoComment(videoId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new EventModel(EventModel.MessageType.COMMENT, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                Moshi moshi = new Moshi.Builder().build();
                JsonAdapter<Comment> jsonAdapter = moshi.adapter(Comment.class);
                // Unlike the player method, nothing here catches a parse error, so a malformed
                // body throws out of onResponse before the post and no COMMENT event follows.
                Comment comment = jsonAdapter.fromJson(body);
                EventBus.getDefault().post(new EventModel(EventModel.MessageType.COMMENT, comment));
            }
        });
    }

    /**
     * Parses into SubBean items rather than VideoBean and always posts under SUBLIST_DATA, with an
     * empty list on failure.
     */
    public static void getSublistData(String subListId) {
        Api.getInstance().getSubListData(subListId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                List<SubBean> beanData = new ArrayList<>();
                EventBus.getDefault().post(new EventModel(EventModel.MessageType.SUBLIST_DATA, beanData));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<SubBean> beanData = DataUtils.getSubListData(response.body().string());
                EventBus.getDefault().post(new EventModel(EventModel.MessageType.SUBLIST_DATA, beanData));
            }
        });
    }

    /**
     * 获取播放列表的数据
     *
     * @param playlistID playList的ID
     * @param pageToken  pageToken
     */
    public static void getPlayListData(String playlistID, String pageToken) {
        // pageToken is forwarded to Api unchanged. A failed request posts nothing, so
        // PLAYLIST_DATA subscribers get no event then.
        Api.getInstance().getPlayListData(playlistID, pageToken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                Moshi moshi = new Moshi.Builder().build();
                JsonAdapter<PlayListBean> jsonAdapter = moshi.adapter(PlayListBean.class);
                // Parse errors escape onResponse here as well, and a null result is posted
                // unchanged.
                PlayListBean commentBean = jsonAdapter.fromJson(body);
                EventBus.getDefault().post(new EventModel(EventModel.MessageType.PLAYLIST_DATA, commentBean));

            }
        });
    }

    /**
     * 获取视频列表数据
     *
     * @param videoID 视频ID
     */
    public static void getVideoListData(String videoID) {
        // The failure branch is empty, so a network error produces no VIDEOLIST_DATA event.
        Api.getInstance().getVideoListData(videoID, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // Reading and parsing happen in one step with no catch, so an exception from
                // either stops the post.
                List<VideoBean> videoInfoBeanList = DataUtils.jsonVideoListData(response.body().string());
                EventBus.getDefault().post(new EventModel(EventModel.MessageType.VIDEOLIST_DATA, videoInfoBeanList));

            }
        });
    }


    /**
     * Called from inside the HTTP callback, so implementations run on that thread, which is not
     * necessarily the main thread.
     */
    public interface DataListener {
        void receiveData(List<VideoBean> videoBeanList);
    }

    /**
     * Runs on the same thread as DataListener and gets an empty list when the request fails.
     */
    public interface NextPageDataListener {
        void receiveNextPageData(List<VideoBean> videoBeanList);
    }
}

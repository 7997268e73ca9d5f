/*
 * Builds one-tab news feed widgets from the DP SDK, with one static factory per channel category:
 * regimen, sports, health, tech and car. Each factory chains DPWidgetNewsParams.obtain() with its
 * category string and a new anonymous IDPNewsListener. It then passes the params to
 * DPHolder.getInstance().buildNewsOneTabWidget and returns the IDPWidget that call gives back. In
 * these listeners most callbacks only write a debug line. The like and favorite callbacks are the
 * only ones with side effects: they copy the item's current state into the NewsCache singleton, so
 * liked and favorited items from all five channels end up in the same two maps. The class keeps no
 * state of its own beyond the log tag.
 */
package com.tormeria.howear.view.discover.dp;

import android.util.Log;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

/**
 * Static-only helper. The five factories differ only in the channelCategory string they pass, so
 * any change to event handling has to be repeated in all five listener bodies to keep the channels
 * consistent.
 */
public class DpUtils {

    /**
     * Tag under which every message from the private log helper appears in logcat.
     */
    private static final String TAG = "DpUtils";

    /**
     * Each call creates a new params object and a new anonymous listener for the "news_regimen"
     * category, so two widgets built here share no listener instance, though both write to the
     * same NewsCache.
     */
    public static IDPWidget DPNewsOneTabWidgetRegimen() {
        // obtain() starts the builder chain. channelCategory selects the feed and listener
        // attaches the callbacks below. Both are set before the params reach buildNewsOneTabWidget
        // on the last line of the method.
        DPWidgetNewsParams paramsRegiment = DPWidgetNewsParams.obtain().channelCategory("news_regimen").listener(new IDPNewsListener() {
            @Override
            public void onDPRefreshFinish() {
                // The refresh, click, video, detail, request and scroll callbacks in this listener
                // only log their own name. The map payloads they receive are ignored.
                log("onDPRefreshFinish");
            }

            @Override
            public void onDPNewsItemClick(Map<String, Object> mapData) {
                log("onDPNewsItemClick");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> mapData) {
                log("onDPVideoPlay");
            }

            @Override
            public void onDPVideoPause(Map<String, Object> mapData) {
                log("onDPVideoPause");
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> mapData) {
                log("onDPVideoContinue");
            }

            @Override
            public void onDPVideoOver(Map<String, Object> mapData) {
                log("onDPVideoOver");
            }

            @Override
            public void onDPNewsDetailEnter(Map<String, Object> mapData) {
                log("onDPNewsDetailEnter");
            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> mapData) {
                log("onDPNewsDetailExit");
            }

            @Override
            public void onDPRequestStart(Map<String, Object> mapData) {
                log("onDPRequestStart");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> mapList) {
                // The loaded item maps in mapList are not inspected here; only the event name is
                // logged.
                log("onDPRequestSuccess");
            }

            @Override
            public void onDPRequestFail(int errorCode, String message, Map<String, Object> mapData) {
                // Only the callback name is logged; errorCode and message are not included in the
                // output.
                log("onDPRequestFail");
            }

            @Override
            public void onDPNewsScrollTop(Map<String, Object> mapData) {
                log("onDPNewsScrollTop");
            }

            // Mirrors the item's like state into NewsCache, and isLike() on the passed item picks
            // the branch. Example: liking an item whose group id is 42 stores 42 -> data. A later
            // callback for the same item with isLike() false calls removeLikeNews, which drops key
            // 42.
            @Override
            public void onDPNewsLike(Map<String, Object> mapData, IDPNativeData data) {
                // String concatenation uses the item's toString(), or appends the text "null" when
                // no item was passed.
                log("onDPNewsLike data = " + data);
                // The null item is dropped before isLike() is called. NewsCache has its own null
                // guard, but that guard runs too late to protect the isLike() call here.
                if (data == null) {
                    return;
                }
                if (data.isLike()) {
                    NewsCache.getInstance().saveLikeNews(data);
                } else {
                    NewsCache.getInstance().removeLikeNews(data);
                }
            }

            // Follows the same pattern as the like handler, but works on the favorites map. The
            // two maps are independent, so an item can be liked without being favorited, and the
            // reverse.
            @Override
            public void onDPNewsFavor(Map<String, Object> mapData, IDPNativeData data) {
                log("onDPNewsFavor data = " + data);
                if (data == null) {
                    return;
                }
                // true adds the item under its group id; false removes that group id from the
                // favorites map.
                if (data.isFavor()) {
                    // 收藏
                    NewsCache.getInstance().saveFavorNews(data);
                } else {
                    // 取消收藏
                    NewsCache.getInstance().removeFavorNews(data);
                }
            }
        });
       // Returns whatever DPHolder builds from these params. This method keeps no reference to the
       // widget or to the listener.
       return DPHolder.getInstance().buildNewsOneTabWidget(paramsRegiment);
    }

    /**
     * Sports channel ("news_sports"). The body matches DPNewsOneTabWidgetRegimen except for the
     * category string.
     */
    public static IDPWidget DPNewsOneTabWidgetSports() {
        // Despite its name, paramsRegiment here carries the "news_sports" category.
        DPWidgetNewsParams paramsRegiment = DPWidgetNewsParams.obtain().channelCategory("news_sports").listener(new IDPNewsListener() {
            @Override
            public void onDPRefreshFinish() {
                log("onDPRefreshFinish");
            }

            @Override
            public void onDPNewsItemClick(Map<String, Object> mapData) {
                log("onDPNewsItemClick");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> mapData) {
                log("onDPVideoPlay");
            }

            @Override
            public void onDPVideoPause(Map<String, Object> mapData) {
                log("onDPVideoPause");
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> mapData) {
                log("onDPVideoContinue");
            }

            @Override
            public void onDPVideoOver(Map<String, Object> mapData) {
                log("onDPVideoOver");
            }

            @Override
            public void onDPNewsDetailEnter(Map<String, Object> mapData) {
                log("onDPNewsDetailEnter");
            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> mapData) {
                log("onDPNewsDetailExit");
            }

            @Override
            public void onDPRequestStart(Map<String, Object> mapData) {
                log("onDPRequestStart");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> mapList) {
                // The list of loaded items passed on success is not read; only the event is
                // logged.
                log("onDPRequestSuccess");
            }

            @Override
            public void onDPRequestFail(int errorCode, String message, Map<String, Object> mapData) {
                log("onDPRequestFail");
            }

            @Override
            public void onDPNewsScrollTop(Map<String, Object> mapData) {
                log("onDPNewsScrollTop");
            }

            // Likes from the sports feed go into the same NewsCache map as likes from the other
            // channels. That map is keyed only by group id, so the cache cannot tell which channel
            // an item came from.
            @Override
            public void onDPNewsLike(Map<String, Object> mapData, IDPNativeData data) {
                log("onDPNewsLike data = " + data);
                if (data == null) {
                    return;
                }
                if (data.isLike()) {
                    NewsCache.getInstance().saveLikeNews(data);
                } else {
                    NewsCache.getInstance().removeLikeNews(data);
                }
            }

            // Favorites toggled here are merged with those from the other four channels in
            // NewsCache's single favorites map.
            @Override
            public void onDPNewsFavor(Map<String, Object> mapData, IDPNativeData data) {
                log("onDPNewsFavor data = " + data);
                if (data == null) {
                    return;
                }
                if (data.isFavor()) {
                    // 收藏
                    NewsCache.getInstance().saveFavorNews(data);
                } else {
                    // 取消收藏
                    NewsCache.getInstance().removeFavorNews(data);
                }
            }
        });
        // Passes the sports params to DPHolder. A second call repeats the whole construction with
        // a new listener.
        return DPHolder.getInstance().buildNewsOneTabWidget(paramsRegiment);
    }

    /**
     * Health channel ("news_health"), built the same way as the regimen factory.
     */
    public static IDPWidget DPNewsOneTabWidgetHealthy() {
        DPWidgetNewsParams paramsRegiment = DPWidgetNewsParams.obtain().channelCategory("news_health").listener(new IDPNewsListener() {
            @Override
            public void onDPRefreshFinish() {
                log("onDPRefreshFinish");
            }

            @Override
            public void onDPNewsItemClick(Map<String, Object> mapData) {
                log("onDPNewsItemClick");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> mapData) {
                log("onDPVideoPlay");
            }

            @Override
            public void onDPVideoPause(Map<String, Object> mapData) {
                log("onDPVideoPause");
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> mapData) {
                log("onDPVideoContinue");
            }

            @Override
            public void onDPVideoOver(Map<String, Object> mapData) {
                log("onDPVideoOver");
            }

            @Override
            public void onDPNewsDetailEnter(Map<String, Object> mapData) {
                log("onDPNewsDetailEnter");
            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> mapData) {
                log("onDPNewsDetailExit");
            }

            @Override
            public void onDPRequestStart(Map<String, Object> mapData) {
                log("onDPRequestStart");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> mapList) {
                log("onDPRequestSuccess");
            }

            @Override
            public void onDPRequestFail(int errorCode, String message, Map<String, Object> mapData) {
                log("onDPRequestFail");
            }

            @Override
            public void onDPNewsScrollTop(Map<String, Object> mapData) {
                log("onDPNewsScrollTop");
            }

            // The null check comes first, then isLike() chooses save or remove. Liking the same
            // group id again overwrites the earlier entry instead of adding a second one.
            @Override
            public void onDPNewsLike(Map<String, Object> mapData, IDPNativeData data) {
                log("onDPNewsLike data = " + data);
                if (data == null) {
                    return;
                }
                if (data.isLike()) {
                    NewsCache.getInstance().saveLikeNews(data);
                } else {
                    NewsCache.getInstance().removeLikeNews(data);
                }
            }

            // Unfavoriting an item that was never cached just removes a key that is absent from
            // the map, so nothing changes.
            @Override
            public void onDPNewsFavor(Map<String, Object> mapData, IDPNativeData data) {
                log("onDPNewsFavor data = " + data);
                if (data == null) {
                    return;
                }
                if (data.isFavor()) {
                    // 收藏
                    NewsCache.getInstance().saveFavorNews(data);
                } else {
                    // 取消收藏
                    NewsCache.getInstance().removeFavorNews(data);
                }
            }
        });
       return DPHolder.getInstance().buildNewsOneTabWidget(paramsRegiment);
    }

    /**
     * Tech channel ("news_tech"), built the same way as the other factories.
     */
    public static IDPWidget DPNewsOneTabWidgetTech() {
        DPWidgetNewsParams paramsRegiment = DPWidgetNewsParams.obtain().channelCategory("news_tech").listener(new IDPNewsListener() {
            @Override
            public void onDPRefreshFinish() {
                log("onDPRefreshFinish");
            }

            @Override
            public void onDPNewsItemClick(Map<String, Object> mapData) {
                log("onDPNewsItemClick");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> mapData) {
                log("onDPVideoPlay");
            }

            @Override
            public void onDPVideoPause(Map<String, Object> mapData) {
                log("onDPVideoPause");
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> mapData) {
                log("onDPVideoContinue");
            }

            @Override
            public void onDPVideoOver(Map<String, Object> mapData) {
                log("onDPVideoOver");
            }

            @Override
            public void onDPNewsDetailEnter(Map<String, Object> mapData) {
                log("onDPNewsDetailEnter");
            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> mapData) {
                log("onDPNewsDetailExit");
            }

            @Override
            public void onDPRequestStart(Map<String, Object> mapData) {
                log("onDPRequestStart");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> mapList) {
                // The tech feed's successful loads are only logged; no item data is kept here.
                log("onDPRequestSuccess");
            }

            @Override
            public void onDPRequestFail(int errorCode, String message, Map<String, Object> mapData) {
                log("onDPRequestFail");
            }

            @Override
            public void onDPNewsScrollTop(Map<String, Object> mapData) {
                log("onDPNewsScrollTop");
            }

            @Override
            public void onDPNewsLike(Map<String, Object> mapData, IDPNativeData data) {
                log("onDPNewsLike data = " + data);
                if (data == null) {
                    return;
                }
                if (data.isLike()) {
                    NewsCache.getInstance().saveLikeNews(data);
                } else {
                    NewsCache.getInstance().removeLikeNews(data);
                }
            }

            @Override
            public void onDPNewsFavor(Map<String, Object> mapData, IDPNativeData data) {
                // A null item still produces this log line, with "null" in place of the item,
                // before the early return.
                log("onDPNewsFavor data = " + data);
                if (data == null) {
                    return;
                }
                if (data.isFavor()) {
                    // 收藏
                    NewsCache.getInstance().saveFavorNews(data);
                } else {
                    // 取消收藏
                    NewsCache.getInstance().removeFavorNews(data);
                }
            }
        });
       // Passes the tech params to DPHolder and returns its widget unchanged.
       return DPHolder.getInstance().buildNewsOneTabWidget(paramsRegiment);

    }

    /**
     * Car channel ("news_car"). Like and favorite events from this feed go into the same NewsCache
     * maps as those of the other four channels.
     */
    public static IDPWidget DPNewsOneTabWidgetCar() {
        DPWidgetNewsParams paramsRegiment = DPWidgetNewsParams.obtain().channelCategory("news_car").listener(new IDPNewsListener() {
            @Override
            public void onDPRefreshFinish() {
                log("onDPRefreshFinish");
            }

            @Override
            public void onDPNewsItemClick(Map<String, Object> mapData) {
                log("onDPNewsItemClick");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> mapData) {
                log("onDPVideoPlay");
            }

            @Override
            public void onDPVideoPause(Map<String, Object> mapData) {
                log("onDPVideoPause");
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> mapData) {
                log("onDPVideoContinue");
            }

            @Override
            public void onDPVideoOver(Map<String, Object> mapData) {
                log("onDPVideoOver");
            }

            @Override
            public void onDPNewsDetailEnter(Map<String, Object> mapData) {
                log("onDPNewsDetailEnter");
            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> mapData) {
                log("onDPNewsDetailExit");
            }

            @Override
            public void onDPRequestStart(Map<String, Object> mapData) {
                log("onDPRequestStart");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> mapList) {
                log("onDPRequestSuccess");
            }

            @Override
            public void onDPRequestFail(int errorCode, String message, Map<String, Object> mapData) {
                log("onDPRequestFail");
            }

            @Override
            public void onDPNewsScrollTop(Map<String, Object> mapData) {
                log("onDPNewsScrollTop");
            }

            @Override
            public void onDPNewsLike(Map<String, Object> mapData, IDPNativeData data) {
                // The log line is written before the null check, so every like callback leaves a
                // trace in logcat.
                log("onDPNewsLike data = " + data);
                if (data == null) {
                    return;
                }
                if (data.isLike()) {
                    NewsCache.getInstance().saveLikeNews(data);
                } else {
                    NewsCache.getInstance().removeLikeNews(data);
                }
            }

            @Override
            public void onDPNewsFavor(Map<String, Object> mapData, IDPNativeData data) {
                log("onDPNewsFavor data = " + data);
                if (data == null) {
                    return;
                }
                if (data.isFavor()) {
                    // 收藏
                    NewsCache.getInstance().saveFavorNews(data);
                } else {
                    // 取消收藏
                    NewsCache.getInstance().removeFavorNews(data);
                }
            }
        });
       // To add a channel, copy one of these methods and change only the channelCategory string;
       // the listener bodies are identical across all five.
       return DPHolder.getInstance().buildNewsOneTabWidget(paramsRegiment);
    }



    /**
     * Shared by every listener in this class.
     */
    private static void log(String msg){
        // String.valueOf turns a null message into the text "null" before it reaches Log.d.
        Log.d(TAG, String.valueOf(msg));
    }
}

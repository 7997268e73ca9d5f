/*
 * Turns video-site pages and JSON responses into lists of VideoBean, SubBean or keyword strings.
 * The page parsers first cut an embedded JSON literal out of the raw page text with the private
 * match helper. They then walk a fixed chain of renderer objects using org.json's opt accessors;
 * continuation responses are parsed as plain JSON instead. Two shared helpers do the common work:
 * jsonVideoInfo turns one videoRenderer into a bean, and jsonContinuationItem turns a continuation
 * renderer into a token and URL pair. Paging state rides only on the first bean of a returned
 * list, and a caller feeds the key back into jsonHomeNextPageData or jsonNextSearchData with the
 * next response. Failures are swallowed: a bad item is skipped, and a bad page returns whatever
 * was collected before the failure.
 */
package com.video.sdk.data.utils;

import android.text.TextUtils;

import com.video.sdk.data.bean.DataBean;
import com.video.sdk.data.bean.SubBean;
import com.video.sdk.data.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields and every method is static, so calls share no state and may run in any order.
 */
public class DataUtils {

    /**
     * Reads the video list from the second tab (index 1) of a browse page, under the first
     * section's first item section and its expanded shelf. It returns an empty list when no JSON
     * literal is found or when any link of that path is absent.
     */
    public static List<VideoBean> jsonMusicData(String result) {
        List<VideoBean> list = new ArrayList<>();
        // Because . does not match line breaks without DOTALL, the greedy .* runs to the last "};"
        // followed by whitespace on the same line as the opening text. If there is no match, match
        // returns "".
        String j = match("\\{\"responseContext\":.*(\\])?\\};\\s", result, 0);
        if (TextUtils.isEmpty(j)) {
            // Retries without requiring whitespace after "};", for example when the literal's
            // closing "};" is the very end of the input.
            j = match("\\{\"responseContext\":.*(\\])?\\};", result, 0);
        }
        if (TextUtils.isEmpty(j)) return list;
        JSONArray jsonArray;
        try {
            JSONObject resJson = new JSONObject(j);
            // opt calls return null for a missing key or index, so the next call in the chain
            // throws NullPointerException. That exception reaches the outer catch, and the
            // still-empty list is returned.
            jsonArray = resJson.optJSONObject("contents").optJSONObject("twoColumnBrowseResultsRenderer")
                    .optJSONArray("tabs").optJSONObject(1).optJSONObject("tabRenderer").optJSONObject("content")
                    .optJSONObject("sectionListRenderer").optJSONArray("contents").optJSONObject(0)
                    .optJSONObject("itemSectionRenderer").optJSONArray("contents").optJSONObject(0)
                    .optJSONObject("shelfRenderer").optJSONObject("content").optJSONObject("expandedShelfContentsRenderer")
                    .optJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject item = jsonArray.optJSONObject(i);
                    // Entries of other renderer kinds are skipped, so the list can be shorter than
                    // the items array.
                    if (!item.has("videoRenderer")) continue;
                    JSONObject content = item.optJSONObject("videoRenderer");
                    String videoId = content.optString("videoId");
                    // Any missing field below throws inside this inner try, and the empty catch
                    // drops only this item while the loop carries on.
                    String title = content.optJSONObject("title").optJSONArray("runs").optJSONObject(0).optString("text");
                    String auther = content.optJSONObject("longBylineText").optJSONArray("runs").optJSONObject(0).optString("text");
                    String time = content.optJSONObject("lengthText").optString("simpleText");
                    JSONArray imgArr = content.optJSONObject("thumbnail").optJSONArray("thumbnails");
                    // Takes the last thumbnail entry, e.g. index 2 of three sizes. An empty array
                    // gives index -1, optJSONObject returns null, and the item is dropped.
                    String thumbnail = imgArr.optJSONObject(imgArr.length() - 1).optString("url");
                    String publishTime = content.optJSONObject("publishedTimeText").optString("simpleText");
                    String viewCount = content.optJSONObject("viewCountText").optString("simpleText");
                    String shortViewCount = content.optJSONObject("shortViewCountText").optString("simpleText");

                    JSONArray headIconArr = content.optJSONObject("channelThumbnailSupportedRenderers").optJSONObject("channelThumbnailWithLinkRenderer")
                            .optJSONObject("thumbnail").optJSONArray("thumbnails");
                    String headIcon = headIconArr.optJSONObject(headIconArr.length() - 1).optString("url");

                    // Stays "" when richThumbnail is absent, so this is the only optional field
                    // here; every other field is required.
                    String movingThumbnail = "";
                    if (content.has("richThumbnail")) {
                        JSONArray movingThumbnailArr = content.optJSONObject("richThumbnail").optJSONObject("movingThumbnailRenderer")
                                .optJSONObject("movingThumbnailDetails").optJSONArray("thumbnails");
                        movingThumbnail = movingThumbnailArr.optJSONObject(movingThumbnailArr.length() - 1).optString("url");
                    }
                    VideoBean videoBean = new VideoBean();
                    videoBean.setVideoId(videoId);
                    videoBean.setTitle(title);
                    videoBean.setThumbnail(thumbnail);
                    videoBean.setMovingThumbnail(movingThumbnail);
                    videoBean.setDuration(time);
                    videoBean.setViewCount(viewCount);
                    videoBean.setShortViewCount(shortViewCount);
                    videoBean.setAuthor(auther);
                    videoBean.setHeadIcon(headIcon);
                    videoBean.setPublishTime(publishTime);
                    list.add(videoBean);
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the rich grid of the first tab of a home page. Besides videos, it records the
     * continuation token and URL, the innertubeApiKey value from the raw page, and visitorData
     * from responseContext. All four go on the first bean.
     */
    public static List<VideoBean> jsonHomeData(String result) {
        List<VideoBean> list = new ArrayList<>();
        // Group 1 is the quoted value without its quotes; with no match the key is "".
        String apikey = match("\"innertubeApiKey\":\"([^\"]*)\"", result, 1);
        // null rather than "" marks that no continuation entry was seen, which is what the check
        // after the loop tests.
        String nextPageToken = null;
        String nextPageUrl = "";
        String visitordata = "";
        String j = match("\\{\"responseContext\":.*(\\])?\\};\\s", result, 0);
        if (TextUtils.isEmpty(j)) {
            j = match("\\{\"responseContext\":.*(\\])?\\};", result, 0);
        }
        if (TextUtils.isEmpty(j)) return list;
        try {
            JSONObject resJson = new JSONObject(j);
            // If this path is missing, the exception exits to the outer catch before any item is
            // read, so a page without visitor data yields an empty list.
            visitordata = resJson.optJSONObject("responseContext").optJSONObject("webResponseContextExtensionData")
                    .optJSONObject("ytConfigData").optString("visitorData");

            JSONArray jsonArray = resJson.optJSONObject("contents").optJSONObject("twoColumnBrowseResultsRenderer")
                    .optJSONArray("tabs").optJSONObject(0).optJSONObject("tabRenderer").optJSONObject("content")
                    .optJSONObject("richGridRenderer").optJSONArray("contents");
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject item = jsonArray.optJSONObject(i);
                    // Rich items whose content is not a videoRenderer are skipped. Each
                    // continuation entry overwrites the previous one, so the last one in the array
                    // wins.
                    if (item.has("richItemRenderer")) {
                        JSONObject richItemObj = item.optJSONObject("richItemRenderer").optJSONObject("content");
                        if (!richItemObj.has("videoRenderer")) continue;
                        JSONObject videoRendererObj = richItemObj.optJSONObject("videoRenderer");
                        String videoId = videoRendererObj.optString("videoId");
                        String title = videoRendererObj.optJSONObject("title").optJSONArray("runs").optJSONObject(0).optString("text");
                        JSONArray imgArr = videoRendererObj.optJSONObject("thumbnail").optJSONArray("thumbnails");
                        String thumbnail = imgArr.optJSONObject(imgArr.length() - 1).optString("url");
                        String time = videoRendererObj.optJSONObject("lengthText").optString("simpleText");
                        String views = videoRendererObj.optJSONObject("viewCountText").optString("simpleText");
                        String shortViews = videoRendererObj.optJSONObject("shortViewCountText").optString("simpleText");
                        // The author here comes from ownerText, while the other parsers read
                        // longBylineText or shortBylineText.
                        String name = videoRendererObj.optJSONObject("ownerText").optJSONArray("runs").optJSONObject(0).optString("text");
                        String movingThumbnail = "";
                        JSONArray headIconArr = videoRendererObj.optJSONObject("channelThumbnailSupportedRenderers")
                                .optJSONObject("channelThumbnailWithLinkRenderer").optJSONObject("thumbnail").optJSONArray("thumbnails");
                        String headIcon = headIconArr.optJSONObject(headIconArr.length() - 1).optString("url");
                        String publishTime = videoRendererObj.optJSONObject("publishedTimeText").optString("simpleText");
                        if (videoRendererObj.has("richThumbnail")) {
                            JSONArray movingThumbnailArr = videoRendererObj.optJSONObject("richThumbnail").optJSONObject("movingThumbnailRenderer")
                                    .optJSONObject("movingThumbnailDetails").optJSONArray("thumbnails");
                            movingThumbnail = movingThumbnailArr.optJSONObject(movingThumbnailArr.length() - 1).optString("url");
                        }
                        VideoBean videoBean = new VideoBean();
                        videoBean.setVideoId(videoId);
                        videoBean.setTitle(title);
                        videoBean.setThumbnail(thumbnail);
                        videoBean.setMovingThumbnail(movingThumbnail);
                        videoBean.setDuration(time);
                        videoBean.setViewCount(views);
                        videoBean.setShortViewCount(shortViews);
                        videoBean.setAuthor(name);
                        videoBean.setHeadIcon(headIcon);
                        videoBean.setPublishTime(publishTime);
                        list.add(videoBean);
                    } else if (item.has("continuationItemRenderer")) {
                        // Index 0 is the token and index 1 the full URL, matching the order
                        // jsonContinuationItem builds.
                        String[] strings = jsonContinuationItem(item);
                        nextPageToken = strings[0];
                        nextPageUrl = strings[1];
                    }
                } catch (Exception e) {

                }
            }

            // Paging data can only live on element 0, so when no video parsed, a found token is
            // discarded and the caller sees no next page.
            if (nextPageToken != null && list.size() > 0) {
                list.get(0).setNextPageKey(apikey);
                list.get(0).setNextPageToken(nextPageToken);
                list.get(0).setVisitorData(visitordata);
                list.get(0).setNextPageUrl(nextPageUrl);
            }
        } catch (Exception e) {
            // Only reached from the visitor-data or grid path lookups, since per-item errors are
            // caught inside the loop.
            CLog.e("解析失败！");
        }
        return list;
    }

    /**
     * Parses a home continuation response taken from
     * onResponseReceivedActions[0].appendContinuationItemsAction. nextPageKey is the key read from
     * the previous page's first bean and is copied onto the new first bean. Visitor data is not
     * set here.
     */
    public static List<VideoBean> jsonHomeNextPageData(String nextPageKey, String result) {
        List<VideoBean> list = new ArrayList<>();
        String nextPageToken = null;
        String nextPageUrl = "";
        try {
            JSONObject resJson = new JSONObject(result);
            JSONArray jsonArray = resJson.optJSONArray("onResponseReceivedActions").optJSONObject(0)
                    .optJSONObject("appendContinuationItemsAction").optJSONArray("continuationItems");
            // There is no per-item try here, so one failing item ends the whole loop through the
            // outer catch. The videos gathered so far are then returned without paging data.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item.has("richItemRenderer")) {
                    JSONObject richItemObj = item.optJSONObject("richItemRenderer").optJSONObject("content");
                    if (!richItemObj.has("videoRenderer")) continue;
                    JSONObject videoRendererObj = richItemObj.optJSONObject("videoRenderer");
                    // Videos without publishedTimeText are skipped before jsonVideoInfo, which
                    // requires that field and would otherwise throw and end the page.
                    if (!videoRendererObj.has("publishedTimeText")) continue;
                    list.add(jsonVideoInfo(videoRendererObj));
                }
                if (item.has("continuationItemRenderer")) {
                    String[] strings = jsonContinuationItem(item);
                    nextPageToken = strings[0];
                    nextPageUrl = strings[1];
                }
            }
            if (nextPageToken != null && list.size() > 0) {
                list.get(0).setNextPageKey(nextPageKey);
                list.get(0).setNextPageToken(nextPageToken);
                list.get(0).setNextPageUrl(nextPageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses a playlist page. Playlist-wide values (description, view text, the publishTime run
     * and the owner avatar) are read from metadata and sidebar first, then copied onto every video
     * bean. No paging data is produced.
     */
    public static List<VideoBean> jsonVideoListData(String result) {
        List<VideoBean> list = new ArrayList<>();
        String desc = "";
        String publishTime = "";
        String imgUrl = "";
        String viewCount = "";
        String shortViewCount = "";
        String videoId;
        String thumbNail;
        String duration;
        String author;
        String j = match("\\{\"responseContext\":.*(\\])?\\};\\s", result, 0);
        if (TextUtils.isEmpty(j)) {
            j = match("\\{\"responseContext\":.*(\\])?\\};", result, 0);
        }
        if (TextUtils.isEmpty(j)) return list;
        JSONArray jsonArray;
        try {
            JSONObject resJson = new JSONObject(j);
            desc = resJson.optJSONObject("metadata").optJSONObject("playlistMetadataRenderer")
                    .optString("description");
            JSONArray jsonArray2 = resJson.optJSONObject("sidebar").optJSONObject("playlistSidebarRenderer")
                    .optJSONArray("items");
            // Sidebar entries are matched by renderer kind rather than position; a later entry of
            // the same kind overwrites the earlier values.
            for (int i = 0; i < jsonArray2.length(); i++) {
                JSONObject content = jsonArray2.optJSONObject(i);
                if (content.has("playlistSidebarPrimaryInfoRenderer")) {
                    JSONArray arr = content.optJSONObject("playlistSidebarPrimaryInfoRenderer").optJSONArray("stats");
                    // The stats positions are fixed: index 1 gives the view text and the second
                    // run of index 2 gives publishTime. shortViewCount receives the same string.
                    viewCount = arr.optJSONObject(1).optString("simpleText");
                    publishTime = arr.optJSONObject(2).optJSONArray("runs").optJSONObject(1).optString("text");
                    shortViewCount = viewCount;
                }
                if (content.has("playlistSidebarSecondaryInfoRenderer")) {
                    JSONArray imgArr = content.optJSONObject("playlistSidebarSecondaryInfoRenderer").optJSONObject("videoOwner")
                            .optJSONObject("videoOwnerRenderer").optJSONObject("thumbnail").optJSONArray("thumbnails");
                    imgUrl = imgArr.optJSONObject(imgArr.length() - 1).optString("url");
                }
            }

            jsonArray = resJson.optJSONObject("contents").optJSONObject("twoColumnBrowseResultsRenderer")
                    .optJSONArray("tabs").optJSONObject(0).optJSONObject("tabRenderer").optJSONObject("content")
                    .optJSONObject("sectionListRenderer").optJSONArray("contents").optJSONObject(0)
                    .optJSONObject("itemSectionRenderer").optJSONArray("contents").optJSONObject(0)
                    .optJSONObject("playlistVideoListRenderer").optJSONArray("contents");

            // Deduplicates by videoId within this page with a linear contains scan. The id is
            // recorded before the title check, so a later copy of an untitled id is skipped too.
            List<String> allId = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // An entry without playlistVideoRenderer yields null here, throws on the next
                    // call, and is skipped by the empty catch.
                    JSONObject item = jsonArray.optJSONObject(i).optJSONObject("playlistVideoRenderer");
                    videoId = item.optString("videoId");
                    if (allId.contains(videoId)) continue;
                    allId.add(videoId);
                    String title2 = item.optJSONObject("title").optString("simpleText");
                    JSONArray titleRuns = item.optJSONObject("title").optJSONArray("runs");
                    // The title may be in simpleText or in the first run. simpleText wins when
                    // both are present, and an item with neither is left out without an exception.
                    String title3 = titleRuns == null ? "" : titleRuns.optJSONObject(0).optString("text");
                    if (!TextUtils.isEmpty(title2) || !TextUtils.isEmpty(title3)) {
                        author = item.optJSONObject("shortBylineText").optJSONArray("runs").optJSONObject(0).optString("text");
                        duration = item.optJSONObject("lengthText").optString("simpleText");
                        JSONArray imgArr = item.optJSONObject("thumbnail").optJSONArray("thumbnails");
                        thumbNail = imgArr.optJSONObject(imgArr.length() - 1).optString("url");
                        VideoBean videoBean = new VideoBean();
                        videoBean.setVideoId(videoId);
                        videoBean.setDuration(duration);
                        videoBean.setThumbnail(thumbNail);
                        videoBean.setAuthor(author);
                        videoBean.setTitle(!TextUtils.isEmpty(title2) ? title2 : title3);
                        videoBean.setHeadIcon(imgUrl);
                        videoBean.setPublishTime(publishTime);
                        videoBean.setShortViewCount(shortViewCount);
                        videoBean.setViewCount(viewCount);
                        videoBean.setDescription(desc);
                        list.add(videoBean);
                    }
                } catch (Exception e) {

                }
            }
            allId.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // 获取播放视频的 简介
    public static List<VideoBean> jsonPlayVideoData2(String result) {
        // A watch page carries two literals: ytInitialData gives the current video's stats and the
        // related list, and ytInitialPlayerResponse gives the description. The result holds the
        // current video at index 0 followed by related videos.
        List<VideoBean> list = new ArrayList<>();

        // The lazy .*? stops at the first "};" after the brace, so the cut is a whole object only
        // when no "};" occurs inside it earlier. The match starts at the variable name, hence the
        // substring from the first "{".
        String j = match("ytInitialData\\s=\\s\\{.*?\\};", result, 0);
        if (!TextUtils.isEmpty(j)) {
            j = j.substring(j.indexOf("{"));
            getDetailVideo(j, list);
        }

        String playcopy = match("ytInitialPlayerResponse\\s=\\s\\{.*?\\};", result, 0);
        String description = "";
        if (!TextUtils.isEmpty(playcopy)) {
            playcopy = playcopy.substring(playcopy.indexOf("{"));
            description = getVideoDescData(playcopy);//获取视频简介信息
        }
        // When ytInitialData was missing or its current-video part failed, the list is empty and
        // the description is discarded.
        if (list.size() > 0) {
            list.get(0).setDescription(description);
        }
        return list;
    }

    // 获取播放视频详细信息
    private static List<VideoBean> getDetailVideo(String $videoInfoElement, List<VideoBean> list) {
        // Appends to the caller's list and returns that same list. Only view counts, publish text
        // and avatar are set on the current bean, so its id and title stay unset.
        VideoBean videoBean = new VideoBean();
        try {
            JSONObject resJson = new JSONObject($videoInfoElement);
            JSONObject jsonObject = resJson.optJSONObject("contents");
            JSONObject contentObj = jsonObject.optJSONObject("twoColumnWatchNextResults");
            JSONArray videoInfoElements = contentObj
                    .optJSONObject("results").optJSONObject("results").optJSONArray("contents");

            // Assumes a fixed order in which contents[0] holds the primary renderer and
            // contents[1] the secondary one.
            JSONObject videoPrimaryInfoRendererJson = videoInfoElements.optJSONObject(0).optJSONObject("videoPrimaryInfoRenderer");// 视频播放量及发布时间
            JSONObject viewCountObj = videoPrimaryInfoRendererJson.optJSONObject("viewCount").optJSONObject("videoViewCountRenderer");
            String viewCount = viewCountObj.optJSONObject("viewCount").optString("simpleText");
            String shortViewCount = viewCountObj.optJSONObject("shortViewCount").optString("simpleText");
            String publishTime = videoPrimaryInfoRendererJson.optJSONObject("dateText").optString("simpleText");

            JSONObject videoSecondaryInfoRendererJson = videoInfoElements.optJSONObject(1).optJSONObject("videoSecondaryInfoRenderer");// 视频作者头像
            JSONArray hearIconArr = videoSecondaryInfoRendererJson.optJSONObject("owner").optJSONObject("videoOwnerRenderer").
                    optJSONObject("thumbnail").optJSONArray("thumbnails");
            String heardIcon = hearIconArr.optJSONObject(hearIconArr.length() - 1).optString("url");
            videoBean.setViewCount(viewCount);
            videoBean.setShortViewCount(shortViewCount);
            videoBean.setPublishTime(publishTime);
            videoBean.setHeadIcon(heardIcon);
            // Added before the related section is read, so a failure there keeps this bean but may
            // leave the related list partly filled.
            list.add(videoBean);

            JSONObject secondaryResultsJson = contentObj.optJSONObject("secondaryResults").optJSONObject("secondaryResults");// 相关视频列表
            // getNextVieos has no catch of its own, so its first failing entry stops the remaining
            // related items via the catch below.
            getNextVieos(secondaryResultsJson.optJSONArray("results"), list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //获取相关视频
    private static void getNextVieos(JSONArray jsonArray, List<VideoBean> list) {
        // Only compactVideoRenderer entries that carry a videoId become beans; other entry kinds
        // are passed over. A null array throws here and is caught by the caller.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            JSONObject compactVideoRendererObj = item.optJSONObject("compactVideoRenderer");
            if (compactVideoRendererObj != null && compactVideoRendererObj.has("videoId")) {
                VideoBean videoBean = new VideoBean();
                String videoId = compactVideoRendererObj.optString("videoId");
                // The title is read from simpleText here, not from runs as in the home and search
                // parsers.
                String title = compactVideoRendererObj.optJSONObject("title").optString("simpleText");
                JSONArray imgArr = compactVideoRendererObj.optJSONObject("thumbnail").optJSONArray("thumbnails");
                String thumnail = imgArr.optJSONObject(imgArr.length() - 1).optString("url");
                String totalTime = compactVideoRendererObj.optJSONObject("lengthText").optString("simpleText");
                String viewCount = compactVideoRendererObj.optJSONObject("viewCountText").optString("simpleText");
                String shortViewCountText = compactVideoRendererObj.optJSONObject("shortViewCountText").optString("simpleText");
                String publishTime = compactVideoRendererObj.optJSONObject("publishedTimeText").optString("simpleText");
                String author = compactVideoRendererObj.optJSONObject("longBylineText").optJSONArray("runs").optJSONObject(0).optString("text");

                videoBean.setVideoId(videoId);
                videoBean.setTitle(title);
                videoBean.setThumbnail(thumnail);
                videoBean.setDuration(totalTime);
                videoBean.setViewCount(viewCount);
                videoBean.setShortViewCount(shortViewCountText);
                videoBean.setPublishTime(publishTime);
                videoBean.setAuthor(author);
                list.add(videoBean);
            }
        }
    }

    // 匹配视频简介
    private static String getVideoDescData(String videoInfoElement) {
        // Returns "" when parsing fails or videoDetails is absent, since the resulting
        // NullPointerException is caught.
        String description = "";
        try {
            JSONObject resJson = new JSONObject(videoInfoElement);
            description = resJson.optJSONObject("videoDetails").optString("shortDescription");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return description;
    }

    /**
     * Walks the primaryContents sections of a search page: item sections feed jsonSearchContents,
     * and continuation entries supply paging. The first bean gets key, token and URL, but no
     * visitor data.
     */
    public static List<VideoBean> jsonSearchData(String result) {
        List<VideoBean> list = new ArrayList<>();
        String apikey = match("\"innertubeApiKey\":\"([^\"]*)\"", result, 1);
        String nextPageToken = null;
        String nextPageUrl = "";
        String j = match("\\{\"responseContext\":.*(\\])?\\};\\s", result, 0);
        if (TextUtils.isEmpty(j)) {
            j = match("\\{\"responseContext\":.*(\\])?\\};", result, 0);
        }
        if (TextUtils.isEmpty(j)) return list;
        try {
            JSONObject resJson = new JSONObject(j);
            JSONArray searchResultsArr = resJson.optJSONObject("contents").optJSONObject("twoColumnSearchResultsRenderer")
                    .optJSONObject("primaryContents").optJSONObject("sectionListRenderer").optJSONArray("contents");
            for (int i = 0; i < searchResultsArr.length(); i++) {
                JSONObject search = searchResultsArr.optJSONObject(i);
                if (search.has("itemSectionRenderer")) {
                    JSONArray contents = search.optJSONObject("itemSectionRenderer").optJSONArray("contents");
                    // Sections holding at most one entry are skipped entirely, e.g. a section with
                    // a single video contributes nothing.
                    if (contents.length() <= 1) continue;
                    // Duplicate checks happen per section only, so the same id in two sections
                    // appears twice in the list.
                    jsonSearchContents(list, contents);
                }

                if (search.has("continuationItemRenderer")) {
                    String[] strings = jsonContinuationItem(search);
                    nextPageToken = strings[0];
                    nextPageUrl = strings[1];
                }
            }


            if (nextPageToken != null && list.size() > 0) {
                list.get(0).setNextPageKey(apikey);
                list.get(0).setNextPageToken(nextPageToken);
                list.get(0).setNextPageUrl(nextPageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses a search continuation from onResponseReceivedCommands, not onResponseReceivedActions
     * as in the home continuation. Every item section is passed on, including single-entry ones
     * that the first page skips.
     */
    public static List<VideoBean> jsonNextSearchData(String nextPageKey, String result) {
        List<VideoBean> list = new ArrayList<>();
        String nextPageToken = null;
        String nextPageUrl = "";
        try {
            JSONObject resJson = new JSONObject(result);
            JSONArray jsonArray = resJson.optJSONArray("onResponseReceivedCommands").optJSONObject(0)
                    .optJSONObject("appendContinuationItemsAction").optJSONArray("continuationItems");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item.has("itemSectionRenderer")) {
                    JSONObject itemSection = item.optJSONObject("itemSectionRenderer");
                    JSONArray contents = itemSection.optJSONArray("contents");
                    jsonSearchContents(list, contents);
                }
                if (item.has("continuationItemRenderer")) {
                    String[] strings = jsonContinuationItem(item);
                    nextPageToken = strings[0];
                    nextPageUrl = strings[1];
                }
            }
            if (nextPageToken != null && list.size() > 0) {
                list.get(0).setNextPageKey(nextPageKey);
                list.get(0).setNextPageToken(nextPageToken);
                list.get(0).setNextPageUrl(nextPageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns {token, URL}, where the URL is the site origin prefixed to apiUrl. A missing apiUrl
     * makes optString give "", so the URL is the origin alone. Missing objects throw
     * NullPointerException to the caller.
     */
    private static String[] jsonContinuationItem(JSONObject item) {
        JSONObject continuationItemRendererObj = item.optJSONObject("continuationItemRenderer");
        JSONObject continuationEndpoint = continuationItemRendererObj.optJSONObject("continuationEndpoint");
        String nextPageToken = continuationEndpoint.optJSONObject("continuationCommand").optString("token");
        String nextPageUrl = continuationEndpoint.optJSONObject("commandMetadata")
                .optJSONObject("webCommandMetadata").optString("apiUrl");
        return new String[]{nextPageToken, "https://www.youtube.com" + nextPageUrl};
    }

    /**
     * Appends the videoRenderer entries of one section, skipping ids already seen within this
     * call. Ids already in the list from earlier calls are not checked. Each failing entry is
     * logged and skipped.
     */
    private static void jsonSearchContents(List<VideoBean> list, JSONArray contents) {
        List<String> allId = new ArrayList<>();
        for (int j = 0; j < contents.length(); j++) {
            try {
                if (contents.optJSONObject(j).has("videoRenderer")) {
                    VideoBean videoBean = jsonVideoInfo(contents.optJSONObject(j).optJSONObject("videoRenderer"));
                    if (!allId.contains(videoBean.getVideoId())) {
                        allId.add(videoBean.getVideoId());
                        list.add(videoBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        allId.clear();
    }

    /**
     * Builds a DataBean flagged as a playlist, with the playlist id stored in its videoId field.
     * The count text joins the first two runs, e.g. "12" + " videos" gives "12 videos", stored as
     * the name. Any missing object throws to the caller.
     */
    private static void jsonplaylistRenderer(List<DataBean> list, JSONObject item) {
        String playListId = item.optString("playlistId");
        String title = item.optJSONObject("title").optString("simpleText");
        JSONArray videoCountTextArr = item.optJSONObject("videoCountText").optJSONArray("runs");
        String videoCount = videoCountTextArr.optJSONObject(0).optString("text")
                + videoCountTextArr.optJSONObject(1).optString("text");
        // Takes the first thumbnail of the first set, whereas the video parsers take the last
        // entry.
        String imgurl = item.optJSONArray("thumbnails").optJSONObject(0).optJSONArray("thumbnails")
                .optJSONObject(0).optString("url");
        DataBean itemBean = new DataBean();
        itemBean.setVideoId(playListId);
        itemBean.setImgUrl(imgurl);
        itemBean.setName(videoCount);
        itemBean.setTitle(title);
        itemBean.setPlayList(true);
        list.add(itemBean);
    }

    /**
     * Maps one videoRenderer to a VideoBean. Only lengthText and richThumbnail are optional; any
     * other missing field throws NullPointerException. Callers differ in how they react to that:
     * some skip the entry, others stop the page.
     */
    private static VideoBean jsonVideoInfo(JSONObject videoRendererObj) {
        String videoId = videoRendererObj.optString("videoId");
        String title = videoRendererObj.optJSONObject("title").optJSONArray("runs").optJSONObject(0).optString("text");
        String auther = videoRendererObj.optJSONObject("longBylineText").optJSONArray("runs").optJSONObject(0).optString("text");
        String publishTime = videoRendererObj.optJSONObject("publishedTimeText").optString("simpleText");
        String viewCount = videoRendererObj.optJSONObject("viewCountText").optString("simpleText");
        String shortViewCount = videoRendererObj.optJSONObject("shortViewCountText").optString("simpleText");
        JSONObject timeObj = videoRendererObj.optJSONObject("lengthText");
        // "00:00" is stored when the lengthText object is absent; when it exists but lacks
        // simpleText, optString gives "".
        String time = timeObj == null ? "00:00" : timeObj.optString("simpleText");
        JSONArray imgArr = videoRendererObj.optJSONObject("thumbnail").optJSONArray("thumbnails");
        String thumnail = imgArr.optJSONObject(imgArr.length() - 1).optString("url");
        String movingThumbnail = "";
        JSONArray hearIconArr = videoRendererObj.optJSONObject("channelThumbnailSupportedRenderers")
                .optJSONObject("channelThumbnailWithLinkRenderer").optJSONObject("thumbnail").optJSONArray("thumbnails");
        String heardIcon = hearIconArr.optJSONObject(hearIconArr.length() - 1).optString("url");

        if (videoRendererObj.has("richThumbnail")) {
            JSONArray movingThumbnailArr = videoRendererObj.optJSONObject("richThumbnail").optJSONObject("movingThumbnailRenderer")
                    .optJSONObject("movingThumbnailDetails").optJSONArray("thumbnails");
            movingThumbnail = movingThumbnailArr.optJSONObject(movingThumbnailArr.length() - 1).optString("url");
        }

        VideoBean itembean = new VideoBean();
        itembean.setVideoId(videoId);
        itembean.setTitle(title);
        itembean.setThumbnail(thumnail);
        itembean.setMovingThumbnail(movingThumbnail);
        itembean.setDuration(time);
        itembean.setViewCount(viewCount);
        itembean.setShortViewCount(shortViewCount);
        itembean.setAuthor(auther);
        itembean.setHeadIcon(heardIcon);
        itembean.setPublishTime(publishTime);
        return itembean;
    }

    /**
     * Reads the videoRenderer items of a vertical list, deduplicating ids within this call. With
     * no catch here, one bad item throws to the caller after the earlier items have already been
     * added.
     */
    private static void jsonshelfRenderer(List<VideoBean> list, JSONObject item) {
        JSONObject contentObj = item.optJSONObject("content");
        JSONArray items = contentObj.optJSONObject("verticalListRenderer").optJSONArray("items");
        List<String> allId = new ArrayList<>();
        for (int j = 0; j < items.length(); j++) {
            VideoBean bean = jsonVideoInfo(items.optJSONObject(j).optJSONObject("videoRenderer"));
            if (!allId.contains(bean.getVideoId())) {
                allId.add(bean.getVideoId());
                list.add(bean);
            }
        }
        allId.clear();
    }

    /**
     * 获取第一次匹配出来的结果中指定的group
     *
     * @param regex 正则表达式
     * @param input 要匹配的字符串
     * @param index group序号
     * @return 包含要匹配的值的字符串
     */
    private static String match(String regex, String input, int index) {
        // Compiles the pattern on every call. group(index) returns null when that group took no
        // part in the match, and TextUtils.isEmpty in the callers treats null like "". An index
        // above the pattern's group count throws IndexOutOfBoundsException.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        // 此处find（）每次被调用后，会偏移到下一个匹配
        if (matcher.find()) {
            // 获取当前匹配的值
            return matcher.group(index);
        }
        return "";
    }

    /**
     * Returns the whole text of the first two matches. A slot stays null when there are fewer
     * matches; group counts are only logged.
     */
    private static String[] match(String regex, String input) {
        String[] results = new String[2];
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        CLog.e("groupCount=" + matcher.groupCount());
        if (matcher.find()) {
            // 获取当前匹配的值
            results[0] = matcher.group();
        }
        if (matcher.find()) {
            results[1] = matcher.group();
        }
        return results;
    }

    /**
     * Clears and refills the caller's list. The input must wrap a JSON array in parentheses;
     * element 1 of that array is an array of arrays, and the first string of each is kept.
     */
    public static void getKeyWords(String result, List<String> list) {
        list.clear();
        try {
            // Cuts between the first "(" and the first ")", e.g. cb(["q",[["a",0],["b",0]]]) gives
            // ["a","b"]. A ")" inside a suggestion cuts the JSON short and the parse fails. With
            // no ")" at all, substring throws StringIndexOutOfBoundsException, which this catch
            // does not cover.
            result = result.substring(result.indexOf("(") + 1, result.indexOf(")"));
            JSONArray resJson = new JSONArray(result);
            JSONArray jsonArray = resJson.optJSONArray(1);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.optJSONArray(i).optString(0));
            }
        } catch (JSONException ignored) {

        }
    }

    /**
     * Builds one SubBean per entry of "items" from its snippet: title, description, publishedAt,
     * resourceId.channelId and thumbnails.default.url. A missing snippet, resourceId or thumbnail
     * object throws, and the beans built before that entry are returned.
     */
    public static List<SubBean> getSubListData(String result) {
        List<SubBean> list = new ArrayList<>();
        try {
            JSONObject resJson = new JSONObject(result);
            JSONArray jsonArray = resJson.optJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                JSONObject snippet = item.optJSONObject("snippet");

                // publishedAt is stored as the raw string, without parsing it as a date.
                String publishedAt = snippet.optString("publishedAt");

                String title = snippet.optString("title");

                String description = snippet.optString("description");

                JSONObject resourceId = snippet.optJSONObject("resourceId");
                String channelId = resourceId.optString("channelId");

                JSONObject thumbnails = snippet.optJSONObject("thumbnails");
                JSONObject defaultThumb = thumbnails.optJSONObject("default");
                String thumbnailUrl = defaultThumb.optString("url");


                SubBean bean = new SubBean();
                bean.setChannelId(channelId);
                bean.setDescription(description);
                bean.setPublishedTime(publishedAt);
                bean.setThumbnailUrl(thumbnailUrl);
                bean.setTitle(title);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}

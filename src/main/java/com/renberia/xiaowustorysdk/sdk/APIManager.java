/*
 * Fetches story recommendations through the NLU session. queryRecommendStory sends a
 * recommendation request. When the reply status is "10001", it parses work titles from the first
 * message and bot ids from the second with getTextWorkList and getBotIdList. It then looks up
 * those ids with queryStoryListById and returns the text, the audio URL and the works as one JSON
 * string through the caller's callback. For any other status it first sends a leave-story command
 * and restarts the whole query when that reply's status is "10004". The single instance is created
 * lazily without locking.
 */
package com.renberia.xiaowustorysdk.sdk;

import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Dialogue;
import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.LogUtils;
import com.renberia.xiaowustorysdk.sdk.InterFace.QueryInfoCallBack;
import com.renberia.xiaowustorysdk.sdk.InterFace.SDKSessionGlobalCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class APIManager {
    static APIManager instance;

    public static APIManager getInstance() {
        if (instance == null) {
            instance = new APIManager();
        }
        return instance;
    }


    public void queryRecommendStory(QueryInfoCallBack callBack) {
        SDKSessionGlobalCallBack sdkSessionGlobalCallBack = new SDKSessionGlobalCallBack<ChatMessage>() {

            @Override
            public void onSuccess(String status, ChatMessage chatMessage) throws JSONException {
                if (status.equals("10001")) {
                    // Assumes a reply of at least two Dialogue messages: message 0 carries the
                    // spoken text and its voice URL, message 1 carries the id list parsed below.
                    String text = ((Dialogue) chatMessage.getMessages().get(0)).getText();
                    String audioUrl = ((Dialogue) chatMessage.getMessages().get(0)).getTextVoiceUrl();
                    String txt = ((Dialogue) chatMessage.getMessages().get(1)).getText();
                    // The map is keyed by title; a title with no matching id keeps the value "",
                    // so the id list sent on can contain empty strings. Example: titles [A, B]
                    // with only "12+A" in the id text gives values {12, ""}.
                    HashMap<String, String> mapKey = getBotIdList(txt, getTextWorkList(text));
                    ArrayList<String> list = new ArrayList<>();
                    // HashMap value order is unspecified, so the id order passed to
                    // queryStoryListById need not follow the order of titles in the text.
                    for (String key : mapKey.values()) {
                        list.add(key);
                    }
                    LogUtils.d("获取图片完成  " + callBack);
                    QiWuService.getInstance().queryStoryListById(list, new APICallback<List<StoryListItem>>() {
                        @Override
                        public void onSuccess(List<StoryListItem> storyListItems) {
                            Map<String, Object> resultSet = new HashMap<>();
                            resultSet.put("text", text);
                            resultSet.put("audioUrl", audioUrl);
                            resultSet.put("works", storyListItems);
                            // The callback receives one JSON object with keys text, audioUrl and
                            // works.
                            final String result = JsonConverter.toJson(resultSet);
                            LogUtils.d("获取图片完成" + result + "  " + callBack);
                            callBack.onSuccess(result);
                        }

                        @Override
                        public void onError(com.dravavio.qiwuentity.Error error) {
                            LogUtils.d("获取图片失败");
                            callBack.onError(error);
                        }
                    });
                } else {
                    // Leave the current story first, then ask for recommendations again
                    final SDKSessionGlobalCallBack sessionGlobalCallBack = new SDKSessionGlobalCallBack<ChatMessage>() {
                        @Override
                        public void onSuccess(String status, ChatMessage chatMessage) {
                            // Only "10004" triggers the retry; any other status of the leave reply
                            // ends here without calling callBack.
                            if (status.equals("10004")) {
                                queryRecommendStory(callBack);

                            }
                        }

                        @Override
                        public void onError(com.dravavio.qiwuentity.Error error) {
                            callBack.onError(error);
                        }
                    };
                    // The leave command is sent with a null session listener, unlike the
                    // recommendation request below, which passes both listeners.
                    SessionManager.getInstance().beginSessionWithNLU("退出作品", SDKSessionGlobal.getInterceptListener(sessionGlobalCallBack), null);
                }
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                callBack.onError(error);
            }
        };
        SessionManager.getInstance().beginSessionWithNLU("请推荐作品给我", SDKSessionGlobal.getInterceptListener(sdkSessionGlobalCallBack), SDKSessionGlobal.getSessionListener(sdkSessionGlobalCallBack));
    }

    /**
     * Collects every non-overlapping 《...》 span, lazily matched, and strips the brackets. Example:
     * "看《A》和《B》" gives [A, B], and an empty 《》 gives "".
     */
    public static ArrayList<String> getTextWorkList(String input) {
        ArrayList<String> list = new ArrayList<String>();
        String reg = "\\《(.*?)\\》";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            list.add(matcher.group().replace("《", "").replace("》", ""));
        }
        return list;
    }

    public static HashMap<String, String> getBotIdList(String input, ArrayList<String> list) {
        HashMap<String, String> map = new HashMap<>();
        for (String key : list) {
            map.put(key, "");
        }
        String reg = "(?<=\\\u261b)[^\\\u261a]+";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            String inputInfo = matcher.group().replace("推荐", "");
            String[] array = inputInfo.split(",");
            if (array.length > 0) {
                for (int i = 0; i < array.length; i++) {
                    // Each comma entry must contain a "+", otherwise Ids[1] throws
                    // ArrayIndexOutOfBoundsException; a later entry with the same title overwrites
                    // an earlier id.
                    String[] Ids = array[i].split("\\+");
                    if (map.containsKey(Ids[1])) {
                        map.put(Ids[1], Ids[0]);
                    }
                }
            }
        }
        return map;
    }
}

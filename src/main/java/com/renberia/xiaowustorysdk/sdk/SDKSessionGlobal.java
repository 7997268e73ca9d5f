/*
 * Builds the session callbacks that sort each understanding result into a numeric code for the SDK
 * caller, and keeps a registry of listeners for each event. The intercept listener reads a chat
 * message's intent data as JSON and scans its dialogue texts. It then reports a code from 10001 to
 * 10004, or an error, to the shared callback. The instruction helpers find, strip and parse
 * dialogue texts that carry the ☛ or ☚ markers. The registry map is static, so all callers share
 * it.
 */
package com.renberia.xiaowustorysdk.sdk;

import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Dialogue;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.tool.utils.LogUtils;
import com.renberia.xiaowustorysdk.sdk.InterFace.SDKSessionGlobalCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKSessionGlobal {

    /**
     * Maps an event name to its listeners. A set is created on the first registration for that
     * event and stays in the map even after it is emptied.
     */
    private final static Map<String, Set<OnEventListener>> listenerMap = new HashMap<String, Set<OnEventListener>>();


    /**
     * Only the NLU step is inspected. Every other step, and intent data that is not valid JSON,
     * falls through to the final return with true as the first argument.
     */
    public static SessionManager.OnInterceptListener getInterceptListener(
            final SDKSessionGlobalCallBack<ChatMessage> callBack) {

        return new SessionManager.OnInterceptListener() {

            @Override
            public SessionManager.InterceptReturn onIntercept(SessionManager.STEP step, Map<SessionManager.STEP, Object> data) {
                //识别结果进入NLU结果解析时触发
                if (step == SessionManager.STEP.NLU) {
                    //step为NLU
                    ChatMessage _chatMessage = (ChatMessage) data.get(step);
                    try {
                        // The checks run in a fixed order. A responseType match wins over
                        // pageStatus, and a pageStatus of 3 or 4 wins over any marker in the
                        // dialogues.
                        JSONObject _intentDataListJsonArray = new JSONObject(_chatMessage.getIntentData());
                        if (_intentDataListJsonArray.optInt("responseType") == 100091
                                || _intentDataListJsonArray.optInt("responseType") == 10009) {
                            callBack.onSuccess("10003", _chatMessage);
                            return new SessionManager.InterceptReturn(true, null, null);
                        } else if (_intentDataListJsonArray.has("pageStatus")
                                && ((_intentDataListJsonArray.optInt("pageStatus") == 3)
                                || _intentDataListJsonArray.optInt("pageStatus") == 4)) {
                            for (Dialogue dialogue : _chatMessage.getMessages()) {

                            }
                            callBack.onSuccess("10002", _chatMessage);
                            return new SessionManager.InterceptReturn(true, null, null);
                        } else {
                            // Only the first dialogue holding a marker decides the result. With 推荐
                            // in its text, the message is reported as code 10001; otherwise the
                            // error path is taken, and later dialogues are not looked at.
                            for (Dialogue dialogue : _chatMessage.getMessages()) {
                                String _text = dialogue.getText();
                                if (_text.contains("☛") || _text.contains("☚")) {
                                    //包含指令
                                    if (_text.contains("推荐")) {
                                        //推荐问题
                                        LogUtils.d("获取推荐信息");
                                        callBack.onSuccess("10001", _chatMessage);
                                        return new SessionManager.InterceptReturn(true, null, null);
                                    } else {
                                        callBack.onError(new Error("请求推荐信息失败,获取其他指令" + _text, "10001", "qiwu", "10001"));
                                        // filterChatMessage removes the marker dialogues from this
                                        // same message in place, so the flag is true only when
                                        // every dialogue was a marker. For example, two dialogues
                                        // of which one holds ☛ leaves one dialogue, giving false.
                                        return new SessionManager.InterceptReturn(filterChatMessage(_chatMessage).getMessages().isEmpty(), null, null);
                                    }
                                }
                            }
                            // Reached only when no dialogue holds a marker. Any pageStatus other
                            // than 3 or 4 then yields code 10004; a message without pageStatus
                            // reaches the final return with no callback.
                            if (_intentDataListJsonArray.has("pageStatus")) {
                                callBack.onSuccess("10004", _chatMessage);
                                return new SessionManager.InterceptReturn(true, null, null);
                            }
                        }
                    } catch (JSONException ignored) {
                        ignored.printStackTrace();
                    }
                }

                return new SessionManager.InterceptReturn(true, null, null);
            }
        };
    }

    /**
     * Of all the session events, only understanding errors reach the callback, through onError;
     * the other events do nothing.
     */
    public static SessionManager.OnSessionListener getSessionListener(final SDKSessionGlobalCallBack<ChatMessage> callBack) {
        return new SessionManager.OnSessionListener() {
            @Override
            public void onRecognizeBegin() {

            }

            @Override
            public void onVolumeChanged(int volume) {

            }

            @Override
            public void onRecognizePartial(String text) {

            }

            @Override
            public void onRecognizeResult(String json) {

            }

            @Override
            public void onRecognizeError(Error error) {

            }

            @Override
            public void onRecognizeIntercept() {

            }

            @Override
            public void onSpeechBegin() {

            }

            @Override
            public void onSpeechEnd() {

            }

            @Override
            public void onUnderstandBegin() {

            }

            @Override
            public void onUnderstandIntercept() {

            }

            @Override
            public void onUnderstandResult(ChatMessage chatMessage) {

            }

            @Override
            public void onUnderstandError(Error error) {
                callBack.onError(error);
            }

            @Override
            public void onQueueDialoguePlayBegin(List<Dialogue> list) {

            }

            @Override
            public void onIndexDialoguePlayBegin(List<Dialogue> list, int index) {

            }

            @Override
            public void onQueueDialoguePlayComplete(List<Dialogue> list) {

            }

            @Override
            public void onQueueDialoguePlayCancel(List<Dialogue> list, int index) {

            }
        };
    }

    /**
     * 是否包含指令
     */
    public static boolean containInstruction(ChatMessage data) {
        for (Dialogue _itemDialogue : data.getMessages()) {
            String _text = _itemDialogue.getText();
            if (_text.contains("☛") || _text.contains("☚")) {
                //包含指令
                return true;
            }
        }
        return false;
    }

    /**
     * 获取指令
     */
    public static String getInstruction(ChatMessage data) {
        // Returns the whole text of the first dialogue holding a marker, or null when none does. A
        // null result must not be passed on to getBotIdList, whose matcher needs a string.
        for (Dialogue _itemDialogue : data.getMessages()) {
            String _text = _itemDialogue.getText();
            if (_text.contains("☛") || _text.contains("☚")) {
                //包含指令
                return _text;
            }
        }
        return null;
    }

    /**
     * 过滤message，移除指令
     */
    public static ChatMessage filterChatMessage(ChatMessage data) {
        if (data.getMessages()!=null){
            // Iterates over a copy because removing from the live list inside a for-each over it
            // would throw ConcurrentModificationException. The same message object is changed and
            // returned.
            for (Dialogue _itemDialogue : new ArrayList<>(data.getMessages())) {
                if (_itemDialogue.getText().contains("☛") || _itemDialogue.getText().contains("☚")) {
                    //需要删除的临时对象
                    data.getMessages().remove(_itemDialogue);
                }
            }
        }
        return data;
    }

    /**
     * 提取ID list
     */
    public static ArrayList<String> getBotIdList(String instruction) {
        ArrayList<String> botIdList = new ArrayList<>();
        // The lookbehind matches the run of characters after a ☛, up to the next ☚ or the end of
        // the text. Only the first such run is used.
        Pattern p = Pattern.compile("(?<=\\☛)[^\\☚]+");
        Matcher m = p.matcher(instruction);
        if (m.find()) {
            instruction = m.group();
            instruction = instruction.replace("推荐", "");
            String[] split = instruction.split(",");
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    // Each comma-separated entry keeps only the part before its first plus sign.
                    // For example, ☛推荐a+1,b+2☚ gives the run 推荐a+1,b+2, then a+1,b+2 once 推荐 is
                    // removed, and finally the list [a, b].
                    String[] split1 = split[i].split("\\+");
                    String s = split1[0];
                    botIdList.add(s);
                }
            }
        }
        return botIdList;
    }


    /**
     * Calls each listener for the event in the order the LinkedHashSet kept from registration. An
     * event with no entry does nothing.
     */
    private static void dispatchOnEventListener(String event, Object data) {
        if (listenerMap.containsKey(event)) {
            for (OnEventListener listener : listenerMap.get(event)) {
                listener.onEvent(event, data);
            }
        }
    }

    /**
     * The outer containsKey skips locking once the event has a set. The inner one, under the lock,
     * stops two threads from each creating a set. Registering the same listener twice has no
     * effect, because the set drops duplicates.
     */
    public static <T> void registerOnEventListener(String event, OnEventListener<T> listener) {
        if (!listenerMap.containsKey(event)) {
            //第一次检验，防止不必要等待
            synchronized (listenerMap) {
                //第二次检验，防止创建相同对象
                if (!listenerMap.containsKey(event)) {
                    listenerMap.put(event, new LinkedHashSet<OnEventListener>());
                }
            }
        }
        synchronized (listenerMap) {
            listenerMap.get(event).add(listener);
        }
    }

    /**
     * Removing a listener that was never added, or from an unknown event, does nothing. The
     * event's possibly empty set stays in the map.
     */
    public static <T> void unregisterOnEventListener(String event, OnEventListener<T> listener) {
        if (listenerMap.containsKey(event)) {
            //第一次检验，防止不必要等待
            synchronized (listenerMap) {
                //第二次检验
                if (listenerMap.containsKey(event)) {
                    listenerMap.get(event).remove(listener);
                }
            }
        }

    }

    public interface OnEventListener<T> {
        void onEvent(String event, T data);
    }
}

/*
 * Installs one interceptor on the SessionManager and routes each ASR result and NLU response
 * through it. Whitespace-only ASR text is stopped, and NLU intent data is parsed as JSON to pick
 * the ASR engine. Depending on responseType, pageStatus and dialogue texts carrying ☛/☚ markers,
 * the NLU response then either defers a payment flow, fires named events, opens the rank,
 * favourite or history screens, or goes to ChatActivity. Events go to listeners kept per event
 * name in a shared static map and run synchronously on the thread that dispatches them. Nothing is
 * intercepted until apply() has registered the listener.
 */
package com.renberia.xiaowustorysdk.module.SessionGlobal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.AsrConfig;
import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Dialogue;
import com.dravavio.qiwuentity.IntentResolver;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.MapUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.UtilsTransActivity;
import com.renberia.xiaowustorysdk.module.chat.ChatActivity;
import com.renberia.xiaowustorysdk.module.pay.PayManager;
import com.renberia.xiaowustorysdk.module.story.activity.StoryFavouriteActivity;
import com.renberia.xiaowustorysdk.module.story.activity.StoryHistoryActivity;
import com.renberia.xiaowustorysdk.module.story.activity.StoryRankActivity;
import com.renberia.xiaowustorysdk.module.user.activity.LoginActivity;
import com.renberia.xiaowustorysdk.utils.ChatActionUtils;
import com.renberia.xiaowustorysdk.utils.TextActionUtils;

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

/**
 * 主要负责会话后的拦截处理
 */
public class SessionGlobal {
    /**
     * These strings are keys in listenerMap. The interceptor sends the int responseType (10006 or
     * 10012) with the favourite event, the botStatus string with restart, the ArrayList from
     * getBotIdList with recommend, and the result of TextActionUtils.RegexGetNum with the
     * countdown event.
     */
    public static final String EVENT_FAVOURITE_WORK = "event_favourite_work";
    public static final String EVENT_RESTART_WORK = "event_restart_work";
    public static final String EVENT_RECOMMEND = "event_recommend";
    public static final String EVENT_PAY = "Pay";
    public static final String EVENT_CHAT_COUNTDOWN = "event_chat_CountDown";
    /**
     * Both ad events are dispatched with null data.
     */
    public static final String RECEIVE_AD_INFO_STREAM_CONFIG = "ReceiveAdInfoStreamConfig";
    public static final String RECEIVE_AD_INTERSTITIAL_CONFIG = "ReceiveAdInterstitialConfig";
    /**
     * Set to the current time whenever an NLU response with pageStatus 3 or 4 arrives; written
     * without synchronization.
     */
    public static long enterWorkTime = 0l;
    /**
     * LinkedHashSet keeps listeners in registration order and ignores a second registration of the
     * same listener; writes and dispatch copies synchronize on this map.
     */
    private static final Map<String, Set<OnEventListener>> listenerMap = new HashMap<>();

    /**
     * The InterceptReturn passed back carries true for blank ASR text, for opened screens, and for
     * certain instruction cases below, and false in the remaining paths.
     */
    public static void apply() {
        SessionManager.getInstance().setOnInterceptListener(new SessionManager.OnInterceptListener() {
            @Override
            public SessionManager.InterceptReturn onIntercept(SessionManager.STEP step, Map<SessionManager.STEP, Object> stepObjectMap) {
                if (step == SessionManager.STEP.ASR) {
                    String result = (String) stepObjectMap.get(step);
                    if (TextUtils.isEmpty(result.trim())) {
                        return new SessionManager.InterceptReturn(true);
                    }
                }
                // A JSONException from the intent data skips every NLU branch and falls through to
                // the final false return.
                if (step == SessionManager.STEP.NLU) {
                    ChatMessage chatMessage = (ChatMessage) stepObjectMap.get(step);
                    try {
                        JSONObject mJsonNLU = new JSONObject(chatMessage.getIntentData());
                        AsrConfig asrConfig = IntentResolver.resolveAsrConfig(mJsonNLU);
                        if (asrConfig != null) {
                            String map = null;

                            // An unknown supplier leaves map null, so the ASR ability mapping is
                            // not changed.
                            switch (asrConfig.getAsr()) {
                                case "yunzs":
                                    map = "UnisoundASR";
                                    break;
                                case "xunfei":
                                    map = "IflytekASR";
                                    break;
                                case "shenghan":
                                    //声韩云端
                                    map = "UVoiceASR";
                                    if (asrConfig.getSupplierDetail() != null) {
                                        LogUtils.d("使用asr "  + map + " " + asrConfig.getSupplierDetail().getWaitTime() );
                                        // Wait times of 10000 or less are replaced by 15000, e.g.
                                        // 8000 stores "15000" while 12000 stores "12000"; registry
                                        // values are strings.
                                        if (asrConfig.getSupplierDetail().getWaitTime() > 10000) {
                                            RegistryManager.getInstance().put("/ShengHan/WaitTime", String.valueOf(asrConfig.getSupplierDetail().getWaitTime()));
                                        } else {
                                            RegistryManager.getInstance().put("/ShengHan/WaitTime", String.valueOf(15000));
                                        }
                                        RegistryManager.getInstance().put("/ShengHan/Url", asrConfig.getSupplierDetail().getUrl());
                                    }
                                    break;
                                default:
                                    break;
                            }
                           LogUtils.d("使用asr " + map );
                            // The ASR ability is switched only when the mapped name is a
                            // registered action.
                            if (!TextUtils.isEmpty(map) && ActionManager.getInstance().hasName(map)) {

                                SessionManager.getInstance().setAbilityNameMap(MapUtils.newHashMap(new Pair<>(ActionDefine.ABILITY_ASR, map)));

                            }

                        }

                        // For 100091 the work name is data.skillPayData.skillTypeId and the pay
                        // info is data.skillPayData as a string; for 10009 they are showedWorkName
                        // and data.controlNodePay. The pay screen is started from the Runnable
                        // handed back to SessionManager, not here.
                        if (mJsonNLU.optInt("responseType") == 100091 || mJsonNLU.optInt("responseType") == 10009) {
                            int finalResponseType = mJsonNLU.optInt("responseType");
                            String workname = finalResponseType == 100091 ? mJsonNLU.optJSONObject("data").optJSONObject("skillPayData").optString("skillTypeId") : mJsonNLU.optString("showedWorkName");
                            String finalPayinfo = finalResponseType == 100091 ? mJsonNLU.optJSONObject("data").optString("skillPayData") : mJsonNLU.optJSONObject("data").optString("controlNodePay");
                            return new SessionManager.InterceptReturn(false, null, new Runnable() {
                                @Override
                                public void run() {
                                    //开始支付
                                    startPayActivity(workname, finalPayinfo, finalResponseType);
                                }
                            });
                        }


                        // Favourite responses fire the event with the response type and go no
                        // further.
                        if (mJsonNLU.optInt("responseType") == 10006 || mJsonNLU.optInt("responseType") == 10012) {
                            dispatchOnEventListener(EVENT_FAVOURITE_WORK, mJsonNLU.optInt("responseType"));
                             return new SessionManager.InterceptReturn(false, null, null);
                        }

                        if (mJsonNLU.has("pageStatus") && (mJsonNLU.optInt("pageStatus") == 3 || mJsonNLU.optInt("pageStatus") == 4)) {
                            enterWorkTime =System.currentTimeMillis();
                            // A restart event is sent for enter or switch before the dialogues are
                            // scanned.
                            if (mJsonNLU.has("botStatus") && (mJsonNLU.optString("botStatus").equals("enter") || mJsonNLU.optString("botStatus").equals("switch"))){
                                LogUtils.d("重新开始游戏" );
                                dispatchOnEventListener(EVENT_RESTART_WORK, mJsonNLU.optString("botStatus"));
                            }
                            //处理作品内的指令
                            for (Dialogue dialogue : chatMessage.getMessages()) {
                                if (dialogue.getText().contains("☛") || dialogue.getText().contains("☚")) {
                                    String s = dialogue.getText();
                                    LogUtils.d("接受到广告指令 " +s);
                                    if (s.contains("adShowInfoStreamConfigId")) {//信息流广告
                                        dispatchOnEventListener(RECEIVE_AD_INFO_STREAM_CONFIG, null);
                                        continue;
                                    }
                                    //插屏广告
                                    if (s.contains("adShowInterstitialConfigId")) {
                                        dispatchOnEventListener(RECEIVE_AD_INTERSTITIAL_CONFIG, null);
                                        continue;
                                    }

                                    //计时器
                                    if (s.contains("间隔超时")) {
                                        dispatchOnEventListener(EVENT_CHAT_COUNTDOWN, TextActionUtils.RegexGetNum(s));
                                        continue;
                                    }
                                    //进入排行榜
                                    if (s.contains("排行榜")) {
                                        ActivityUtils.startActivity(StoryRankActivity.class);
                                        return new SessionManager.InterceptReturn(true, null, null);
                                    }

                                    //进入收藏页
                                    if (s.contains("收藏")) {
                                        ActivityUtils.startActivity(StoryFavouriteActivity.class);
                                        return new SessionManager.InterceptReturn(true, null, null);
                                    }
                                    //进入存档界面
                                    if (s.contains("存档")) {
                                        ActivityUtils.startActivity(StoryHistoryActivity.class);
                                        return new SessionManager.InterceptReturn(true, null, null);
                                    }
                                }
                            }

                            // filterChatMessage strips marked dialogues from chatMessage in place
                            // before ChatActivity sees it; inChat's boolean becomes the return
                            // flag.
                            boolean isHandle = ChatActivity.inChat(mJsonNLU.optString("showedWorkName"), filterChatMessage(chatMessage));
                             return new SessionManager.InterceptReturn(isHandle, null, null);


                         } else {
                            //处理作品外的指令，只看第一条指令
                            for (Dialogue dialogue : chatMessage.getMessages()) {
                                String s = dialogue.getText();
                                if (s.contains("☛") || s.contains("☚")) {
                                    if (s.contains("推荐")) {
                                       // Markers are stripped from the message in place, but the
                                       // ids are parsed from s, the unfiltered instruction text.
                                       filterChatMessage(chatMessage);
                                        dispatchOnEventListener(EVENT_RECOMMEND, getBotIdList(s));

                                      return new SessionManager.InterceptReturn(false, null, null);
                                    }

                                    //没有更多作品
                                    if (s.contains("没有更多作品")) {
                                        // Only the marked dialogues are removed; the remaining
                                        // text stays in the message.
                                        filterChatMessage(chatMessage);
                                        return new SessionManager.InterceptReturn(true, null, null);
                                    }


                                    //进入排行榜
                                    if (s.contains("排行榜")) {
                                        ActivityUtils.startActivity(StoryRankActivity.class);
                                        return new SessionManager.InterceptReturn(true, null, null);
                                    }

                                    //进入收藏页
                                    if (s.contains("收藏")) {
                                        ActivityUtils.startActivity(StoryFavouriteActivity.class);
                                        return new SessionManager.InterceptReturn(true, null, null);
                                    }
                                    //进入存档界面
                                    if (s.contains("存档")) {
                                        ActivityUtils.startActivity(StoryHistoryActivity.class);
                                        return new SessionManager.InterceptReturn(true, null, null);
                                    }
                                    // Unrecognised instruction: after stripping markers, true is
                                    // returned only when the message held nothing but
                                    // instructions.
                                    boolean b = filterChatMessage(chatMessage).getMessages().isEmpty();

                                    return new SessionManager.InterceptReturn(b, null, null);
                                }
                            }

                         }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                // Reached for other steps, non-blank ASR text, NLU responses matching no branch,
                // outside-work messages without markers, or after a JSONException.
                return new SessionManager.InterceptReturn(false, null, null);
            }
        });
    }

    /**
     * LoginActivity receives a delegate as the "Data" extra plus IsFinish true; when the
     * delegate's onCreated runs, it finishes the activity it was given and enters the story named
     * workname.
     */
    public static void startLoginActivity(String workname) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), LoginActivity.class)
                .putExtra("Data", new UtilsTransActivity.TransActivityDelegate() {
                    @Override
                    public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                        super.onCreated(activity, savedInstanceState);
                        activity.finish();
                        ChatActionUtils.enterStory(workname);
                    }
                })
                .putExtra("IsFinish",true));

    }

    /**
     * The pay flow runs inside a transient UtilsTransActivity. On success the story named by the
     * callback's workname is entered. Errors are handled on the UI thread: NeedLogin opens login
     * with the error's sourceCode as work name, any other error sends "支付失败" as NLU text, and the
     * activity is finished in every error case, including a null error.
     */
    public static void startPayActivity(String workname, String payinfo, int finalResponseType) {
        LogUtils.d("开启支付");
        UtilsTransActivity.start(new UtilsTransActivity.TransActivityDelegate() {
            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);

                PayManager.GetInstance().startPay(activity, workname, payinfo, finalResponseType, false, new PayManager.PayResultListener() {
                    @Override
                    public void paySuccessCallBack(String workname) {
                        ChatActionUtils.enterStory(workname);
                        activity.finish();
                    }

                    @Override
                    public void payErrorCallBack(com.dravavio.qiwuentity.Error error) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (error != null) {
                                    if (error.getSourceWay().equals("NeedLogin")) {
                                        startLoginActivity(error.getSourceCode());
                                    } else {
                                        SessionManager.getInstance().beginSessionWithNLU("支付失败");
                                    }
                                }
                                activity.finish();
                            }
                        });
                    }
                });

            }


        });
    }


    /**
     * True as soon as any dialogue text contains either marker.
     */
    public static boolean containInstruction(ChatMessage chatMessage) {
        for (Dialogue dialogue : chatMessage.getMessages()) {
            String s = dialogue.getText();
            if (s.contains("☛") || s.contains("☚")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first marked dialogue text, or null when none has a marker.
     */
    public static String getInstruction(ChatMessage chatMessage) {
        for (Dialogue dialogue : chatMessage.getMessages()) {
            String s = dialogue.getText();
            if (s.contains("☛") || s.contains("☚")) {
                return s;
            }
        }
        return null;
    }


    /**
     * Mutates and returns the same ChatMessage. Iterating over a copy lets the live list be
     * changed without a ConcurrentModificationException, and a null message list is returned
     * untouched.
     */
    public static ChatMessage filterChatMessage(ChatMessage chatMessage) {
        if (chatMessage.getMessages() != null) {
            List<Dialogue> dialogues = new ArrayList<>(chatMessage.getMessages());
            for (Dialogue dialogue : dialogues) {
                if (dialogue.getText().contains("☛") || dialogue.getText().contains("☚")) {
                    chatMessage.getMessages().remove(dialogue);
                }

            }
        }

        return chatMessage;
    }


    /**
     * Example: "☛推荐a+1,b+2☚" gives the match "推荐a+1,b+2", which becomes "a+1,b+2", splits into
     * "a+1" and "b+2", and yields [a, b]. Only the first match is used. With no ☛ the list is
     * empty, and "☛推荐☚" yields a list holding one empty string.
     */
    public static ArrayList<String> getBotIdList(String Instruction) {
        ArrayList<String> list = new ArrayList();
        // The lookbehind skips the ☛ itself, and the match runs up to the next ☚ or the end of the
        // text.
        Pattern p = Pattern.compile("(?<=\\☛)[^\\☚]+");

        Matcher m = p.matcher(Instruction);
        if (m.find()) {
            String result = m.group();
            result = result.replace("推荐", "");
            String[] split = result.split(",");
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    // The text before the first "+" of each comma part is kept; a part without "+"
                    // is kept whole.
                    String[] split1 = split[i].split("\\+");
                    list.add(split1[0]);
                }
            }
        }
        return list;
    }

    /**
     * The listener set is copied under the lock and the listeners are called outside it, so
     * listeners may register or unregister during dispatch without affecting the current round.
     * Data is passed untyped to each listener.
     */
    private static void dispatchOnEventListener(String eventName, Object data) {
        if (listenerMap.containsKey(eventName)) {
            List<OnEventListener> onEventListeners;
            synchronized (listenerMap) {
                onEventListeners = new ArrayList<OnEventListener>(listenerMap.get(eventName));
            }
            for (OnEventListener onEventListener : onEventListeners) {
                onEventListener.onEvent(eventName, data);
            }
        }
    }

    public interface OnEventListener<T> {
        void onEvent(String eventName, T data);
    }

    /**
     * The set for an event name is created with a double check, then the listener is added under
     * the lock; sets are never removed, even when empty.
     */
    public static <T> void registerOnEventListener(String eventName, OnEventListener<T> onEventListener) {
        if (!listenerMap.containsKey(eventName)) {
            synchronized (listenerMap) {
                if (!listenerMap.containsKey(eventName)) {
                    listenerMap.put(eventName, new LinkedHashSet<OnEventListener>());
                }
            }
        }
        synchronized (listenerMap) {
            Set<OnEventListener> onEventListeners = listenerMap.get(eventName);
            onEventListeners.add(onEventListener);
        }
    }

    /**
     * An unknown event name or listener is ignored.
     */
    public static <T> void unregisterOnEventListener(String eventName, OnEventListener<T> onEventListener) {
        if (listenerMap.containsKey(eventName)) {
            synchronized (listenerMap) {
                if (listenerMap.containsKey(eventName)) {
                    Set<OnEventListener> onEventListeners = listenerMap.get(eventName);
                    onEventListeners.remove(onEventListener);
                }
            }
        }
    }
}

/*
 * Drives a voice session on the Android main thread through three steps: speech recognition,
 * understanding of the text, and queued playback of the reply's voice URLs. Each step's result
 * starts the next one. A shared map from step to a fresh integer id records which run of each step
 * is current, and helper callbacks compare their captured id against it so that results from a
 * cancelled or replaced run are dropped. Every listener event is posted to the main looper, first
 * to the per-call listener and then to each registered listener. An optional intercept listener
 * sees each step's result and can stop the chain or wrap the next step with runnables.
 */
package com.dravavio.qiwusession;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Dialogue;
import com.dravavio.qiwuentity.Error;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The single instance is built eagerly when the class loads, so the constructor's ActionManager
 * lookups run at that moment.
 */
public class SessionManager implements BaseHelper.HelperOwnerBehavior {
    private static final String TAG = "SessionManager";
    /**
     * Shared counter for run ids; the first id handed out is 1, and each run gets a new value, so
     * a callback from an older run does not match a newer run's id.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);
    public static enum STEP{
        ASR, NLU, TTS_PLAY
    }
    private static SessionManager sessionManager = new SessionManager();
    public static SessionManager getInstance(){
        return sessionManager;
    }

    /**
     * Ability key to provider name, seeded with ActionManager defaults for ASR, TTS, NLU and audio
     * playback, and merged into by setAbilityNameMap.
     */
    Map<String, String> abilityNameMap;
    public ASRHelper asrHelper = new ASRHelper(this);
    NLUHelper nluHelper = new NLUHelper(this);
    QueueTTSPlay queueTTSPlay = new QueueTTSPlay((this));
    /**
     * Extras for the next understanding run only; setOneshotNLUExtras adds to them and
     * beginSessionWithNLU copies and clears them, both under a lock on this map.
     */
    private final Map<String, String> oneshotNLUExtras = new HashMap<>();
    List<Dialogue> currentQueueDialogue = new LinkedList<>();
    /**
     * Index of the queue item now playing, set by the player's per-item callback; -1 before the
     * first item starts and after cancel or completion.
     */
    int currentDialogueIndex = -1;
    /**
     * Holds at most one run id per step; an entry exists while that step's run is live, and a
     * run's callbacks act only while their id is still a value here.
     */
    private final Map<STEP, Integer> workMap;
    /**
     * LinkedHashSet keeps registration order for notifications and ignores a second registration
     * of the same listener.
     */
    final Set<OnSessionListener> onSessionListeners = new LinkedHashSet<>();
    /**
     * Used by the overloads that take no intercept listener.
     */
    OnInterceptListener globalOnInterceptListener;
    /**
     * Bound to the main looper; every listener notification goes through post so it runs on the
     * main thread.
     */
    Handler handler;

    private SessionManager(){
        abilityNameMap = new HashMap<>();
        abilityNameMap.put(ActionDefine.ABILITY_ASR, ActionManager.getInstance().getDefaultActionName(ActionDefine.ABILITY_ASR));
        abilityNameMap.put(ActionDefine.ABILITY_TTS, ActionManager.getInstance().getDefaultActionName(ActionDefine.ABILITY_TTS));
        abilityNameMap.put(ActionDefine.ABILITY_NLU, ActionManager.getInstance().getDefaultActionName(ActionDefine.ABILITY_NLU));
        abilityNameMap.put(ActionDefine.ABILITY_AUDIO_PLAY, ActionManager.getInstance().getDefaultActionName(ActionDefine.ABILITY_AUDIO_PLAY));
        workMap = new HashMap<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public QueueTTSPlay getQueueTTSPlay() {
        return queueTTSPlay;
    }

    /**
     * 开始手动指定理解结果的会话
     * */
    @Deprecated
    public void beginSessionWithManualNLU(ChatMessage chatMessage){
        // Passes a null text, so the ASR entry in the playback-complete intercept data is null for
        // this path.
        beginSessionWithManualNLU(null, chatMessage, globalOnInterceptListener, null);
    }
    /**
     * 开始手动指定理解结果的会话
     * */
    @Deprecated
    public void beginSessionWithManualNLU(final String str, final ChatMessage chatMessage, final OnInterceptListener onInterceptListener, final OnSessionListener onSessionListener){
        // Posting defers the understanding event and the start of playback to a later main-loop
        // task, so beginQueueTTSPlay's thread check passes. No NLU run id is registered on this
        // path, so cancelNLU has nothing to stop here.
        post(new Runnable() {
            @Override
            public void run() {
                if(onSessionListener != null)
                    onSessionListener.onUnderstandResult(chatMessage);
                for(OnSessionListener os : onSessionListeners){
                    os.onUnderstandResult(chatMessage);
                }
                beginQueueTTSPlay(str, chatMessage, onInterceptListener, onSessionListener);
            }
        });

    }

    public void beginSessionWithASR(){
        beginSessionWithASR(globalOnInterceptListener, null);
    }
    /**
     * 开始ASR会话
     * 使用{@link #asrHelper}开始ASR
     * */
    public void beginSessionWithASR(final OnInterceptListener onInterceptListener, final OnSessionListener onSessionListener){
        if(Looper.myLooper() != Looper.getMainLooper()){
            throw new RuntimeException("beginSessionWithASR must be MainThread");
        }
        // A second start while a recognition run is live is ignored, not queued; call cancelASR
        // first to restart.
        if(containWork(STEP.ASR)){
            Log.d(TAG, "Can't beginASR,it is running");
            return;
        }
        // The id is registered before beginASR, so callbacks the helper reports right away already
        // find it live.
        final int id = nextID();
        putWork(STEP.ASR, id);
        // Posted before the helper starts, so this begin event precedes every later posted event
        // of this run.
        post(new Runnable() {
            @Override
            public void run() {
                if(onSessionListener != null)
                    onSessionListener.onRecognizeBegin();
                for (OnSessionListener os : onSessionListeners){
                    os.onRecognizeBegin();
                }
            }
        });
        asrHelper.beginASR(new ASRHelper.OnASRListener() {
            @Override
            public void onVolumeChanged(final int volume) {
                // Progress events use the unlocked check; they stop once the run is cancelled or
                // finished, but an event already posted is still delivered.
                if(containWork(id)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onSessionListener != null)
                                onSessionListener.onVolumeChanged(volume);
                            for (OnSessionListener os : onSessionListeners) {
                                os.onVolumeChanged(volume);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSpeechBegin() {
                if(containWork(id)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onSessionListener != null)
                                onSessionListener.onSpeechBegin();
                            for (OnSessionListener os : onSessionListeners) {
                                os.onSpeechBegin();
                            }
                        }
                    });
                }
            }

            @Override
            public void onSpeechEnd() {
                if(containWork(id)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onSessionListener != null)
                                onSessionListener.onSpeechEnd();
                            for (OnSessionListener os : onSessionListeners) {
                                os.onSpeechEnd();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRecognizePartial(final String s) {
                if(containWork(id)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onSessionListener != null)
                                onSessionListener.onRecognizePartial(s);
                            for (OnSessionListener os : onSessionListeners) {
                                os.onRecognizePartial(s);
                            }
                        }
                    });
                }
            }

            @Override
            public void onRecognizeResult(final String s) {
                // Locked check followed by removal makes this the run's terminal event: a later
                // result or error with the same id fails the check. The ASR step is also free
                // again before understanding begins.
                if(containWorkSync(id)) {
                    removeWork(id);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The intercept data holds only the ASR entry, the recognized text.
                            HashMap<STEP, Object> data = newHashMap(new Pair<STEP, Object>(STEP.ASR, s));
                            if (onInterceptListener != null) {
                                InterceptReturn ir = onInterceptListener.onIntercept(STEP.ASR, data);
                                // Not intercepted: listeners get the result and understanding
                                // starts with the same interceptor and per-call listener.
                                // Intercepted: listeners get onRecognizeIntercept and the chain
                                // ends here.
                                if (!ir.isIntercept) {
                                    onResult(s, ir.nextBeforeRunnable, ir.nextAfterRunnable);
                                } else {
                                    onIntercept(ir.nextBeforeRunnable, ir.nextAfterRunnable);
                                }
                            } else {
                                onResult(s, null, null);
                            }
                        }

                        // Runs nextBeforeRunnable, then the intercept event, then
                        // nextAfterRunnable; either runnable may be null.
                        private void onIntercept(Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                            if (nextBeforeRunnable != null) {
                                nextBeforeRunnable.run();
                            }
                            if (onSessionListener != null)
                                onSessionListener.onRecognizeIntercept();
                            for (OnSessionListener os : onSessionListeners) {
                                os.onRecognizeIntercept();
                            }
                            if (nextAfterRunnable != null) {
                                nextAfterRunnable.run();
                            }
                        }

                        // The order is nextBeforeRunnable, the result event, the start of
                        // understanding, then nextAfterRunnable, so the after-runnable runs once
                        // the NLU run is registered, or after the start was skipped because one
                        // was live.
                        private void onResult(String s, Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                            if (nextBeforeRunnable != null) {
                                nextBeforeRunnable.run();
                            }
                            if (onSessionListener != null)
                                onSessionListener.onRecognizeResult(s);
                            for (OnSessionListener os : onSessionListeners) {
                                os.onRecognizeResult(s);
                            }
                            // Runs inside a posted task on the main thread, so
                            // beginSessionWithNLU's thread check passes.
                            beginSessionWithNLU(s, onInterceptListener, onSessionListener);
                            if (nextAfterRunnable != null) {
                                nextAfterRunnable.run();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRecognizeError(final Error error) {
                // Same terminal-event rule as the result; errors bypass the intercept listener.
                if(containWorkSync(id)) {
                    removeWork(id);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onSessionListener != null)
                                onSessionListener.onRecognizeError(error);
                            for (OnSessionListener os : onSessionListeners) {
                                os.onRecognizeError(error);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The id is removed before the helper is cancelled, so any callback the cancel triggers for
     * this run is dropped.
     */
    public void cancelASR(){
        removeWork(STEP.ASR);
        asrHelper.cancelASR();
    }

    public void subASR() {
        asrHelper.subASR();
    }

    /**
     * Reads the work map, so it turns false as soon as a result or error arrives, before that
     * event is delivered.
     */
    public boolean isInASR(){
        return containWork(STEP.ASR);
    }

    public void beginSessionWithNLU(String str){
        beginSessionWithNLU(str, globalOnInterceptListener, null);
    }
    /**
     * 开始NLU会话
     * 使用{@link #nluHelper}开始理解
     * */
    public void beginSessionWithNLU(final String str, final OnInterceptListener onInterceptListener, final OnSessionListener onSessionListener){
        if(Looper.myLooper() != Looper.getMainLooper()){
            throw new RuntimeException("beginSessionWithNLU must be MainThread");
        }
        // As with recognition, a second start while understanding is live is ignored.
        if(containWork(STEP.NLU)){
            Log.d(TAG, "Can't beginNLU,it is running");
            return;
        }
        final int id = nextID();
        putWork(STEP.NLU, id);
        post(new Runnable() {
            @Override
            public void run() {
                if(onSessionListener != null)
                    onSessionListener.onUnderstandBegin();
                for(OnSessionListener os : onSessionListeners){
                    os.onUnderstandBegin();
                }
            }
        });
        // Example: after setOneshotNLUExtras({"a":"1"}), the next run sends {"a":"1"} and the run
        // after it sends an empty map. The unlocked isEmpty check skips the lock when nothing is
        // pending, and the check is repeated inside the lock before copying.
        Map<String, String> nluExtras = new HashMap<>();
        if(!oneshotNLUExtras.isEmpty()) {
            synchronized (oneshotNLUExtras) {
                if(!oneshotNLUExtras.isEmpty()) {
                    nluExtras.putAll(oneshotNLUExtras);
                    oneshotNLUExtras.clear();
                }
            }
        }
        nluHelper.startUnderstandByText(str, nluExtras, new NLUHelper.OnNLUListener() {
            @Override
            public void onUnderstandResult(final ChatMessage chatMessage) {
                if(containWorkSync(id)) {
                    removeWork(id);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Carries the input text under ASR and the understanding result under
                            // NLU; when called through beginSessionWithNLU(String), the text is
                            // the caller's own, not recognized speech.
                            HashMap<STEP, Object> data = newHashMap(new Pair<STEP, Object>(STEP.ASR, str),
                                    new Pair<STEP, Object>(STEP.NLU, chatMessage));
                            if (onInterceptListener != null) {
                                InterceptReturn ir = onInterceptListener.onIntercept(STEP.NLU, data);
                                // Not intercepted: listeners get the result and playback of its
                                // dialogues starts, replacing any queue already playing.
                                if (!ir.isIntercept) {
                                    onResult(chatMessage, ir.nextBeforeRunnable, ir.nextAfterRunnable);
                                } else {
                                    onIntercept(ir.nextBeforeRunnable, ir.nextAfterRunnable);
                                }
                            } else {
                                onResult(chatMessage, null, null);
                            }
                        }

                        private void onIntercept(Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                            if (nextBeforeRunnable != null) {
                                nextBeforeRunnable.run();
                            }
                            if (onSessionListener != null)
                                onSessionListener.onUnderstandIntercept();
                            for (OnSessionListener os : onSessionListeners) {
                                os.onUnderstandIntercept();
                            }
                            if (nextAfterRunnable != null) {
                                nextAfterRunnable.run();
                            }
                        }

                        private void onResult(ChatMessage chatMessage, Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                            if (nextBeforeRunnable != null) {
                                nextBeforeRunnable.run();
                            }
                            if (onSessionListener != null)
                                onSessionListener.onUnderstandResult(chatMessage);
                            for (OnSessionListener os : onSessionListeners) {
                                os.onUnderstandResult(chatMessage);
                            }
                            beginQueueTTSPlay(str, chatMessage, onInterceptListener, onSessionListener);
                            if (nextAfterRunnable != null) {
                                nextAfterRunnable.run();
                            }
                        }
                    });
                }
            }

            @Override
            public void onUnderstandError(final Error error) {
                if(containWorkSync(id)) {
                    removeWork(id);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onSessionListener != null)
                                onSessionListener.onUnderstandError(error);
                            for (OnSessionListener os : onSessionListeners) {
                                os.onUnderstandError(error);
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * As in cancelASR, the id is removed first so a late result or error is dropped.
     */
    public void cancelNLU(){
        removeWork(STEP.NLU);
        nluHelper.stopUnderstand();
    }
    /**
     * Merges into the pending extras; a key set twice before the next run keeps the later value.
     * HashMap.putAll throws on a null map.
     */
    public void setOneshotNLUExtras(Map<String, String> extras){
        synchronized (oneshotNLUExtras) {
            oneshotNLUExtras.putAll(extras);
        }
    }

    public void beginQueueTTSPlay(ChatMessage chatMessage){
        beginQueueTTSPlay(null, chatMessage, globalOnInterceptListener, null);
    }
    /**
     *
     * 开始TTS队列会话
     * 使用{@link #queueTTSPlay}播放队列
     * */
    public void beginQueueTTSPlay(String str, final ChatMessage chatMessage, final OnInterceptListener onInterceptListener, final OnSessionListener onSessionListener){
        if(Looper.myLooper() != Looper.getMainLooper()){
            throw new RuntimeException("beginQueueTTSPlay must be MainThread");
        }
        // Unlike recognition and understanding, a new queue replaces a live one: the old list and
        // index are copied, the old id is removed so its callbacks go quiet, and a cancel event is
        // posted. For example, if item 2 of a four-item queue is playing, listeners get
        // onQueueDialoguePlayCancel(old list, 2) before onQueueDialoguePlayBegin for the new list.
        if(containWork(STEP.TTS_PLAY)){
            final int lastIndex = currentDialogueIndex;
            final List<Dialogue> lastList = new ArrayList<>(currentQueueDialogue);
            removeWork(STEP.TTS_PLAY);
            queueTTSPlay.cancelQueueTTSPlay();
            currentDialogueIndex = -1;
            currentQueueDialogue.clear();
            post(new Runnable() {
                @Override
                public void run() {
                    if(onSessionListener != null)
                        onSessionListener.onQueueDialoguePlayCancel(lastList, lastIndex);
                    for(OnSessionListener os : onSessionListeners){
                        os.onQueueDialoguePlayCancel(lastList, lastIndex);
                    }
                }
            });
        }
        final int id = nextID();
        putWork(STEP.TTS_PLAY, id);
        // Listeners receive this same list object in every playback event of this run.
        final List<Dialogue> dialogueList = chatMessage.getMessages();
        post(new Runnable() {
            @Override
            public void run() {
                if(onSessionListener != null)
                    onSessionListener.onQueueDialoguePlayBegin(dialogueList);
                for(OnSessionListener os : onSessionListeners){
                    os.onQueueDialoguePlayBegin(dialogueList);
                }
            }
        });
        // Adds one URL entry per dialogue, in order, so the player's indexes line up with the
        // list's; a null voice URL becomes an empty string and is not skipped.
        List<Pair<Integer, String>> queueList = new ArrayList<>();
        for(Dialogue dia : dialogueList){
            queueList.add(new Pair<>(QueueTTSPlay.TTS_TYPE_URL, dia.getTextVoiceUrl() == null ? "" : dia.getTextVoiceUrl()));
        }
        // Added after the clear above, so after a replacement the list holds only this run's
        // dialogues.
        currentQueueDialogue.addAll(dialogueList);
        queueTTSPlay.beginQueueTTSPlay(queueList, new QueueTTSPlay.OnQueueTTSPlayListener() {
            @Override
            public void onIndexTTSPlayBegin(final int index, int playState, String playStateDesc) {
                // The index is stored before the id check, so getCurrentDialogueIndex follows the
                // player even when the event is not delivered.
                currentDialogueIndex = index;
                if(containWork(id)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onSessionListener != null)
                                onSessionListener.onIndexDialoguePlayBegin(dialogueList, index);
                            for (OnSessionListener os : onSessionListeners) {
                                os.onIndexDialoguePlayBegin(dialogueList, index);
                            }
                        }
                    });
                }
            }

            @Override
            public void onQueueTTSPlayComplete() {
                // The reset runs before the id check, whether or not this run is still the current
                // one.
                currentDialogueIndex = -1;
                currentQueueDialogue.clear();
                if(containWorkSync(id)) {
                    removeWork(id);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onInterceptListener != null) {
                                // TTS_PLAY maps to a new empty Object, so only that key's presence
                                // carries meaning. str is null when playback began through
                                // beginQueueTTSPlay(ChatMessage) or the manual-understanding path.
                                HashMap<STEP, Object> data = newHashMap(new Pair<STEP, Object>(STEP.ASR, str),
                                        new Pair<STEP, Object>(STEP.NLU, chatMessage),
                                        new Pair<STEP, Object>(STEP.TTS_PLAY, new Object()));
                                InterceptReturn ir = onInterceptListener.onIntercept(STEP.TTS_PLAY, data);
                                if (!ir.isIntercept) {
                                    onResult(ir.nextBeforeRunnable, ir.nextAfterRunnable);
                                } else {
                                    onIntercept(ir.nextBeforeRunnable, ir.nextAfterRunnable);
                                }
                            } else {
                                onResult(null, null);
                            }
                        }

                        // Stopping at the final step only suppresses the complete event; both
                        // runnables still run.
                        void onIntercept(Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                            if (nextBeforeRunnable != null) {
                                nextBeforeRunnable.run();
                            }
                            if (nextAfterRunnable != null) {
                                nextAfterRunnable.run();
                            }
                        }

                        void onResult(Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                            if (nextBeforeRunnable != null) {
                                nextBeforeRunnable.run();
                            }
                            if (onSessionListener != null)
                                onSessionListener.onQueueDialoguePlayComplete(dialogueList);
                            for (OnSessionListener os : onSessionListeners) {
                                os.onQueueDialoguePlayComplete(dialogueList);
                            }
                            if (nextAfterRunnable != null) {
                                nextAfterRunnable.run();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Resets state without posting onQueueDialoguePlayCancel; only a replacing beginQueueTTSPlay
     * sends that event.
     */
    public void cancelQueueTTSPlay(){
        removeWork(STEP.TTS_PLAY);
        queueTTSPlay.cancelQueueTTSPlay();
        currentDialogueIndex = -1;
        currentQueueDialogue.clear();
    }
    /**
     * Asks the player rather than the work map.
     */
    public boolean isInQueueTTSPlay(){
        return queueTTSPlay.isWorking();
    }
    public void stopCurrentPlay(){
        queueTTSPlay.stopCurrentPlay();
    }
    /**
     * 获取当前播放的队列消息
     * */
    public List<Dialogue> getCurrentQueueDialogue(){
        // Returns a copy, so callers cannot change the live queue.
        return new ArrayList<>(currentQueueDialogue);
    }
    /**
     * 获取当前播放的队列顺序
     * */
    public int getCurrentDialogueIndex(){
        return currentDialogueIndex;
    }

    /**
     * Adding a listener already present has no effect; each registered listener is notified after
     * the per-call listener in every event.
     */
    public void registerOnSessionListener(OnSessionListener onSessionListener){
        onSessionListeners.add(onSessionListener);
    }

    public void unregisterOnSessionListener(OnSessionListener onSessionListener){
        onSessionListeners.remove(onSessionListener);
    }

    public void setOnInterceptListener(OnInterceptListener onInterceptListener){
        this.globalOnInterceptListener = onInterceptListener;
    }

    @Override
    public Map<String, String> getAbilityNameMap() {
        return abilityNameMap;
    }

    /**
     * 设置使用的能力厂商类型，在获能力实例时使用，
     * 默认值取自{@link com.dravavio.actionmanager.ActionManager#getDefaultActionName}
     *
     * ASR: {@link com.dravavio.define.ActionDefine#ABILITY_ASR}
     * NLU: {@link com.dravavio.define.ActionDefine#ABILITY_NLU}
     * TTS: {@link com.dravavio.define.ActionDefine#ABILITY_TTS}
     * Audio: {@link com.dravavio.define.ActionDefine#ABILITY_AUDIO_PLAY}
     * @param map key 见{@link #abilityNameMap}, value见{@link com.dravavio.actionmanager.ActionManager}对应的key
     * */
    public void setAbilityNameMap(Map<String, String> map){
        // Merges: a given key replaces its provider name, and keys left out keep their current
        // names.
        abilityNameMap.putAll(map);
    }

    private boolean containWork(STEP step){
        return workMap.containsKey(step);
    }
    /**
     * Searches the values, because a callback knows only its id, not which step holds it.
     */
    private boolean containWork(int workID){
        return workMap.containsValue(workID);
    }
    /**
     * Locked form of the key check.
     */
    private boolean containWorkSync(STEP step){
        synchronized (workMap) {
            return workMap.containsKey(step);
        }
    }
    /**
     * Locked form used by terminal callbacks before they call removeWork.
     */
    private boolean containWorkSync(int workID){
        synchronized (workMap) {
            return workMap.containsValue(workID);
        }
    }
    private void putWork(STEP step, int workID){
        synchronized (workMap) {
            workMap.put(step, workID);
        }
    }
    /**
     * The unlocked pre-check skips the lock when the id is already gone, and the check is repeated
     * inside the lock. Iterating a copy of the entries allows removal during the loop without a
     * ConcurrentModificationException. Every step holding the id is removed, which is at most one
     * because ids are unique.
     */
    private void removeWork(int workID){
        if(workMap.containsValue(workID)) {
            synchronized (workMap) {
                if (workMap.containsValue(workID)) {
                    for (Map.Entry<STEP, Integer> entry : new ArrayList<>(workMap.entrySet())) {
                        if (entry.getValue().equals(workID)) {
                            workMap.remove(entry.getKey());
                        }
                    }
                }
            }
        }
    }
    /**
     * Same double check as above, by key.
     */
    private void removeWork(STEP step){
        if(workMap.containsKey(step)) {
            synchronized (workMap) {
                if (workMap.containsKey(step)) {
                    workMap.remove(step);
                }
            }
        }
    }

    private static int nextID(){
        return ID.incrementAndGet();
    }

    /**
     * Null pairs are skipped, a later pair with the same key overwrites an earlier one, and no
     * pairs gives an empty map.
     */
    private static <K,V> HashMap<K,V> newHashMap(Pair<K,V> ... item){
        HashMap<K, V> params = new HashMap<>();
        if(item != null && item.length != 0) {
            for (Pair<K, V> temp : item) {
                if(temp != null){
                    params.put(temp.first, temp.second);
                }
            }
        }
        return params;
    }

    /**
     * Handler.post queues the task on the main looper even from the main thread, so an event never
     * runs inside the caller's own call.
     */
    private void post(Runnable run){
        handler.post(run);
    }

    /**
     * 会话步骤拦截监听器
     * */
    public interface OnInterceptListener {

        /**
         * Called on the main thread with the step just finished and each result so far, keyed by
         * step. It must return non-null, because callers read the returned fields directly.
         */
        InterceptReturn onIntercept(STEP step, Map<STEP, Object> data);
    }

    /**
     * 全局事件监听器
     * */
    public interface OnSessionListener {
        //ASR
        void onRecognizeBegin();
        void onRecognizePartial(String parStr);
        void onRecognizeResult(String resStr);
        void onRecognizeError(Error error);
        /**
         * Sent instead of onRecognizeResult when the interceptor stops the chain after
         * recognition.
         */
        void onRecognizeIntercept();
        //在录音过程中说话音量变化
        void onVolumeChanged(int volume);
        //录音机检测到语音
        void onSpeechBegin();
        //录音机检测到停止说话
        void onSpeechEnd();


        //NLU
        void onUnderstandBegin();
        void onUnderstandResult(ChatMessage chatMessage);
        void onUnderstandError(Error error);
        /**
         * Sent instead of onUnderstandResult when the interceptor stops the chain after
         * understanding; playback does not start.
         */
        void onUnderstandIntercept();


        //TTSPlayQueue
        void onQueueDialoguePlayBegin(List<Dialogue> dialogueList);
        /**
         * dialogueList is the same list object passed to onQueueDialoguePlayBegin for this run.
         */
        void onIndexDialoguePlayBegin(List<Dialogue> dialogueList, int index);
        void onQueueDialoguePlayComplete(List<Dialogue> dialogueList);
        /**
         * Sent only when a new queue replaces a live one; index is the last one reported as
         * playing, or -1 if no item had started.
         */
        void onQueueDialoguePlayCancel(List<Dialogue> dialogueList, int index);
    }
    /**
     * Gives every callback an empty body, so a listener can override only the events it needs.
     */
    public static class SimpleSessionListener implements OnSessionListener{

        @Override
        public void onRecognizeBegin() {

        }

        @Override
        public void onRecognizePartial(String parStr) {

        }

        @Override
        public void onRecognizeResult(String resStr) {

        }

        @Override
        public void onRecognizeError(Error error) {

        }

        @Override
        public void onRecognizeIntercept() {

        }


        @Override
        public void onVolumeChanged(int volume) {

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
        public void onUnderstandResult(ChatMessage chatMessage) {

        }

        @Override
        public void onUnderstandError(Error error) {

        }

        @Override
        public void onUnderstandIntercept() {

        }

        @Override
        public void onQueueDialoguePlayBegin(List<Dialogue> dialogueList) {

        }

        @Override
        public void onIndexDialoguePlayBegin(List<Dialogue> dialogueList, int index) {

        }
        @Override
        public void onQueueDialoguePlayComplete(List<Dialogue> dialogueList) {

        }
        @Override
        public void onQueueDialoguePlayCancel(List<Dialogue> dialogueList, int index) {

        }
    }

    /**
     *
     * 会话任务拦截回调的返回值，isIntercept为true拦截，为false继续执行下一步
     * */
    public static class InterceptReturn{
        /**
         * Read directly by the step callbacks; there are no getters.
         */
        private boolean isIntercept;
        private Runnable nextBeforeRunnable, nextAfterRunnable;
        /**
         * Leaves both runnables null, so only the choice between continuing and stopping applies.
         */
        public InterceptReturn(boolean isIntercept){
            this.isIntercept = isIntercept;
        }
        public InterceptReturn(boolean isIntercept, Runnable nextBeforeRunnable, Runnable nextAfterRunnable){
            this.isIntercept = isIntercept;
            this.nextBeforeRunnable = nextBeforeRunnable;
            this.nextAfterRunnable = nextAfterRunnable;
        }
    }
}

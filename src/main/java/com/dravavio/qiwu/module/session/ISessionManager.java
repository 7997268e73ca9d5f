/*
 * Declares the voice-session contract. It covers starting and closing sessions or sub-sessions,
 * speaking TTS text with a result callback, showing voice text, and plugging in NLU, wakeup and UI
 * helpers. Nested types hold the callback result codes, session state codes, listener shapes and a
 * pooled Session record that carries one interaction's flow status and start parameters. Session
 * objects are taken with obtain() and handed back with recycle(), and both share one static free
 * list.
 */
package com.dravavio.qiwu.module.session;

import com.dravavio.qiwu.bean.scene.Scene;
import com.dravavio.qiwu.module.nlu.INluManager;
import com.dravavio.qiwu.module.ui.IUIManger;
import com.dravavio.qiwu.module.wakeup.IWakeupListener;

import java.util.List;

public interface ISessionManager {

    void init();

    void init(List<String> list);

    void addSessionSateListener(OnSessionStateListener l);

    void removeSessionSateListener(OnSessionStateListener l);

    void setOtherNlu(INluManager nlu);

    void setWakeupListener(IWakeupListener listener);

    void startSession();

    void startSession(String welcome);

    void startSession(String welcome, boolean isShowLoading);

    void closeSession();

    void closeSubSession();

    void speakTTS(String text, CallBack callBack);

    void speakTTS(String text, String play, CallBack callBack);

    void speakTTSWithShowVoice(String text, CallBack callBack);

    void speakTTSWithShowVoice(String text, String play, CallBack callBack);


    void showVoiceText(String text, boolean needTTS);

    void setUIManger(IUIManger manger);

    /**
     * Implementations report the outcome through callBack with a code; the constants below give 0
     * for success, -1 for error and -2 for cancel.
     */
    interface CallBack {

        int CODE_SUCCESS = 0;

        int CODE_ERROR = -1;

        int CODE_CANCEL = -2;

        void callBack(int code);
    }

    interface SessionState {

        int STATE_IDLE = 0;//idle

        int STATE_INIT = 1;//start,接受一次交互，需要展示界面

        int STATE_LOOP = 2;//loop，多轮交互

        int STATE_END = 3;//end,交互结束

        int STATE_TTS = 4;
    }

    /**
     * Mutable record of one interaction, reused through a static singly linked free list chained
     * by next and guarded by the Session.class lock; the private constructor leaves obtain() as
     * the only way to get one from outside.
     */
    class Session {

        /**
         * Head of the free list; sPoolSize counts the linked instances, and recycle keeps it at 50
         * or below.
         */
        private static Session sPoolSession;
        private static int sPoolSize = 0;

        public static final int SESSION_FLOW_STATUS_NONE = 0;

        public static final int SESSION_FLOW_STATUS_BEGIN = 1;
        public static final int SESSION_FLOW_STATUS_UI = 2;
        public static final int SESSION_FLOW_STATUS_SUB_BEGIN = 3;
        public static final int SESSION_FLOW_STATUS_TTS = 4;
        public static final int SESSION_FLOW_STATUS_ASR = 5;
        public static final int SESSION_FLOW_STATUS_NLU = 6;
        public static final int SESSION_FLOW_STATUS_PARSE = 7;
        public static final int SESSION_FLOW_STATUS_SUB_END = 8;
        public static final int SESSION_FLOW_STATUS_END = 9;


        public int mStatus = SESSION_FLOW_STATUS_NONE;

        public Object mData;

        //交互开始的类型
        public int mStartType;

        public Object mStartData;

        //交互界面标志
        public boolean isShowLoading = true;

        //交互欢迎语
        public String welcome;

        //清除上一个session是否结束的标志
        public boolean isClear = false;

        public String mLastScense;


        private Session() {
        }

        /**
         * Pops the list head under the lock and clears its next link so it is detached from the
         * pool; with an empty pool it builds a new Session outside the lock. Fields that recycle
         * does not reset, such as mStartType, mStartData, isClear and mLastScense, keep their last
         * values.
         */
        public static Session obtain() {

            synchronized (Session.class) {
                if (sPoolSession != null) {
                    Session m = sPoolSession;
                    sPoolSession = sPoolSession.next;
                    m.next = null;
                    sPoolSize--;
                    return m;
                }
            }
            return new Session();
        }

        public void recycle() {
            mStatus = SESSION_FLOW_STATUS_NONE;
            mData = null;
            welcome = "";
            isShowLoading = true;
            if (next != null) {
                next.isClear = false;
            }
            // Pushes this instance onto the list head only while fewer than 50 are pooled; at 50
            // the instance is not linked and is left to the garbage collector, so sPoolSize stays
            // at 50.
            synchronized (Session.class) {
                if (sPoolSize < 50) {
                    next = sPoolSession;
                    sPoolSession = this;
                    sPoolSize++;
                }
            }
        }

        /**
         * Free-list link; it is null for instances returned by obtain().
         */
        private Session next;
    }

    interface OnSessionStateListener {
        void onSessionStart();

        void onSessionPartialArs(String ars);

        void onSessionArs(String ars);

        void onSessionEnd();

        boolean onNluResult(Scene result, String origin);

    }

    interface OnSystemStateListener {

        void onState(State state);

        void onDialing();

        void onOffHook();

        void onInComing();

        void onIdle();

    }

    /**
     * Passed to OnSystemStateListener.onState.
     */
    enum State {
        IDLE,
        WORKING
    }

}

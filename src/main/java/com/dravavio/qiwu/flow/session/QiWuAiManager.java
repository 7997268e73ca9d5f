/*
 * Singleton facade over the voice session. init() registers this object as the SessionManager2
 * callback, and the events SessionManager2 then reports are passed on to whichever listeners the
 * app has set. Session lifecycle, ASR text and NLU results go to OnSessionStateListener, volume
 * and voice state go to OnVoiceStateListener, and init results go to InitCallBack. Each hand-off
 * is skipped while its listener is null. The engine and audio-source setters pass straight through
 * to the AsrSessionEngine and WakeupEngine singletons, so ASR and wake-up can use different audio
 * sources.
 */
package com.dravavio.qiwu.flow.session;

import com.dravavio.qiwu.bean.scene.Scene;
import com.dravavio.qiwu.module.asr.IAsr;
import com.dravavio.qiwu.module.record.IAudioSource;
import com.dravavio.qiwu.module.wakeup.IWakeup;

public class QiWuAiManager implements SessionManager2.SessionCallback {

    /**
     * Single listener slot; setSessionListener replaces it, and null silences session events.
     */
    private OnSessionStateListener mOnSessionStateListener;
    private OnVoiceStateListener mOnVoiceStateListener;

    @Override
    public void onInitSucceed() {
        // Set by init(InitCallBack); a plain init() keeps whatever callback an earlier call
        // stored, which may be null.
        if (mInitCallBack != null) {
            mInitCallBack.onInitSucceed();
        }
    }

    @Override
    public void onInitFail(int errorCode, String errorMsg) {
        if (mInitCallBack != null) {
            mInitCallBack.onInitError(errorCode, errorMsg);
        }
    }

    @Override
    public void onSessionStart() {
        if (mOnSessionStateListener != null) {
            mOnSessionStateListener.onSessionStart();
        }
    }

    @Override
    public void onSessionArs(String asr) {
        if (mOnSessionStateListener != null) {
            mOnSessionStateListener.onSessionArs(asr);
        }
    }

    /**
     * Partial ASR results stop here and reach no listener.
     */
    @Override
    public void onSessionPartialArs(String asr) {

    }

    @Override
    public void onVolume(float volume) {
        if (mOnVoiceStateListener != null) {
            mOnVoiceStateListener.onVolume(volume);
        }
    }

    @Override
    public void onVoiceState(int state) {
        if (mOnVoiceStateListener != null) {
            mOnVoiceStateListener.onVoiceState(state);
        }
    }

    @Override
    public boolean onNluResult(Scene scene, String text) {
        if (mOnSessionStateListener != null) {
            return mOnSessionStateListener.onNluResult(scene, text);
        }
        return false;
    }

    @Override
    public void onSessionEnd() {
        if (mOnSessionStateListener != null) {
            mOnSessionStateListener.onSessionEnd();
        }
    }

    public interface OnSessionStateListener {

        /**
         * 会话开始
         */
        void onSessionStart();

        /**
         * 会话过程asr结果
         *
         * @param asr asr结果
         */
        void onSessionArs(String asr);

        /**
         * 会话nlu结果
         *
         * @param scene nlu
         */
        boolean onNluResult(Scene scene, String text);

        /**
         * 会话结束
         */
        void onSessionEnd();
    }

    public interface OnVoiceStateListener {
        void onVolume(float volume);

        void onVoiceState(int state);
    }

    /**
     * onInitFail from SessionManager2 arrives here as onInitError, with the same code and message.
     */
    public interface InitCallBack {
        void onInitError(int errorCode, String error);

        void onInitSucceed();
    }

    /**
     * The holder class is loaded on the first call, so the instance is created then and only once.
     */
    public static QiWuAiManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * This object is registered before SessionManager2 is initialised, so it is already listening
     * when init runs.
     */
    public void init() {
        SessionManager2.getInstance().addSessionSateListener(this);
        SessionManager2.getInstance().init();
    }

    private InitCallBack mInitCallBack;

    /**
     * The callback is stored first so that init results reported during init() find it.
     */
    public void init(InitCallBack callBack) {
        mInitCallBack = callBack;
        init();
    }

    public void setSessionListener(OnSessionStateListener listener) {
        mOnSessionStateListener = listener;
    }

    public void setVoiceState(OnVoiceStateListener listener) {
        mOnVoiceStateListener = listener;
    }


    public void startSession() {
        SessionManager2.getInstance().startSession();
    }

    public void startSession(
            String startActivity// 启动会话带上的即发即用Flow/Action
    ) {
        SessionManager2.getInstance().startSession(startActivity);
    }

    public void stopAsr() {
        SessionManager2.getInstance().stopAsr();
    }

    public void closeSession() {
        SessionManager2.getInstance().closeSession();
    }

    public void setAsrEngine(IAsr asr, IAsr.InitCallBack callBack) {
        AsrSessionEngine.getInstance().setEngine(asr, callBack);
    }

    public void setWakeupEngine(IWakeup wakeup, IWakeup.InitCallBack callBack) {
        WakeupEngine.getInstance().setEngine(wakeup, callBack);
    }

    public void setWakeupAudioSource(IAudioSource audioSource) {
        WakeupEngine.getInstance().setAudioSource(audioSource);
    }

    public void setAsrAudioSource(IAudioSource audioSource) {
        AsrSessionEngine.getInstance().setAudioSource(audioSource);
    }

    private static class InstanceHolder {
        private final static QiWuAiManager instance = new QiWuAiManager();
    }
}

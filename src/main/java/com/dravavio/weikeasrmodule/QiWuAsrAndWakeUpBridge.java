/*
 * Connects QiWuAiManager to the session module's ASRHelper and WakeupHelper. Init fetches both
 * helpers, registers the asrEngine and iWakeup adapters with QiWuAiManager, and subscribes to wake
 * results. The ASR adapter forwards start, stop and cancel to ASRHelper, passes its callbacks to
 * the listener that QiWuAiManager installs, and completes the pending task; the wake adapter only
 * starts and stops WakeupHelper and keeps the wake listener. Init must run before either adapter's
 * start, since the helper fields are null until then.
 */
package com.dravavio.weikeasrmodule;

import android.os.IBinder;

import com.dravavio.qiwu.flow.session.QiWuAiManager;
import com.dravavio.qiwu.module.asr.AsrTask;
import com.dravavio.qiwu.module.asr.IAsr;
import com.dravavio.qiwu.module.asr.IAsrListener;
import com.dravavio.qiwu.module.record.IAudioSource;
import com.dravavio.qiwu.module.wakeup.IWakeup;
import com.dravavio.qiwu.module.wakeup.IWakeupListener;
import com.dravavio.qiwu.module.wakeup.WakeupWord;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwusession.ASRHelper;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.WakeupHelper;
import com.dravavio.qiwusession.WakeupManager;
import com.dravavio.tool.utils.LogUtils;

import java.util.List;
import java.util.Map;

public class QiWuAsrAndWakeUpBridge {
    /**
     * When false, wake results are not passed to m_iWakeupListener; wake errors are only logged in
     * either case.
     */
    public boolean isUseHelper = true;
    /**
     * Built eagerly when the class is loaded.
     */
    private static QiWuAsrAndWakeUpBridge qiWuAsrAndWakeUpBridge = new QiWuAsrAndWakeUpBridge();

    public static QiWuAsrAndWakeUpBridge getInstance() {
        return qiWuAsrAndWakeUpBridge;
    }

    /**
     * The helpers are stored before the adapters are handed to QiWuAiManager, because the adapters
     * call them once started. Both init callbacks ignore the outcome.
     */
    public void Init() {
        asrHelper = SessionManager.getInstance().asrHelper;
        wakeupHelper = WakeupManager.getInstance().wakeupHelper;
        LogUtils.d("\u6653\u609f\u521d\u59cb\u5316\u5f00\u59cb");
        QiWuAiManager.getInstance().setAsrEngine(asrEngine, new IAsr.InitCallBack() {
            @Override
            public void onInitSucceed() {

            }

            @Override
            public void onInitError(int errorCode, String errorInfo) {

            }
        });
        QiWuAiManager.getInstance().setWakeupEngine(iWakeup, new IWakeup.InitCallBack() {
            @Override
            public void onInitSucceed() {

            }

            @Override
            public void onInitError(int errorCode, String errorInfo) {

            }
        });

        // This listener is what feeds m_iWakeupListener, which the wake adapter's
        // setWakeupListener fills.
        WakeupManager.getInstance().registerOnWakeupListener(new WakeupHelper.OnWakeUpListener() {
            @Override
            public void onWakeResult(String text) {
                if (m_iWakeupListener != null && isUseHelper) {
                    LogUtils.d("\u6653\u609f  \u8bed\u97f3\u5524\u9192\u6210\u529f" + isUseHelper);
                    m_iWakeupListener.onWakeUp(text);
                }
            }

            @Override
            public void onWakeError(Error error) {
                if (m_iWakeupListener != null) {
                    LogUtils.d("\u6653\u609f  \u8bed\u97f3\u5524\u9192\u5931\u8d25" + error.getInfo());
                }
            }
        });
    }

    /**
     * Set through asrEngine.setAsrListener; every relay below checks it for null first.
     */
    IAsrListener m_iAsrListener;

    ASRHelper asrHelper;
    WakeupHelper wakeupHelper;

    /**
     * Task from start(IAskTask), completed by the result or error callback of the next beginASR
     * session and then cleared.
     */
    private IAsr.IAskTask mIAskTask;
    IAsr asrEngine = new IAsr() {
        @Override
        public void init(InitCallBack callback) {
            LogUtils.d("\u6653\u609f  \u8bed\u97f3\u6865\u63a5\u521d\u59cb\u5316\u5b8c\u6210");
            callback.onInitSucceed();
        }

        @Override
        public void setAsrListener(IAsrListener listener) {
            LogUtils.d("\u6653\u609f  \u8bed\u97f3\u6865\u63a5\u8bbe\u7f6e\u76d1\u542c");
            m_iAsrListener = listener;
        }

        // onRecordStart and onSpeechBegin are sent at once, before the helper reports anything,
        // since the helper's own onSpeechBegin is left empty; record stop and speech end are both
        // sent from its onSpeechEnd.
        @Override
        public void start() {
            if (m_iAsrListener != null) {
                m_iAsrListener.onRecordStart();
                m_iAsrListener.onSpeechBegin();
            }
            asrHelper.beginASR(new ASRHelper.OnASRListener() {
                @Override
                public void onVolumeChanged(int index) {
                    LogUtils.d();
                    if (m_iAsrListener != null) {

                        m_iAsrListener.onVolume(index);
                    }
                }

                @Override
                public void onSpeechBegin() {

                }

                @Override
                public void onSpeechEnd() {
                    LogUtils.d();
                    if (m_iAsrListener != null) {
                        m_iAsrListener.onRecordStop();
                        m_iAsrListener.onSpeechEnd();
                    }
                }

                @Override
                public void onRecognizePartial(String text) {
                    LogUtils.d();
                    if (m_iAsrListener != null) {
                        m_iAsrListener.onPartialText(text);
                    }
                }

                // The final text is followed by onArsStop, so the listener sees the session end
                // after the text.
                @Override
                public void onRecognizeResult(String text) {
                    LogUtils.d();
                    if (m_iAsrListener != null) {
                        LogUtils.d("\u6653\u609f  \u83b7\u53d6\u8bc6\u522b\u7ed3\u679c  " + text);
                        m_iAsrListener.onFinishText(text);
                        m_iAsrListener.onArsStop();
                    }
                    // instanceof also fails for null, so a missing or non-AsrTask task is just
                    // dropped before clearing.
                    if (mIAskTask instanceof AsrTask) {
                        ((AsrTask) mIAskTask).onArsSucceed(text);
                    }
                    mIAskTask = null;
                }

                @Override
                public void onRecognizeError(Error error) {
                    LogUtils.d();
                    LogUtils.d("\u6653\u609f  \u83b7\u53d6\u8bc6\u522b\u9519\u8bef  " + error.getSourceWay());
                    if (m_iAsrListener != null) {
                        // getSourceCode must be numeric text, or parseInt throws before the
                        // listener and task are told of the error.
                        m_iAsrListener.onFinishError(Integer.parseInt(error.getSourceCode()), error.getSourceWay());
                        m_iAsrListener.onArsStop();
                    }
                    if (mIAskTask instanceof AsrTask) {
                        ((AsrTask) mIAskTask).onArsFail();
                    }
                    mIAskTask = null;
                }

            });

        }

        @Override
        public void start(IAsr.IAskTask task) {
            // The task is kept until its recognition reports a result or an error.
            mIAskTask = task;
            start();
        }

        @Override
        public boolean isRecognize() {
            return asrHelper.isWorking();
        }

        @Override
        public void cancel() {
            asrHelper.cancelASR();
        }

        @Override
        public void stop() {
            asrHelper.subASR();
        }

        @Override
        public int release() {
            return 0;
        }

        // Audio sources are ignored; ASRHelper's own input is used.
        @Override
        public void setAudioSource(IAudioSource source) {

        }

        @Override
        public void updateLexicon(Map<String, List<String>> enterWords) {

        }
    };


    /**
     * Wake word lists, trust score and listener add or remove are accepted and ignored; only start
     * and stop reach WakeupHelper, and asBinder returns null.
     */
    IWakeup iWakeup = new IWakeup() {
        @Override
        public void init(InitCallBack initListener) {
            LogUtils.d("\u6653\u609f  \u8bed\u97f3\u5524\u9192\u6865\u63a5\u521d\u59cb\u5316");
            initListener.onInitSucceed();
        }

        @Override
        public void setWakeupListener(IWakeupListener mWakeupListener) {
            LogUtils.d("\u6653\u609f  \u8bed\u97f3\u5524\u9192\u6865\u63a5\u8bbe\u7f6e\u76d1\u542c");
            m_iWakeupListener = mWakeupListener;

        }


        @Override
        public int setWakeupWordsType(int type, List<WakeupWord> words) {
            return 0;
        }

        @Override
        public void setTrustScore(float vprScore) {

        }

        @Override
        public int setWakeupWords(List<String> words) {
            return 0;
        }

        @Override
        public void addWakeupListener(int type, IWakeupListener iWakeupListener) {

        }


        @Override
        public void removeWakeupListener(int type, IWakeupListener iWakeupListener) {

        }

        @Override
        public void start() {

            LogUtils.d("\u6653\u609f  \u8bed\u97f3\u5524\u9192\u6253\u5f00\u8bed\u97f3\u5524\u9192");
            wakeupHelper.beginWakeup();
        }

        @Override
        public void stop() {
            LogUtils.d("\u6653\u609f  \u8bed\u97f3\u5524\u9192\u505c\u6b62\u8bed\u97f3\u5524\u9192");
            wakeupHelper.endWakeup();
        }

        @Override
        public int release() {
            return 0;
        }

        @Override
        public void setAudioSource(IAudioSource source) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    /**
     * Set by the wake adapter's setWakeupListener and read by the WakeupManager listener
     * registered in Init.
     */
    IWakeupListener m_iWakeupListener;


}

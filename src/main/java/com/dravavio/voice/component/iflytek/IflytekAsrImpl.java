/*
 * Wraps a com.iflytek.cloud SpeechRecognizer as a singleton AsrEngine. initialize reuses or
 * creates the recognizer, and start begins listening; when an external IAudioSource is set, start
 * also pumps that source's audio into the recognizer from a pooled thread. Results arrive as
 * numbered segments kept in a TreeMap and are spliced into one text, following replacement ranges,
 * so the listener gets partial text until the last segment and then final text. The recording flag
 * and readThread tie the pump loop to closeAudioInput, which start, stop, cancel, setAudioSource,
 * release and the end of recognition all call.
 */
package com.dravavio.voice.component.iflytek;

import android.os.Bundle;
import android.text.TextUtils;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.comm.util.ThreadFactory;
import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.config.ErrorMsg;
import com.dravavio.qiwu.module.asr.AsrTask;
import com.dravavio.qiwu.module.asr.IAsr;
import com.dravavio.qiwu.module.asr.IAsrListener;
import com.dravavio.qiwu.module.record.IAudioSource;
import com.dravavio.voice.bean.FRecogResult;
import com.dravavio.voice.component.AsrEngine;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.util.UserWords;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IflytekAsrImpl implements AsrEngine {

    private static final String LOG_TAG = "IflytekAsrImpl";

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first getInstance call, so
     * the singleton is built lazily.
     */
    private static class IflytekAsrImplHolder {
        private static IflytekAsrImpl sInstance = new IflytekAsrImpl();
    }

    public static IflytekAsrImpl getInstance() {
        return IflytekAsrImpl.IflytekAsrImplHolder.sInstance;
    }


    private IflytekAsrImpl() {
    }

    private IAudioSource audioSource;
    /**
     * Byte size of every read from the audio source, and so the most bytes written to the
     * recognizer per call.
     */
    private int bufferSize = 512;
    /**
     * Written on the caller's thread and read by the pool thread running audioReadTask; clearing
     * it ends the pump loop.
     */
    private volatile boolean recording;
    /**
     * Thread running the newest audioReadTask; each run claims it, so an older run still looping
     * sees another thread and exits.
     */
    private volatile Thread readThread;
    /**
     * Reports the asynchronous creation result to the callback stored by initialize: code 0 is
     * success, and any other code is reported as error -2003 with a message built from ErrorMsg.
     */
    InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (initCallBack == null) {
                return;
            }
            if (code == 0) {
                initCallBack.onInitSucceed();
            } else {
                ErrorMsg msg = new ErrorMsg(code, "\u8baf\u98de\u8bed\u97f3\u5f15\u64ce\u51fa\u9519");
                initCallBack.onInitError(-2003, msg.toString());
            }
        }
    };

    @Override
    public void init(InitCallBack callback) {

    }

    /**
     * Without activation it reports -52 and changes nothing. If getRecognizer returns an existing
     * recognizer, it is reused and success is reported at once, without reapplying any parameters.
     * Otherwise the utility is created with the app id from the "iflytek_app_id" entry of params,
     * and the new recognizer is configured.
     */
    @Override
    public void initialize(Map<String, Object> params, InitCallBack callback) {
        // 检查应用是否已经激活
        if (!AppConfig2.isActivated()) {

            if (callback != null) {
                callback.onInitError(-52, "no activate");
            }

            return;
        }

        this.initCallBack = callback;

        SpeechRecognizer iflytekAsr = SpeechRecognizer.getRecognizer();
        // Stops any pump left from an earlier session before the recognizer reference changes.
        closeAudioInput();
        if (iflytekAsr != null) {
            recognizer = iflytekAsr;
            if (callback != null) {
                callback.onInitSucceed();
            }
        } else {
            try {
                SpeechUtility.createUtility(Global.getContext(),
                        "appid=" + params.get("iflytek_app_id"));
                recognizer = SpeechRecognizer.createRecognizer(Global.getContext(), initListener);
                recognizer.setParameter("appid", (String) params.get("iflytek_app_id"));
                recognizer.setParameter("accent", "mandarin");
                // VAD and timeout values are read from AppConfig2 only here; the reuse branch
                // above never applies them again.
                recognizer.setParameter("vad_bos", AppConfig2.vadBos + "");
                recognizer.setParameter("vad_eos", AppConfig2.vadEos + "");
                recognizer.setParameter("vad_enable", "1");
                recognizer.setParameter("text_encoding", "utf-8");
                recognizer.setParameter("sample_rate", "16000");
                recognizer.setParameter("timeout", AppConfig2.asrTimeout + "");
                recognizer.setParameter("asr_ptt", "0");
                recognizer.setParameter("dwa", "wpgs");
                // Success or failure is reported by initListener once the engine reports its init code.
            } catch (Exception e) {
                // A failure in createUtility, createRecognizer or setParameter is reported as
                // -2003 with the exception text; recognizer stays assigned if the failure came
                // after createRecognizer.
                e.printStackTrace();
                if (callback != null) {
                    callback.onInitError(-2003, e.getMessage());
                }
            }
        }
    }

    private InitCallBack initCallBack;

    private SpeechRecognizer recognizer;

    private IAsrListener asrListener;

    /**
     * Task given to start(IAskTask); it is told of success or failure once, on the last segment or
     * on an error, and is then cleared.
     */
    private AsrTask asrTask;


    @Override
    public void setAsrListener(IAsrListener listener) {
        this.asrListener = listener;
    }

    /**
     * Any earlier pump is closed first. The audio source is opened and audioReadTask queued before
     * startListening, so written audio can reach this session. Each call builds a new
     * RecognizerListener with its own empty history. Without a recognizer, start only closes the
     * audio input.
     */
    @Override
    public void start() {
        closeAudioInput(); // 关闭语音输入
        if (recognizer != null) {
            if (audioSource != null) {
                audioSource.openAudioIn();// 打开语音输入
                recording = true;
                ThreadFactory.getNormaPool().execute(audioReadTask);
            }
            recognizer.startListening(new RecognizerListener() {
                // Segments keyed by sn; the TreeMap keeps keys ascending, so its last key is the
                // newest segment.
                Map<Integer, FRecogResult> historyMap = new TreeMap<>();

                @Override
                public void onVolumeChanged(int i, byte[] bytes) {
                    if (asrListener != null) {
                        asrListener.onVolume(i);
                    }
                }

                @Override
                public void onBeginOfSpeech() {
                    LogUtil.d("onBeginOfSpeech");
                    if (asrListener != null) {
                        asrListener.onSpeechBegin();
                    }
                }

                @Override
                public void onEndOfSpeech() {
                    LogUtil.d("onEndOfSpeech");
                    if (asrListener != null) {
                        asrListener.onSpeechEnd();

                    }
                }

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {
                    // Empty results are dropped without touching the history.
                    if (recognizerResult == null || TextUtils.isEmpty(recognizerResult.getResultString())) {
                        return;
                    }

                    LogUtil.d("onResult:" + recognizerResult.toString());

                    FRecogResult recogResult = GsonUtil.fromJson(recognizerResult.getResultString(), FRecogResult.class);

                    // An sn of 1 or less starts a new utterance, so segments from the previous one
                    // are discarded.
                    if (recogResult.getSn() <= 1) {
                        historyMap.clear();
                    }

                    historyMap.put(recogResult.getSn(), recogResult);
                    // ls marks the last segment: the final spliced text goes to the listener and
                    // the task, then the task, history and audio input are cleared. Before that,
                    // the whole text spliced so far is sent as partial text each time.
                    if (recogResult.isLs()) {
                        if (asrListener != null) {
                            asrListener.onFinishText(splicingVoiceEntity(historyMap).getAllWs());
                        }
                        if (asrTask != null) {
                            asrTask.onArsSucceed(splicingVoiceEntity(historyMap).getAllWs());
                        }
                        asrTask = null;
                        historyMap.clear();
                        closeAudioInput(); // 关闭语音输入
                    } else {
                        if (asrListener != null) {
                            asrListener.onPartialText(splicingVoiceEntity(historyMap).getAllWs());
                        }
                    }
                }

                // Builds a fresh result whose ws list is filled by walking back from the highest
                // sn in the map.
                private FRecogResult splicingVoiceEntity(Map<Integer, FRecogResult> map) {
                    FRecogResult result = new FRecogResult();
                    result.setWs(new LinkedList());
                    int sn = new LinkedList<Integer>(map.keySet()).getLast();
                    recursiveSplicingVoiceEntity(result, sn, map);
                    return result;
                }

                // 从最后一段向前拼接, 遇到 rpl 时跳过被替换的范围
                private void recursiveSplicingVoiceEntity(FRecogResult result, int order, Map<Integer, FRecogResult> map) {
                    // Recursion runs before addAll, so the earliest kept segment is appended
                    // first. Example: sn1 "a", sn2 "b", sn3 marked rpl with rg [2,2] and text "B".
                    // From 3, rpl jumps to 2-1=1, then to 0, which stops; "a" is appended, then
                    // "B", giving "aB", and sn2 is skipped.
                    if (order <= 0) {
                        return;
                    }
                    FRecogResult fRecogResult = map.get(order);
                    if ("rpl".equals(fRecogResult.getPgs())) {
                        int[] range = fRecogResult.getRg();
                        recursiveSplicingVoiceEntity(result, range[0] - 1, map);
                    } else {
                        recursiveSplicingVoiceEntity(result, fRecogResult.getSn() - 1, map);
                    }
                    result.getWs().addAll(fRecogResult.getWs());
                }

                @Override
                public void onError(SpeechError speechError) {
                    LogUtil.d("SpeechRecognizer onError : " + speechError.getErrorCode() + " ---- " + speechError.getErrorDescription());
                    if (asrListener != null) {
                        asrListener.onFinishError(speechError.getErrorCode(), speechError.getErrorDescription());
                    }
                    if (asrTask != null) {
                        asrTask.onArsFail();
                    }
                    asrTask = null;
                    closeAudioInput();
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            });
        }
    }

    @Override
    public void start(IAsr.IAskTask task) {
        // The task must be an AsrTask, or the cast throws before recognition starts.
        asrTask = (AsrTask) task;
        start();
    }

    @Override
    public boolean isRecognize() {
        // True only while a recognizer exists and reports that it is listening.
        return recognizer != null && recognizer.isListening();
    }

    @Override
    public void cancel() {
        // Unlike the result and error paths, cancelling does not notify asrTask here.
        if (recognizer != null) {
            recognizer.cancel();
        }
        closeAudioInput(); // 关闭语音输入
    }

    @Override
    public void stop() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
        closeAudioInput(); // 关闭语音输入

    }

    @Override
    public void setAudioSource(IAudioSource source) {
        // The pump is closed before the source is swapped, so it never reads from a source that
        // was replaced.
        closeAudioInput(); // 关闭语音输入
        this.audioSource = source;
        // The parameter is set only while a recognizer exists; a source set before initialize does
        // not change it.
        if (recognizer != null) {
            if (source != null) {
                // "-1" goes with the writeAudio feed in audioReadTask; "1" is set when no external
                // source is given.
                recognizer.setParameter("audio_source", "-1");
            } else {
                recognizer.setParameter("audio_source", "1");
            }
        }
    }

    @Override
    public int release() {
        closeAudioInput(); // 关闭语音输入
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.stopListening();
            recognizer.destroy();
            recognizer = null;
        }
        return 0;
    }

    /**
     * Acts only while recording, so repeated calls do nothing. remove drops the task if it is
     * still queued; a loop already running ends when it sees recording cleared.
     */
    private void closeAudioInput() {
        if (audioSource != null && recording) {
            // 手动关闭语音输入
            audioSource.closeAudioIn();
            ThreadFactory.getNormaPool().remove(audioReadTask);
            recording = false;
        }
    }

    /**
     * Runs on the pool until recording is cleared or a newer run starts. onRecordStart and
     * onRecordStop bracket the loop.
     */
    Runnable audioReadTask = new Runnable() {
        @Override
        public void run() {
            // Claiming readThread makes any earlier run of this same Runnable fail its loop check
            // and stop.
            readThread = Thread.currentThread();
            if (audioSource != null) {
                // One buffer is reused for every read; the offset stays 0, so each write starts at
                // the buffer's first byte.
                byte[] buffer = new byte[bufferSize];
                int offset = 0;
                if (asrListener != null) {
                    asrListener.onRecordStart();
                }
                while (recording && readThread == Thread.currentThread()) {
                    int r = audioSource.readData(buffer, bufferSize);
                    // Reads that return 0 or less are not written.
                    SpeechRecognizer current = recognizer;
                    // recognizer is copied to a local once per loop pass so that release nulling
                    // the field between the check and the write cannot cause a call on null.
                    if (r > 0 && current != null) {
                        current.writeAudio(buffer, offset, r);
                    }
                }
                // Sent whenever the loop ends, whether recording was cleared or a newer run took
                // over.
                if (asrListener != null) {
                    asrListener.onRecordStop();
                }
            }
        }
    };

    /**
     * Switches the engine type to cloud, then uploads one userword lexicon per map entry, in the
     * map's iteration order.
     */
    @Override
    public void updateLexicon(Map<String, List<String>> enterWords) {
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("text_encoding", "utf-8");
        List<Map.Entry<String, List<String>>> entrys = new ArrayList<>(enterWords.entrySet());
        uploadUserWords(0, entrys);
    }


    /**
     * Uploads run one at a time: the next entry starts only from the previous upload's callback,
     * and the chain goes on even if speechError is set. With two entries: 0, its callback runs 1,
     * its callback calls with 2, and 2 > 1 ends it; an empty list ends at once.
     */
    private void uploadUserWords(final int position, final List<Map.Entry<String, List<String>>> list) {
        if (position > list.size() - 1) {
            return;
        }
        UserWords uw = new UserWords();
        uw.putWords(list.get(position).getKey(), new ArrayList<>(list.get(position).getValue()));

        recognizer.updateLexicon("userword", uw.toString(), new LexiconListener() {
            @Override
            public void onLexiconUpdated(String s, SpeechError speechError) {
                uploadUserWords(position + 1, list);
            }
        });
    }

}

package com.dravavio.define;

/**
 * Event names are only unique within one module: "start" and "stop" appear under Wakeup, ASR, TTS,
 * AudioRecord and AudioPlay, and "getExternalAudioStream" appears under both Wakeup and ASR. A
 * handler must therefore match the ABILITY_* module name together with the EVENT_* name. The
 * STATE_* values and EVENT_ON_ERROR belong to no module. The fields are public static but not
 * final, so they are not compile-time constants. They cannot serve as switch case labels, and any
 * code can reassign them, which changes the value every caller reads afterwards. Since several
 * fields share the same text, compare them with equals on the content rather than by field.
 * Changing a literal here changes the name other components send or expect, so both sides must be
 * changed together.
 */
@SuppressWarnings("all")
public class ActionDefine {

    /* 状态: onReady */
    public static String STATE_ON_READY = "onReady";
    /* 状态: onBuffering */
    public static String STATE_ON_BUFFERING = "onBuffering";
    /* 状态: onPlaying */
    public static String STATE_ON_PLAYING = "onPlaying";
    /* 错误事件: onError */
    public static String EVENT_ON_ERROR = "onError";

    /*============================================================语音唤醒模块=================================================================*/

    /* 模块: 语音唤醒 */
    public static String ABILITY_WAKEUP = "Wakeup";
    /* 事件: start */
    public static String EVENT_WAKEUP_START = "start";
    /* 事件: stop */
    public static String EVENT_WAKEUP_STOP = "stop";
    /* 事件: onWake */
    public static String EVENT_WAKEUP_ON_WAKE = "onWake";
    /* 事件: getExternalAudioStream */
    public static String EVENT_WAKEUP_GET_EXTERNAL_AUDIO_STREAM = "getExternalAudioStream";

    /*============================================================语音识别模块=================================================================*/

    /* 模块: 语音识别 */
    public static String ABILITY_ASR = "ASR";
    /* 事件: start */
    public static String EVENT_ASR_START = "start";
    /* 事件: stop */
    public static String EVENT_ASR_STOP = "stop";
    /* 事件: sub */
    public static String EVENT_ASR_SUB = "sub";
    /* 事件: onVolume */
    public static String EVENT_ASR_ON_VOLUME = "onVolume";
    /* 事件: onSpeechBegin */
    public static String EVENT_ASR_ON_SPEECH_BEGIN = "onSpeechBegin";
    /* 事件: onSpeechEnd */
    public static String EVENT_ASR_ON_SPEECH_END = "onSpeechEnd";
    /* 事件: onRecognizeResult */
    public static String EVENT_ASR_ON_RECOGNIZE_RESULT = "onRecognizeResult";
    /* 事件: onRecognizePartial */
    public static String EVENT_ASR_ON_RECOGNIZE_PARTIAL = "onRecognizePartial";
            /* 事件: getExternalAudioStream */
    public static String EVENT_ASR_GET_EXTERNAL_AUDIO_STREAM = "getExternalAudioStream";

    /*============================================================语音合成模块=================================================================*/

    /* 模块: 语音合成 */
    public static String ABILITY_TTS = "TTS";
    /* 事件: start */
    public static String EVENT_TTS_START = "start";
    /* 事件: stop */
    public static String EVENT_TTS_STOP = "stop";
    /* 事件: onSynthesisResult */
    public static String EVENT_TTS_ON_SYNTHESIS_RESULT = "onSynthesisResult";

    /*============================================================NLU模块=================================================================*/

    /* 模块: NLU */
    public static String ABILITY_NLU = "NLU";
    /* 事件: startUnderstandByText */
    public static String EVENT_NLU_START_UNDERSTAND_BY_TEXT = "startUnderstandByText";
    /* 事件: onUnderstandResult */
    public static String EVENT_NLU_ON_UNDERSTAND_RESULT = "onUnderstandResult";
    /* 事件: stopUnderstand */
    public static String EVENT_NLU_STOP_UNDERSTAND = "stopUnderstand";

    /*============================================================音频录制模块=================================================================*/

    /* 模块: 音频录制 */
    public static String ABILITY_AUDIO_RECORD = "AudioRecord";
    /* 事件: start */
    public static String EVENT_AUDIO_RECORD_START = "start";
    /* 事件: stop */
    public static String EVENT_AUDIO_RECORD_STOP = "stop";
    /* 事件: getAudioStream */
    public static String EVENT_AUDIO_RECORD_GET_AUDIO_STREAM = "getAudioStream";

    /*============================================================音频播放模块=================================================================*/

    /* 模块: 音频播放 */
    public static String ABILITY_AUDIO_PLAY = "AudioPlay";
    /* 事件: start */
    public static String EVENT_AUDIO_PLAY_START = "start";
    /* 事件: stop */
    public static String EVENT_AUDIO_PLAY_STOP = "stop";
    /* 事件: pause */
    public static String EVENT_AUDIO_PLAY_PAUSE = "pause";
    /* 事件: seekTo */
    public static String EVENT_AUDIO_PLAY_SEEK_TO = "seekTo";
    /* 事件: onPrepared */
    public static String EVENT_AUDIO_PLAY_ON_PREPARED = "onPrepared";
    /* 事件: onPlayBegin */
    public static String EVENT_AUDIO_PLAY_ON_PLAY_BEGIN = "onPlayBegin";
    /* 事件: onPlayComplete */
    public static String EVENT_AUDIO_PLAY_ON_PLAY_COMPLETE = "onPlayComplete";
    /* 事件: onBufferingProgress */
    public static String EVENT_AUDIO_PLAY_ON_BUFFERING_PROGRESS = "onBufferingProgress";
    /* 事件: onPlayingProgress */
    public static String EVENT_AUDIO_PLAY_ON_PLAYING_PROGRESS = "onPlayingProgress";
    /* 事件: setUrl */
    public static String EVENT_AUDIO_PLAY_SET_URL = "setUrl";
    /* 事件: onStateChanged */
    public static String EVENT_AUDIO_PLAY_ON_STATE_CHANGED = "onStateChanged";

}

package com.dravavio.voice.component;

import com.dravavio.qiwu.module.asr.IAsr;

import java.util.Map;

/**
 * A speech recognition engine the SDK can run (IflytekAsrImpl): a recognizer that is also started
 * with the engine's own settings.
 */
public interface AsrEngine extends IAsr {

    void initialize(Map<String, Object> params, IAsr.InitCallBack callback);
}

package com.dravavio.voice.component;

import com.dravavio.qiwu.module.wakeup.IWakeup;

import java.util.Map;

/**
 * A wake-up engine the SDK can run (BaiduWakeupImpl): a wake-up manager that is also started with
 * the engine's own settings.
 */
public interface WakeupEngine extends IWakeup {

    void init2(Map<String, Object> params, IWakeup.InitCallBack initCallBack);
}

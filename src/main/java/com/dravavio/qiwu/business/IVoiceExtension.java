package com.dravavio.qiwu.business;

/**
 * A speech module (wake-up, recognition or synthesis) that can switch to another engine by the
 * engine's number.
 */
public interface IVoiceExtension {

    void changeEngine(int engineType);
}

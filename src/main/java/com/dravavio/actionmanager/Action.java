package com.dravavio.actionmanager;

/**
 * One ability provider (ASR, NLU, TTS, wake-up, audio ...). ActionManager creates it through its
 * no-arg constructor, calls init() once before the first event, then hands it each event sent to
 * it. Results of one request go back through ActionManager.receive, broadcasts through report.
 */
public abstract class Action {

    /**
     * The name the action is registered and addressed under; the class name by default.
     */
    public String getName() {
        return getClass().getName();
    }

    public abstract String[] getAbility();

    public void init() {
    }

    public abstract Object onEvent(String event, Object data, String receiveId);
}

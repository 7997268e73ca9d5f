package com.renberia.xiaowustorysdk.module.chat;

/**
 * The screen that acts on what the home chat asks for: entering or leaving a story, or an instruction such
 * as opening a list.
 */
public interface ChatListener {
    void onEnterStory(String story);

    void onInstruction(String functionName);

    void onExitStory(String story);
}

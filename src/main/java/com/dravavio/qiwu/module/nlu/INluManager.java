package com.dravavio.qiwu.module.nlu;

/**
 * The skill SDK's language-understanding manager, which the session manager can be handed in place
 * of its own (ISessionManager.setOtherNlu). A request it takes is an INluRequestTask (QiWuRequestTask:
 * the recognised text and whether it opens a new session).
 */
public interface INluManager {

    /** One request to the understanding manager. */
    interface INluRequestTask {
    }
}

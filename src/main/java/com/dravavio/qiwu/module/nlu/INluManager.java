package com.dravavio.qiwu.module.nlu;

import com.dravavio.qiwu.bean.scene.Scene;

/**
 * The skill SDK's language-understanding manager, which the session manager can be handed in place
 * of its own (ISessionManager.setOtherNlu). A request it takes is an INluRequestTask (QiWuRequestTask:
 * the recognised text and whether it opens a new session).
 */
public interface INluManager {

    /** Understands a text; the callback gets the scene it belongs to and the answer's data. */
    void request(String text, NLUResultCallBack callBack);

    interface NLUResultCallBack {
        void onResult(Scene scene, String data);

        void onError(int errorCode, String msg);
    }

    /** One request to the understanding manager. */
    interface INluRequestTask {
    }
}

/*
 * Sends a text query with optional context to the NLU ability and reports the parsed ChatMessage
 * or an error through OnNLUListener. A flag is set when a request starts and cleared by its
 * result, its error or stopUnderstand, and iwWorking reads it.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Error;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class NLUHelper extends BaseHelper {

    private AtomicBoolean isWorking = new AtomicBoolean(false);

    public NLUHelper(HelperOwnerBehavior helperOwnerBehavior) {
        super(helperOwnerBehavior);
    }

    /**
     * onNLUListener must not be null, since both the result and error branches call it without a
     * check; the query and context map travel together as a two-element argument array.
     */
    public void startUnderstandByText(final String query, Map<String, String> contextualInformation, final OnNLUListener onNLUListener) {
        this.isWorking.set(true);
        send(ActionDefine.ABILITY_NLU, ActionDefine.EVENT_NLU_START_UNDERSTAND_BY_TEXT, new Object[]{query, contextualInformation}, new OnActionListener() {
            @Override
            public void onAction(String eventClass, String zone, String event, Object result) {
                if (ActionDefine.EVENT_NLU_ON_UNDERSTAND_RESULT.equals(event)) {
                    isWorking.set(false);
                    onNLUListener.onUnderstandResult((ChatMessage) result);
                } else if (ActionDefine.EVENT_ON_ERROR.equals(event)) {
                    isWorking.set(false);
                    onNLUListener.onUnderstandError((Error) result);
                }
            }
        });
    }

    public void stopUnderstand() {
        // Cleared before the stop action is sent, so callers see the helper as idle at once.
        isWorking.set(false);
        //通知取消nlu请求
        send(ActionDefine.ABILITY_NLU, ActionDefine.EVENT_NLU_STOP_UNDERSTAND, null);
    }

    public boolean iwWorking() {
        return isWorking.get();
    }

    public interface OnNLUListener {
        void onUnderstandResult(ChatMessage chatMessage);

        void onUnderstandError(Error error);
    }
}

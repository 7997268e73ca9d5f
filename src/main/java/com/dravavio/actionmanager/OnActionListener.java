package com.dravavio.actionmanager;

/**
 * Receives the events of one request (ActionManager.send) or the reports of an action.
 */
public interface OnActionListener {
    void onAction(String ability, String actionName, String event, Object data);
}

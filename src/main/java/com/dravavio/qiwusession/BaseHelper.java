package com.dravavio.qiwusession;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.actionmanager.OnActionListener;

import java.util.Map;

/**
 * Sends a helper's events to the action its owner chose for each ability, or to the ability's
 * default action when the owner names none.
 */
public class BaseHelper {

    private final HelperOwnerBehavior helperOwnerBehavior;

    public BaseHelper(HelperOwnerBehavior helperOwnerBehavior) {
        this.helperOwnerBehavior = helperOwnerBehavior;
    }

    protected Object send(String ability, String event, Object data) {
        return send(ability, event, data, null);
    }

    protected Object send(String ability, String event, Object data, OnActionListener listener) {
        return ActionManager.getInstance().send(ability, getActionName(ability), event, data, listener);
    }

    /**
     * Reports of the action chosen for this ability go to the listener until it is unregistered.
     */
    protected void registerReportListener(String ability, OnActionListener listener) {
        ActionManager.getInstance().registerReportListenerByName(getActionName(ability), listener);
    }

    protected void unregisterReportListener(String ability, OnActionListener listener) {
        ActionManager.getInstance().unregisterReportListenerByName(getActionName(ability), listener);
    }

    /**
     * The owner's map is read at each send, because owners fill it after their helpers exist.
     */
    protected String getActionName(String ability) {
        Map<String, String> abilityNameMap = helperOwnerBehavior.getAbilityNameMap();
        String name = abilityNameMap == null ? null : abilityNameMap.get(ability);
        return name != null ? name : ActionManager.getInstance().getDefaultActionName(ability);
    }

    public interface HelperOwnerBehavior {
        Map<String, String> getAbilityNameMap();
    }
}

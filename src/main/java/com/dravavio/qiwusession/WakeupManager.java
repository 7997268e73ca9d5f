/*
 * Singleton that owns one WakeupHelper, answers its owner callback with an ability name map
 * holding the default action name for the wakeup ability, and fans each wake result or error out
 * to an ordered set of registered listeners. beginWakeup and endWakeup delegate to the helper,
 * while tigerWakeup sends a wake result with null text straight to the listeners without involving
 * the helper or the engine.
 */
package com.dravavio.qiwusession;

import android.util.Log;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class WakeupManager implements BaseHelper.HelperOwnerBehavior {

    /**
     * Created eagerly when the class loads, so the constructor, including its
     * ActionManager.getInstance() call, runs once at that time.
     */
    private static WakeupManager instance = new WakeupManager();
    public WakeupHelper wakeupHelper;

    final Set<WakeupHelper.OnWakeUpListener> onWakeUpListeners;
    Map<String, String> abilityNameMap;

    public static WakeupManager getInstance() { return instance; }

    private WakeupManager() {
        wakeupHelper = new WakeupHelper(this);

        // The forwarding listener reads onWakeUpListeners only when an event fires, so it relies
        // on the set being assigned later in this constructor.
        wakeupHelper.setOnWakeUpListener(new WakeupHelper.OnWakeUpListener() {
            @Override
            public void onWakeResult(String text) {
                for (WakeupHelper.OnWakeUpListener listener : WakeupManager.this.onWakeUpListeners)
                    listener.onWakeResult(text);
            }

            @Override
            public void onWakeError(com.dravavio.qiwuentity.Error error) {
                for (WakeupHelper.OnWakeUpListener listener : WakeupManager.this.onWakeUpListeners)
                    listener.onWakeError(error);
            }
        });

        // LinkedHashSet delivers in registration order and ignores a listener added twice; it is
        // not synchronized, so registering or unregistering from inside a callback loop throws
        // ConcurrentModificationException.
        onWakeUpListeners = new LinkedHashSet<>();
        abilityNameMap = new HashMap<>();
        abilityNameMap.put(ActionDefine.ABILITY_WAKEUP, ActionManager.getInstance().getDefaultActionName(ActionDefine.ABILITY_WAKEUP));
    }


    public boolean isWorking() {
        return wakeupHelper.isWorking();
    }


    public void tigerWakeup() {

        // Listeners receive null as the text here, so each one has to accept a null wake result.
        for (WakeupHelper.OnWakeUpListener listener : onWakeUpListeners)
            listener.onWakeResult(null);
    }


    public void beginWakeup() {
        Log.e("语音唤醒","打开唤醒");
        wakeupHelper.beginWakeup();
    }


    public void endWakeup() {
        wakeupHelper.endWakeup();
    }


    public void registerOnWakeupListener(WakeupHelper.OnWakeUpListener listener) {
        onWakeUpListeners.add(listener);
    }


    public void unregisterOnWakeupListener(WakeupHelper.OnWakeUpListener listener) {
        onWakeUpListeners.remove(listener);
    }

    //管理action backend name

    @Override
    public Map<String, String> getAbilityNameMap() {
        return abilityNameMap;
    }
}

package com.dravavio.comm.module.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands events between the SDK's modules: a module registers for an event id, and each event sent
 * under that id reaches every module registered for it but its sender, in the order they registered.
 */
public class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    private final Map<Integer, List<IModule>> receivers = new ConcurrentHashMap<>();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void regEvent(int eventId, IModule module) {
        List<IModule> list = receivers.computeIfAbsent(eventId, id -> new CopyOnWriteArrayList<>());
        if (!list.contains(module)) {
            list.add(module);
        }
    }

    public void unRegEvent(int eventId, IModule module) {
        List<IModule> list = receivers.get(eventId);
        if (list != null) {
            list.remove(module);
        }
    }

    public void sendEvent(int eventId, Object obj, IModule sender) {
        List<IModule> list = receivers.get(eventId);
        if (list == null) {
            return;
        }
        for (IModule module : new ArrayList<>(list)) {
            if (module != sender) {
                module.onEvent(eventId, obj);
            }
        }
    }
}

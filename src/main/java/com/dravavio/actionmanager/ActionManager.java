/*
 * Discovers action classes declared in the app manifest, instantiates them once, and routes events
 * between callers and those actions. init fills the name and ability indexes. send then picks an
 * action, initializes it lazily on first use, and passes the event with an optional receiveId.
 * Replies for one request return through receive until receiveComplete drops the entry, while
 * report broadcasts unsolicited events to listeners registered by action name or by ability. init
 * must run before send, otherwise no action is found and send throws.
 */
package com.dravavio.actionmanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.renberia.xiaowustorysdk.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ActionManager {

    private static ActionManager instance = new ActionManager();

    private Context context;

    private final Map<String, Action> allActionMap = new HashMap<>();

    /**
     * For each ability, priorities mapped to action names. TreeMap keeps keys ascending, so the
     * last entry is the default action. Two actions with the same priority for one ability leave
     * only the one put last.
     */
    private final Map<String, TreeMap<Integer, String>> actionAbilityMap = new HashMap<>();

    final Set<String> initActions = new HashSet<>();

    /**
     * Pending requests by receiveId, added in send when a listener is given and removed by
     * receiveComplete.
     */
    final Map<String, ReceiveBackup> receiveMap = new HashMap<>();
    /**
     * Static and starting at 0, so the first id handed out is "1".
     */
    private static final AtomicInteger RECEIVE_ID = new AtomicInteger(0);

    private final Map<String, Set<OnActionListener>> byAbilityListenerMap = new HashMap<>();
    private final Map<String, Set<OnActionListener>> byNameListenerMap = new HashMap<>();

    public static ActionManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        init(context, new HashMap<String, Integer>());
    }

    public void init(Context context, Map<String, Integer> actionPriorityMap) {
        this.context = context;
        Collection<String> actionClassPathSet;
        // A manifest read failure is only printed, and init then returns with no actions
        // registered. A class that cannot be instantiated is printed and skipped.
        try {
            actionClassPathSet = getAllActionClassPath(context);
            Class<?> clazz;
            Set<Class<?>> actionClassSet = new LinkedHashSet<>();
            for (String className : actionClassPathSet) {
                try {
                    clazz = context.getClassLoader().loadClass(className);
                    // Only concrete subclasses of Action are kept; interfaces, abstract classes
                    // and unrelated classes listed in the manifest are skipped silently.
                    if (!clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers()) && Action.class.isAssignableFrom(clazz)) {
                        actionClassSet.add(clazz);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            Action action;
            for (Class<?> actionClass : actionClassSet) {
                // This needs a no-arg constructor. If one is missing or throws, the error is
                // printed and the class is skipped. A repeated name overwrites the earlier action.
                try {
                    action = (Action) newClassInstance(actionClass);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    continue;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    continue;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    continue;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    continue;
                }
                allActionMap.put(action.getName(), action);
                // Worked example with an empty priority map: name "a" has hashCode 97 and gets
                // priority -97, and "b" gets -98, so "a" sorts last and becomes the default. Any
                // explicit positive priority outranks every derived one. A name whose hashCode is
                // Integer.MIN_VALUE keeps that value, since Math.abs and the negation both
                // overflow.
                for (String ability : action.getAbility()) {
                    if (!actionAbilityMap.containsKey(ability)) {
                        actionAbilityMap.put(ability, new TreeMap<Integer, String>());
                    }
                    // actions without an explicit priority get a negative one derived from their name
                    actionAbilityMap.get(ability).put(actionPriorityMap.containsKey(action.getName()) ? actionPriorityMap.get(action.getName()) : 0 - Math.abs(action.getName().hashCode()), action.getName());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the keys of manifest meta-data entries whose value equals the ActionDeclare string
     * resource; each key is taken as a class name. No meta-data yields an empty set.
     */
    private Collection<String> getAllActionClassPath(Context context) throws PackageManager.NameNotFoundException {
        Set<String> classNames = new HashSet<>();
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (appInfo.metaData != null) {
            for (String key : appInfo.metaData.keySet()) {
                if (context.getString(R.string.ActionDeclare).equals(appInfo.metaData.get(key))) {
                    classNames.add(key);
                }
            }
        }

        return classNames;
    }

    public static <T> T newClassInstance(Class<? extends T> cls) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Constructor<? extends T> c = cls.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    public Context getContext() {
        return context;
    }

    public Object send(String ability, String event, Object data) {
        return send(ability, getDefaultActionName(ability), event, data);
    }

    public Object send(String ability, String actionName, String event, Object data) {
        return send(ability, actionName, event, data, null);
    }

    public Object send(String ability, String actionName, String event, Object data, OnActionListener listener) {
        // actionName alone picks the action; ability is only stored for the listener and used in
        // the error text, and is not checked against the action's abilities.
        Action action = allActionMap.get(actionName);
        if (action == null) {
            throw new RuntimeException("No " + ability);
        }
        checkActionInit(action);
        // Without a listener, receiveId stays null, and receive ignores every dispatch for it
        // because no null key is ever stored in receiveMap.
        String receiveId = null;
        if (listener != null) {
            receiveId = String.valueOf(nextReceiveId());
            receiveMap.put(receiveId, new ReceiveBackup(ability, actionName, listener));
        }
        return action.onEvent(event, data, receiveId);
    }

    private void checkActionInit(Action action) {
        // The unlocked check skips the lock once an action is initialized. The check inside the
        // lock keeps a thread that waited from calling init again after another thread finished
        // it.
        if (!initActions.contains(action.getName())) {
            synchronized (initActions) {
                if (!initActions.contains(action.getName())) {
                    action.init();
                    initActions.add(action.getName());
                }
            }
        }
    }

    private static int nextReceiveId() {
        return RECEIVE_ID.incrementAndGet();
    }

    public void receive(String receiveId, String event, Object data) {
        // Unknown or already completed ids are ignored, so late callbacks are dropped quietly.
        if (receiveMap.containsKey(receiveId)) {
            ReceiveBackup backup = receiveMap.get(receiveId);
            backup.listener.onAction(backup.ability, backup.name, event, data);
        }
    }

    /**
     * Must follow the final receive of a request, or its entry stays in receiveMap.
     */
    public void receiveComplete(String receiveId) {
        if (receiveMap.containsKey(receiveId)) {
            receiveMap.remove(receiveId);
        }
    }

    public void report(String ability, String actionName, String event, Object data) {
        // Listener sets are copied under their lock and called outside it, so a callback may
        // register or unregister listeners without a ConcurrentModificationException and without
        // holding the lock. Name listeners run before ability listeners, and a listener registered
        // under both is called twice.
        ArrayList<OnActionListener> nameListeners = null;
        synchronized (byNameListenerMap) {
            if (byNameListenerMap.containsKey(actionName)) {
                nameListeners = new ArrayList<>(byNameListenerMap.get(actionName));
            }
        }
        if (nameListeners != null) {
            for (OnActionListener listener : nameListeners) {
                listener.onAction(ability, actionName, event, data);
            }
        }
        ArrayList<OnActionListener> abilityListeners = null;
        synchronized (byAbilityListenerMap) {
            if (byAbilityListenerMap.containsKey(ability)) {
                abilityListeners = new ArrayList<>(byAbilityListenerMap.get(ability));
            }
        }
        if (abilityListeners != null) {
            for (OnActionListener listener : abilityListeners) {
                listener.onAction(ability, actionName, event, data);
            }
        }
    }

    /**
     * The HashSet ignores a repeated registration of the same listener for one ability.
     */
    public void registerReportListenerByAbility(String ability, OnActionListener listener) {
        synchronized (byAbilityListenerMap) {
            if (!byAbilityListenerMap.containsKey(ability)) {
                byAbilityListenerMap.put(ability, new HashSet<OnActionListener>());
            }
            byAbilityListenerMap.get(ability).add(listener);
        }
    }

    /**
     * An emptied set stays in the map; unknown abilities or listeners are ignored.
     */
    public void unregisterReportListenerByAbility(String ability, OnActionListener listener) {
        synchronized (byAbilityListenerMap) {
            if (byAbilityListenerMap.containsKey(ability)) {
                byAbilityListenerMap.get(ability).remove(listener);
            }
        }
    }

    public void registerReportListenerByName(String actionName, OnActionListener listener) {
        synchronized (byNameListenerMap) {
            if (!byNameListenerMap.containsKey(actionName)) {
                byNameListenerMap.put(actionName, new HashSet<OnActionListener>());
            }
            byNameListenerMap.get(actionName).add(listener);
        }
    }

    public void unregisterReportListenerByName(String actionName, OnActionListener listener) {
        synchronized (byNameListenerMap) {
            if (byNameListenerMap.containsKey(actionName)) {
                byNameListenerMap.get(actionName).remove(listener);
            }
        }
    }

    public boolean hasAbility(String ability) {
        return actionAbilityMap.containsKey(ability);
    }

    public boolean hasName(String name) {
        return allActionMap.containsKey(name);
    }

    /**
     * Takes the last TreeMap entry, the highest priority. Returns null when the ability is unknown
     * or has no entries.
     */
    public String getDefaultActionName(String ability) {
        return actionAbilityMap.containsKey(ability) && com.dravavio.actionmanager.ActionManager.getInstance().getLastValue(actionAbilityMap.get(ability)) != null ? com.dravavio.actionmanager.ActionManager.getInstance().getLastValue(actionAbilityMap.get(ability)).getValue() : null;
    }

    private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
        return map != null && !map.isEmpty() ? new ArrayList<>(map.entrySet()).get(0) : null;
    }

    private <K, V> Map.Entry<K, V> getLastValue(Map<K, V> map) {
        return map != null && !map.isEmpty() ? new ArrayList<>(map.entrySet()).get(map.size() - 1) : null;
    }

    /**
     * Remembers the ability and action name send was called with, so receive can pass them to the
     * listener with each reply.
     */
    class ReceiveBackup {
        String ability;
        String name;
        OnActionListener listener;

        public ReceiveBackup(String ability, String name, OnActionListener listener) {
            this.ability = ability;
            this.name = name;
            this.listener = listener;
        }
    }
}

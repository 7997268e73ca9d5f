/*
 * Caches point tasks as one flat JSON list and tracks two stored day starts: one gates a daily
 * reset of every task's progress and one limits queries to once per day. add replaces the list,
 * setTask and initEventDayTask rewrite it, and the finders read it back.
 */
package com.tormeria.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.network.entity.other.IntegralListModel;
import com.tormeria.common.storage.model.IntegralTask;
import com.tormeria.common.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务缓存
 */
public class IntegralTaskDao {

    public static final String TASK_REFRESH_TIME = "TASK_REFRESH_TIME";
    public static final String TASK_QUERY_TIME = "TASK_QUERY_TIME";
    private static final String CACHE_KEY = "CACHE_INTEGRAL_TASK";
    private static final Gson gson = new Gson();

    public static void add(IntegralListModel model){
        // The stored list is replaced, not merged; tasks from the four groups are kept in the
        // order new-user, everyday, other, sign.
        removeAll();
        List<IntegralTask> list = new ArrayList<>();
        list.addAll(model.getNewUserTaskList());
        list.addAll(model.getEveryDayTaskList());
        list.addAll(model.getOtherTaskList());
        list.addAll(model.getSginTaskList());
        CacheManager.INSTANCE.saveString(CACHE_KEY,gson.toJson(list));
    }

    public static void removeAll(){
        CacheManager.INSTANCE.remove(CACHE_KEY);
    }

    public static boolean isEmpty(){
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        return TextUtils.isEmpty(json);
    }

    /**
     * Returns the first task with this id, or null when none matches or nothing is stored.
     */
    public static IntegralTask findTask(int taskId){
        List<IntegralTask> integralTasks = getTaskList();
        for(IntegralTask task:integralTasks){
            if(task.getId() == taskId){
               return task;
            }
        }
        return null;
    }

    public static List<IntegralTask> findTasks(int taskType){
        List<IntegralTask> taskList = getTaskList();
        List<IntegralTask> result = new ArrayList<>();
        for(IntegralTask task:taskList){
            if(task.getTaskType() == taskType){
                result.add(task);
            }
        }
        return result;
    }

    /**
     * Copies the done flag and current value onto every stored task with the same id; the list is
     * saved even when no id matches.
     */
    public static void setTask(IntegralTask task){
        List<IntegralTask> taskList = getTaskList();
        for(IntegralTask t:taskList){
            if (t.getId() == task.getId()) {
                t.setOver(task.isOver());
                t.setCurrentValue(task.getCurrentValue());
            }
        }
        saveList(taskList);
    }

    public static void initEventDayTask() {
        long cacheTime = CacheManager.INSTANCE.getLong(TASK_REFRESH_TIME);
        // A stored refresh time of 0 skips the reset; resetRefreshTime has to store a day start
        // first.
        if (cacheTime == 0) {
            return;
        }
        long dayStartTime = DateUtil.getDayStartTime();
        // On the first call of a new day every task, not only daily ones, gets done flag and value
        // 0, and today's day start is stored so later calls that day do nothing.
        if (cacheTime != dayStartTime) {
            List<IntegralTask> taskList = getTaskList();
            for(IntegralTask task:taskList){
                task.setOver(0);
                task.setCurrentValue(0);
            }
            saveList(taskList);
            CacheManager.INSTANCE.saveLong(TASK_REFRESH_TIME, dayStartTime);
        }
    }


    private static List<IntegralTask> getTaskList() {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        List<IntegralTask> emptyList = new ArrayList<>();
        if(TextUtils.isEmpty(json)){
            return emptyList;
        }
        return gson.fromJson(json,new TypeToken<List<IntegralTask>>(){}.getType());

    }

    private static void saveList(List<IntegralTask> list) {
        CacheManager.INSTANCE.saveString(CACHE_KEY, gson.toJson(list));
    }

    public static void resetRefreshTime() {
        long dayStartTime = DateUtil.getDayStartTime();
        CacheManager.INSTANCE.saveLong(TASK_REFRESH_TIME, dayStartTime);
    }

    public static void resetQueryTime() {
        long dayStartTime = DateUtil.getDayStartTime();
        CacheManager.INSTANCE.saveLong(TASK_QUERY_TIME, dayStartTime);
    }

    /**
     * True until resetQueryTime stores today's day start; on the next day the stored value no
     * longer matches and querying is allowed again.
     */
    public static boolean canQuery() {
        long queryTime = CacheManager.INSTANCE.getLong(TASK_QUERY_TIME);
        return queryTime != DateUtil.getDayStartTime();
    }

}

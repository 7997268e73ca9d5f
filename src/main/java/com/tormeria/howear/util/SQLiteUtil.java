/*
 * Wraps ObjectBox in static helpers built on the application's BoxStore. Each call looks up the
 * Box for the given class, builds a query from the passed properties and values, and then either
 * returns the matches or removes them. Raw Box and Class types are used, so the element type T
 * rests only on unchecked casts and is not checked at compile time.
 */
package com.tormeria.howear.util;

import com.tormeria.howear.remote.MyApp;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * ObjectBox数据库的增删改查
 */
public class SQLiteUtil {
    /**
     * 保存
     *
     * @param t
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> long save(T t) {
        // ObjectBox put inserts a new object when the entity's id is 0 and overwrites the object
        // with that id otherwise. The returned long is the object's id.
        return ((Box) MyApp.getBoxStore().boxFor(t.getClass())).put(t);
    }

    /**
     * Removes every object whose string property equals the given value. No matches means nothing
     * is removed.
     */
    @SuppressWarnings("unchecked")
    public static <T> void remove(Class obj, Property byEq, String Eq) {
        Box box = MyApp.getBoxStore().boxFor(obj);
        List list = (List<T>) box.query().equal(byEq, Eq).build().find();
        // The null guard makes sure remove is handed an empty list rather than null.
        list = list == null ? new ArrayList<T>() : list;
        box.remove(list);
    }

    /**
     * Same as the string variant, but it matches a boolean property, e.g. removing every object
     * flagged true.
     */
    @SuppressWarnings("unchecked")
    public static <T> void remove(Class obj, Property byEq, boolean Eq) {
        Box box = MyApp.getBoxStore().boxFor(obj);
        List list = (List<T>) box.query().equal(byEq, Eq).build().find();
        list = list == null ? new ArrayList<T>() : list;
        box.remove(list);
    }

    /**
     * 条件删除
     *
     * @param obj
     * @param byEq
     * @param eq
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    public static <T> void remove(Class obj, Property byEq, String eq, Property byEq2, long eq2) {
        Box box = MyApp.getBoxStore().boxFor(obj);
        // Both conditions must hold, e.g. a property equal to "abc" and a second property equal to
        // 5. Objects matching only one of them are kept.
        List list = (List<T>) box.query().equal(byEq, eq).and().equal(byEq2, eq2).build().find();
        list = list == null ? new ArrayList<T>() : list;
        box.remove(list);
    }

    /**
     * 条件删除
     *
     * @param obj
     * @param byEq
     * @param eq
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    public static <T> void remove(Class obj, Property byEq, String eq, Property between, long eq1, long eq2) {
        Box box = MyApp.getBoxStore().boxFor(obj);
        // ObjectBox treats between bounds as inclusive, so eq1 = 10 and eq2 = 20 removes values 10
        // through 20 that also match the equality condition.
        List list = (List<T>) box.query().equal(byEq, eq).between(between, eq1, eq2).build().find();
        box.remove(list);
    }

    /**
     * 通过Id删除
     *
     * @param obj
     * @param idArray
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    public static <T> void remove(Class obj, long... idArray) {
        Box box = MyApp.getBoxStore().boxFor(obj);
        // Deletes directly by id, with no query. Ids that do not exist are simply not found.
        box.remove(idArray);
    }

    /**
     * 检测是否存在,只要包含一个表达式良好，就满足当前条件
     *
     * @param obj
     * @param queryStr
     * @param byEqs
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> checkContains(Class obj, String queryStr, Property... byEqs) {
        Box box = MyApp.getBoxStore().boxFor(obj);
        QueryBuilder queryBuilder = box.query();
        // Builds an OR chain. With byEqs {A, B} the query becomes contains(A) or contains(B). or()
        // is skipped after the last property so no operator is left dangling. With no properties,
        // no condition is added at all.
        for (int i = 0; i < byEqs.length; i++) {
            queryBuilder = queryBuilder.contains(byEqs[i], queryStr);
            if (i + 1 != byEqs.length) queryBuilder = queryBuilder.or();
        }
        List<T> list = queryBuilder.build().find();
        return list == null ? new ArrayList<T>() : list;
    }


    /**
     * 检测是否存在
     *
     * @param obj
     * @param byEq
     * @param key
     * @param byEq2
     * @param key2
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> checkEqual(Class obj, Property byEq, String key, Property byEq2, String key2) {
        Box box = MyApp.getBoxStore().boxFor(obj);
        // Consecutive equal calls are combined with AND by default, so both properties must match
        // for an object to be returned.
        List<T> list = box.query().equal(byEq, key).equal(byEq2, key2).build().find();
        return list == null ? new ArrayList<T>() : list;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> checkEqual(Class obj, Property byEq, String key, Property byEq2, long key2) {
        Box box = MyApp.getBoxStore().boxFor(obj);
        List<T> list = box.query().equal(byEq, key).equal(byEq2, key2).build().find();
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * 检测是否存在,只要包含一个表达式良好，就满足当前条件
     *
     * @param obj
     * @param queryStr
     * @param byEqs
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> checkEqual(Class obj, String queryStr, Property... byEqs) {
        Box box = MyApp.getBoxStore().boxFor(obj);
        QueryBuilder queryBuilder = box.query();
        // Uses the same OR chain as checkContains but requires exact equality. An object is
        // returned when any one of the properties equals queryStr.
        for (int i = 0; i < byEqs.length; i++) {
            queryBuilder = queryBuilder.equal(byEqs[i], queryStr);
            if (i + 1 != byEqs.length) queryBuilder = queryBuilder.or();
        }
        List<T> list = queryBuilder.build().find();
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * 通过唯一编号id获取
     *
     * @param obj
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T checkById(Class obj, long id) {
        // Box.get returns null when no object has that id, so callers must handle a null result.
        return (T) MyApp.getBoxStore().boxFor(obj).get(id);
    }

    /**
     * 修改
     *
     * @param t
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> long edit(T t) {
        // Does the same as save: put updates in place when the id is already set and inserts when
        // it is 0.
        return ((Box) MyApp.getBoxStore().boxFor(t.getClass())).put(t);
    }
}

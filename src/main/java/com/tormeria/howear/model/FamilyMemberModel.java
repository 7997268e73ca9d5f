/*
 * Serializable record of one family member whose dataFunctionIds text holds granted function ids
 * as a JSON integer array. getSupportList decodes that text with Gson on each call. isSupport,
 * addFunctionId and deleteFunctionId each work on a freshly decoded list, and the last two write
 * it back as JSON, so the string is the only stored state.
 */
package com.tormeria.howear.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import leo.work.support.support.common.Is;

public class FamilyMemberModel implements Serializable {

    private String avatar;
    private String nickname;
    private int status;
    private long userId;
    private String dataFunctionIds;//数据权限


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDataFunctionIds() {
        // Whatever Is.isEmpty treats as empty is replaced in the field itself, so the first read
        // also changes the stored value to "[]".
        if (Is.isEmpty(dataFunctionIds)) {
            dataFunctionIds = "[]";
        }
        return dataFunctionIds;
    }

    public void setDataFunctionIds(String dataFunctionIds) {
        this.dataFunctionIds = dataFunctionIds;
    }

    public List<Integer> getSupportList() {
        List<Integer> strings = null;
        try {
            // Any parse failure is swallowed, and a null result is also turned into an empty list.
            // A malformed string therefore reads as holding no ids instead of raising an error.
            strings = new Gson().fromJson(getDataFunctionIds(), new TypeToken<ArrayList<Integer>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        if (strings == null) {
            strings = new ArrayList<>();
        }
        return strings;
    }

    public boolean isSupport(int functionId) {
        List<Integer> supportList = getSupportList();
        for (Integer id : supportList) {
            // Compares by value after unboxing; a null element in the array would throw here.
            if (id == functionId) {
                return true;
            }
        }
        return false;
    }

    public void addFunctionId(int functionId) {
        List<Integer> supportList = getSupportList();
        boolean hasId = false;
        for (Integer id : supportList) {
            if (id == functionId) {
                hasId = true;
            }
        }
        // Duplicates are skipped. With "[1,2]", adding 2 leaves the text unchanged and adding 3
        // stores "[1,2,3]". If the text did not parse, the list starts empty and the old text is
        // overwritten with just the new id.
        if (hasId) return;
        supportList.add(functionId);
        String json = new Gson().toJson(supportList);
        setDataFunctionIds(json);
    }

    public void deleteFunctionId(int functionId) {
        List<Integer> supportList = getSupportList();
        Iterator<Integer> iterator = supportList.iterator();
        while (iterator.hasNext()) {
            int i = iterator.next();
            // Only the first match is removed, so deleting 4 from "[4,4]" leaves "[4]". The list
            // is written back even when nothing matched.
            if (i == functionId) {
                iterator.remove();
                break;
            }
        }
        String json = new Gson().toJson(supportList);
        setDataFunctionIds(json);
    }

}

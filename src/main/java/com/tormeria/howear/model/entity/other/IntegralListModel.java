/*
 * Groups integral tasks for one user id into four separate lists: new user, every day, other and
 * sign. Each list can be replaced whole through its setter or grown one task at a time through its
 * add method. The add methods create an ArrayList on first use, while the getters return whatever
 * is stored, which is null if neither a setter nor an add call has run.
 */
package com.tormeria.howear.model.entity.other;

import com.tormeria.howear.model.entity.sql.IntegralTaskModel;

import java.util.ArrayList;
import java.util.List;

public class IntegralListModel {
    private List<IntegralTaskModel> newUserTaskList;
    private List<IntegralTaskModel> everyDayTaskList;
    private List<IntegralTaskModel> otherTaskList;
    private List<IntegralTaskModel> sginTaskList;
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<IntegralTaskModel> getEveryDayTaskList() {
        return everyDayTaskList;
    }

    public void setEveryDayTaskList(List<IntegralTaskModel> everyDayTaskList) {
        this.everyDayTaskList = everyDayTaskList;
    }

    public List<IntegralTaskModel> getNewUserTaskList() {
        return newUserTaskList;
    }

    public void setNewUserTaskList(List<IntegralTaskModel> newUserTaskList) {
        this.newUserTaskList = newUserTaskList;
    }

    public List<IntegralTaskModel> getOtherTaskList() {
        return otherTaskList;
    }

    public void setOtherTaskList(List<IntegralTaskModel> otherTaskList) {
        this.otherTaskList = otherTaskList;
    }

    public List<IntegralTaskModel> getSginTaskList() {
        return sginTaskList;
    }

    public void setSginTaskList(List<IntegralTaskModel> sginTaskList) {
        this.sginTaskList = sginTaskList;
    }

    /**
     * Creates the list on first use, so callers need not set one first. If a list was given
     * through the setter, the task is appended to that same list, and the call throws
     * UnsupportedOperationException if that list is unmodifiable.
     */
    public void addNewUserTaskList(IntegralTaskModel integralTaskModel){
        if (this.newUserTaskList == null){
            this.newUserTaskList = new ArrayList<>();
        }
        // Null tasks and duplicates are appended exactly as given; nothing here filters them.
        this.newUserTaskList.add(integralTaskModel);
    }

    public void addEveryDayTaskList(IntegralTaskModel integralTaskModel){
        if (this.everyDayTaskList == null){
            this.everyDayTaskList = new ArrayList<>();
        }
        this.everyDayTaskList.add(integralTaskModel);
    }

    public void addOtherTaskList(IntegralTaskModel integralTaskModel){
        if (this.otherTaskList == null){
            this.otherTaskList = new ArrayList<>();
        }
        this.otherTaskList.add(integralTaskModel);
    }

    public void addSginTaskList(IntegralTaskModel integralTaskModel){
        if (this.sginTaskList == null){
            this.sginTaskList = new ArrayList<>();
        }
        this.sginTaskList.add(integralTaskModel);
    }

}

/*
 * Plain holder for one group entry: a group id, name, avatar and note name, plus four int values
 * (dataShow, inviteType, location, owner) whose meanings are not defined in this class.
 */
package com.tormeria.howear.model;

public class GroupModel {
    private String avatar;
    /**
     * These int fields read 0 when unset, so a missing value cannot be told apart from an explicit
     * 0.
     */
    private int dataShow;
    private int groupId;
    private String groupName;
    private int inviteType;
    private int location;
    /**
     * A separate string from groupName; neither falls back to the other when null.
     */
    private String noteName;
    private int owner;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getDataShow() {
        return dataShow;
    }

    public void setDataShow(int dataShow) {
        this.dataShow = dataShow;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }
}

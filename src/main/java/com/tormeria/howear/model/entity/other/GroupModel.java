/*
 * Describes one chat group as a plain data holder whose fields are read and written only through
 * direct getters and setters, with no validation. Values such as location, inviteType, owner and
 * dataShow are kept as int codes whose meanings this class does not define or check.
 */
package com.tormeria.howear.model.entity.other;

public class GroupModel {
    /**
     * location : 群内或群外
     * inviteType : 邀请类型
     * avatar : 群头像
     * groupId : 群ID
     * groupName : 群名称
     * noteName : 备注
     * owner : 群主
     * dataShow : 是否展示成员数据
     */

    private int location;
    private int inviteType;
    private String avatar;
    private int groupId;
    private String groupName;
    private String noteName;
    /**
     * Stored as an int like the other codes, so it reads 0 when never set, and callers cannot tell
     * that apart from an explicit 0.
     */
    private int owner;
    private int dataShow;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getDataShow() {
        return dataShow;
    }

    public void setDataShow(int dataShow) {
        this.dataShow = dataShow;
    }
}

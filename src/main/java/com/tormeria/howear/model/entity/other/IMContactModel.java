package com.tormeria.howear.model.entity.other;

import com.tormeria.howear.widget.indexbar.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * A circle contact as QuanZiNet's friend list returns it (Gson), handed between the circle screens as a
 * Serializable extra. The 0/1 flags are the friend's permissions and states; the contact list is indexed
 * by username.
 */
public class IMContactModel extends BaseIndexPinyinBean implements Serializable {

    private String friendId;
    private String username;
    private String noteName;
    private String avatar;
    private int star;
    private int location;
    private int dataShow;
    private int friendDataShow;
    private int friendDeleted;
    private int temperatureAlert;
    private int bloodOxygenAlert;
    private int bloodPressureAlert;

    @Override
    public String getTarget() {
        return username;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getUsername() {
        return username;
    }

    public String getNoteName() {
        return noteName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStar() {
        return star;
    }

    public int getLocation() {
        return location;
    }

    public int getDataShow() {
        return dataShow;
    }

    public int getFriendDataShow() {
        return friendDataShow;
    }

    public int getFriendDeleted() {
        return friendDeleted;
    }

    public int getTemperatureAlert() {
        return temperatureAlert;
    }

    public int getBloodOxygenAlert() {
        return bloodOxygenAlert;
    }

    public int getBloodPressureAlert() {
        return bloodPressureAlert;
    }
}

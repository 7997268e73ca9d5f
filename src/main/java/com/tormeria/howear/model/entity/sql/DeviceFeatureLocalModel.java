/*
 * Holds one stored record of a user id, an avatar, a nickname, location text and a location
 * timestamp, with a getter and setter for each of those five fields.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DeviceFeatureLocalModel {
    /**
     * The key has no accessor and stays package-private, so DeviceFeatureLocalModelCursor and the
     * id getter read and set it directly. It is 0 until the first put stores the object.
     */
    @Id
    long id;
    long friendUserId;
    String userAvatar;
    String friendNickName;
    String locationString;
    long friendLocationTimeStamp;

    /**
     * Leaves id at 0, so an object built here is inserted as new when first put.
     */
    public DeviceFeatureLocalModel(long friendUserId, String userAvatar, String friendNickName, String locationString, long friendLocationTimeStamp) {
        this.friendUserId = friendUserId;
        this.userAvatar = userAvatar;
        this.friendNickName = friendNickName;
        this.locationString = locationString;
        this.friendLocationTimeStamp = friendLocationTimeStamp;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setFriendNickName(String friendNickName) {
        this.friendNickName = friendNickName;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public void setFriendLocationTimeStamp(long friendLocationTimeStamp) {
        this.friendLocationTimeStamp = friendLocationTimeStamp;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getFriendNickName() {
        return friendNickName;
    }

    public String getLocationString() {
        return locationString;
    }

    public long getFriendLocationTimeStamp() {
        return friendLocationTimeStamp;
    }
}

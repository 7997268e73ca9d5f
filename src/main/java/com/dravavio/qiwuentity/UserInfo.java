package com.dravavio.qiwuentity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String photoName;
    private String nickName;
    private String id;
    private String userPhone;

    public String getId() {
        return id;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getNickName() {
        return nickName;
    }
}

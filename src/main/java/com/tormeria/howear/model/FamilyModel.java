package com.tormeria.howear.model;

/**
 * A family member that AddFamilyAdapter lists: avatar, nickname and account id.
 */
public class FamilyModel {

    private String avatar;
    private String nickname;
    private String account;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccount() {
        return account;
    }
}

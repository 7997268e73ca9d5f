/*
 * Pairs each SMS code purpose with a type string, read through getType, and a Chinese description.
 * UPDATE_PWD and TYPE_FORGET share type "2".
 */
package com.tormeria.howear.view.user.login;

public enum SmsCodeEnum {
    UPDATE_PWD("2", "修改密码"),
    BIND_PHONE("3", "绑定手机"),
    TYPE_FORGET("2", "找回密码"),
    LOGIN("5", "登录");

    private final String type;
    private final String desc;

    SmsCodeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }
}

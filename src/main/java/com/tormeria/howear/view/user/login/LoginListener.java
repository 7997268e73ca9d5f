/*
 * Base class for login callbacks; subclasses must implement onLoginSuccess, while every other hook
 * has an empty default body.
 */
package com.tormeria.howear.view.user.login;

public abstract class LoginListener {
    public void onLoginStart(LoginEnum loginEnum) {
    }

    public abstract void onLoginSuccess(LoginEnum loginEnum);

    public void onLoginFail(String description, String details, LoginEnum loginEnum) {
    }

    public void onLoginCancel(LoginEnum loginEnum) {
    }

    public void onOpenId(String openId, String code, LoginEnum loginEnum) {
    }

    public void onBindSuccess() {
    }

    /**
     * Unlike the login hooks, the bind callbacks take no LoginEnum.
     */
    public void onBindFail(int code, String msg) {
    }
}

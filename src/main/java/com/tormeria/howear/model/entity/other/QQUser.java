package com.tormeria.howear.model.entity.other;

/**
 * The QQ user's profile as the sign-in screen reads it: nickname and the small avatar url.
 */
public class QQUser {
    private String nickname;
    private String figureurl_qq_1;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }
}

/*
 * Each login method carries a fixed integer platform code.
 */
package com.tormeria.howear.view.user.login

enum class LoginEnum(val platform: Int) {
    WECHAT(1),
    QQ(2),
    GOOGLE(5),
    ACCOUNT_PASSWORD(21),
    ONE_KEY(22),
    SMS_CODE(23),
}

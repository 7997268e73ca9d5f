/*
 * Tells each non-null registered login listener that login succeeded, passing the login type.
 */
package com.tormeria.howear.view.user.login.viewmodel

import com.tormeria.howear.view.user.login.LoginEnum

internal suspend fun LoginRepository.notifyLoginSuccess(loginEnum: LoginEnum) {
    mLoginListeners.forEach {
        it?.onLoginSuccess(loginEnum)
    }
}

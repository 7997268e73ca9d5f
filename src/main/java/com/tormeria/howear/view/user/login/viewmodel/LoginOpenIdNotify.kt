/*
 * Passes an open ID, its platform and login type to each non-null registered login listener.
 */
package com.tormeria.howear.view.user.login.viewmodel

import com.tormeria.howear.view.user.login.LoginEnum

internal suspend fun LoginRepository.notifyOpenId(openId: String, platform: String, loginEnum: LoginEnum) {
    mLoginListeners.forEach {
        it?.onOpenId(openId, platform, loginEnum)
    }
}

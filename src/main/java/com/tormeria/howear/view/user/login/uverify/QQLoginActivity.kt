package com.tormeria.howear.view.user.login.uverify

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.howear.R

/**
 * Stand-in for the QQ sign-in screen ("/appPage/qqLogin", opened by OneKeyLoginActivity). The QQ
 * sign-in SDK is a sign-in service, which is not part of this build: the screen answers "not
 * signed in" and closes, and the user stays on the login screens.
 */
class QQLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToastUtils.showShort(R.string.qq_login_not_signed_in)
        setResult(RESULT_CANCELED)
        finish()
    }
}

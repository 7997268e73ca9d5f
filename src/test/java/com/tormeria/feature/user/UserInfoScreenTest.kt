package com.tormeria.feature.user

import android.app.Activity
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.user.info.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile screen, opened through its route (/userPage/info) as the Mine tab opens it, shows the
 * signed-in user's stored nickname and height.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UserInfoScreenTest {

    @Test
    fun userInfo_showsTheStoredProfile() {
        ServerTestSetup.startApp()
        UserDao.saveUser(UserModel().apply {
            token = "token-1"
            nickname = "Lina"
            height = 172
        })
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/userPage/info")
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get()

        assertEquals("Lina", activity.findViewById<TextView>(R.id.tvNickName).text.toString())
        assertEquals("172cm", activity.findViewById<TextView>(R.id.tv_height).text.toString())
    }
}

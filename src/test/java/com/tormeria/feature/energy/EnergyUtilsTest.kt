package com.tormeria.feature.energy

import android.app.Activity
import android.content.Intent
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The energy card's button hands the signed-in user over to Alipay's forest page: without the
 * Alipay app it opens Alipay's web page, which carries the app link (and the user in it) as its
 * scheme parameter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EnergyUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withoutAlipay_opensTheWebPageCarryingTheUser() {
        com.blankj.utilcode.util.Utils.init(app)
        CacheManager.removeAllCache()
        UserDao.saveUser(UserModel().apply { uid = 42; token = "a b" })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        EnergyUtils.jumpAliApp(activity)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        val uri = intent.data!!
        assertEquals("render.alipay.com", uri.host)
        assertEquals(
            // the user part is encoded once inside the app link (the space of the token becomes +)
            "alipays://platformapi/startapp?appId=ALIPAY_APP_ID&query=wkUserId%3D42%26wkToken%3Da+b",
            uri.getQueryParameter("scheme")
        )
    }
}

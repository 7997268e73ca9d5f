package com.tormeria.howear.module.friend.ui

import android.content.Intent
import android.widget.Switch
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.howear.R
import com.tormeria.howear.TestMyApp
import com.tormeria.howear.util.MyTopBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The friend permission page as the add-friend page opens it for a user found (type 233: every kind of data offered;
 * its layout holds the avatar and title bar that this page reads as leo's CircleImageView and MyTopBar and feature's
 * view binding as ShapeableImageView and MyTitleBar): a kind turned off is left out of what "done" hands back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApp::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FamilyPermissionEditScreenTest {
    @Test
    fun aKindTurnedOffIsLeftOutOfWhatDoneHandsBack() {
        val found = FamilyMemberModel(userId = 7, nickname = "Ann", status = 2, dataFunctionIds = "")
        val intent = Intent(RuntimeEnvironment.getApplication(), FamilyPermissionEditActivity::class.java)
            .putExtra("familyMemberModel", found).putExtra("type", 233)
        val page = Robolectric.buildActivity(FamilyPermissionEditActivity::class.java, intent).setup().get()

        page.findViewById<Switch>(R.id.mSwitch2).performClick() // the first kind (27) off
        page.findViewById<MyTopBar>(R.id.mTopBar).tvMenu.performClick()

        assertTrue(page.isFinishing)
        val answer = shadowOf(page).resultIntent.getSerializableExtra("familyMemberModel") as FamilyMemberModel
        assertEquals("5,4,3,7,64,48,66,67", answer.dataFunctionIds)
    }
}

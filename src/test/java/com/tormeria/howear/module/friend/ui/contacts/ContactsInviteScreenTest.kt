package com.tormeria.howear.module.friend.ui.contacts

import com.tormeria.common.ShadowMMKV
import com.tormeria.howear.R
import com.tormeria.howear.TestMyApp
import com.tormeria.howear.util.MyTopBar
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * howear's contacts invite page (opened by its add-friend and invite pages) finds its own title bar in the layout it
 * shares with feature/friend's page (its theme names the bar: attrs_shared_layouts.xml), and the bar's back closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApp::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ContactsInviteScreenTest {
    @Test
    fun theTitleBarsBackClosesThePage() {
        val page = Robolectric.buildActivity(ContactsInviteActivity::class.java).setup().get()
        page.findViewById<MyTopBar>(R.id.top_bar_contacts_invite).ivBack.performClick()
        assertTrue(page.isFinishing)
    }
}

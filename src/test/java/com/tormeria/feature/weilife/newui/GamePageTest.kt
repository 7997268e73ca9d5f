package com.tormeria.feature.weilife.newui

import android.app.Activity
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.weilife.GameFragment
import com.tormeria.howear.view.newui.ops.NewMIDJump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * App page "71" (a card's or a message's jump) opens the game page, which loads the game in its web view and closes
 * from its title bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GamePageTest {

    @Test
    fun pageSeventyOneOpensTheGameAndLoadsIt() {
        ServerTestSetup.startApp()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        NewMIDJump.goPage(from, "71")

        val toGame = shadowOf(from).nextStartedActivity
        assertEquals(GameActivity::class.java.name, toGame.component?.className)
        val game = Robolectric.buildActivity(GameActivity::class.java, toGame).setup().get()
        assertEquals(GameFragment.GAME_URL, shadowOf(game.mBinding.webviewGame).lastLoadedUrl)
        game.mBinding.titleBarGame.ivBack.performClick()
        assertTrue(game.isFinishing)
    }
}

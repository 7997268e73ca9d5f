package com.tormeria.module.jacket

import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.module.jacket.bean.FaceTransEntity
import com.tormeria.module.jacket.face.FaceTransHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The face-to-face translation's saved conversation: its first read gives the two sample lines (one a
 * side), a line saved again under its id only takes the new translation, and a cleared conversation
 * stays empty (the samples are not given again).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FaceTransHistoryTest {

    @Test
    fun theSamplesComeOnce_aLineIsSavedByItsId_andAClearedConversationStaysEmpty() {
        ServerTestSetup.startApp()
        ShadowMMKV.reset()
        assertEquals(listOf(1L to true, 2L to false), FaceTransHelper.getFaceTransList().map { it.id to it.isLeft })

        FaceTransHelper.saveFaceTrans(FaceTransEntity(3L, "Good morning", true, "2").apply { afterStr = "Guten Morgen" })
        FaceTransHelper.saveFaceTrans(FaceTransEntity(3L, "Good morning", true, "2").apply { afterStr = "Moin" })
        val saved = FaceTransHelper.getFaceTransList()
        assertEquals(listOf(1L, 2L, 3L), saved.map { it.id })
        assertEquals("Moin", saved.last().afterStr)

        FaceTransHelper.clearFaceTransList()
        assertEquals(0, FaceTransHelper.getFaceTransList().size)
    }
}

package com.tormeria.commponent.module.device.work

import android.os.Looper
import com.tormeria.common.temp.model.ContactModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.device.EventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * One emergency contact goes to the watch as its name, then, once the watch took the name, its
 * phone number; a refused or unanswered name ends the run with no number sent.
 */
@RunWith(RobolectricTestRunner::class)
class NewContactUtilTest {

    @Before
    fun setUp() {
        FakeWatch.install()
    }

    private fun written(order: String, ok: Boolean = true) =
        FakeWatch.emit(EventType.TYPE_DEVICE_WRITE, if (ok) 0 else 1, order)

    @Test
    fun sendsThePhoneOnlyAfterTheWatchTookTheName() {
        NewContactUtil.setRttContact(ContactModel("Ann", "100"), 1)
        assertEquals(listOf("sendContactName(0, Ann, 1)"), FakeWatch.sent)

        written("设置联系人姓名")
        assertEquals(listOf("sendContactName(0, Ann, 1)", "sendContactPhone(0, 100, 1)"), FakeWatch.sent)

        written("设置联系人电话号码")
        assertTrue(FakeWatch.listeners.isEmpty())
    }

    @Test
    fun aRefusedNameEndsTheRunWithoutThePhone() {
        NewContactUtil.setRttContact(ContactModel("Bob", "200"), 2)
        written("设置联系人姓名", ok = false)

        assertEquals(listOf("sendContactName(0, Bob, 2)"), FakeWatch.sent)
        assertTrue(FakeWatch.listeners.isEmpty())
    }

    @Test
    fun aNameTheWatchDoesNotAnswerEndsTheRunAfterFiveSeconds() {
        NewContactUtil.setRttContact(ContactModel("Cid", "300"), 1)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertEquals(1, FakeWatch.listeners.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(FakeWatch.listeners.isEmpty())
        assertEquals(listOf("sendContactName(0, Cid, 1)"), FakeWatch.sent)
    }
}

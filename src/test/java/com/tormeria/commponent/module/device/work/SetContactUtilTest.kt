package com.tormeria.commponent.module.device.work

import android.os.Looper
import com.tormeria.common.temp.model.ContactModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.device.EventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The contact list goes to the watch order by order: the count with the SOS index first, then each
 * contact's name and phone, each order only after the watch took the one before.
 */
@RunWith(RobolectricTestRunner::class)
class SetContactUtilTest {

    private val contacts = listOf(
        ContactModel("Ann", "100"),
        ContactModel("Bob", "200").apply { sos = true },
    )

    @Before
    fun setUp() {
        FakeWatch.install()
    }

    private fun written(order: String, ok: Boolean = true) =
        FakeWatch.emit(EventType.TYPE_DEVICE_WRITE, if (ok) 0 else 1, order)

    @Test
    fun sendsCountThenEachNameAndPhoneAsTheWatchTakesThem() {
        val util = SetContactUtil.getInstance()
        util.start(contacts)
        written("设置联系人个数和谁是SOS")
        written("设置联系人姓名")
        written("设置联系人电话号码")
        written("设置联系人姓名")
        written("设置联系人电话号码")

        assertEquals(
            listOf(
                "setContactNum(1, 2)",
                "sendContactName(0, Ann, 0)", "sendContactPhone(0, 100, 0)",
                "sendContactName(1, Bob, 0)", "sendContactPhone(1, 200, 0)",
            ),
            FakeWatch.sent
        )
        assertFalse(util.isStart())
        assertTrue(FakeWatch.listeners.isEmpty())
    }

    @Test
    fun aRefusedCountEndsTheRun() {
        val util = SetContactUtil.getInstance()
        util.start(contacts)
        written("设置联系人个数和谁是SOS", ok = false)

        assertEquals(listOf("setContactNum(1, 2)"), FakeWatch.sent)
        assertFalse(util.isStart())
    }

    @Test
    fun aNameTheWatchDoesNotAnswerEndsTheRunAfterFiveSeconds() {
        val util = SetContactUtil.getInstance()
        util.start(contacts)
        written("设置联系人个数和谁是SOS")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertTrue(util.isStart())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(util.isStart())
        written("设置联系人姓名")
        assertEquals(listOf("setContactNum(1, 2)", "sendContactName(0, Ann, 0)"), FakeWatch.sent)
    }

    @Test
    fun aCountTheWatchDoesNotAnswerEndsTheRunAfterFiveSeconds() {
        val util = SetContactUtil.getInstance()
        util.start(contacts)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100))
        assertFalse(util.isStart())
        assertTrue(FakeWatch.listeners.isEmpty())
    }

    @Test
    fun aSecondStartWhileRunningIsIgnored() {
        val util = SetContactUtil.getInstance()
        util.start(contacts)
        util.start(contacts.take(1))

        assertEquals(listOf("setContactNum(1, 2)"), FakeWatch.sent)
        util.setNull()
    }
}

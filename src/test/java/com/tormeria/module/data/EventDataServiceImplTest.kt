package com.tormeria.module.data

import com.tormeria.commponent.module.data.EventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Statistics events the app records are kept in the local database until they are posted and
 * deleted (EventDataServiceImpl over Room's tab_event).
 */
@RunWith(RobolectricTestRunner::class)
class EventDataServiceImplTest {

    private val service = EventDataServiceImpl()

    @Before
    fun emptyStore() = runBlocking(Dispatchers.IO) {
        DatabaseManager.getInstance().getEventDao().deleteAllEvent()
    }

    private fun event(key: String, time: Long) = EventData(
        optKey = key, optType = 2, otherValue = "v-$key", timeStamp = time, userId = 7,
        defaultValue = JSONObject().put("page", key)
    )

    /** The service writes in the background: wait until the store holds [count] events. */
    private fun awaitEvents(count: Int): List<EventData> = runBlocking(Dispatchers.IO) {
        withTimeout(10_000) {
            var list = service.queryEventData(0)
            while (list.size != count) {
                delay(20)
                list = service.queryEventData(0)
            }
            list
        }
    }

    @Test
    fun savedEvents_areReadBackInOrder_andLimited_andDeleted() {
        service.saveEventData(event("home", 1000L), event("sport", 2000L))

        val saved = awaitEvents(2)
        assertEquals(listOf("home", "sport"), saved.map { it.optKey })
        assertEquals("v-sport", saved[1].otherValue)
        assertEquals(7, saved[1].userId)
        assertEquals("sport", saved[1].defaultValue.getString("page"))

        val limited = runBlocking(Dispatchers.IO) { service.queryEventData(1) }
        assertEquals(listOf("home"), limited.map { it.optKey })

        // Posted events are deleted by the ids they were read with.
        service.deleteEventData(saved[0])
        assertEquals(listOf("sport"), awaitEvents(1).map { it.optKey })

        service.deleteAllEventData()
        awaitEvents(0)
    }
}

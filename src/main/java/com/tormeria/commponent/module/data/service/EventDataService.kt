package com.tormeria.commponent.module.data.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.commponent.module.data.EventData

/**
 * ARouter provider of the stored page and action events ("/data/event/api").
 */
interface EventDataService : IProvider {
    fun saveEventData(vararg dataArray: EventData)

    /**
     * The oldest [limit] events, or all of them when [limit] is 0 or less.
     */
    suspend fun queryEventData(limit: Int): List<EventData>

    fun deleteEventData(vararg dataArray: EventData)

    fun deleteAllEventData()
}

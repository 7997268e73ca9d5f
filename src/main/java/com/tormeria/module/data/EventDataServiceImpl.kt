/*
 * Stores and reads event records through the event DAO, converting between the shared EventData
 * model and the EventEntity row type. Saves and deletes are fire-and-forget: each copies its
 * input, then maps and writes it in a GlobalScope coroutine on the IO dispatcher, so the caller
 * gets no completion signal and sees no error. Reads are suspend functions that run in the
 * caller's coroutine and map each row back into EventData field by field.
 */
package com.tormeria.module.data

import android.content.Context
import com.tormeria.commponent.module.data.EventData
import com.tormeria.commponent.module.data.service.EventDataService
import com.tormeria.module.data.dao.EventDataDao
import com.tormeria.module.data.entity.EventEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EventDataServiceImpl : EventDataService {

    val TAG = "EventServiceImpl"

    /**
     * Resolved on first use, so the database is opened only when an event operation runs.
     */
    internal val eventDataDao: EventDataDao by lazy {
        DatabaseManager.getInstance().getEventDao()
    }

    override fun saveEventData(vararg dataArray: EventData) {
        // copyOf gives the background coroutine its own array, so later changes to the caller's
        // array do not reach the write.
        operationEventData(dataArray.copyOf(), true)
    }

    override suspend fun queryEventData(limit: Int): List<EventData> {
        val entityArrayList = ArrayList<EventEntity>()
        // A limit of zero or less reads every row; for example, limit 0 calls query() and limit 20
        // calls query(20).
        if (limit <= 0) {
            entityArrayList.addAll(eventDataDao.query())
        } else {
            entityArrayList.addAll(eventDataDao.query(limit))
        }

        // When no rows match, the method returns emptyList() instead of building an empty
        // ArrayList.
        if (!entityArrayList.isNullOrEmpty()) {
            val dataList = ArrayList<EventData>(entityArrayList.size)
            entityArrayList.forEach {
                dataList.add(EventData(it.id, it.brand, it.model, it.versionSdk, it.optKey, it.optType,
                    it.otherValue, it.timeStamp, it.create_time, it.userId, it.userName, it.cityName, it.provinceName,
                    it.deviceNumber, it.remainIntegral, it.residenceTime, it.app_version, it.os_type,
                    it.areaType, it.countryName, it.countryCode, it.provinceCode, it.cityCode,
                    it.defaultValue))
            }
            return dataList
        }
        return emptyList()
    }

    override fun deleteEventData(vararg dataArray: EventData) {
        operationEventData(dataArray.copyOf(), false)
    }

    override fun init(context: Context) {

    }

    override fun deleteAllEventData() {
        GlobalScope.launch(Dispatchers.IO) {
            eventDataDao.deleteAllEvent()
        }
    }

    /**
     * Save and delete both use this method: isSave chooses between insertLiveDatas and
     * deleteFeatures for the same mapped entity list.
     */
    private fun operationEventData(dataArray: Array<out EventData>, isSave: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            val dataEventEntity = ArrayList<EventEntity>(dataArray.size)
            dataArray.forEach {
                val entity = EventEntity()
                entity.id = it.id
                // Nullable string fields are stored as empty strings, so the entity never holds
                // null for them; non-string fields are copied across unchanged.
                entity.brand = it.brand ?: ""
                entity.model = it.model ?: ""
                entity.versionSdk = it.versionSdk
                entity.optKey = it.optKey ?: ""
                entity.optType = it.optType
                entity.otherValue = it.otherValue ?: ""
                entity.timeStamp = it.timeStamp
                entity.create_time = it.create_time
                entity.userId = it.userId
                entity.userName = it.userName ?: ""
                entity.cityName = it.cityName ?: ""
                entity.provinceName = it.provinceName ?: ""
                entity.deviceNumber = it.deviceNumber ?: ""
                entity.remainIntegral = it.remainIntegral
                entity.residenceTime = it.residenceTime
                entity.app_version = it.app_version ?: ""
                entity.os_type = it.os_type
                entity.areaType = it.areaType
                entity.countryName = it.countryName ?: ""
                entity.countryCode = it.countryCode ?: ""
                entity.provinceCode = it.provinceCode ?: ""
                entity.cityCode = it.cityCode ?: ""
                entity.defaultValue = it.defaultValue

                dataEventEntity.add(entity)
            }

            if (isSave) {
                eventDataDao.insertLiveDatas(dataEventEntity)
            } else {
                eventDataDao.deleteFeatures(dataEventEntity)
            }
        }
    }
}

/*
 * Reads and writes health records through a lazily created DAO, and reads typed fields from each
 * record's JSON value and otherValue objects. Getters give 0, 0.0 or "" when the key is absent,
 * and setters write into the entity's own value object and return it. saveHealthData looks up the
 * stored record with the same type, time and mac, merges sync state and id into the incoming one,
 * then saves the whole batch. Queries build SQL for the current user through HealthConfig and
 * SqlHelper.
 */
package com.tormeria.module.data.sync

import android.text.TextUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.module.data.DatabaseManager
import com.tormeria.module.data.dao.HealthDataDao
import com.tormeria.module.data.dao.SqlHelper
import com.tormeria.module.data.entity.HealthEntity
import org.json.JSONObject

object HealthDataDaoManager {

    const val TAG = "HealthDataDaoManager"
    /**
     * Created on first use, so DatabaseManager must be ready before any DAO call here.
     */
    private val mHealthDataDao: HealthDataDao by lazy { DatabaseManager.getInstance().healthDao }

    fun getValue(data: HealthEntity): Int {
        if(!data.value.has("value")){
            return 0
        }
        return data.value.optInt("value")
    }

    fun getValueF(data: HealthEntity): Double {
        if(!data.value.has("value")){
            return 0.0
        }
        // If the key holds something that isn't a number, optDouble gives NaN, not 0.0.
        return data.value.optDouble("value")
    }

    fun getValue(data: HealthEntity, valueType: String): Int {
        if(!data.value.has(valueType)){
            return 0
        }
        return data.value.optInt(valueType)
    }

    fun getValueF(data: HealthEntity, valueType: String): Double {
        if(!data.value.has(valueType)){
            return 0.0
        }
        return data.value.optDouble(valueType)
    }

    fun setValue(data: HealthEntity, value: Int): JSONObject {
        return data.value.put("value",value)
    }

    fun setValue(data: HealthEntity, valueType: String,value: Int): JSONObject {
        return data.value.put(valueType,value)
    }

    fun setValue(data: HealthEntity, valueType: String,value: Float): JSONObject {
        return data.value.put(valueType,value)
    }

    fun getOtherValue(data: HealthEntity, valueType: String): Int {
        if(!data.otherValue.has(valueType)){
            return 0
        }
        // getInt throws JSONException when the stored value can't be read as an int, unlike the
        // opt readers above.
        return data.otherValue.getInt(valueType)
    }

    fun getOtherValueString(data: HealthEntity, valueType: String): String {
        if(!data.otherValue.has(valueType)){
            return ""
        }
        return data.otherValue.optString(valueType)
    }

    fun hasValue(data: HealthEntity, valueType: String): Boolean {
        return data.value.has(valueType)
    }

    fun saveHealthDataSync(vararg dataList: HealthEntity) {
        mHealthDataDao.saveHealth(*dataList)
    }

    //此方法数据存在会更新数据
    suspend fun saveHealthData(dataList: Array<HealthEntity>) {
        val saveList: MutableList<HealthEntity> = ArrayList()
        for (item in dataList) {
            //保存状态
            val mData = queryHealthData(item.type, item.time, item.time, item.mac, true, 0)
            val tempSyncState = item.syncState
            if (mData.isNotEmpty()) {
                //更新状态
                item.syncState = (tempSyncState or mData[0].syncState)
                // The stored id makes the save target the existing row instead of adding a second
                // one.
                item.id = mData[0].id
            }

            saveList.add(item)
        }
        mHealthDataDao.saveHealth(*saveList.toTypedArray())
    }

    suspend fun queryHealthData(
        dataType: Int, startTime: Long, endTime: Long, mac: String?,
        desc: Boolean, limit: Int
    ): MutableList<HealthEntity> {
        val user = UserDao.getUser()
            // With no logged-in user, queries run for uid 0.
            val uid = user?.uid ?: 0
            val builder = HealthConfig.Builder(dataType, startTime, endTime)
                    .setIsDesc(desc)
                    .setLimit(limit)
            // A null or empty mac leaves the query unfiltered by device.
            if (!TextUtils.isEmpty(mac) && mac != null) {
                builder.setMac(mac)
            }
            val config = builder.build()
            val sql = SqlHelper.createQuerySql(uid, config)
            LogUtils.d(TAG, "queryData sql: ", sql.sql)
            return mHealthDataDao.query(sql).toMutableList()
    }

    /**
     * 指定 mac 时直接返回查询结果；
     * 未指定 mac 时以 mac 地址、时间戳和用户 id 去重
     */
    suspend fun queryNoUploadHealthData(dataType: Int, syncState: Int, mac: String?): List<HealthEntity> {
        val user = UserDao.getUser()
            val uid = user?.uid ?: 0
            val dataList = if (!TextUtils.isEmpty(mac) && mac != null) {
                // This return leaves the method, so results for a given mac skip the dedup below.
                return mHealthDataDao.queryNoUpload(uid, dataType, syncState, mac)
            } else {
                mHealthDataDao.queryNoUpload(uid, dataType, syncState)
            }

            //分组去重
            val mdp: MutableSet<List<Any?>?> = HashSet<List<Any?>?>()
            val qData: MutableList<HealthEntity> = ArrayList()
            for (bean in dataList) {
                // The first row in DAO order wins: two rows with the same mac, time and uid keep
                // only the earlier one.
                if (mdp.add(listOf(bean.mac,bean.time,bean.uid))) {
                    qData.add(bean)
                }
            }
            return qData
    }

}

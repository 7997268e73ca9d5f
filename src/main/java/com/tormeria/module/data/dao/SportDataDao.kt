package com.tormeria.module.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.tormeria.module.data.entity.SportEntity

/**
 * Sport records (table tab_sport); SportDataDao_Impl carries the statements.
 */
@Dao
interface SportDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(vararg datas: SportEntity)

    @Delete
    suspend fun delete(vararg dataList: SportEntity)

    /** Rows of one user whose syncState lacks at least one bit of [syncState]. */
    @Query("SELECT * FROM tab_sport WHERE uid = :uid AND (syncState & :syncState) != :syncState")
    suspend fun queryDeviceNoUpload(uid: Int, syncState: Int): List<SportEntity>

    @Query("SELECT * FROM tab_sport WHERE uid = :uid AND mac = :mac AND type = :type AND time = :time LIMIT 1")
    suspend fun hasData(uid: Int, mac: String, type: Int, time: Long): List<SportEntity>

    @Query("SELECT * FROM tab_sport WHERE uid = :uid AND time = :time")
    suspend fun hasData(uid: Int, time: Long): List<SportEntity>

    @Query("SELECT * FROM tab_sport WHERE type = :type")
    suspend fun queryByType(type: Int): List<SportEntity>

    @Query("SELECT * FROM tab_sport WHERE id = :id")
    suspend fun queryById(id: Int): SportEntity

    @Query("SELECT * FROM tab_sport WHERE uid = :uid AND (syncState & :syncState) == :syncState")
    suspend fun queryUnCompleteData(uid: Int, syncState: Int): List<SportEntity>

    @Query("SELECT COUNT(*) FROM tab_sport WHERE uid = :uid  AND time between :startTime AND :endTime")
    suspend fun queryAllCount(uid: Int, startTime: Long, endTime: Long): Long

    @RawQuery
    suspend fun query(sql: SupportSQLiteQuery): List<SportEntity>
}

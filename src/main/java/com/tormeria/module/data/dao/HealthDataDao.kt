package com.tormeria.module.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.tormeria.module.data.entity.HealthEntity

/**
 * Health records (table tab_health); HealthDataDao_Impl carries the statements.
 */
@Dao
interface HealthDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveHealth(vararg datas: HealthEntity)

    @Update
    fun updateHealth(vararg datas: HealthEntity)

    /** Rows selected by a query SqlHelper builds. */
    @RawQuery
    suspend fun query(sql: SupportSQLiteQuery): List<HealthEntity>

    /** The day or month strings ("rq") a query of SqlHelper selects. */
    @RawQuery
    fun queryHaveDateDay(sql: SupportSQLiteQuery): List<String>

    /** Rows of one user and type whose syncState lacks at least one bit of [syncState]. */
    @Query("SELECT * FROM tab_health WHERE uid = :uid AND type = :type AND (syncState & :syncState) != :syncState")
    fun queryNoUpload(uid: Int, type: Int, syncState: Int): List<HealthEntity>

    @Query("SELECT * FROM tab_health WHERE uid = :uid AND type = :type AND (syncState & :syncState) != :syncState AND mac = :mac")
    fun queryNoUpload(uid: Int, type: Int, syncState: Int, mac: String): List<HealthEntity>

    @Query("DELETE FROM tab_health")
    fun deleteAllData()
}

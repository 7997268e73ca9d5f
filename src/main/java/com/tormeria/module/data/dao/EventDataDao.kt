package com.tormeria.module.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tormeria.module.data.entity.EventEntity

/**
 * Statistics events waiting to be posted (table tab_event); EventDataDao_Impl carries the statements.
 */
@Dao
interface EventDataDao {

    @Query("SELECT * FROM tab_event ORDER BY id ASC")
    fun query(): List<EventEntity>

    @Query("SELECT * FROM tab_event ORDER BY id ASC LIMIT :limit")
    fun query(limit: Int): List<EventEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLiveDatas(datas: List<EventEntity>)

    @Delete
    fun deleteFeatures(datas: List<EventEntity>)

    @Query("DELETE FROM tab_event")
    fun deleteAllEvent()
}

/*
 * Provides one process-wide Room database for health, sport and event records, with one DAO
 * accessor for each kind of record. Callers go through getInstance, which builds the database from
 * the application context on first use and keeps it in a volatile field.
 */
package com.tormeria.module.data

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import com.tormeria.common.base.BaseApplication
import com.tormeria.module.data.dao.EventDataDao
import com.tormeria.module.data.dao.HealthDataDao
import com.tormeria.module.data.dao.SportDataDao

/**
 * Room database holding health, sport and event data.
 */
public abstract class DatabaseManager : RoomDatabase() {

    companion object {

        private const val DATABASE_NAME = "wearfit_health.db"

        @Volatile
        private var INSTANCE: DatabaseManager? = null

        fun getInstance(): DatabaseManager {
            return INSTANCE ?: synchronized(this) {
                // If the schema version changes and there is no migration path, Room drops and
                // recreates the tables, so stored records are lost.
                Room.databaseBuilder(BaseApplication.getContext(), DatabaseManager::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration() // 破坏版本
                    .build().apply {
                        INSTANCE = this
                    }
            }
        }


        class DeleteSecondMigration : AutoMigrationSpec
    }

    abstract val healthDao: HealthDataDao
    abstract val sportDao: SportDataDao
    abstract fun getEventDao(): EventDataDao

}

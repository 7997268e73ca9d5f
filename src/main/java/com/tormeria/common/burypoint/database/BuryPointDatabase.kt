/*
 * Builds one shared Room database, bury_point.db, for the tracking table. It converts JsonObject
 * and CommonInfo columns through the listed converters. Callers get it from getInstance and reach
 * rows through the DAO.
 */
package com.tormeria.common.burypoint.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.database.convert.CommonInfoConverter
import com.tormeria.common.burypoint.database.convert.GsonJsonObjectConverter
import com.tormeria.common.burypoint.database.dao.BurryPointDao

/**
 * The schema is at version 1. With destructive fallback, a version change that has no migration
 * drops all stored tracking rows.
 */
@Database(entities = [BurryPointDbEntity::class], version = 1, exportSchema = false)
@TypeConverters(CommonInfoConverter::class, GsonJsonObjectConverter::class)
abstract class BuryPointDatabase : RoomDatabase() {

    abstract fun getBurryPointDao(): BurryPointDao

    companion object {
        private const val DATABASE_NAME = "bury_point.db"

        @Volatile
        private var INSTANCE: BuryPointDatabase? = null

        /**
         * Uses double-checked locking. The volatile read skips the lock once the database exists,
         * and the second check inside the lock stops two threads from building two instances. Only
         * the application context is kept, not the caller's context.
         */
        fun getInstance(context: Context = BaseApplication.getContext()): BuryPointDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    BuryPointDatabase::class.java,
                    DATABASE_NAME
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}

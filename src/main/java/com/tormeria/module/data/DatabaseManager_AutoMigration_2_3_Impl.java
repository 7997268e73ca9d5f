/*
 * Upgrades the Room database from schema version 2 to 3 by reshaping tab_sport. migrate first adds
 * a seconds text column, then rebuilds the table: it creates _new_tab_sport with the final column
 * list, copies every row across, drops the old table and renames the copy into its place. Finally
 * it hands the database to the spec's onPostMigrate.
 */
package com.tormeria.module.data;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class DatabaseManager_AutoMigration_2_3_Impl extends Migration {
  // Any extra work defined by DeleteSecondMigration runs through this instance, and only after the
  // rebuilt table exists.
  private final AutoMigrationSpec callback = new DatabaseManager.Companion.DeleteSecondMigration();

  public DatabaseManager_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `tab_sport` ADD COLUMN `seconds` TEXT NOT NULL DEFAULT ''");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_tab_sport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `mac` TEXT NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `step` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `kcal` REAL NOT NULL, `altitudes` TEXT NOT NULL, `paces` TEXT NOT NULL, `heartRates` TEXT NOT NULL, `locations` TEXT NOT NULL, `stepFrequencs` TEXT NOT NULL, `seconds` TEXT NOT NULL DEFAULT '', `courseRecord` TEXT NOT NULL, `expand` TEXT NOT NULL, `syncState` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
    // seconds is left out of the copy, so every migrated row takes the column default '' in the
    // new table.
    db.execSQL("INSERT INTO `_new_tab_sport` (`id`,`uid`,`mac`,`time`,`type`,`distance`,`step`,`duration`,`kcal`,`altitudes`,`paces`,`heartRates`,`locations`,`stepFrequencs`,`courseRecord`,`expand`,`syncState`,`updateTime`) SELECT `id`,`uid`,`mac`,`time`,`type`,`distance`,`step`,`duration`,`kcal`,`altitudes`,`paces`,`heartRates`,`locations`,`stepFrequencs`,`courseRecord`,`expand`,`syncState`,`updateTime` FROM `tab_sport`");
    // The drop must come first, since the rename would fail while a table named tab_sport still
    // exists.
    db.execSQL("DROP TABLE `tab_sport`");
    db.execSQL("ALTER TABLE `_new_tab_sport` RENAME TO `tab_sport`");
    callback.onPostMigrate(db);
  }
}

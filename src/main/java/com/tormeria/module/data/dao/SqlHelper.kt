/*
 * Builds raw SQLite queries for the health and sport tables from filter configs, wrapped in
 * SimpleSQLiteQuery for Room. Each builder starts from a fixed SELECT, appends AND clauses for
 * whichever filters are set, and returns the SQL together with its bind arguments. Only mac is
 * passed as a bound ? argument. Numbers, type lists, sync states and date strings are written
 * straight into the SQL text, so each ? marker must be added in the same order as its value in
 * bindArgs.
 */
package com.tormeria.module.data.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.SportConfig

object SqlHelper {


    fun createQuerySql(uid: Int, config: HealthConfig): SimpleSQLiteQuery {
        val buffer = StringBuffer("SELECT * FROM tab_health WHERE")
        val bindArgs = ArrayList<Any?>()

        buffer.append(" uid = ${uid}")
        buffer.append(" AND type = ${config.type}")

        // The time range applies only when both bounds are zero or more; a negative bound on
        // either side drops it, so startTime -1 matches all times.
        if (config.startTime >= 0 && config.endTime >= 0) {
            buffer.append(" AND time between ${config.startTime} AND ${config.endTime}")
        }

        if (!config.mac.isNullOrEmpty()) {
            buffer.append(" AND mac = ?")
            bindArgs.add(config.mac)
        }

        val sort = if (config.isDesc) "DESC" else "ASC"
        buffer.append(" ORDER BY time $sort")

        // A limit of zero or less leaves the result unbounded.
        if (config.limit > 0) {
            buffer.append(" LIMIT ${config.limit}")
        }

        return SimpleSQLiteQuery(buffer.toString(), bindArgs.toTypedArray())
    }

    /**
     * Days (yyyy-MM-dd) of the month containing [time] (seconds) that have records.
     */
    fun createQueryDay(uid: Int, type: Int, time: Long, mac: String?): SimpleSQLiteQuery {
        // time is in seconds, so it is scaled to milliseconds for DateUtil; the resulting yyyy-MM
        // string is then compared with the local-time month of each row.
        val ym = DateUtil.toString(time * 1000, "yyyy-MM")
        val bindArgs = ArrayList<Any?>()

        // Each row's time is read as Unix seconds and converted to a local date, and grouping by
        // rq returns one row per day that has data.
        val queryBuffer = StringBuffer("SELECT strftime('%Y-%m-%d', date(time, 'unixepoch', 'localtime')) AS rq FROM tab_health WHERE")
        queryBuffer.append(" uid = ${uid}")
        queryBuffer.append(" AND type = ${type}")

        if (!mac.isNullOrEmpty()) {
            queryBuffer.append(" AND mac = ?")
            bindArgs.add(mac)
        }
        val sqlBuffer = queryBuffer.append(" AND strftime('%Y-%m', date(time, 'unixepoch', 'localtime')) = '${ym}'")
            .append(" GROUP BY rq")
        return SimpleSQLiteQuery(sqlBuffer.toString(), bindArgs.toTypedArray())
    }

    /**
     * Months (yyyy-MM) of the year containing [time] (seconds) that have records.
     */
    fun createQueryMonth(uid: Int, type: Int, time: Long, mac: String): SimpleSQLiteQuery {
        // Works like createQueryDay but matches on the year, so grouping by rq returns one row per
        // month that has data.
        val y = DateUtil.toString(time * 1000, "yyyy")
        val bindArgs = ArrayList<Any?>()

        val queryBuffer = StringBuffer("SELECT strftime('%Y-%m', date(time, 'unixepoch', 'localtime')) AS rq FROM tab_health WHERE")

        queryBuffer.append(" uid = ${uid}")
        queryBuffer.append(" AND type = ${type}")
        if (!mac.isNullOrEmpty()) {
            queryBuffer.append(" AND mac = ?")
            bindArgs.add(mac)
        }

        val sqlBuffer = queryBuffer.append(" AND strftime('%Y', date(time, 'unixepoch', 'localtime')) = '${y}'")
            .append(" GROUP BY rq")

        return SimpleSQLiteQuery(sqlBuffer.toString(), bindArgs.toTypedArray())
    }

    fun createQuerySql(uid: Int, config: SportConfig): SimpleSQLiteQuery {
        val buffer = StringBuffer("SELECT * FROM tab_sport WHERE")
        val bindArgs = ArrayList<Any?>()

        buffer.append(" uid = ${uid}")

        // The types are joined into one bracketed OR group; for example, [1, 3] gives AND (type =
        // '1' or type = '3'), which keeps the OR from mixing with the other AND conditions.
        if (!config.typeList.isNullOrEmpty()) {
            config.typeList.forEachIndexed { index, element ->
                if (index == 0)
                    buffer.append(" AND (type = '${element}'")
                else
                    buffer.append(" or type = '${element}'")
            }
            buffer.append(")")
        }

        if (config.startTime >= 0 && config.endTime >= 0) {
            buffer.append(" AND time between ${config.startTime} AND ${config.endTime}")
        }

        if (!config.mac.isNullOrEmpty()) {
            buffer.append(" AND mac = ?")
            bindArgs.add(config.mac)
        }

        // Sync states are grouped the same way as the types, in their own bracketed OR clause.
        if (!config.synStateList.isNullOrEmpty()) {
            config.synStateList.forEachIndexed { index, value ->
                if (index == 0)
                    buffer.append(" AND (syncState = '${value}'")
                else
                    buffer.append(" or syncState = '${value}'")
            }
            buffer.append(")")
        }

        val sort = if (config.isDesc) "DESC" else "ASC"
        buffer.append(" ORDER BY time $sort")

        if (config.limit > 0) {
            buffer.append(" LIMIT ${config.limit}")
        }

        return SimpleSQLiteQuery(buffer.toString(), bindArgs.toTypedArray())
    }
}

/*
 * Room DAO over table t_bury_point_data, where each row is one tracking event addressed by
 * action_id and carrying upload_status, fail_count, time_stamp, create_time and upload_time
 * columns. Every method is suspend, so callers must run it from a coroutine. An upload cycle can
 * read the oldest batch with queryPendingUpload and mark it with updateStatusByActionIds. Rows
 * stuck in a status past a timeout can be found with queryTimeoutUploading or moved in bulk with
 * updateStatus, and deleteUploadedBefore and deleteByActionIds prune rows. Status values are plain
 * Ints whose meaning callers define. The no-argument deleteAll empties the table, while the list
 * overload deletes only the given entities.
 */
package com.tormeria.common.burypoint.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.tormeria.common.burypoint.database.BurryPointDbEntity

/**
 * 埋点数据访问对象
 */
@Dao
interface BurryPointDao {

    /**
     * 插入单个埋点数据
     */
    @Insert
    suspend fun insert(entity: BurryPointDbEntity)

    /**
     * 批量插入埋点数据
     */
    @Insert
    suspend fun insertAll(entities: List<BurryPointDbEntity>)

    /**
     * 更新埋点数据状态
     */
    @Update
    suspend fun update(entity: BurryPointDbEntity)

    /**
     * 批量更新埋点数据
     */
    @Update
    suspend fun updateAll(entities: List<BurryPointDbEntity>)

    /**
     * 根据 actionId 查询埋点数据
     */
    @Query("SELECT * FROM t_bury_point_data WHERE action_id = :actionId")
    suspend fun queryByActionId(actionId: String): BurryPointDbEntity?

    /**
     * 查询待上传的埋点数据（状态为 PENDING 或 FAILED 的），按时间戳升序排列
     * @param statuses 状态列表（通常是 [PENDING, FAILED]）
     * @param limit 查询条数限制
     * @return 待上传的埋点数据列表（按 time_stamp 升序）
     */
    @Query("SELECT * FROM t_bury_point_data WHERE upload_status IN (:statuses) ORDER BY time_stamp ASC LIMIT :limit")
    suspend fun queryPendingUpload(statuses: List<Int>, limit: Int): List<BurryPointDbEntity>

    /**
     * 查询已上传但未确认的埋点数据（状态为 UPLOADING 且创建时间超过指定时间）
     * @param status 状态（通常是 UPLOADING）
     * @param timeoutMs 超时时间（毫秒）
     * @param currentTime 当前时间（毫秒）
     */
    @Query("SELECT * FROM t_bury_point_data WHERE upload_status = :status AND (:currentTime - create_time) > :timeoutMs")
    suspend fun queryTimeoutUploading(status: Int, timeoutMs: Long, currentTime: Long): List<BurryPointDbEntity>

    /**
     * 删除已上传且超过指定时间的数据
     * @param status 状态（通常是 SUCCESS）
     * @param beforeTime 时间戳（毫秒），删除此时间之前的数据
     */
    @Query("DELETE FROM t_bury_point_data WHERE upload_status = :status AND upload_time < :beforeTime")
    suspend fun deleteUploadedBefore(status: Int, beforeTime: Long)

    /**
     * 根据 actionId 删除埋点数据
     */
    @Query("DELETE FROM t_bury_point_data WHERE action_id IN (:actionIds)")
    suspend fun deleteByActionIds(actionIds: List<String>)

    /**
     * 查询所有已上传的数据
     */
    @Query("SELECT * FROM t_bury_point_data WHERE upload_status = :status")
    suspend fun queryUploaded(status: Int): List<BurryPointDbEntity>

    /**
     * 删除所有数据
     */
    @Query("DELETE FROM t_bury_point_data")
    suspend fun deleteAll()

    /**
     * 删除单个埋点数据
     */
    @Delete
    suspend fun delete(entity: BurryPointDbEntity)

    /**
     * 批量删除埋点数据
     */
    @Delete
    suspend fun deleteAll(entities: List<BurryPointDbEntity>)

    /**
     * 根据状态统计数量
     */
    @Query("SELECT COUNT(*) FROM t_bury_point_data WHERE upload_status IN (:statuses)")
    suspend fun countPending(statuses: List<Int>): Int

    /**
     * 统计所有埋点数据数量
     */
    @Query("SELECT COUNT(*) FROM t_bury_point_data")
    suspend fun countAll(): Int

    /**
     * 根据状态查询数据
     */
    @Query("SELECT * FROM t_bury_point_data WHERE upload_status = :status ORDER BY time_stamp ASC")
    suspend fun queryByStatus(status: Int): List<BurryPointDbEntity>

    /**
     * 批量更新状态
     */
    @Query("UPDATE t_bury_point_data SET upload_status = :status, upload_time = :uploadTime WHERE action_id IN (:actionIds)")
    suspend fun updateStatusByActionIds(actionIds: List<String>, status: Int, uploadTime: Long)

    /**
     * Moves every row currently in fromStatus to toStatus in one statement, overwriting fail_count
     * with the given value rather than adding to it and setting upload_time to updateTime. It
     * returns the number of rows changed, for example 3 when three rows were in fromStatus and 0
     * when none were. Unlike updateStatusByActionIds, it selects rows by status, not by action_id.
     */
    @Query("UPDATE t_bury_point_data SET upload_status = :toStatus, fail_count = :failCount, upload_time = :updateTime WHERE upload_status = :fromStatus")
    suspend fun updateStatus(fromStatus: Int, toStatus: Int, failCount: Int, updateTime: Long): Int
}

/*
 * Defines the Room table t_bury_point_data, with one row per tracked action keyed by action id.
 * The extend JsonObject and common CommonInfo columns are stored through the type converters
 * registered on the database. A new row starts as pending with zero failures. Its creation time is
 * taken when the object is built, and its last upload time stays 0 until it is set.
 */
package com.tormeria.common.burypoint.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.JsonObject
import com.tormeria.common.burypoint.CommonInfo

/**
 * 埋点数据库实体类
 */
@Entity(tableName = "t_bury_point_data")
data class BurryPointDbEntity(
    // 动作id
    @PrimaryKey @ColumnInfo(name = "action_id") var actionId: String,
    // 动作类型
    var actionType: String,
    // 自定义名称
    var actionName: String,
    // 当前页面ID
    var pageId: String,
    // 前一页面ID
    var sourcePageId: String,
    // 当前事件发生的时间戳
    @ColumnInfo(name = "time_stamp") var currTime: Long,
    // 扩展信息
    var extend: JsonObject,
    // 公共信息
    var common: CommonInfo,
    // 上传状态，默认为待上传
    @ColumnInfo(name = "upload_status") var uploadStatus: Int = Companion.UploadStatus.PENDING,
    // 创建时间
    @ColumnInfo(name = "create_time") var createTime: Long = System.currentTimeMillis(),
    // 最后上传时间
    @ColumnInfo(name = "upload_time") var lastUploadTime: Long = 0L,
    // 失败次数
    @ColumnInfo(name = "fail_count") var failCount: Int = 0
) {

    /**
     * These flat constants copy the nested UploadStatus values, so either form gives the same Int
     * when stored or compared.
     */
    companion object {
        const val UPLOAD_STATUS_PENDING = UploadStatus.PENDING
        const val UPLOAD_STATUS_UPLOADING = UploadStatus.UPLOADING
        const val UPLOAD_STATUS_UPLOADED = UploadStatus.UPLOADED
        const val UPLOAD_STATUS_FAILED = UploadStatus.FAILED

        /**
         * 上传状态常量
         */
        object UploadStatus {
            const val PENDING = 0      // 待上传
            const val UPLOADING = 1    // 上传中
            const val UPLOADED = 2     // 已上传
            const val FAILED = 3       // 上传失败
        }
    }
}

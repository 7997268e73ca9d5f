/*
 * Decides whether a full-screen ad dialog may pop for an ad slot id, using one DialogAdNewModel
 * cached under DATA_KEY. saveAdvDataCache must store that model first, and isTimeOut uses the
 * model's save time to tell whether a day has passed. canAdvDialogShow takes the first model
 * listed for the id, checks its pop-frequency rule through advIdCanShow, and then checks the
 * shared close interval. recordAdvDialogClose writes the close time and a lowered pop count back
 * into the same cached model, while per-ad flags under ONE_KEY and DAY_KEY carry the once-only and
 * daily rules.
 */
package com.tormeria.common.opt

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.DialogAdModel
import com.tormeria.common.network.entity.opts.DialogAdNewModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import kotlin.math.abs

/**
 * @description 广告全屏弹窗
 */
object AdvDialogHelper {
    private val TAG: String = "AdvDialogHelper"
    /**
     * Prefix plus ad id; the flag is set only by saveShowDialog, and once set it blocks a
     * popFrequency 0 ad for good.
     */
    private const val ONE_KEY: String = "FULL_DIALOG_ONE_KEY_"
    /**
     * Prefix plus ad id; holds the day stamp saved once a daily ad's pop count runs out.
     */
    private const val DAY_KEY: String = "FULL_DIALOG_DAY_KEY_"
    private const val DATA_TIME: String = "ADV_CACHE_DATA_TIME"
    private const val DATA_KEY: String = "ADV_CACHE_DATA_KEY"

    /**
     * @description 判断广告是否可弹出
     */
    @JvmStatic
    fun canAdvDialogShow(advId: String): DialogAdModel? {
        // An empty id and the value -1 both mean there is no ad slot to check.
        if (TextUtils.isEmpty(advId) || advId == "-1") {
            LogUtils.i(TAG, "canAdvDialogShow invalid")
            return null
        } else {
            // 从缓存拿取最新一份数据
            val cacheModel =
                CacheManager.getData(DATA_KEY, DialogAdNewModel::class.java)
            if (cacheModel == null) {
                LogUtils.i(TAG, "canAdvDialogShow cacheModel is null")
                return null
            }
            else if (cacheModel.map == null) {
                LogUtils.i(TAG, "canAdvDialogShow cacheModel map is null")
                return null
            }
            else if (!cacheModel.map.containsKey(advId)) {
                LogUtils.i(TAG, "canAdvDialogShow not containsKey advId:$advId")
                return null
            }
            else if (CollectionUtils.isEmpty(cacheModel.getMap()[advId])) {
                LogUtils.i(TAG, "canAdvDialogShow list isEmpty")
                return null
            }
            // Only the first model in the slot's list is ever considered.
            val bean = cacheModel.getMap()[advId]!![0]
            if (bean == null) {
                LogUtils.i(TAG, "canAdvDialogShow bean is null")
                return null
            }
            else if (!advIdCanShow(bean)) {
                LogUtils.i(TAG, "canAdvDialogShow advIdCanShow Non pop")
                return null
            }
            // 比较时间check
            val l = System.currentTimeMillis() - cacheModel.intervalTime * 1000
            if (l <= cacheModel.closeDialogTime) {
                LogUtils.i(TAG, "canAdvDialogShow Non time:${cacheModel.closeDialogTime}")
                return null
            }
            LogUtils.i(TAG, "canAdvDialogShow success Conformance advId:$advId")
            return bean
        }
    }

    private fun advIdCanShow(bean: DialogAdModel): Boolean {
        val id = bean.id
        // Frequency 0 pops until flagged as shown, 1 pops unless today's stamp was saved, 2 pops
        // while popCount stays positive, and any other value never pops.
        return when (bean.popFrequency) {
            0 -> {
                !CacheManager.getBoolean(ONE_KEY + id)
            }
            1 -> {
                val time = CacheManager.getInt(DAY_KEY + id)
                val currentTimeIsSame = DateUtil.isSameDay(DateUtil.getCurrentTimestamp(), time)
                !currentTimeIsSame
            }
            2 -> {
                bean.popCount > 0
            }
            else -> {
                false
            }
        }
    }

    /**
     * @description 页面被关闭，广告时间被记录
     */
    fun recordAdvDialogClose(advId: String) {
        // 被关闭的时候拿最新缓存
        if (TextUtils.isEmpty(advId)) {
            LogUtils.i(TAG, "recordAdvDialogClose advId isEmpty")
            return
        }
        val cacheModel =
            CacheManager.getData(DATA_KEY, DialogAdNewModel::class.java)
        if (cacheModel == null) {
            LogUtils.i(TAG, "recordAdvDialogClose cacheModel is null")
            return
        }
        else if (cacheModel.map == null) {
            LogUtils.i(TAG, "recordAdvDialogClose cacheModel map is null")
            return
        }
        else if (!cacheModel.map.containsKey(advId)) {
            LogUtils.i(TAG, "recordAdvDialogClose not containsKey advId:$advId")
            return
        }
        else if (CollectionUtils.isEmpty(cacheModel.getMap()[advId])) {
            LogUtils.i(TAG, "recordAdvDialogClose list isEmpty")
            return
        }
        val dialogAdModel = cacheModel.getMap()[advId]!![0]
        if (dialogAdModel == null) {
            LogUtils.i(TAG, "recordAdvDialogClose bean is null")
            return
        }
        // 匹配成功后，先记录关闭的时间 用于判断下次弹窗时间
        cacheModel.closeDialogTime = System.currentTimeMillis()
        // 广告次数 -1
        dialogAdModel.popCount -= 1
        LogUtils.i(TAG, "recordAdvDialogClose save time:${cacheModel.closeDialogTime}")
        // For daily ads, a used-up count saves today's stamp, which blocks the ad until another
        // day.
        if (dialogAdModel.popFrequency == 1 &&
            dialogAdModel.popCount <= 0) {
            // 记录现在的日
            // 规则：每日popCount <= 0 弹出后记录当前日
            LogUtils.i(TAG, "recordAdvDialogClose save bean.popCount <= 0")
            CacheManager.saveInt(DAY_KEY + dialogAdModel.id, DateUtil.getCurrentTimestamp())
        }
        // 更新缓存
        CacheManager.saveData(DATA_KEY, cacheModel)
    }

    /**
     * 判断日期差是否一天
     */
    fun isTimeOut(): Boolean {
        val nowTime: Long = System.currentTimeMillis()
        // Both stamps are turned into seconds for getTimeDifferenceDays, and abs makes a clock set
        // back by a day count as well.
        val today: Long = nowTime / 1000

        //返回之前保存的日期
        val oldTimeStamp = CacheManager.getLong(DATA_TIME) / 1000

        LogUtils.i(TAG, "today:${today}  oldTime:${oldTimeStamp}")

        val betweenDays = DateUtil.getTimeDifferenceDays(oldTimeStamp, today)
        return abs(betweenDays) >= 1
    }

    /**
     * @description 向缓存写入最新一份接口结果
     */
    fun saveAdvDataCache(data: DialogAdNewModel) {
        LogUtils.i(TAG, "saveAdvDialogCache")
        // The time is stored with each fresh result, so isTimeOut measures from the latest save.
        CacheManager.saveLong(DATA_TIME, System.currentTimeMillis())
        CacheManager.saveData(DATA_KEY, data)
    }

    fun saveShowDialog(modelId: String) {
        CacheManager.saveBoolean(ONE_KEY + modelId, true)
    }
}

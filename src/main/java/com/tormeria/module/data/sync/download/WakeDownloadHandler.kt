/*
 * Converts health statistics objects downloaded for a period into the common HealthData record,
 * with one method per statistics type. Every method takes the same path: it copies the summary
 * fields into a statistics JSONObject, then turns each list entry into a HealthItem keyed by its x
 * value, holding a small JSONObject of that entry's values, and finally wraps both with the time
 * and type taken from the HealthConfig. The object keeps no state, so the methods can be called in
 * any order, and each call builds fresh JSON objects. Only the MET conversion can return null; the
 * others always return a record, even when the entry list is empty.
 */
package com.tormeria.module.data.sync.download

import com.tormeria.common.network.entity.health.ActiveHeatStatistics
import com.tormeria.common.network.entity.health.ActiveStrengthStatistics
import com.tormeria.common.network.entity.health.ActiveTimeStatistics
import com.tormeria.common.network.entity.health.HealthBloodGlucoseStatistics
import com.tormeria.common.network.entity.health.HealthBloodPressureStatistics
import com.tormeria.common.network.entity.health.HealthCommonFloatStatistics
import com.tormeria.common.network.entity.health.HealthCommonStatistics
import com.tormeria.common.network.entity.health.HealthMetStatistics
import com.tormeria.common.network.entity.health.HealthSleepApneaStatistics
import com.tormeria.common.network.entity.health.HealthSleepStatistics
import com.tormeria.common.network.entity.health.HealthStepStatistics
import com.tormeria.common.network.entity.health.HealthWeightStatistics
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HealthItem

import org.json.JSONObject

object WakeDownloadHandler {
    /**
     * Summary keys keep the field names of the step statistics. Each entry keeps only its y,
     * stored under "y", so an entry with x=3 and y=120 becomes HealthItem(3, {"y":120}).
     */
    fun dealWakeStepData(config: HealthConfig, data: HealthStepStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("countStep", data.countStep)
            put("countKcal", data.countKcal)
            put("countDistance", data.countDistance)
            put("avgStep", data.avgStep)
        }
        val items = mutableListOf<HealthItem>()
        // Items follow the order of data.list, and an empty list gives an empty items list rather
        // than null.
        data.list.forEach {
            val item = JSONObject().apply {
                put("y", it.y)
            }
            items.add(HealthItem(it.x, item))
        }
        // Time and type come from the config, not from the downloaded statistics, so the caller
        // must pass the config these statistics were requested for. deviceId and dataSource are
        // fixed literals repeated in every method of this object.
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * Each entry carries three per-stage values for the same x, so one HealthItem holds awakeY,
     * shallowY and deepY together instead of one item per stage.
     */
    fun dealWakeSleepData(config: HealthConfig, data: HealthSleepStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("awakeRatio", data.awakeRatio)
            put("deepRatio", data.deepRatio)
            put("shallowRatio", data.shallowRatio)
            put("sumDuration", data.sumDuration)
        }
        val items = mutableListOf<HealthItem>()
        data.list.forEach {
            val item = JSONObject().apply {
                put("awakeY", it.awakeY)
                put("shallowY", it.shallowY)
                put("deepY", it.deepY)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * The summary holds period averages, while each entry's pulse is stored under plain "pulse"
     * next to the averaged diastolic and systolic values for that x.
     */
    fun dealWakeBloodPressureData(config: HealthConfig, data: HealthBloodPressureStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("averageDiastolic", data.averageDiastolic)
            put("averageSystolic", data.averageSystolic)
            put("averagePulse", data.averagePulse)
        }
        val items = mutableListOf<HealthItem>()
        data.list.forEach {
            val item = JSONObject().apply {
                put("averageDiastolicY", it.averageDiastolicY)
                put("averageSystolicY", it.averageSystolicY)
                put("pulse", it.pulse)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * This is the only conversion in this object that can return null, so callers must handle a
     * missing record for MET periods.
     */
    fun dealWakeMetData(config: HealthConfig, data: HealthMetStatistics): HealthData? {
        val statistical = JSONObject().apply {
            put("avgMet", data.avgMet)
            put("goalMet", data.goalMet)
            put("sumMet", data.sumMet)
        }
        // Nothing recorded for this period
        if (data.avgMet == 0 && data.goalMet == 0 && data.sumMet == 0) return null
        // Reached only when at least one summary value is nonzero. If avg is 0, goal is 0 and sum
        // is 0, the method returns null above even when data.list has entries. If goal is 8000 and
        // sum is 0, it continues and keeps every entry.
        val items = mutableListOf<HealthItem>()
        data.list.forEach {
            val item = JSONObject().apply {
                put("y", it.y)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * The output keys are the same for every metric routed here, so only config.type tells these
     * records apart once stored.
     */
    fun dealWakeCommonData(config: HealthConfig, data: HealthCommonStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("average", data.average)
            put("maximum", data.maximum)
            put("minimum", data.minimum)
            put("recently", data.recently)
        }
        val items = mutableListOf<HealthItem>()
        // Each entry keeps only its maxY and minY for that x; no other entry fields are copied.
        data.list.forEach {
            val item = JSONObject().apply {
                put("maxY", it.maxY)
                put("minY", it.minY)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * This uses the same key layout as dealWakeCommonData but takes HealthCommonFloatStatistics,
     * so readers handle both kinds of record through the average, maximum, minimum, recently, maxY
     * and minY keys.
     */
    fun dealWakeCommonFloatData(config: HealthConfig, data: HealthCommonFloatStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("average", data.average)
            put("maximum", data.maximum)
            put("minimum", data.minimum)
            put("recently", data.recently)
        }
        val items = mutableListOf<HealthItem>()
        data.list.forEach {
            val item = JSONObject().apply {
                put("maxY", it.maxY)
                put("minY", it.minY)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * Output key names differ from the source fields here: avgBmi is written as "bmi", while
     * avgWeight, weight and lastWeight keep their own names.
     */
    fun dealWakeWeightData(config: HealthConfig, data: HealthWeightStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("avgWeight", data.avgWeight)
            put("bmi", data.avgBmi)
            put("lastWeight", data.lastWeight)
            put("weight", data.weight)
        }
        val items = mutableListOf<HealthItem>()
        data.list.forEach {
            val item = JSONObject().apply {
                put("y", it.y)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * Summary keys match dealWakeCommonData. Each entry also adds maxType and minType under the
     * snake_case keys bs_max_type and bs_min_type, so code reading common-data items will find two
     * extra keys here.
     */
    fun dealWakeBloodSugarData(config: HealthConfig, data: HealthBloodGlucoseStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("average", data.average)
            put("maximum", data.maximum)
            put("minimum", data.minimum)
            put("recently", data.recently)
        }
        val items = mutableListOf<HealthItem>()
        data.list.forEach {
            val item = JSONObject().apply {
                put("minY", it.minY)
                put("maxY", it.maxY)
                put("bs_max_type", it.maxType)
                put("bs_min_type", it.minType)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * Percent shares are written under snake_case keys, and exercisePercent is renamed to
     * "train_percent". Total and avg are copied under their own names.
     */
    fun dealWakeActiveStrengthData(config: HealthConfig, data: ActiveStrengthStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("cycle_percent", data.cyclePercent)
            put("run_percent", data.runPercent)
            put("walk_percent", data.walkPercent)
            put("train_percent", data.exercisePercent)
            put("other_percent", data.otherPercent)
            put("total", data.total)
            put("avg", data.avg)
        }
        val items = mutableListOf<HealthItem>()
        data.list.forEach {
            val item = JSONObject().apply {
                put("y", it.y)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * Only total and avg are summarised; unlike the strength and heat conversions, no per-activity
     * percentages are copied.
     */
    fun dealWakeActiveTimeData(config: HealthConfig, data: ActiveTimeStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("total", data.total)
            put("avg", data.avg)
        }
        val items = mutableListOf<HealthItem>()
        data.list.forEach {
            val item = JSONObject().apply {
                put("y", it.y)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * This uses exactly the same keys and field mapping as dealWakeActiveStrengthData, including
     * exercisePercent written as train_percent, so the two kinds of record differ only by config
     * type.
     */
    fun dealWakeActiveHeatData(config: HealthConfig, data: ActiveHeatStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("cycle_percent", data.cyclePercent)
            put("run_percent", data.runPercent)
            put("walk_percent", data.walkPercent)
            put("train_percent", data.exercisePercent)
            put("other_percent", data.otherPercent)
            put("total", data.total)
            put("avg", data.avg)
        }
        val items = mutableListOf<HealthItem>()
        data.list.forEach {
            val item = JSONObject().apply {
                put("y", it.y)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )
    }

    /**
     * The summary holds avg and total, and each entry value goes under "y", the same item shape as
     * the step, weight and active conversions.
     */
    fun dealWakeSleepApneaData(config: HealthConfig, data: HealthSleepApneaStatistics): HealthData {
        val statistical = JSONObject().apply {
            put("avg", data.avg)
            put("total", data.total)
        }
        val items = mutableListOf<HealthItem>()
        data.list.forEach {
            val item = JSONObject().apply {
                put("y", it.y)
            }
            items.add(HealthItem(it.x, item))
        }
        return HealthData(
            time = config.startTime,
            dataType = config.type,
            deviceId = "",
            statistics = statistical,
            dataSource = 2,
            items = items
        )

    }

}

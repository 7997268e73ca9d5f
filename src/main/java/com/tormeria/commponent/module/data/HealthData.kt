package com.tormeria.commponent.module.data

import org.json.JSONObject

/**
 * One health record of a type (10000 steps, 10001 heart rate, 10002 blood pressure, 10003 blood
 * oxygen, 10004 blood sugar, 10005 sleep, 10006 pressure, 10007 temperature, 10011 weight, ...)
 * at [time] (seconds) from a device (its mac, or "Phone"), or the statistics of a period with its
 * chart points in [items]. [statistics] holds the values ("value", "value_systolic", ...),
 * [otherValues] what goes with them ("device_name", ...).
 *
 * The record is reached under two sets of names: dataType / type, deviceId / mac,
 * statistics / values, dataSource / syncState and items / detailList.
 */
class HealthData @JvmOverloads constructor(
    @get:JvmName("time") var time: Long = 0,
    var dataType: Int = 0,
    val deviceId: String = "",
    val statistics: JSONObject = JSONObject(),
    val otherValues: JSONObject = JSONObject(),
    val dataSource: Int = 0,
    val items: List<HealthItem> = emptyList()
) {
    var type: Int
        @JvmName("type") get() = dataType
        set(value) {
            dataType = value
        }
    val mac: String @JvmName("mac") get() = deviceId
    val values: JSONObject get() = statistics
    val syncState: Int @JvmName("syncState") get() = dataSource
    val detailList: List<HealthItem> @JvmName("detailList") get() = items

    // Callers also read these through getX(); each is the property of that name.
    fun getTime(): Long = time
    fun getType(): Int = dataType
    fun getMac(): String = deviceId
    fun getSyncState(): Int = dataSource
    fun getDetailList(): List<HealthItem> = items
    fun getValue(): Int = value

    /**
     * The main value ("value") as an int.
     */
    var value: Int
        @JvmName("value") get() = statistics.optInt(KEY_VALUE)
        set(value) {
            statistics.put(KEY_VALUE, value)
        }

    /**
     * The main value ("value") as a float.
     */
    val valueF: Float get() = getValueF(KEY_VALUE)

    fun getValue(key: String): Int = statistics.optInt(key)

    /** Puts [value] into the values under [key]. */
    fun setValue(key: String, value: Int) {
        statistics.put(key, value)
    }

    fun getValueF(key: String): Float = statistics.optDouble(key, 0.0).toFloat()

    /**
     * What goes with the values under [key] ("device_name", ...) as text, "" when it has none.
     */
    fun getOtherValueString(key: String): String = otherValues.optString(key)

    override fun toString(): String =
        "HealthData(time=$time, type=$dataType, mac=$deviceId, values=$statistics, otherValues=$otherValues, syncState=$dataSource, items=${items.size})"

    companion object {
        private const val KEY_VALUE = "value"
        private const val KEY_DEVICE_NAME = "device_name"

        @JvmStatic
        fun create(type: Int, time: Long, mac: String, value: Int): HealthData =
            HealthData(time, type, mac, JSONObject().put(KEY_VALUE, value))

        @JvmStatic
        fun create(type: Int, time: Long, mac: String, value: Float): HealthData =
            HealthData(time, type, mac, JSONObject().put(KEY_VALUE, value.toDouble()))

        /**
         * A blood pressure reading (mmHg) with its pulse, 0 when none was measured.
         */
        @JvmStatic
        fun createBP(type: Int, time: Long, mac: String, diastolic: Int, systolic: Int, pulse: Int): HealthData =
            HealthData(
                time, type, mac, JSONObject()
                    .put("value_diastolic", diastolic)
                    .put("value_systolic", systolic)
                    .put("value_pulse", pulse)
            )

        /**
         * A blood sugar reading (mmol/L); [timeType] says when it was taken (before / after a meal
         * ...).
         */
        @JvmStatic
        fun createBS(time: Long, value: Float, timeType: Int, mac: String): HealthData =
            HealthData(
                time, 10004, mac, JSONObject()
                    .put(KEY_VALUE, value.toDouble())
                    .put("value_bs_time_type", timeType)
            )

        /**
         * A body temperature reading (°C).
         */
        @JvmStatic
        fun createTem(time: Long, value: Float, mac: String): HealthData =
            HealthData(time, 10007, mac, JSONObject().put(KEY_VALUE, value.toDouble()))

        /**
         * The steps and kcal of one hour.
         */
        @JvmStatic
        fun createStep(type: Int, time: Long, mac: String, deviceName: String, step: Int, kcal: Int): HealthData =
            HealthData(
                time, type, mac, JSONObject()
                    .put("value_step_shallow", step)
                    .put("value_step_kcal", kcal),
                deviceName(deviceName)
            )

        /**
         * A sleep stage ([sleepType]) lasting [duration] minutes from [time].
         */
        @JvmStatic
        fun createSleep(type: Int, time: Long, mac: String, deviceName: String, sleepType: Int, duration: Int): HealthData =
            HealthData(
                time, type, mac, JSONObject()
                    .put("value_sleep_type", sleepType)
                    .put("value_duration", duration),
                deviceName(deviceName)
            )

        /**
         * The activity strength and kcal of one hour for each kind of sport: run, walk, ride,
         * train.
         */
        @JvmStatic
        fun createStepStrength(
            type: Int, time: Long, mac: String, deviceName: String,
            runStrength: Int, runKcal: Int, walkStrength: Int, walkKcal: Int,
            cycleStrength: Int, cycleKcal: Int, trainStrength: Int, trainKcal: Int
        ): HealthData =
            HealthData(
                time, type, mac, JSONObject()
                    .put("value_run_strength", runStrength)
                    .put("value_run_kcal", runKcal)
                    .put("value_walk_strength", walkStrength)
                    .put("value_walk_kcal", walkKcal)
                    .put("value_cycle_strength", cycleStrength)
                    .put("value_cycle_kcal", cycleKcal)
                    .put("value_train_strength", trainStrength)
                    .put("value_train_kcal", trainKcal)
                    .put("value_total_strength", runStrength + walkStrength + cycleStrength + trainStrength)
                    .put("value_total_kcal", runKcal + walkKcal + cycleKcal + trainKcal),
                deviceName(deviceName)
            )

        /**
         * Marks the hour at [time] as one whose activity goal was met ([isFinish]).
         */
        @JvmStatic
        fun createStepActivityFinish(type: Int, time: Long, mac: String, deviceName: String, isFinish: Boolean): HealthData =
            HealthData(
                time, type, mac, JSONObject().put("value_is_activity_finish", if (isFinish) 1 else 0),
                deviceName(deviceName)
            )

        private fun deviceName(name: String): JSONObject = JSONObject().put(KEY_DEVICE_NAME, name)
    }
}

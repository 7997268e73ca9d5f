/*
 * Builds the per-metric payload objects sent to upload storage, each one made from a single
 * HealthEntity record. Every nested class extends OssHealBaseBean, which takes the record's time,
 * its mac and an upload flag read from syncState. Each subclass then reads its metric fields
 * through HealthDataDaoManager, either as the record's main value or by a named key. All fields
 * are set once, when the object is built, so an entity changed later is not seen by a bean already
 * made.
 */
package com.tormeria.module.data.entity

import com.tormeria.module.data.sync.HealthDataDaoManager

import org.json.JSONException

class HealthOssUploadBean {
    /**
     * Shared header for every payload; isUpload is a val, so the flag chosen at construction
     * cannot change, while timestamp and mac stay writable.
     */
    open class OssHealBaseBean(
        var timestamp: Long,
        var mac: String?,
        val isUpload: Int?
    ) {

    }

    /**
     * The infix "and" binds tighter than "==", so the test is (syncState and 2) == 2, which checks
     * bit value 2: syncState 6 gives 6 and 2 = 2, so isUpload is 1, while syncState 5 gives 0, so
     * isUpload is 0.
     */
    class HeartWarning( model: HealthEntity) :
        OssHealBaseBean( model.time, model.mac, if (model.syncState and  2==2) 1 else 0) {
        /**
         * The call without a key reads the record's main value; the single-value classes that
         * follow read it the same way.
         */
        var heart: Int? = HealthDataDaoManager.getValue(model)
    }

    class Immunity(model: HealthEntity) :
        OssHealBaseBean( model.time, model.mac, if (model.syncState and  2==2) 1 else 0) {
        var immunity: Int? = HealthDataDaoManager.getValue(model)
    }

    class Fatigue(model: HealthEntity) :
        OssHealBaseBean( model.time, model.mac, if (model.syncState and  2==2) 1 else 0) {
        var fatigue: Int? = HealthDataDaoManager.getValue(model)
    }

    class BloodOxygen(model: HealthEntity) :
        OssHealBaseBean( model.time, model.mac, if (model.syncState and  2==2) 1 else 0) {
        var bloodOxygen: Int? = HealthDataDaoManager.getValue(model)
    }

    class SleepApnea(model: HealthEntity) :
        OssHealBaseBean( model.time, model.mac, if (model.syncState and  2==2) 1 else 0) {
        var value: Int? = HealthDataDaoManager.getValue(model)
    }

    /**
     * A mac of exactly "phone" is sent as "Phone", and any other mac passes through unchanged;
     * Step, BloodGlucose, Temperature and Weight do the same.
     */
    class BloodPressure(model: HealthEntity) :
        OssHealBaseBean(model.time, if(model.mac=="phone") "Phone" else model.mac, if (model.syncState and  2==2) 1 else 0) {
        var systolicPressure: Int? = HealthDataDaoManager.getValue(model, "value_systolic")
        var diastolicPressure: Int? = HealthDataDaoManager.getValue(model, "value_diastolic")
        var pulse: Int? = HealthDataDaoManager.getValue(model, "value_pulse")
    }

    class Step(model: HealthEntity) :
        OssHealBaseBean(model.time, if(model.mac=="phone") "Phone" else model.mac, if (model.syncState and  2==2) 1 else 0) {
        var step: Int? = HealthDataDaoManager.getValue(model, "value_step_shallow")
        var stepAll: Int? = HealthDataDaoManager.getValue(model, "value_step_total")
        var kacl: Float?= HealthDataDaoManager.getValueF(model, "value_step_kcal").toFloat()
        /**
         * This test reads the raw model.mac, not the normalized one, so both spellings of phone
         * give type 1 and any other mac, including null, gives 0.
         */
        var type: Int? = if (model.mac=="phone" || model.mac=="Phone") 1 else 0
        var name: String? = HealthDataDaoManager.getOtherValueString(model, "device_name")

        var runStrength: Int? = HealthDataDaoManager.getValue(model, "value_run_strength")
        var walkStrength: Int? = HealthDataDaoManager.getValue(model, "value_walk_strength")
        var cycleStrength: Int? = HealthDataDaoManager.getValue(model, "value_cycle_strength")
        var trainStrength: Int? = HealthDataDaoManager.getValue(model, "value_train_strength")
        var totalStrength: Int? = HealthDataDaoManager.getValue(model, "value_total_strength")
        var isActivityFinish: Int? = HealthDataDaoManager.getValue(model, "value_is_activity_finish")
        var runKcal: Int? = HealthDataDaoManager.getValue(model, "value_run_kcal")
        var walkKcal: Int? = HealthDataDaoManager.getValue(model, "value_walk_kcal")
        var cycleKcal: Int? = HealthDataDaoManager.getValue(model, "value_cycle_kcal")
        var trainKcal: Int? = HealthDataDaoManager.getValue(model, "value_train_kcal")
        var totalKcal: Int? = HealthDataDaoManager.getValue(model, "value_total_kcal")

    }

    class Sleep(model: HealthEntity) :
        OssHealBaseBean(model.time, model.mac, if (model.syncState and  2==2) 1 else 0) {
        var dataType: Int? = HealthDataDaoManager.getValue(model, "value_sleep_type")
        var duration: Int? = HealthDataDaoManager.getValue(model, "value_duration")
        var name: String? = HealthDataDaoManager.getOtherValueString(model, "device_name")
    }

    class SleepPoint(model: HealthEntity) :
        OssHealBaseBean(model.time, model.mac, if (model.syncState and  2==2) 1 else 0) {
        var  start: Long? = model.time
        /**
         * The stored duration is multiplied by 60 before being added to time: time 1000 with
         * value_duration 30 gives end 2800, and the duration field becomes 1800.
         */
        var end: Long? = model.time + HealthDataDaoManager.getValue(model, "value_duration")!!*60
        var dataType: Int? = HealthDataDaoManager.getValue(model, "value_sleep_type")
        var duration: Int? = HealthDataDaoManager.getValue(model, "value_duration")!!*60
        var name: String? = HealthDataDaoManager.getOtherValueString(model, "device_name")
        /**
         * A sleep type of exactly 1 gives the first label, and any other type, including null,
         * gives the second.
         */
        var desc: String? = if (HealthDataDaoManager.getValue(model, "value_sleep_type")==1) "浅睡" else  "深睡"
    }

    class BloodGlucose(model:HealthEntity) :
        OssHealBaseBean(model.time, if(model.mac=="phone") "Phone" else model.mac, if (model.syncState and  2==2) 1 else 0) {
        /**
         * getValueF is called without a key here, and the field is typed Any?, so whatever it
         * returns is kept without conversion, unlike Step.kacl.
         */
        var bloodSugar: Any? = HealthDataDaoManager.getValueF(model)
    }

    class Temperature(model: HealthEntity) :
        OssHealBaseBean(model.time, if(model.mac=="phone") "Phone" else model.mac, if (model.syncState and  2==2) 1 else 0) {
        var temperature: Any? = HealthDataDaoManager.getValueF(model)
    }

    class Weight(model:HealthEntity) :
        OssHealBaseBean(model.time, if(model.mac=="phone") "Phone" else model.mac, if (model.syncState and  2==2) 1 else 0 ) {
        var weight: Any? = HealthDataDaoManager.getValueF(model)
    }

    class Heart @Throws(JSONException::class) constructor(model:HealthEntity) :
        OssHealBaseBean(model.time, model.mac, if (model.syncState and  2== 2) 1 else 0 ) {
        var heart: Int? = HealthDataDaoManager.getValue(model)
        var sendWarning: Int? = HealthDataDaoManager.getOtherValue(model, "other_value_send_warning")
    }

    class HeartPoint @Throws(JSONException::class) constructor(model: HealthEntity) :
        OssHealBaseBean(model.time, model.mac, if (model.syncState and  2== 2) 1 else 0 ) {
        var heart: Int? = HealthDataDaoManager.getValue(model)
        /**
         * This reads the same key as Heart.sendWarning but stores it under a different field name,
         * earlyWarning.
         */
        var earlyWarning: Int? = HealthDataDaoManager.getOtherValue(model, "other_value_send_warning")
        var name: String? = HealthDataDaoManager.getOtherValueString(model, "device_name")
    }

}

/*
 * Copies device sleep, step and other-data records into flat objects, one class per measurement,
 * each filled from a single model in its constructor. All extend OssHealBaseBean, so each carries
 * the source timestamp. The other-data classes give the generic value1 and value2 fields a named
 * field.
 */
package com.tormeria.howear.model.entity.health

import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel

object HealthOssUpBean {
    /**
     * The base for every class here; timestamp is copied from the model and may be null.
     */
    open class OssHealBaseBean(
        var timestamp: Long?
    )

    class Sleep(model: DeviceSleepModel) : OssHealBaseBean(model.timestamp) {
        var dataType: Int? = model.dataType
        var duration: Int? = model.duration
        var mac: String? = model.mac
    }

    class Step(model: DeviceStepModel) : OssHealBaseBean(model.timestamp) {
        var step: Int? = model.step
        var stepAll: Int? = model.stepAll
        var kacl: Int? = model.kacl
    }

    class Heart(model: DeviceOtherDataModel) : OssHealBaseBean(model.timestamp) {
        /**
         * toInt truncates the Float toward zero, so 72.9 becomes 72.
         */
        var heart: Int? = model.value1.toInt()
    }

    class BloodPressure(model: DeviceOtherDataModel) : OssHealBaseBean(model.timestamp) {
        /**
         * value1 is systolic and value2 is diastolic; both are truncated to Int.
         */
        var systolicPressure: Int? = model.value1.toInt()
        var diastolicPressure: Int? = model.value2.toInt()
    }

    class BloodOxygen(model: DeviceOtherDataModel) : OssHealBaseBean(model.timestamp) {
        var bloodOxygen: Int? = model.value1.toInt()
    }

    class BloodGlucose(model: DeviceOtherDataModel) : OssHealBaseBean(model.timestamp) {
        /**
         * Glucose keeps the Float, and isReal always starts at 0 whatever the model holds.
         */
        var bloodSugar: Float? = model.value1
        var isReal: Int? = 0
    }

    class Immunity(model: DeviceOtherDataModel) : OssHealBaseBean(model.timestamp) {
        var immunity: Int? = model.value1.toInt()
    }

    class Temperature(model: DeviceOtherDataModel) : OssHealBaseBean(model.timestamp) {
        var temperature: Float? = model.value1
    }

    class Fatigue(model: DeviceOtherDataModel) : OssHealBaseBean(model.timestamp) {
        var fatigue: Int? = model.value1.toInt()
    }
}

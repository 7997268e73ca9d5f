/*
 * Picks out the health records whose readings fall outside fixed thresholds for one numeric type
 * code, and tags each hit with that code. dealAbnormalDataList sends every record to one private
 * check chosen by the code. Paired codes share a check, and the code decides whether the low side
 * or the high side is tested. Readings come from HealthDataDaoManager, glucose classes come from
 * BloodGlucoseHelp, and the height used for BMI comes from UserDao.
 */
package com.tormeria.module.data.handler

import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.work.BloodGlucoseHelp
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.sync.HealthDataDaoManager

/**
 * 异常数据处理类
 */
object AbnormalDataHandler {
    /**
     * 获取异常数据
     * @param type 异常数据类型
     * @param dataList 过滤数据
     * @return 根据类型 type 过滤异常数据后的结果，没有异常数据为空
     */
    fun dealAbnormalDataList(type: Int, dataList: List<HealthEntity>): List<HealthEntity> {
        val abnormalList = mutableListOf<HealthEntity>()
        for (healthEntity in dataList) {
            // An unrecognised type code skips every record through continue, so it yields an empty
            // list.
            val match: Boolean = when (type) {
                20002 -> isAbnormalBloodPressureValue(healthEntity)
                20003 -> isBloodOxygenAbnormalValue(healthEntity)
                20004, 20005 -> isAbnormalBloodGlucoseValue(healthEntity, type)
                20006 -> isHighHeart(healthEntity)
                20007, 20008 -> isAbnormalTemperatureValue(healthEntity, type)
                20009, 20010 -> isAbnormalBreatheValue(healthEntity, type)
                20011, 20012 -> isAbnormalBMIValue(healthEntity, type)
                else -> continue
            }
            if (match) {
                // Matched entities are changed in place, so the caller's objects carry the new
                // type afterwards.
                healthEntity.type = type
                abnormalList.add(healthEntity)
            }
        }

        return abnormalList
    }


    /**
     * 是否血压高
     */
    private fun isAbnormalBloodPressureValue(healthEntity: HealthEntity): Boolean {
        val highBloodPressureValue: Int =
            HealthDataDaoManager.getValue(healthEntity, "value_systolic")
        val lowBloodPressureValue: Int =
            HealthDataDaoManager.getValue(healthEntity, "value_diastolic")
        // Either reading alone is enough: 130/95 counts as abnormal because the diastolic value
        // reaches 90.
        return highBloodPressureValue >= 140 || lowBloodPressureValue >= 90 // 血压高
    }

    /**
     * 血氧小于90%为异常数据
     */
    private fun isBloodOxygenAbnormalValue(healthEntity: HealthEntity): Boolean {
        return HealthDataDaoManager.getValue(healthEntity) < 90
    }

    /**
     * 是否血糖异常
     */
    private fun isAbnormalBloodGlucoseValue(healthEntity: HealthEntity, dataType: Int): Boolean {
        return when (dataType) {
            20004 -> {
                // Code 20004 keeps records that BloodGlucoseHelp classifies as 1, and the other
                // glucose code keeps those classified as 2; both pass the reading together with
                // its measurement-time type.
                BloodGlucoseHelp.getBloodGlucoseType(
                    HealthDataDaoManager.getValueF(healthEntity).toFloat(), HealthDataDaoManager.getValue(
                        healthEntity, "value_bs_time_type"
                    )
                ) == 1
            }
            else -> {
                BloodGlucoseHelp.getBloodGlucoseType(
                    HealthDataDaoManager.getValueF(healthEntity).toFloat(), HealthDataDaoManager.getValue(
                        healthEntity, "value_bs_time_type"
                    )
                ) == 2
            }
        }
    }

    /**
     * 是否心率过高
     */
    private fun isHighHeart(healthEntity: HealthEntity): Boolean {
        return HealthDataDaoManager.getValue(healthEntity) >= 80
    }

    /**
     * 是否体温异常
     */
    private fun isAbnormalTemperatureValue(healthEntity: HealthEntity, dataType: Int): Boolean {
        val value = HealthDataDaoManager.getValueF(healthEntity)
        return when (dataType) {
            // Code 20007 is the low side; any other code that reaches here tests the high side,
            // which includes 37.2 itself.
            20007 -> {
                value < 35
            }
            else -> {
                //高温
                value >= 37.2
            }
        }
    }

    /**
     * 是否呼吸异常
     */
    private fun isAbnormalBreatheValue(healthEntity: HealthEntity, dataType: Int): Boolean {
        val breathe: Int =
            HealthUtils.getBreathe(HealthDataDaoManager.getValue(healthEntity))
        return when (dataType) {
            20010 -> {
                breathe >= 24
            }
            else -> {
                breathe < 12
            }
        }
    }

    /**
     * 是否BMI异常
     */
    private fun isAbnormalBMIValue(healthEntity: HealthEntity, dataType: Int): Boolean {
        val weight: Double = HealthDataDaoManager.getValueF(healthEntity)
        // Height is divided by 100, so it is taken as centimetres: 170 becomes 1.7, and a weight
        // of 65 gives 65/1.7/1.7 ≈ 22.5, which is normal for both codes.
        val height: Double = (UserDao.getHeight() / 100F).toDouble()
        val bmiValue = weight / height / height
        return when (dataType) {
            // Code 20011 flags a low BMI; any other code flags a high one, and both bounds are
            // inclusive.
            20011 -> {
                //过低
                bmiValue <= 18.5
            }
            else -> {
                //过高
                bmiValue >= 24
            }
        }
    }
}

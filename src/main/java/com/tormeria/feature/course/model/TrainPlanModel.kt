/*
 * Wraps the course service's add, update and fetch calls for a training plan as suspend functions
 * that return the raw BaseResult. The service is obtained lazily from RetrofitManager on first
 * use. A single shared instance is created lazily through the companion object.
 */
package com.tormeria.feature.course.model

import com.tormeria.common.base.BaseModel
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.api.CourseService
import com.tormeria.common.network.entity.TrainEntityBean

/**
 * 训练计划model
 */
class TrainPlanModel : BaseModel() {

    private val mService: CourseService by lazy {
        RetrofitManager.getInstance().apiWakeTrain
    }

    //添加训练计划
    suspend fun addTrainPlan(bean: TrainEntityBean.RequestAddTrainPlanBean): BaseResult<String> {
        return mService.addTrainPlan(bean)
    }

    //更新训练计划
    suspend fun editTrainPlan(bean: TrainEntityBean.RequestAddTrainPlanBean): BaseResult<String> {
        return mService.updateTrainPlan(bean)
    }


    //获取训练计划信息
    suspend fun requestTrainPlanInfo(): BaseResult<TrainEntityBean.RequestAddTrainPlanBean> {
        return mService.getPlanInfo()
    }



    companion object {
        /**
         * The getter builds the instance with double-checked locking on the companion, so the
         * non-null assertion in getInstance holds. JvmName renames the generated getter so it does
         * not clash with the getInstance function.
         */
        @get:JvmName("createdInstance")
        private var instance: TrainPlanModel? = null
            get() {
                if (field == null) {
                    synchronized(this) {
                        if (field == null) {
                            field = TrainPlanModel()
                        }
                    }
                }
                return field
            }

        fun getInstance(): TrainPlanModel {
            return instance!!
        }
    }

}

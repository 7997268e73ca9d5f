/*
 * Suspending wrapper that fetches share-card background image data from apiWakeTrain, with no
 * parameters.
 */
package com.tormeria.feature.course.model

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.course.CourseCardShareImageBean

suspend fun getImagesRequest(): IBaseResponse<CourseCardShareImageBean> {
    // Returns the wrapped response unchanged; nothing is caught here, so exceptions reach the
    // caller.
    return RetrofitManager.getInstance().apiWakeTrain.getBackgroundImage()
}

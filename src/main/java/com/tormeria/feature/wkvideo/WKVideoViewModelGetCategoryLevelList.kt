/*
 * Suspending call that fetches the category level list from the shared video API client and
 * returns the wrapped response unchanged.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.CategoryLevelEntity

suspend fun fetchCategoryLevelList(): IBaseResponse<List<CategoryLevelEntity>>{
    return RetrofitManager.instance.apiVideo.getCategoryLevelList()
}

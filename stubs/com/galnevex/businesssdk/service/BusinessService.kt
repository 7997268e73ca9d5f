// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves; its content service
// cannot be had here): the content service's requests. Its server cannot be had, so every request fails.
package com.galnevex.businesssdk.service

import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.EcoBenefitData
import com.galnevex.businesssdk.network.bean.search.TextSearchResponse

class BusinessService {
    fun textAiSearch(keyword: String, size: String, callback: Callback<ApiResponse<TextSearchResponse>>) =
        callback.onError(NO_SERVICE_CODE, NO_SERVICE)

    fun fetchEcoBenefitQualification(json: String, callback: Callback<ApiResponse<EcoBenefitData>>) =
        callback.onError(NO_SERVICE_CODE, NO_SERVICE)

    companion object {
        const val NO_SERVICE_CODE = -1
        const val NO_SERVICE = "content service not available"
    }
}

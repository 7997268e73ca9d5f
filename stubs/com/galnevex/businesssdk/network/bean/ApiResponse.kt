// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves; its content service
// cannot be had here): an answer of the content service.
package com.galnevex.businesssdk.network.bean

data class ApiResponse<T>(val code: Int = 0, val message: String = "", val data: T? = null)

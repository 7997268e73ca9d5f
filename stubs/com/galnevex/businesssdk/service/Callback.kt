// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves; its content service
// cannot be had here): the answer of a service request.
package com.galnevex.businesssdk.service

interface Callback<T> {
    fun onSuccess(data: T)
    fun onError(code: Int, message: String)
}

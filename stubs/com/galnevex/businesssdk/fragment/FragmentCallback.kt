// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the answer to a bridge call.
package com.galnevex.businesssdk.fragment

interface FragmentCallback<T> {
    fun onSuccess(result: T)

    fun onError(message: String)
}

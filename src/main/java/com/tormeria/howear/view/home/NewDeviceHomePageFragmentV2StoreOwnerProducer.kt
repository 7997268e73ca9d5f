/*
 * Invokes ownerProducer and casts its result to ViewModelStoreOwner; a result of any other type
 * throws ClassCastException.
 */
package com.tormeria.howear.view.home

import androidx.lifecycle.ViewModelStoreOwner

class NewDeviceHomePageFragmentV2StoreOwnerProducer(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}

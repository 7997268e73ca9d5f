/*
 * Returns the ViewModelStore of the owner held by ownerDelegate, resolving that lazy owner if it
 * has not been resolved yet.
 */
package com.tormeria.howear.view.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NewDeviceHomePageFragmentV2StoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStoreOwner: ViewModelStoreOwner = ownerDelegate.value
        return viewModelStoreOwner.viewModelStore
    }
}

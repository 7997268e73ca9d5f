/*
 * Supplies the CreationExtras for creating a view model by trying three sources in turn. It first
 * calls the optional extras producer, then reads the default creation extras of the owner from
 * ownerDelegate if that owner implements HasDefaultViewModelProviderFactory, and finally falls
 * back to CreationExtras.Empty, so the result is never null.
 */
package com.tormeria.howear.view.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class NewDeviceHomePageFragmentV2ExtrasProducer(private val extrasProducer: Function0<CreationExtras?>?,
                                                           private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val invoke: CreationExtras?
        var extrasProducer: Function0<CreationExtras?>? = this.extrasProducer
        val creationExtras: CreationExtras? =
            if (extrasProducer == null) null else extrasProducer.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        // This is the first place the method touches ownerDelegate, and it is skipped whenever the
        // producer returned non-null extras.
        val viewModelStoreOwner: ViewModelStoreOwner = ownerDelegate.value
        var hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? =
            viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        val defaultViewModelCreationExtras: CreationExtras? =
            if (hasDefaultViewModelProviderFactory == null) null else hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
        if (defaultViewModelCreationExtras != null) {
            return defaultViewModelCreationExtras
        }
        invoke = CreationExtras.Empty
        return invoke
    }
}

/*
 * Chooses the ViewModelProvider.Factory for a view model. It uses the default factory of the owner
 * from ownerDelegate when that owner implements HasDefaultViewModelProviderFactory, and otherwise
 * the default factory of the fragment passed as thisViewModels.
 */
package com.tormeria.howear.view.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class NewDeviceHomePageFragmentV2FactoryProducer(private val thisViewModels: Fragment,
                                                           private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner: ViewModelStoreOwner = ownerDelegate.value
        var hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? =
            viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        val defaultViewModelProviderFactory: ViewModelProvider.Factory? =
            if (hasDefaultViewModelProviderFactory == null) null else hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
        if (defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory
        }
        // Reached when the owner gives no factory, for example because it does not implement
        // HasDefaultViewModelProviderFactory.
        return thisViewModels.defaultViewModelProviderFactory
    }
}

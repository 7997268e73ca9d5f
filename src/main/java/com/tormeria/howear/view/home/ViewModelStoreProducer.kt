/*
 * Returns the lazily resolved owner's ViewModelStore; the owner is resolved on first call and
 * reused afterwards.
 */
package com.tormeria.howear.view.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}

package com.tormeria.howear.view.home.feedvideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 优先使用 owner 的默认 Factory，否则使用 Fragment 的默认 Factory。
 */
fun Fragment.factoryProvider3(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory = {
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: defaultViewModelProviderFactory
}

package com.tormeria.howear.view.home.feedvideo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从延迟获取的 owner 中取出 [ViewModelStore]。
 */
fun storeProvider2(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore = {
    owner.value.viewModelStore
}

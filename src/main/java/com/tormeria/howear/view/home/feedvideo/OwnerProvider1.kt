package com.tormeria.howear.view.home.feedvideo

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 通过 [ownerProducer] 获取 [ViewModelStoreOwner]。
 */
fun ownerProvider1(ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner = {
    ownerProducer()
}

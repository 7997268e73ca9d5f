/*
 * Wraps a lambda as a ViewModelProvider.Factory that calls it on each create request.
 */
package com.tormeria.howear.sharevm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 简化的ViewModel工厂
 */
class SimpleViewModelFactory<T : ViewModel>(
    private val creator: () -> T
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and does an unchecked cast to the requested type.
        @Suppress("UNCHECKED_CAST")
        return creator() as T
    }
}

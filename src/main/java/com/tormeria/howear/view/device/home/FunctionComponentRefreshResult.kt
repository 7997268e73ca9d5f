/*
 * The outcome of refreshing the home page function components. Success carries the loaded model,
 * and Failure carries a Throwable that may be null.
 */
package com.tormeria.howear.view.device.home

import com.tormeria.common.storage.model.HomePageFunctionComponentModel

sealed class FunctionComponentRefreshResult {
    data class Success(val data: HomePageFunctionComponentModel) : FunctionComponentRefreshResult()
    data class Failure(val error: Throwable?) : FunctionComponentRefreshResult()
}

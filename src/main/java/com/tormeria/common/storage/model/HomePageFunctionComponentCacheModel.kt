/*
 * Pairs a DeviceModel with a HomePageFunctionComponentModel; either one may be null.
 */
package com.tormeria.common.storage.model

class HomePageFunctionComponentCacheModel {
    var deviceModel: DeviceModel? = null
    var homePageFunctionComponentModel: HomePageFunctionComponentModel? = null
}

/*
 * Ad types, each tied to its matching SdkType; UNKNOWN has no entry.
 */
package com.tormeria.common.common.constants.nativead

enum class AdType(val sdkType: SdkType) {
    SIGMOB(SdkType.SIGMOB),
    TOPON(SdkType.TOPON),
    REDWHALE(SdkType.REDWHALE),
    ADSEYE(SdkType.ADSEYE),
}

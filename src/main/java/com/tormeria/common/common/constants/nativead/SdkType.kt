/*
 * SDK types; UNKNOWN is what the overseas manager returns when nothing matches.
 */
package com.tormeria.common.common.constants.nativead

enum class SdkType {
    SIGMOB,
    TOPON,
    REDWHALE,
    ADSEYE,
    UNKNOWN,
}

/*
 * Language modes, each serialized as the short lowercase code in its SerialName, not the constant
 * name.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class LanguageMode {
    @SerialName("en") EN,
    @SerialName("zh") ZH,
    @SerialName("mixed") MIXED,
    @SerialName("unknown") UNKNOWN,
}

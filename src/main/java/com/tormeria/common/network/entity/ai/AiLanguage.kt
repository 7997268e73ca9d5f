package com.tormeria.common.network.entity.ai

import java.io.Serializable

/**
 * isCheck and isEnable sit outside the constructor, so equals, hashCode, toString and copy ignore
 * them.
 */
data class AiLanguage(
    var id: Int = 0,
    var languageCnName: String = "",
    var languageCnInitial: String = "",
    var languageEnName: String = "",
    var languageInType: String = "",
    var languageCode: String = ""

) : Serializable {
    /**
     * 是否选中
     */
    var isCheck: Boolean = false

    /**
     * 是否启用
     */
    var isEnable: Boolean = true

    /** The language's id, as the server lists it and the device commands name it. */
    var languageId: Int = 0

    /** Ids of the languages this one does not translate to and from both ways. */
    var unMutualTranslationList: List<Int>? = null

    /** isCheck under the name the language screens use. */
    var check: Boolean
        @JvmName("getCheckAlias") get() = isCheck
        @JvmName("setCheckAlias") set(value) {
            isCheck = value
        }

    /** isEnable under the name the language screens use. */
    var enable: Boolean
        @JvmName("getEnableAlias") get() = isEnable
        @JvmName("setEnableAlias") set(value) {
            isEnable = value
        }

    /** Whether this language translates both ways with the other one chosen. */
    var isMutualTran: Boolean = false

    /** The Chinese name, as the language lists read it. */
    val languageZhName: String
        get() = languageCnName
}

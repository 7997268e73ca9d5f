package com.tormeria.commonui.bean

import com.tormeria.common.network.entity.ai.AiLanguage
import java.io.Serializable

/** A group of languages under one heading: type is the heading (empty for none), dataList its languages. */
data class AiLanguageType(
    var type: String? = "",
    var dataList: MutableList<AiLanguage> = arrayListOf()
) : Serializable

package com.tormeria.common.network.entity.other

/**
 * One health article that the server lists under a health page: its title, the text that opens
 * when it is tapped (infoDesc), its picture (content) and its link (infoUrl).
 */
data class HeathInfoModel(
    var infoTitle: String = "",
    var infoDesc: String = "",
    var content: String = "",
    var infoUrl: String = ""
)

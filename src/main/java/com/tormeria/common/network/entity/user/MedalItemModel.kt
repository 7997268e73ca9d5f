package com.tormeria.common.network.entity.user

import java.io.Serializable

/**
 * One medal: its name, type (medalTypeId 1 is the check-in medal, dated from the account's
 * creation), whether the user has it (isObtain 1), its pictures in colour and grey, the texts for
 * having it and not, and when it was got (getTime, in seconds).
 */
data class MedalItemModel(
    var id: Int = 0,
    var medalName: String = "",
    var medalTypeId: Int = 0,
    var isObtain: Int = 0,
    var colourBigImg: String = "",
    var colourlessBigImg: String = "",
    var gainContent: String = "",
    var lessGainContent: String = "",
    var getTime: Long = 0
) : Serializable

package com.tormeria.common.network.entity.user

/**
 * A real-name certification as the user fills it in: name, kind of document (idType "1" a
 * passport, else an ID card) and its number, phone, email, the pictures (local paths until they
 * are uploaded, then their addresses) and the SMS code.
 */
data class RealNameCertModel(
    var idName: String = "",
    var idType: String = "",
    var idNo: String = "",
    var phoneNo: String = "",
    var email: String = "",
    var idCardFrontUrl: String = "",
    var idCardBackUrl: String = "",
    var passportUrl: String = "",
    var verifyCode: String = ""
)

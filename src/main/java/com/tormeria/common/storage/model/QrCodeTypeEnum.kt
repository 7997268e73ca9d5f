package com.tormeria.common.storage.model

/**
 * What a QR code the app makes is for, put into its link as ?type= (the group code's link).
 */
enum class QrCodeTypeEnum(val type: Int) {
    ADD_GROUP_MEMBERS(1)
}

package com.tormeria.common.temp.model

/**
 * A contact kept on the watch: name and phone number, and whether it is the SOS contact (one at
 * most). The list is stored as JSON in the device settings.
 */
class ContactModel(
    var name: String = "",
    var phone: String = ""
) {
    @get:JvmName("isSos")
    var sos: Boolean = false
}

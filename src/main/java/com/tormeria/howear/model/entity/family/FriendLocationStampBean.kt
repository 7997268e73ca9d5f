package com.tormeria.howear.model.entity.family

/**
 * Unlike FriendHomeBean this is not Serializable, and every field is nullable.
 */
data class FriendLocationStampBean(
    var userLocationDates: List<LocationDates>?
) {
    data class LocationDates(
        var userId: Long?,
        var timestamp: Long?
    )
}

/*
 * Holds a list of user IDs, each paired with a location timestamp.
 */
package com.tormeria.common.network.entity.friend

data class FriendLocationStampBean(
    var userLocationDates: List<LocationDates>?
) {
    data class LocationDates(
        var userId: Long?,
        var timestamp: Long?
    )
}

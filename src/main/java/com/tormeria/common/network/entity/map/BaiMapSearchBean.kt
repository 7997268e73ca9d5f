/*
 * Holds one map search result: name, address, telephone, ids, detail and coordinates; with no
 * arguments every string is empty and the location is null.
 */
package com.tormeria.common.network.entity.map

class BaiMapSearchBean {

    data class MapLocation(
        val lat: Double = 0.0,
        val lng: Double = 0.0
    )

    val name: String = ""
    /**
     * Any code can read this, but only this class can assign it, so callers must handle null.
     */
    var location: MapLocation? = null
        private set
    val address: String = ""
    val telephone: String = ""
    val uid: String = ""
    val street_id: String = ""
    val detail: String = ""

    override fun toString(): String {
        return "BaiMapSearchBean(name='$name', location=$location, address='$address', telephone='$telephone', uid='$uid', street_id='$street_id', detail='$detail')"
    }
}

/*
 * Callback pair for location fixes and provider failures reported by LocationChangeService.
 */
package com.prinora.mini.api.location

import android.location.Location

interface OnLocationChangedListener {

    fun onChanged(location: Location)
    fun onError()
}

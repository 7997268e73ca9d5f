// Stand-in for the parts of Anko (org.jetbrains.anko, not served) that the app calls: the
// location-manager accessor and starting an activity by its type with extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import org.jetbrains.anko.internals.AnkoInternals

val Context.locationManager: LocationManager
    get() = getSystemService(Context.LOCATION_SERVICE) as LocationManager

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivityForResult(this, T::class.java, requestCode, params)
